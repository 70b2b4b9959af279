// Stand-in for ExoPlayer r2.4 ui.SimpleExoPlayerView: a plain FrameLayout (the stand-in player draws
// no video); a tap shows or hides the PlaybackControlView children a layout puts in it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {

    private SimpleExoPlayer player;
    private PlaybackControlView.VisibilityListener controllerVisibilityListener;
    private int controllerVisibility = View.VISIBLE;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the player; no video surface is attached, unlike the library's view.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (player == null || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // The controls never hide on a timeout, unlike the library. They start visible, so the
        // first tap hides them.
        controllerVisibility = controllerVisibility == View.VISIBLE ? View.GONE : View.VISIBLE;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PlaybackControlView) {
                getChildAt(i).setVisibility(controllerVisibility);
            }
        }
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChange(controllerVisibility);
        }
        return true;
    }
}
