// Stand-in for the device's GPU: Robolectric has no EGL, so libGDX is told that OpenGL ES 2.0 is there.
package com.norsalix.ninja.storm.gpu;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics
{
    @Implementation
    protected boolean checkGL20()
    {
        // Always true here, where libGDX queries EGL.
        return true;
    }
}
