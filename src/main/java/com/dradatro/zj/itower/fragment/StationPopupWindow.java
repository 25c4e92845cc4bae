/*
 * Has a constructor that accepts two UiListView click listeners and stores neither of them.
 */
package com.dradatro.zj.itower.fragment;

import com.ixdevia.uilistview.ui.UiListView;

public class StationPopupWindow {
    public StationPopupWindow(UiListView.ClickListener clickListener, UiListView.ClickListener clickListener2) {
    }
}
