// Stand-in for android-pdf-viewer 3.x com.github.barteksc.pdfviewer.listener.OnErrorListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {

    /** Called instead of the render listener when the document cannot be loaded. */
    void onError(Throwable t);
}
