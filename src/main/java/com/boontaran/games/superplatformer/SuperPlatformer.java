package com.boontaran.games.superplatformer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.boontaran.games.superplatformer.tracker.GameTracker;

public class SuperPlatformer extends ApplicationAdapter
{
    public static final String PREFERENCES = "SuperPlatformer";
    public static final String OPEN_LEVELS = "openLevels";
    private final GameTracker tracker;

    public SuperPlatformer(GameTracker tracker)
    {
        this.tracker = tracker;
    }

    /** A rewarded video was watched to the end: the next locked level opens. */
    public void onVideoCompleted()
    {
        Preferences prefs = Gdx.app.getPreferences(PREFERENCES);
        // No stored value counts as one open level, so the first completed video stores 2.
        prefs.putInteger(OPEN_LEVELS, prefs.getInteger(OPEN_LEVELS, 1) + 1);
        // Without flush the new count may stay only in memory and be lost when the app stops.
        prefs.flush();
    }

    @Override
    public void render()
    {
        // The levels and art are not in the project: one plain colour stands in.
        Gdx.gl.glClearColor(0.2f, 0.4f, 0.8f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }
}
