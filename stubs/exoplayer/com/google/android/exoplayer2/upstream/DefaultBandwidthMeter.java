// Stand-in for ExoPlayer r2.4 upstream.DefaultBandwidthMeter (nothing is streamed, so nothing is measured).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    public DefaultBandwidthMeter() {
    }
}
