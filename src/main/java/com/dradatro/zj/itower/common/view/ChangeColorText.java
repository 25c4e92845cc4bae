/*
 * Tab label that draws a bar along its bottom edge, with the bar's opacity set by setIconAlpha,
 * and switches its text from dark gray to the highlight color once alpha passes 0.5.
 */
package com.dradatro.zj.itower.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 选项卡指示：文字下方的色条随选中程度(0~1)由浅变深
 */
public class ChangeColorText extends TextView {

    private float iconAlpha = 0f;
    private Paint paint = new Paint();

    public ChangeColorText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x1E, 0x64, 0xC8));
    }

    public void setIconAlpha(float alpha) {
        iconAlpha = alpha;
        setTextColor(alpha > 0.5f ? Color.rgb(0x1E, 0x64, 0xC8) : Color.DKGRAY);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha from 0 to 1 maps to paint alpha 0 to 255; for example, 0.4 gives 102. The bar is 6
        // pixels high.
        paint.setAlpha((int) (255 * iconAlpha));
        canvas.drawRect(0, getHeight() - 6, getWidth(), getHeight(), paint);
    }
}
