// Stand-in for ExoPlayer r2.4 source.smoothstreaming.DefaultSsChunkSource (its Factory; no chunks are loaded).
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {

    private DefaultSsChunkSource() {
    }

    public static final class Factory implements SsChunkSource.Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
