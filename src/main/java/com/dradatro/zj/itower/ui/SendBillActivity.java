/*
 * Overrides only getPage, so everything else this screen does comes unchanged from
 * SimpleBackActivity.
 */
package com.dradatro.zj.itower.ui;

import com.dradatro.zj.itower.model.SimpleBackPage;

/**
 * 派单界面：承载 SimpleBackPage.SEND_BILL 页面
 */
public class SendBillActivity extends SimpleBackActivity {

    @Override
    protected SimpleBackPage getPage() {
        return SimpleBackPage.SEND_BILL;
    }
}
