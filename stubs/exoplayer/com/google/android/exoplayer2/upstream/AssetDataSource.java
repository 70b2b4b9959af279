// Stand-in for ExoPlayer r2.4 upstream.AssetDataSource.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** A file of the app's assets: asset:///name or file:///android_asset/name. */
public final class AssetDataSource implements DataSource {

    private final AssetManager assetManager;
    private Uri uri;

    public AssetDataSource(Context context) {
        assetManager = context.getAssets();
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String path = dataSpec.uri.getPath();
        if (path.startsWith("/android_asset/")) {
            path = path.substring(15);
        } else if (path.startsWith("/")) {
            path = path.substring(1);
        }
        InputStream in = assetManager.open(path);
        try {
            uri = dataSpec.uri;
            // The stream is closed at once, so nothing can be read, unlike the library, which
            // keeps it open for reading. The returned length is available(), an estimate.
            return in.available();
        } finally {
            in.close();
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
