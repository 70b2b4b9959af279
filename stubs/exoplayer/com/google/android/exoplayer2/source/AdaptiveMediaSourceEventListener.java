// Stand-in for ExoPlayer r2.4 source.AdaptiveMediaSourceEventListener (no chunks are loaded, so it has no events).
package com.google.android.exoplayer2.source;

public interface AdaptiveMediaSourceEventListener {
}
