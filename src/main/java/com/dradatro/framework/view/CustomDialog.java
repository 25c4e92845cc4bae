/*
 * Framework dialog type that passes each constructor straight to MyDialog: plain, with a given
 * view, or with a layout resource id.
 */
package com.dradatro.framework.view;

import android.content.Context;
import android.view.View;

import com.dradatro.zj.itower.ui.dialog.MyDialog;

/**
 * 系统提示框，即应用的 MyDialog
 */
public class CustomDialog extends MyDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, View view) {
        super(context, view);
    }

    public CustomDialog(Context context, int layoutId) {
        super(context, layoutId);
    }
}
