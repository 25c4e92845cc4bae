/*
 * Callback that receives the action code of a tapped bill menu entry.
 */
package com.dradatro.zj.itower.devfault.detail.viewPageDetail;

public interface OnBillActionClickListener {
    public void onBillActionClick(String menuAction);
}
