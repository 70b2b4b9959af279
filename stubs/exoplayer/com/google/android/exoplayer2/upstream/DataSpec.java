// Stand-in for ExoPlayer r2.4 upstream.DataSpec (the whole-resource form).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {

    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
