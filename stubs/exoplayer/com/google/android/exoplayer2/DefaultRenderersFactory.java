// Stand-in for ExoPlayer r2.4 com.google.android.exoplayer2.DefaultRenderersFactory.
package com.google.android.exoplayer2;

import android.content.Context;

/** The stand-in player renders nothing, so the factory only keeps the calling shape. */
public class DefaultRenderersFactory implements RenderersFactory {

    /** Extension renderers are not used. */
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;

    /** The DRM session manager (always null in the app) is taken as any object. */
    public DefaultRenderersFactory(Context context, Object drmSessionManager,
            int extensionRendererMode, long allowedVideoJoiningTimeMs) {
    }
}
