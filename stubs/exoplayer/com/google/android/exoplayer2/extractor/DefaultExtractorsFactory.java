// Stand-in for ExoPlayer r2.4 extractor.DefaultExtractorsFactory (nothing is extracted, so it holds nothing).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
