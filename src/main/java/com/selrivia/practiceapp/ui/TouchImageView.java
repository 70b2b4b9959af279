/*
 * Keeps one Matrix as the picture's whole transform. fitImage resets it to a centred fit at zoom 1
 * whenever the bitmap or the view size changes. Pinch steps post scales about the fingers' focus,
 * and one-finger drags post translations. After each gesture step, keepInView shifts the matrix so
 * that a side smaller than the view is centred and a larger side covers the view, then applies it
 * with setImageMatrix.
 */
package com.selrivia.practiceapp.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The full-screen image of the quiz: the picture fits the view, two fingers zoom it in up to the
 * maximum zoom and one finger moves the zoomed picture.
 */
public class TouchImageView extends ImageView {

	/**
	 * After fitImage sets it, this matrix is only changed with post operations, so scales and
	 * shifts build up in view coordinates.
	 */
	private final Matrix mMatrix = new Matrix();
	private final ScaleGestureDetector mScaleDetector;
	private float mMaxZoom = 3f;
	/** Zoom over the fitted size, 1 to mMaxZoom. */
	private float mZoom = 1f;
	private float mLastX, mLastY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the total zoom, then applies only the ratio to the current zoom. For
				// example, mZoom 2.5 with scale factor 1.5 and maximum 3 gives zoom 3 and factor
				// 1.2.
				float zoom = Math.max(1f, Math.min(mMaxZoom, mZoom * detector.getScaleFactor()));
				float factor = zoom / mZoom;
				mZoom = zoom;
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepInView();
				return true;
			}
		});
	}

	public void setMaxZoom(float maxZoom) {
		mMaxZoom = maxZoom;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event first, so a pinch is tracked even while the switch
		// below handles drags.
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mLastX = event.getX();
				mLastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Drags are skipped during a pinch or with several fingers down, but the last
				// point is still updated so the picture does not jump when a finger lifts.
				if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
					mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
					keepInView();
				}
				mLastX = event.getX();
				mLastY = event.getY();
				break;
		}
		return true;
	}

	/** Scales the picture to fit the view, centred, at zoom 1. */
	private void fitImage() {
		Drawable d = getDrawable();
		// With no drawable, no laid-out size or no positive intrinsic size there is nothing to
		// fit; onSizeChanged calls this again once the view has a size.
		if (d == null || getWidth() == 0 || getHeight() == 0
				|| d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		// A 1000x500 image in a 500x500 view gets scale 0.5, which shows it at 500x250 with an
		// offset of (0, 125).
		float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(),
				(float) getHeight() / d.getIntrinsicHeight());
		mMatrix.setScale(scale, scale);
		mMatrix.postTranslate((getWidth() - scale * d.getIntrinsicWidth()) / 2,
				(getHeight() - scale * d.getIntrinsicHeight()) / 2);
		mZoom = 1f;
		setImageMatrix(mMatrix);
	}

	/** Centres a side smaller than the view, else keeps the picture's edges outside the view. */
	private void keepInView() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mMatrix.mapRect(r);
		mMatrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
		setImageMatrix(mMatrix);
	}

	private static float shift(float start, float end, int size) {
		// A side that fits is centred: start 10, end 110, size 300 returns 90, moving the side to
		// 100..200. A larger side closes a gap at its start or end, else stays.
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}
}
