/*
 * Fixes the hosted page to CONTACTOR, ignoring any page number in the intent.
 */
package com.dradatro.zj.itower.ui;

import com.dradatro.zj.itower.model.SimpleBackPage;

/**
 * 通讯录界面：承载 SimpleBackPage.CONTACTOR 页面
 */
public class ContactorActivity extends SimpleBackActivity {

    @Override
    protected SimpleBackPage getPage() {
        return SimpleBackPage.CONTACTOR;
    }
}
