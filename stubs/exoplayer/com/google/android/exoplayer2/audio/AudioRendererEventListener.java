// Stand-in for ExoPlayer r2.4 audio.AudioRendererEventListener (the stand-in player decodes no audio, so it has no events).
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {
}
