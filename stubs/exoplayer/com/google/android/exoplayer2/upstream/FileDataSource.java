// Stand-in for ExoPlayer r2.4 upstream.FileDataSource.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** A local file, at the uri's path. */
public final class FileDataSource implements DataSource {

    private Uri uri;

    public FileDataSource() {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        File file = new File(dataSpec.uri.getPath());
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(file.getPath());
        }
        uri = dataSpec.uri;
        return file.length();
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
