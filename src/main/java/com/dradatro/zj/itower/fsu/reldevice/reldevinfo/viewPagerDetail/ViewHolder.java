/*
 * Groups the widget references of one semaphore row with status, common, other and button areas.
 */
package com.dradatro.zj.itower.fsu.reldevice.reldevinfo.viewPagerDetail;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.zj.itower.common.view.MultiLineView;

/**
 * Has no behaviour of its own; callers fill and read every public field.
 */
final class ViewHolder {
    public ImageButton showDetailsBtn;
    public TextView semaphoreName;
    public TextView semaphoreType;
    public TextView semaphoreStatus;
    public TextView measuredVal;
    public TextView telPhone;
    public LinearLayout billLayoutItem;

    public LinearLayout billLayoutStatus;
    public LinearLayout billLayoutCommon;
    public LinearLayout billLayoutOther;
    public MultiLineView billLayoutBtns;
}
