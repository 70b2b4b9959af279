// Stand-in for ExoPlayer r2.4 upstream.DataSource (opening only: the stand-in player reads no data).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /**
     * Opens the data at {@code dataSpec.uri}, so a missing or unreadable media fails here.
     *
     * @return its length in bytes, or C.LENGTH_UNSET when unknown.
     */
    long open(DataSpec dataSpec) throws IOException;

    /** The uri opened, or null when not opened. */
    Uri getUri();
}
