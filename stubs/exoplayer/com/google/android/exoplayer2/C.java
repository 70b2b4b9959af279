// Stand-in for ExoPlayer r2.4 com.google.android.exoplayer2.C (the constants the app uses).
package com.google.android.exoplayer2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class C {

    private C() {
    }

    /** An unset time, in ms or us. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** An unset length, in bytes. */
    public static final long LENGTH_UNSET = -1;

    /** An unset index (window or period). */
    public static final int INDEX_UNSET = -1;

    /** Content types: DASH, SmoothStreaming, HLS, anything else. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
    }

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;
}
