// Stand-in for android-pdf-viewer 3.x com.github.barteksc.pdfviewer.PDFView: renders no page; it
// counts the document's pages and reports them to the OnRenderListener, or a document that cannot
// be read to the OnErrorListener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;

public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The page count of the file; it throws when the file cannot be read as a PDF. */
    private static int countPages(File file) throws IOException {
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer = new PdfRenderer(fd);
        try {
            return renderer.getPageCount();
        } finally {
            renderer.close();
        }
    }

    /**
     * Display options; nothing is drawn, so only the listeners are kept.
     */
    public class Configurator {

        private final File file;
        private OnRenderListener onRenderListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        /** Opens the document and, once the view is attached, reports its page count or the error. */
        public void load() {
            post(new Runnable() {
                @Override
                public void run() {
                    int pages;
                    try {
                        pages = countPages(file);
                    } catch (IOException | RuntimeException | LinkageError e) {
                        if (onErrorListener != null) {
                            onErrorListener.onError(e);
                        }
                        return;
                    }
                    if (onRenderListener != null) {
                        onRenderListener.onInitiallyRendered(pages);
                    }
                }
            });
        }
    }
}
