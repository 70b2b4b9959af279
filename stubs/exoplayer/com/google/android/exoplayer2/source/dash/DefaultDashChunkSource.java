// Stand-in for ExoPlayer r2.4 source.dash.DefaultDashChunkSource (its Factory; no chunks are loaded).
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {

    private DefaultDashChunkSource() {
    }

    public static final class Factory implements DashChunkSource.Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
