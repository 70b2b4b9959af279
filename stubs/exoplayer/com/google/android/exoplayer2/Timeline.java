// Stand-in for ExoPlayer r2.4 com.google.android.exoplayer2.Timeline (a callback parameter type only).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
