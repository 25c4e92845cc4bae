/*
 * Caches the child views of one bill_listview_item row for RelDevBillListdapter. After lookup,
 * getView writes only deviceName, showDetailsBtn and telPhone.
 */
package com.dradatro.zj.itower.fsu.reldevice;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.zj.itower.common.view.MultiLineView;

final class ViewHolder1 {
    public TextView deviceName;// 设备名称
    public TextView deviceType;
    public ImageButton showDetailsBtn;// 监控信息按钮
    /**
     * setDeviceIconByType draws the device type icon as this view's background.
     */
    public TextView telPhone;// 设备类型

    public MultiLineView billLayoutBtns;// 按钮布局

    public LinearLayout billLayoutCommon;// 普通施工布局
    public LinearLayout billLayoutOther;// 其他布局
    public LinearLayout billLayoutItem;// 二级施工布局
    public LinearLayout billLayoutStatus;
}
