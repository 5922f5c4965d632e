// Stand-in for a network's full-screen ad: no network and no real ad; a log line is its only trace.
package com.boontaran.android.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class FullAds
{
    public interface Listener
    {
        void onFailed();
        void onCached();
        void onClosed();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String id;
    private Listener listener;
    private boolean cached;
    private boolean autoLoad;

    protected FullAds(Activity activity, String id)
    {
        this.id = id;
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public void setAutoLoad(boolean autoLoad)
    {
        this.autoLoad = autoLoad;
        if (autoLoad && !cached) load();
    }

    /** Caches an ad later, as a network load would. */
    public void load()
    {
        handler.post(() -> {
            cached = true;
            if (listener != null) listener.onCached();
        });
    }

    public void show()
    {
        if (!cached) return;
        cached = false;
        Log.i("FullAds", getClass().getSimpleName() + " shown, id=" + id);
        if (listener != null) listener.onClosed();
        if (autoLoad) load();
    }
}
