// Stand-in for android-pdf-viewer 3.x com.github.barteksc.pdfviewer.listener.OnRenderListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {

    /** Called once the document is loaded, with its number of pages. */
    void onInitiallyRendered(int nbPages);
}
