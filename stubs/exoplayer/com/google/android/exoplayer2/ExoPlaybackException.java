// Stand-in for ExoPlayer r2.4 com.google.android.exoplayer2.ExoPlaybackException.
package com.google.android.exoplayer2;

import java.io.IOException;

/** A playback failure; {@link #type} tells which getter gives the cause. */
public final class ExoPlaybackException extends Exception {

    /** The error came from the media source (opening or reading the media). */
    public static final int TYPE_SOURCE = 0;
    /** The error came from a renderer. */
    public static final int TYPE_RENDERER = 1;
    /** An unexpected runtime error. */
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, cause);
    }

    /**
     * Unlike the library, no type check: a wrong type gives ClassCastException, not
     * IllegalStateException.
     */
    public IOException getSourceException() {
        return (IOException) getCause();
    }

    public Exception getRendererException() {
        return (Exception) getCause();
    }

    public RuntimeException getUnexpectedException() {
        return (RuntimeException) getCause();
    }
}
