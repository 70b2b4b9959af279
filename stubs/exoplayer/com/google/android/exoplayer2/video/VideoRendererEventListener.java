// Stand-in for ExoPlayer r2.4 video.VideoRendererEventListener (the stand-in player decodes no video, so it has no events).
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
}
