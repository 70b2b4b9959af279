// Stand-in for ExoPlayer r2.4 upstream.TransferListener (transfers are not measured, so it has no events).
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
