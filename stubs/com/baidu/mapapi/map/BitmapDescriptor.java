/* Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any registry): an icon made from a resource or a view. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class BitmapDescriptor {

    private static final int DEFAULT_SIZE = 40;

    final int resourceId;
    final View view;
    private Drawable drawable;
    private boolean recycled;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public void recycle() {
        recycled = true;
        drawable = null;
    }

    /** Width and height in pixels of the icon as drawn. */
    int[] size(Context context) {
        if (view != null) {
            if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(unspecified, unspecified);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
        }
        Drawable d = drawable(context);
        int w = d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : DEFAULT_SIZE;
        int h = d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : DEFAULT_SIZE;
        return new int[] {w, h};
    }

    /** Draws the icon with its top-left corner at (left, top); false if there is nothing to draw. */
    boolean draw(Context context, Canvas canvas, int left, int top) {
        int[] size = size(context);
        if (view != null) {
            canvas.save();
            canvas.translate(left, top);
            view.draw(canvas);
            canvas.restore();
            return true;
        }
        Drawable d = drawable(context);
        if (d == null) {
            return false;
        }
        d.setBounds(left, top, left + size[0], top + size[1]);
        d.draw(canvas);
        return true;
    }

    private Drawable drawable(Context context) {
        if (recycled || resourceId == 0 || context == null) {
            return null;
        }
        if (drawable == null) {
            try {
                drawable = context.getResources().getDrawable(resourceId, context.getTheme());
            } catch (RuntimeException e) {
                drawable = null;
            }
        }
        return drawable;
    }
}
