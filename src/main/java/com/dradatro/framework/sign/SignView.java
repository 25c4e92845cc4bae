/*
 * Signature pad view: touch events build one Path, drawn as a black, 6-pixel, round-capped stroke
 * over a white background and an optional bitmap. isDrawed tells callers that at least one line
 * segment was added.
 */
package com.dradatro.framework.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：在白底(或已有签名)上按手指轨迹画线，画过后 isDrawed 为 true
 */
public class SignView extends View {

    /**
     * Set by the first move or up event; nothing in this class resets it.
     */
    public boolean isDrawed = false;

    private Bitmap background;
    /**
     * Holds every stroke; each down event begins a new sub-path.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignView(Context context, Bitmap background) {
        super(context);
        this.background = background;
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setBackgroundColor(Color.WHITE);
    }

    public SignView(Context context, AttributeSet attrs) {
        // Inflation from XML gets no background bitmap.
        this(context, (Bitmap) null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            // The bitmap is drawn unscaled at the top-left corner, and the strokes go on top of
            // it.
            canvas.drawBitmap(background, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new stroke without joining it to the previous one.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Up also extends the line to the lift point, so each stroke ends where the finger
                // leaves.
                path.lineTo(event.getX(), event.getY());
                isDrawed = true;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true for every event keeps move and up events coming after a down.
        return true;
    }
}
