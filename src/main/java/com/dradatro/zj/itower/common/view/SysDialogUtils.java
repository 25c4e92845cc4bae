/*
 * Builds the app's dialogs from one self_dialog layout. create() sets the title and message, hides
 * the message when it is null, hides fsu_id, and makes the dialog non-cancelable so only its
 * buttons close it. showSingleDialog keeps a single button; the choice forms wire func_btn to
 * submit and cancel_btn to dismiss followed by cancel. show() skips display when the context is a
 * finishing activity.
 */
package com.dradatro.zj.itower.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;

/**
 * 应用的提示框：提示信息、单按钮提示、确定/取消选择
 */
public class SysDialogUtils {

    public interface SingleDialogEvent {
        void onClick(Dialog dialog, View view);
    }

    public interface MutipleDialogEvent {
        void submit(Dialog dialog, View view);

        void cancel(Dialog dialog, View view);
    }

    public static void showToastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSingleDialog(Context context, String msg) {
        showSingleDialog(context, msg, null);
    }

    /**
     * The dialog is dismissed before the callback runs; a null event just closes it.
     */
    public static void showSingleDialog(Context context, String msg, final SingleDialogEvent event) {
        final Dialog dialog = create(context, "提示", msg);
        Button ok = (Button) dialog.findViewById(R.id.func_btn);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (event != null) {
                    event.onClick(dialog, v);
                }
            }
        });
        // Single-button form: the cancel button is hidden.
        dialog.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
        show(context, dialog);
    }

    /**
     * Same as displaySelectTip: a title, a message and two buttons.
     */
    public static void showSelfDialog(Context context, String title, String content, MutipleDialogEvent event) {
        showChoice(context, title, content, event);
    }

    public static void displaySelectTip(Context context, String title, String message, MutipleDialogEvent event) {
        showChoice(context, title, message, event);
    }

    /* 修改密码框：原密码、新密码、确认新密码 */
    public static void createPwModifyDialog(Context context, String title, MutipleDialogEvent event) {
        Dialog dialog = create(context, title, null);
        ViewGroup body = (ViewGroup) dialog.findViewById(R.id.dialog_body);
        // The password fields are inflated into dialog_body, which is then made visible; the
        // message area stays hidden because null was passed.
        LayoutInflater.from(context).inflate(R.layout.pw_modify_dialog, body, true);
        body.setVisibility(View.VISIBLE);
        showChoice(context, dialog, event);
    }

    private static void showChoice(Context context, String title, String message, MutipleDialogEvent event) {
        showChoice(context, create(context, title, message), event);
    }

    /* 确定执行submit，取消执行cancel并关闭 */
    private static void showChoice(Context context, final Dialog dialog, final MutipleDialogEvent event) {
        dialog.findViewById(R.id.func_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit leaves the dialog open; the callback receives it and must dismiss it
                // itself.
                event.submit(dialog, v);
            }
        });
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // event must not be null here, unlike in showSingleDialog.
                event.cancel(dialog, v);
            }
        });
        show(context, dialog);
    }

    private static Dialog create(Context context, String title, String message) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.self_dialog);
        // The back key cannot dismiss it, and neither can touches outside, so only the buttons
        // close it.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        TextView content = (TextView) dialog.findViewById(R.id.bill_content);
        content.setText(message);
        content.setVisibility(message == null ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.fsu_id).setVisibility(View.GONE);
        return dialog;
    }

    private static void show(Context context, Dialog dialog) {
        // A finishing activity gets no dialog; any other context shows it.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }
}
