/*
 * Spinner view that draws a full gray ring, a 90-degree blue arc at the current angle, and
 * centered text. While isSpinning is true, each onDraw advances the angle by 10 degrees and
 * schedules the next frame 50 ms later, so stopSpinning just ends that loop.
 */
package com.dradatro.zj.itower.common.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 旋转进度圈，中间显示提示文字
 */
public class ProgressWheel extends View {

    public boolean isSpinning = false;

    private int progress = 0;
    private String text = "";
    private Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setColor(Color.DKGRAY);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(8);
        barPaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(8);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(24);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An 8-pixel inset, equal to the stroke width, keeps the ring's stroke inside the view.
        bounds.set(8, 8, getWidth() - 8, getHeight() - 8);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Subtracting 90 moves angle zero to the top; for example, progress 30 draws the arc from
        // -60 to 30 degrees.
        canvas.drawArc(bounds, progress - 90, 90, false, barPaint);
        // Adding a third of the text size lowers the baseline so the text sits roughly centered
        // vertically.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
        if (isSpinning) {
            // The angle wraps at 360, so 36 frames of 50 ms make one turn, about 1.8 seconds plus
            // drawing time.
            progress = (progress + 10) % 360;
            postInvalidateDelayed(50);
        }
    }

    public void spin() {
        isSpinning = true;
        invalidate();
    }

    public void stopSpinning() {
        // Only clears the flag; the wheel stops at its next frame and keeps its current angle.
        isSpinning = false;
    }

    public void resetCount() {
        progress = 0;
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }
}
