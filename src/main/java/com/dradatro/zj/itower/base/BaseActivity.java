/*
 * Base screen. onCreate installs a shared top-bar layout, inflates the subclass layout into its
 * content area, wires the back button and injects views. It then calls init, and also initView and
 * initData when the subclass implements BaseViewInterface. It registers with AppManager on create,
 * removes itself on destroy, and keeps at most one wait dialog.
 */
package com.dradatro.zj.itower.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.AppManager;
import com.dradatro.zj.itower.intef.BaseViewInterface;
import com.dradatro.zj.itower.ui.dialog.DialogControl;
import com.dradatro.zj.itower.ui.dialog.WaitDialog;

import butterknife.ButterKnife;

/**
 * 应用界面基类：顶部标题栏(返回、标题、右侧按钮)下放置 getLayoutId 的内容，
 * 之后依次 init、initView、initData
 */
public abstract class BaseActivity extends FragmentActivity implements DialogControl {

    protected Activity mContext;
    protected ImageView rightBtn;
    private TextView titleView;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_base);
        // 0 means no subclass layout, and only the top bar shows.
        if (getLayoutId() != 0) {
            // Attached inside base_content, so subclass views live in the shared frame.
            getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        }
        titleView = (TextView) findViewById(R.id.tv_topBar_title);
        rightBtn = (ImageView) findViewById(R.id.iv_add);
        Button back = (Button) findViewById(R.id.btn_topBar_back);
        // The back button is only made visible here; otherwise its visibility stays as the layout
        // sets it.
        if (hasBackButton()) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Runs after all content is inflated so injection finds the subclass views, which init,
        // initView and initData can then use.
        ButterKnife.inject(this);
        init(savedInstanceState);
        if (this instanceof BaseViewInterface) {
            ((BaseViewInterface) this).initView();
            ((BaseViewInterface) this).initData();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected boolean hasBackButton() {
        return true;
    }

    public void setActionBarTitle(String title) {
        // titleView exists only after onCreate has found it.
        titleView.setText(title);
    }

    public void setActionBarTitle(int resId) {
        // Id 0 is skipped because getString(0) would throw.
        if (resId != 0) {
            setActionBarTitle(getString(resId));
        }
    }

    @Override
    public WaitDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public WaitDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public WaitDialog showWaitDialog(String text) {
        // Any previous dialog is dismissed first, so only one is tracked.
        hideWaitDialog();
        waitDialog = new WaitDialog(this, text);
        waitDialog.show();
        return waitDialog;
    }

    @Override
    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        waitDialog = null;
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destroy keeps the dialog window from outliving the activity.
        hideWaitDialog();
        // Removes this activity from the AppManager stack.
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
