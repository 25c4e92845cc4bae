/*
 * Loading dialog built on LoadingAcDialog that can replace the text shown on its progress wheel.
 */
package com.dradatro.framework.view;

import android.content.Context;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.common.view.progress.ProgressWheel;

/**
 * 处理中提示框，即应用的 LoadingAcDialog，可设置提示文字
 */
public class LoadingDialog extends LoadingAcDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public void setLoadingName(String name) {
        ProgressWheel wheel = (ProgressWheel) findViewById(R.id.loading_ac_progressBar);
        // If the layout has no wheel with this id, the text is not set and no error is raised.
        if (wheel != null) {
            wheel.setText(name);
        }
    }
}
