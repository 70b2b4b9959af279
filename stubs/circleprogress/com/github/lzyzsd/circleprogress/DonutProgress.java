// Stand-in for lzyzsd circleprogress DonutProgress: a ring filled to the progress (0..100) with a
// text in the middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The library's own XML attributes are not read here, unlike the library, which takes its colors
 * and sizes from them; this stub's ring and text look are fixed.
 */
public class DonutProgress extends View {

    private static final float MAX = 100f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;
    private String text;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Stroke width and text size are fixed at 6 dp and 16 dp, so layout attributes that set
        // them have no effect.
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /** Sets the progress from its decimal text ("75"). */
    public void setDonut_progress(String percent) {
        setProgress(Float.parseFloat(percent));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        ring.set(inset, inset, size - inset, size - inset);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0x33, 0x99, 0xcc));
        canvas.drawArc(ring, -90, 360 * progress / MAX, false, ringPaint);
        if (text != null) {
            float baseline = size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, size / 2, baseline, textPaint);
        }
    }
}
