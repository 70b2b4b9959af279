// Stand-in for ExoPlayer r2.4 source.hls.HlsMediaSource.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/** An HLS playlist; preparing opens the playlist, whose duration is not read. */
public final class HlsMediaSource implements MediaSource {

    private final Uri manifestUri;
    private final DataSource.Factory dataSourceFactory;

    /**
     * The event handler and listener are ignored; the library reports loads to them.
     */
    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
        this.manifestUri = manifestUri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public long prepareSource() throws IOException {
        // Opens the playlist without parsing it, so the duration is unknown here, unlike the
        // library.
        dataSourceFactory.createDataSource().open(new DataSpec(manifestUri));
        return C.TIME_UNSET;
    }
}
