/*
 * Stand-in for android-viewbadger's BadgeView (not served by any registry): a small red count
 * badge shown over the top-right corner of its target view.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The real android-viewbadger BadgeView wraps its target in a FrameLayout already in the
 * constructor; this stub waits for the first show(), so a badge that is never shown leaves the
 * layout untouched.
 */
public class BadgeView extends TextView {

    private static final int MARGIN_DIP = 5;

    private final View target;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;

        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (5 * density);
        int padV = (int) (1 * density);
        setPadding(padH, padV, padH, padV);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(Color.parseColor("#CCFF0000"));
        setBackground(background);
        setVisibility(View.GONE);
    }

    public void show() {
        if (getParent() == null && target != null) {
            attach();
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Puts the badge in a FrameLayout laid over the target, at the target's top-right corner. */
    private void attach() {
        int margin = (int) (MARGIN_DIP * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.TOP);
        params.setMargins(margin, margin, margin, margin);

        ViewParent parent = target.getParent();
        // The real BadgeView casts the target's parent straight to ViewGroup; this stub instead
        // falls back to adding the badge inside the target when the parent is missing or is an
        // AdapterView.
        if (parent instanceof ViewGroup && !(parent instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            group.removeView(target);

            FrameLayout container = new FrameLayout(getContext());
            if (targetParams != null) {
                group.addView(container, index, targetParams);
            } else {
                group.addView(container, index);
            }
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, params);
            group.invalidate();
        } else if (target instanceof FrameLayout) {
            // no parent that can take a wrapper (e.g. the root of a list cell): badge the frame itself
            ((FrameLayout) target).addView(this, params);
        } else if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this);
        }
    }
}
