/*
 * Turns horizontal drags into callbacks. Once a listener is set, the view consumes every touch,
 * reports each move as the distance since the previous event, and calls doLoosen on release or
 * cancel. Without a listener, touches get the normal LinearLayout handling.
 */
package com.dradatro.zj.itower.common.view.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可横向拖动的区域：拖动时回调移动距离，松开时回调 doLoosen
 */
public class SlideLayout extends LinearLayout {

    public interface OnScrollListener {
        void doScroll(float distanceX);

        void doLoosen();
    }

    private OnScrollListener onScrollListener;
    private float lastX;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onScrollListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive values mean the finger moved left: lastX 200 to 150 gives 50. Raw
                // screen coordinates keep the value steady even if the view itself moves.
                onScrollListener.doScroll(lastX - event.getRawX());
                lastX = event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onScrollListener.doLoosen();
                break;
            default:
                break;
        }
        return true;
    }
}
