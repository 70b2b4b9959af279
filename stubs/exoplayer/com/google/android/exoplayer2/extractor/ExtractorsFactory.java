// Stand-in for ExoPlayer r2.4 extractor.ExtractorsFactory.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
