// Stand-in for ExoPlayer r2.4 source.ExtractorMediaSource.
package com.google.android.exoplayer2.source;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

/**
 * A single media file (mp4, mp3, wav...). Preparing opens it through the data source; the duration
 * of a local file is read from its metadata.
 */
public final class ExtractorMediaSource implements MediaSource {

    /** Told on the event handler when the media cannot be opened. */
    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    /**
     * The extractors factory is ignored, whereas the library uses it to pick an extractor that
     * parses the media.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            ExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    public long prepareSource() throws IOException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        try {
            dataSource.open(new DataSpec(uri));
        } catch (final IOException e) {
            if (eventHandler != null && eventListener != null) {
                eventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventListener.onLoadError(e);
                    }
                });
            }
            throw e;
        }
        // Only a file path, or a uri with no scheme, gets a duration from its metadata here.
        // Asset, http and other uris give C.TIME_UNSET, unlike the library, which reads the
        // duration from the media itself.
        Uri opened = dataSource.getUri();
        String scheme = opened.getScheme();
        if (scheme != null && !"file".equals(scheme)) {
            return C.TIME_UNSET;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(opened.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? C.TIME_UNSET : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return C.TIME_UNSET;
        } finally {
            retriever.release();
        }
    }
}
