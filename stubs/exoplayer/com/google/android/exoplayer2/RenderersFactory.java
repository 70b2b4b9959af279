// Stand-in for ExoPlayer r2.4 com.google.android.exoplayer2.RenderersFactory.
package com.google.android.exoplayer2;

/**
 * Unlike the library's, it declares no createRenderers method.
 */
public interface RenderersFactory {
}
