// Stand-in for ExoPlayer r2.4 ui.PlaybackControlView: a plain FrameLayout holding the controls a
// layout puts in it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlaybackControlView extends FrameLayout {

    /** Told when the controller is shown or hidden. */
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    public PlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
