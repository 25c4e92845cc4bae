package com.dradatro.zj.itower.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.zj.itower.index.GridFragment;

/**
 * 首页：承载菜单网格 GridFragment，并登记到框架的界面列表，关闭时随框架退出
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BaseActivity.join(this);
        setContentView(R.layout.home_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_grid_realtabcontent, new GridFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseActivity.remove(this);
    }
}
