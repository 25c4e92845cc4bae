/*
 * Single-tab inspection project screen: TabsActivity hosts a XunJian_ProjectFragment, which gets
 * the intent extras as its arguments. An OK result with request code 1 makes the fragment reload.
 */
package com.dradatro.zj.itower.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.fragment.XunJian_ProjectFragment;

/**
 * 巡检任务的项目列表，承载 XunJian_ProjectFragment(参数 taskId、xunJianInfo)
 */
public class XunJian_ProjectActivity extends TabsActivity {

    @Override
    protected int getTitleId() {
        return R.string.xunjian_project_detail;
    }

    @Override
    protected int[] getTabNames() {
        return new int[]{R.string.xunjian_project_detail};
    }

    @Override
    protected Fragment[] createTabs() {
        // Index 0 in fragments, cast in onActivityResult.
        return new Fragment[]{new XunJian_ProjectFragment()};
    }

    /* RecordActivity 保存成功(请求码 1)后重新加载项目列表 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ((XunJian_ProjectFragment) fragments.get(0)).refresh();
        }
    }
}
