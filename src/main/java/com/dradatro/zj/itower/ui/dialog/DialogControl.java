/*
 * Declares how an activity shows a wait dialog, with default, resource or string text, and how it
 * hides it.
 */
package com.dradatro.zj.itower.ui.dialog;

/**
 * activiy弹出等待进度框用
 */
public interface DialogControl {

    WaitDialog showWaitDialog();

    WaitDialog showWaitDialog(int resid);

    WaitDialog showWaitDialog(String text);

    void hideWaitDialog();
}
