// Stand-in for the Chartboost SDK: no ad service, no real video; the delegate is told later.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

public final class Chartboost
{
    private static final long VIDEO_MILLIS = 30000;
    private static final int REWARD = 1;
    private static ConnectivityManager connectivity;
    private static Handler handler;
    private static ChartboostDelegate delegate;
    private static String cachedVideo;
    private static Runnable playingVideo;

    /**
     * The app id and signature are ignored, whereas the real SDK starts its session with them;
     * only the connectivity service and a main-thread handler are kept.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature)
    {
        connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * These lifecycle hooks are empty here, while the real SDK acts on them.
     */
    public static void onCreate(Activity activity) {}

    public static void onStart(Activity activity) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void onStop(Activity activity) {}

    public static void onDestroy(Activity activity) {}

    public static void setAutoCacheAds(boolean autoCache) {}

    public static void setDelegate(ChartboostDelegate delegate)
    {
        Chartboost.delegate = delegate;
    }

    public static void cacheRewardedVideo(String location)
    {
        boolean online = connectivity.getActiveNetwork() != null;
        handler.post(() -> {
            if (online) {
                cachedVideo = location;
                delegate.didCacheRewardedVideo(location);
            } else {
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
            }
        });
    }

    public static void showRewardedVideo(String location)
    {
        if (!location.equals(cachedVideo)) return;
        cachedVideo = null;
        playingVideo = () -> {
            playingVideo = null;
            delegate.didCompleteRewardedVideo(location, REWARD);
        };
        handler.postDelayed(playingVideo, VIDEO_MILLIS);
    }

    /** Closes a playing video early, with no reward: true when there was one. */
    public static boolean onBackPressed()
    {
        if (playingVideo == null) return false;
        handler.removeCallbacks(playingVideo);
        playingVideo = null;
        return true;
    }
}
