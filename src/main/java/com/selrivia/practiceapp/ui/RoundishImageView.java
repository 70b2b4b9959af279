package com.selrivia.practiceapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn with rounded corners (the option images of the quiz).
 * The background, used to mark the selection, is left square.
 */
public class RoundishImageView extends ImageView {

	private static final float CORNER_RADIUS_DP = 8;

	private final Path mClipPath = new Path();
	private final float mRadius;

	public RoundishImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts 8 dp to pixels. At density 2 the corners get a 16 px radius.
		mRadius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mClipPath.reset();
		// Rebuilt on every size change, so the rounded rectangle always matches the current
		// bounds.
		mClipPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Only super.onDraw is clipped. The background is drawn before onDraw, so it keeps its
		// square corners.
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
