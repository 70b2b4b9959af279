// Stand-in for zagum speechrecognitionview RecognitionProgressView: listens to a SpeechRecognizer,
// hands every callback on to its listener and draws a row of bars following the voice level.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws bars or a ring of dots from the recognizer's callbacks and hands every callback on to the
 * listener set with setRecognitionListener. It redraws only when a callback or setter calls
 * invalidate, so the shapes stand still between callbacks. The library view instead animates them
 * on its own between callbacks.
 */
public class RecognitionProgressView extends View implements RecognitionListener {

    private static final float MIN_RMS_DB = -2f;
    private static final float MAX_RMS_DB = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private RecognitionListener recognitionListener;
    private int[] barMaxHeightsDp = new int[0];
    private int circleRadiusDp;
    private int spacingDp;
    private int idleAmplitudeDp;
    private int rotationRadiusDp;
    private boolean playing;
    private boolean speaking;
    private boolean waitingForResults;
    /** Voice level, 0..1. */
    private float level;

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
    }

    /** Makes this view the recognizer's listener. */
    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        recognizer.setRecognitionListener(this);
    }

    /** The listener the recognizer's callbacks are handed on to. */
    public void setRecognitionListener(RecognitionListener listener) {
        recognitionListener = listener;
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        barMaxHeightsDp = heights;
        invalidate();
    }

    public void setCircleRadiusInDp(int radius) {
        circleRadiusDp = radius;
        invalidate();
    }

    public void setSpacingInDp(int spacing) {
        spacingDp = spacing;
        invalidate();
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        idleAmplitudeDp = amplitude;
        invalidate();
    }

    public void setRotationRadiusInDp(int radius) {
        rotationRadiusDp = radius;
        invalidate();
    }

    /** Starts showing the bars. */
    public void play() {
        playing = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!playing) {
            return;
        }
        int count = barMaxHeightsDp.length;
        float radius = circleRadiusDp * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (waitingForResults) {
            // Bars drawn as dots on a circle while the recognizer works out the text.
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                canvas.drawCircle(cx + (float) (rotationRadiusDp * density * Math.cos(angle)),
                        cy + (float) (rotationRadiusDp * density * Math.sin(angle)), radius, paint);
            }
            return;
        }
        float step = 2 * radius + spacingDp * density;
        float left = cx - step * (count - 1) / 2f;
        for (int i = 0; i < count; i++) {
            float half = Math.max(idleAmplitudeDp, speaking ? barMaxHeightsDp[i] * level : 0)
                    * density / 2f;
            float x = left + i * step;
            canvas.drawRoundRect(x - radius, cy - half - radius, x + radius, cy + half + radius,
                    radius, radius, paint);
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        waitingForResults = false;
        invalidate();
        if (recognitionListener != null) {
            recognitionListener.onReadyForSpeech(params);
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        speaking = true;
        invalidate();
        if (recognitionListener != null) {
            recognitionListener.onBeginningOfSpeech();
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        level = Math.min(1f, Math.max(0f, (rmsdB - MIN_RMS_DB) / (MAX_RMS_DB - MIN_RMS_DB)));
        invalidate();
        if (recognitionListener != null) {
            recognitionListener.onRmsChanged(rmsdB);
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (recognitionListener != null) {
            recognitionListener.onBufferReceived(buffer);
        }
    }

    @Override
    public void onEndOfSpeech() {
        speaking = false;
        waitingForResults = true;
        invalidate();
        if (recognitionListener != null) {
            recognitionListener.onEndOfSpeech();
        }
    }

    @Override
    public void onError(int error) {
        speaking = false;
        waitingForResults = false;
        invalidate();
        if (recognitionListener != null) {
            recognitionListener.onError(error);
        }
    }

    @Override
    public void onResults(Bundle results) {
        speaking = false;
        waitingForResults = false;
        invalidate();
        if (recognitionListener != null) {
            recognitionListener.onResults(results);
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if (recognitionListener != null) {
            recognitionListener.onPartialResults(partialResults);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        if (recognitionListener != null) {
            recognitionListener.onEvent(eventType, params);
        }
    }
}
