// Stand-in for ExoPlayer r2.4 upstream.DefaultDataSource.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Opens local files and assets itself and any other scheme through the base data source.
 * Transfers are not measured, so the listener is not used. Like the real one, it opens once
 * until it is closed.
 */
public final class DefaultDataSource implements DataSource {

    private final Context context;
    private final DataSource baseDataSource;
    private DataSource dataSource;

    public DefaultDataSource(Context context, TransferListener listener, DataSource baseDataSource) {
        this.context = context;
        this.baseDataSource = baseDataSource;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        if (dataSource != null) {
            throw new IllegalStateException("DefaultDataSource is already open");
        }
        String scheme = dataSpec.uri.getScheme();
        if (TextUtils.isEmpty(scheme) || "file".equals(scheme)) {
            String path = dataSpec.uri.getPath();
            dataSource = path != null && path.startsWith("/android_asset/")
                    ? new AssetDataSource(context) : new FileDataSource();
        } else if ("asset".equals(scheme)) {
            dataSource = new AssetDataSource(context);
        } else {
            dataSource = baseDataSource;
        }
        return dataSource.open(dataSpec);
    }

    @Override
    public Uri getUri() {
        return dataSource == null ? null : dataSource.getUri();
    }

    public void close() throws IOException {
        dataSource = null;
    }
}
