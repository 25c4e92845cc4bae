/*
 * Loading dialog that applies its fixed message every time it is shown, after the base dialog
 * appears.
 */
package com.dradatro.zj.itower.ui.dialog;

import android.content.Context;

import com.dradatro.framework.view.LoadingDialog;

/**
 * 等待进度框，带提示文字
 */
public class WaitDialog extends LoadingDialog {

    private String message;

    public WaitDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, on each show.
        setLoadingName(message);
    }
}
