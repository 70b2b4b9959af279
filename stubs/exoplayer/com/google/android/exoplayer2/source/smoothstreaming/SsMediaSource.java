// Stand-in for ExoPlayer r2.4 source.smoothstreaming.SsMediaSource.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/** A SmoothStreaming manifest; preparing opens the manifest, whose duration is not read. */
public final class SsMediaSource implements MediaSource {

    private final Uri manifestUri;
    private final DataSource.Factory manifestDataSourceFactory;

    /**
     * The chunk source factory, event handler and listener are ignored, so nothing is loaded or
     * reported, unlike the library.
     */
    public SsMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
            SsChunkSource.Factory chunkSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
        this.manifestUri = manifestUri;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
    }

    @Override
    public long prepareSource() throws IOException {
        // Opens the manifest but never parses it, so C.TIME_UNSET comes back where the library
        // would read a duration.
        manifestDataSourceFactory.createDataSource().open(new DataSpec(manifestUri));
        return C.TIME_UNSET;
    }
}
