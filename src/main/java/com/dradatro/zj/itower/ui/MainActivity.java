/*
 * Home screen with two bottom tabs sharing one container: the grid tab shows GridFragment, and the
 * setting tab shows SettingFragment. onCreate registers the activity with the framework's
 * BaseActivity list, and onDestroy removes it again, so the two calls stay paired.
 */
package com.dradatro.zj.itower.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.zj.itower.index.GridFragment;
import com.dradatro.zj.itower.setting.SettingFragment;

/**
 * 首页：底部两个标签，首页承载菜单网格 GridFragment，设置承载 SettingFragment；
 * 登记到框架的界面列表，关闭时随框架退出
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BaseActivity.join(this);
        setContentView(R.layout.home_main);
        findViewById(R.id.main_tab_grid).setOnClickListener(this);
        findViewById(R.id.main_tab_setting).setOnClickListener(this);
        // After recreation the fragment manager restores the shown tab; adding again would stack a
        // second GridFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_grid_realtabcontent, new GridFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the setting tab yields the grid. Each click builds a new fragment,
        // even for the tab already shown.
        Fragment tab = v.getId() == R.id.main_tab_setting ? new SettingFragment() : new GridFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.home_grid_realtabcontent, tab).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseActivity.remove(this);
    }
}
