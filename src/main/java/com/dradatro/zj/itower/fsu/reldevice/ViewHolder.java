/*
 * Caches the child views of one rel_listview_item row so that RelDevBillListdapter_new can rebind
 * a recycled row without looking the views up again.
 */
package com.dradatro.zj.itower.fsu.reldevice;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    public ImageView statusImage;
    public TextView deviceName;// 设备名称
    public ImageButton showDetailsBtn;// 监控信息按钮
    public ImageView readyState;// 准备状态
    public TextView homeName;// 所属机房
    public TextView devicecode;// 设备Id
    public TextView indicatorcount;// 数据项
}
