/*
 * Single-tab alarm detail screen built on TabsActivity, which hosts an AlarmDetailFragment.
 * setBillSn decides from the intent's "alarmlevel" whether the top-right button shows. The button
 * opens AlarmActionPopWindow, and the chosen action comes back through onBillActionClick. The
 * build-bill action starts AlarmDispatchActivity for a result, and an OK result makes the fragment
 * fetch the detail again.
 */
package com.dradatro.zj.itower.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.alarm.AlarmActionPopWindow;
import com.dradatro.zj.itower.alarm.AlarmDetailVO;
import com.dradatro.zj.itower.alarm.dispatch.AlarmDispatchActivity;
import com.dradatro.zj.itower.alarm.list.AlarmInfo;
import com.dradatro.zj.itower.devfault.detail.viewPageDetail.OnBillActionClickListener;
import com.dradatro.zj.itower.fragment.AlarmDetailFragment;
import com.dradatro.zj.itower.tool.StrKit;

/**
 * 告警详情，承载 AlarmDetailFragment(参数 alarmId 为告警 id)；可派单的告警由右上角派单
 */
public class AlarmDetailActivity extends TabsActivity implements View.OnClickListener, OnBillActionClickListener {

    /**
     * Lets onActivityResult tell the dispatch screen's result apart from others.
     */
    private static final int REQUEST_DISPATCH = 1;

    private String billSn;

    @Override
    protected int getTitleId() {
        return R.string.title_alarm_detail;
    }

    @Override
    protected int[] getTabNames() {
        return new int[]{R.string.title_alarm_detail};
    }

    @Override
    protected Fragment[] createTabs() {
        return new Fragment[]{new AlarmDetailFragment()};
    }

    @Override
    protected Bundle getTabArguments() {
        Bundle args = super.getTabArguments();
        // The intent's "id" is copied under the key "alarmId". The other intent extras are already
        // in args through the base copy.
        args.putString("alarmId", getIntent().getStringExtra("id"));
        return args;
    }

    /* 告警已转成的工单号；三级告警，或尚未派单的四级告警，可以派单 */
    public void setBillSn(String billSn) {
        this.billSn = billSn;
        String level = getIntent().getStringExtra("alarmlevel");
        // Level "3" always shows the button. Level "4" shows it only while billSn is null or
        // blank, and any other level hides it.
        boolean canDispatch = "3".equals(level) || ("4".equals(level) && StrKit.isBlank(billSn));
        rightBtn.setVisibility(canDispatch ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden.
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        new AlarmActionPopWindow(this, this).showPopupWindow(v);
    }

    @Override
    public void onBillActionClick(String action) {
        if (ItowerConstants.IDM_ALARM_BUILD_BILL.equals(action)) {
            AlarmDetailVO detail = new AlarmDetailVO();
            detail.setSt_id(getIntent().getStringExtra("stationId"));
            Intent intent = new Intent(this, AlarmDispatchActivity.class);
            // Only the alarm id and the station id are filled in; the dispatch screen gets nothing
            // else about the alarm.
            intent.putExtra("alarmInfoVO", new AlarmInfo().set("id", getIntent().getStringExtra("id")));
            intent.putExtra("alarmDetailVO", detail);
            startActivityForResult(intent, REQUEST_DISPATCH);
        }
    }

    /* 派单成功后重新读取详情，显示生成的工单号 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragments.get(0) is the only tab, as created by createTabs.
        if (requestCode == REQUEST_DISPATCH && resultCode == RESULT_OK) {
            ((AlarmDetailFragment) fragments.get(0)).sendRequestData();
        }
    }
}
