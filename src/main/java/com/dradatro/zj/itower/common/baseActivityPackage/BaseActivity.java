/*
 * Sets up an activity without the system title bar, fills it with the layout from
 * getContentViewId, and finishes the activity when the top-bar back button is pressed.
 */
package com.dradatro.zj.itower.common.baseActivityPackage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dradatro.bj.itower.R;

/**
 * 带顶部标题栏的界面基类：内容为 getContentViewId，返回按钮由 setBackBtn 打开
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    protected Activity mContext;

    public abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        setContentView(getContentViewId());
    }

    public void setBackBtn(boolean visible) {
        // The layout must contain btn_topBar_back; its clicks go to onClick, so a subclass that
        // overrides onClick must call super to keep back working.
        Button back = (Button) findViewById(R.id.btn_topBar_back);
        back.setVisibility(visible ? View.VISIBLE : View.GONE);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_topBar_back) {
            finish();
        }
    }
}
