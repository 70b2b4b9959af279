// Stand-in for ExoPlayer r2.4 upstream.DefaultHttpDataSource.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** An http(s) resource; opening asks the server for it and reads no body. */
public final class DefaultHttpDataSource implements HttpDataSource {

    private Uri uri;

    public DefaultHttpDataSource() {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("Response code: " + code);
            }
            uri = dataSpec.uri;
            return connection.getContentLengthLong();
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
