/*
 * Contract for fragments to load their data and set up a layout view.
 */
package com.dradatro.zj.itower.intef;

import android.view.View;

/**
 * Fragment View的初始化
 *
 */
public interface BaseFragmentInterface {

    public void initData();

    public void initView(View layout);

}
