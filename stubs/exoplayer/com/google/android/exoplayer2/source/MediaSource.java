// Stand-in for ExoPlayer r2.4 source.MediaSource: a media the stand-in player opens but does not decode.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {

    /**
     * Opens the media, reading none of it (called by the player on its looper).
     *
     * @return the duration in ms, or C.TIME_UNSET when the media does not tell it.
     */
    long prepareSource() throws IOException;
}
