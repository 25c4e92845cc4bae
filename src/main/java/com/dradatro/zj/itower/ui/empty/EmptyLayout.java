/*
 * Status view for lists and details: setErrorType switches between error, loading, no data and
 * hidden, and sets the spinner and text to match. Clicks reach the listener set by
 * setOnLayoutClickListener only when the view is not loading, so retries happen from error or
 * empty states.
 */
package com.dradatro.zj.itower.ui.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradatro.bj.itower.R;

/**
 * 列表、详情的状态提示：1 网络错误(点击重试) 2 加载中 3 暂无数据 4 隐藏
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private ProgressBar progress;
    private TextView tip;
    private View.OnClickListener listener;
    /**
     * Starts as loading, matching the text set in the constructor.
     */
    private int errorType = NETWORK_LOADING;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_error_layout, this, true);
        progress = (ProgressBar) findViewById(R.id.error_progress);
        tip = (TextView) findViewById(R.id.error_tip);
        setOnClickListener(this);
        tip.setText(R.string.error_view_loading);
    }

    public void setErrorType(int type) {
        errorType = type;
        // Only HIDE_LAYOUT hides the view; any other value shows it.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        // The spinner shows only for NETWORK_LOADING.
        progress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        if (type == NETWORK_ERROR) {
            tip.setText(R.string.error_view_network_error);
        } else if (type == NODATA) {
            tip.setText(R.string.error_view_no_data);
        } else {
            tip.setText(R.string.error_view_loading);
        }
    }

    public int getErrorType() {
        return errorType;
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks during loading, or with no listener, are dropped.
        if (errorType != NETWORK_LOADING && listener != null) {
            listener.onClick(v);
        }
    }
}
