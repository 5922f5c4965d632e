/*
 * Hosts the libGDX game in a full-screen Android activity and connects it to ads and Chartboost
 * rewarded videos. The game receives this activity as its GameTracker, and each trackScreen or
 * trackEvent id is posted to a Handler that runs on the main thread. There, id 106 shows the level
 * interstitial, 107 starts a rewarded video, 105 exits, and every other id is ignored. A rewarded
 * video moves through loadRewardedVideo, then the delegate's cache callback, which shows it, then
 * the completion callback, which notifies the game. Activity lifecycle and back-press events are
 * forwarded to Chartboost.
 */
package com.norsalix.ninja.storm;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.boontaran.android.ads.AdmobAds;
import com.boontaran.android.ads.FullAds;
import com.boontaran.android.ads.StartappAds;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class SuperPlatformerAndroid extends AndroidApplication implements GameTracker
{
    private static final String TAG = "SuperPlatformerAndroid";
    private SuperPlatformer game;
    private FullAds enterAds;
    private FullAds levelAds;
    private RelativeLayout mainLayout;
    private ProgressDialog progress;
    private final static String CHARTBOOST_APP_ID="YOUR_CHARTBOOST_APP_ID";
    private final static String CHARTBOOST_APP_SIGNATURE="YOUR_CHARTBOOST_APP_SIGNATURE";
    private final static String STARTAPP_ID = "YOUR_STARTAPP_ID";
    private final static String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    @Override
    protected void onCreate (Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        mainLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.main, null);
        setContentView(mainLayout);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration ();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;

        // Passing this activity lets the game report its ids back through trackScreen and
        // trackEvent.
        game = new SuperPlatformer(this);
		mainLayout.addView(initializeForView(game, cfg));

        enterAds = new StartappAds(this,STARTAPP_ID);

        // The launch ad is shown as soon as it is cached; a failed load or a closed ad needs no
        // action.
        enterAds.setListener(new FullAds.Listener() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onCached() {
                enterAds.show();
            }

            @Override
            public void onClosed() {
            }
        });
        enterAds.load();

        levelAds = new AdmobAds(this, ADMOB_INTERSTITIAL_ID);
        levelAds.setAutoLoad(true);

		// Auto-caching is turned off, so a rewarded video is fetched only when loadRewardedVideo
		// asks, and the result arrives through cbDelegate.
		Chartboost.startWithAppId(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
		Chartboost.onCreate(this);
		Chartboost.setAutoCacheAds(false);
		Chartboost.setDelegate(cbDelegate);
        // The dialog is shown by loadRewardedVideo and dismissed by the delegate on either a cache
        // or a failure callback.
        progress=new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("please wait .... ");
    }

    /**
     * Starts an asynchronous cache request and blocks the screen with the dialog until cbDelegate
     * reports the outcome.
     */
    private void loadRewardedVideo()
    {
        Chartboost.cacheRewardedVideo(CBLocation.LOCATION_GAME_OVER);
        progress.show();
    }

    /**
     * Called only after a successful cache, so the video is ready when shown.
     */
    private void showRewardedVideo()
    {
        Chartboost.showRewardedVideo(CBLocation.LOCATION_GAME_OVER);
    }

    private void videoCompleted()
    {
        game.onVideoCompleted();
    }

	/**
	 * Callbacks drive the rest of the rewarded flow: a cached video is shown at once, a completed
	 * one rewards the player, and a failure only informs them.
	 */
	private ChartboostDelegate cbDelegate = new ChartboostDelegate()
	{
		@Override
		public void didCacheRewardedVideo(String location) {
			super.didCacheRewardedVideo(location);
            Gdx.app.log(TAG,"Video Cached");
            progress.dismiss();
            showRewardedVideo();
		}

		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			super.didCompleteRewardedVideo(location, reward);
            Gdx.app.log(TAG,"Video Completed");
            Toast.makeText(getApplicationContext(),"Level unlocked",Toast.LENGTH_LONG).show();
            // The game itself performs the unlock; the toast only announces it.
            videoCompleted();

		}

		@Override
		public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
			super.didFailToLoadRewardedVideo(location, error);
            Gdx.app.log(TAG,"Video failed : "+error);
            progress.dismiss();
            Toast.makeText(getApplicationContext(),"Video not available",Toast.LENGTH_LONG).show();
		}

	};

    //=========================================================================
    // Exit Method
    //=========================================================================
    public void exitApp()
    {
        Gdx.app.log(TAG,"exit ");
        Gdx.app.exit();
    }

    //=========================================================================
    // Implement GameTracker
    //=========================================================================

    @Override
    public void trackScreen(int id) {
        // Posting the id instead of acting here moves the work from the caller's thread, such as
        // the render thread, onto the main thread, where dialogs and ads must run.
        if (BuildConfig.DEBUG) Gdx.app.log(TAG, "trackScreen, id=" + id);
        handler.sendEmptyMessage(id);
    }

    @Override
    public void trackEvent(int id) {
        if (BuildConfig.DEBUG) Gdx.app.log(TAG, "trackEvent, id=" + id);
        handler.sendEmptyMessage(id);
    }

    /**
     * Created during activity construction on the main thread, so its messages run on the main
     * Looper.
     */
    private Handler handler = new HandlerExtension();

    private final class HandlerExtension extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Screen tracking ids need no action; only ad, video and exit events are handled
            if (msg.what != 1 && msg.what != 2 && msg.what != 3 && msg.what != 102 && msg.what != 101
                    && msg.what != 103 && msg.what != 104) {
                // For example, trackEvent(107) shows the progress dialog and requests a video,
                // while trackEvent(104) does nothing.
                if ( msg.what == 106 ) {
                    if ( levelAds!=null ) {
                        levelAds.show();
                    }
                } else if ( msg.what == 107 ) {
                    loadRewardedVideo();
                } else if ( msg.what == 105 ) {
                    exitApp();
                }
            }
        }
    };



	
	@Override
	public void onBackPressed() {
		// Chartboost consumes the back press while one of its ads is open; otherwise the default
		// handling runs.
		if (!Chartboost.onBackPressed())
			    super.onBackPressed();
	}

	@Override
	protected void onStart() {
		// Each lifecycle callback is forwarded to Chartboost so its state follows the activity.
		Chartboost.onStart(this);
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		Chartboost.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {

		Chartboost.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		Chartboost.onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Chartboost.onDestroy(this);
		super.onDestroy();
	}

}
