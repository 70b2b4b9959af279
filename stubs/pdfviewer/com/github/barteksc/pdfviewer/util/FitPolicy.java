// Stand-in for android-pdf-viewer 3.x com.github.barteksc.pdfviewer.util.FitPolicy.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH
}
