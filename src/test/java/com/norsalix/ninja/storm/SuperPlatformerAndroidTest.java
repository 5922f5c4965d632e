package com.norsalix.ninja.storm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.boontaran.games.superplatformer.SuperPlatformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest
{
    /**
     * Fails early if the manifest's launcher points at another activity; setup() then takes the
     * activity through create, start and resume.
     */
    private SuperPlatformerAndroid launch()
    {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SuperPlatformerAndroid.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SuperPlatformerAndroid.class, launcher).setup().get();
    }

    private static long adsShown(String network)
    {
        // The FullAds stub logs its simple class name followed by " shown", so a prefix such as
        // "AdmobAds" counts only that network's impressions.
        return ShadowLog.getLogsForTag("FullAds").stream().filter(log -> log.msg.startsWith(network)).count();
    }

    private static int openLevels()
    {
        // The default of 1 matches the one used by onVideoCompleted, so a preference that was
        // never written reads 1 and one completed video makes it 2.
        return Gdx.app.getPreferences(SuperPlatformer.PREFERENCES).getInteger(SuperPlatformer.OPEN_LEVELS, 1);
    }

    @Test
    public void launchShowsTheGameFullScreenWithoutDialog()
    {
        SuperPlatformerAndroid activity = launch();
        Window window = activity.getWindow();
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The content view's first child is expected to be a RelativeLayout that holds the GL
        // surface first.
        RelativeLayout main = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(main.getChildAt(0) instanceof GLSurfaceView);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void entryAdShowsOnceCached()
    {
        launch();
        // Exactly one entry impression is expected as soon as launch returns, with no further
        // idling.
        assertEquals(1, adsShown("StartappAds"));
    }

    @Test
    public void everyLevelEventShowsALevelAd()
    {
        SuperPlatformerAndroid activity = launch();
        // The second impression can only be logged if the ad is cached again after the first,
        // which the stub does through a posted load; idling between the events lets that load run.
        activity.trackEvent(106);
        ShadowLooper.idleMainLooper();
        activity.trackEvent(106);
        ShadowLooper.idleMainLooper();
        assertEquals(2, adsShown("AdmobAds"));
    }

    @Test
    public void watchedVideoUnlocksALevel()
    {
        SuperPlatformerAndroid activity = launch();
        activity.trackEvent(107);
        // Only the first posted task runs, which should leave a dialog showing; full idling then
        // lets the cache callback run and close it.
        ShadowLooper.runMainLooperOneTask();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Advancing 30 seconds fires the stub's delayed completion, which should produce the toast
        // and raise openLevels from 1 to 2.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("Level unlocked", ShadowToast.getTextOfLatestToast());
        assertEquals(2, openLevels());
    }

    @Test
    public void videoWithoutNetworkIsNotAvailable()
    {
        SuperPlatformerAndroid activity = launch();
        // With no active network the video cannot be cached; the dialog must close, a toast must
        // say so, and no level is added.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.trackEvent(107);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Video not available", ShadowToast.getTextOfLatestToast());
        assertEquals(1, openLevels());
    }

    @Test
    public void exitEventFinishesTheActivity()
    {
        SuperPlatformerAndroid activity = launch();
        activity.trackEvent(105);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trackingIdsOnlyLog()
    {
        SuperPlatformerAndroid activity = launch();
        // None of these ids may show an ad, open a dialog or finish the activity.
        for (int id : new int[] {1, 2, 3, 101, 102, 103, 104}) {
            activity.trackScreen(id);
            activity.trackEvent(id);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(0, adsShown("AdmobAds"));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesAPlayingVideoFirst()
    {
        SuperPlatformerAndroid activity = launch();
        activity.trackEvent(107);
        ShadowLooper.idleMainLooper();
        // The first back press cancels the pending completion, so the 30-second wait brings no
        // toast and no new level; the second, with no video left, should finish the activity.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, openLevels());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
