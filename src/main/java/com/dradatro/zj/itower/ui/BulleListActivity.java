/*
 * Fixes the hosted page to BULLE_LIST, ignoring any page number in the intent.
 */
package com.dradatro.zj.itower.ui;

import com.dradatro.zj.itower.model.SimpleBackPage;

/**
 * 公告列表界面：承载 SimpleBackPage.BULLE_LIST 页面
 */
public class BulleListActivity extends SimpleBackActivity {

    @Override
    protected SimpleBackPage getPage() {
        return SimpleBackPage.BULLE_LIST;
    }
}
