/*
 * Feeds a view pager two fixed fragments that are created together with the adapter and handed out
 * by position.
 */
package com.dradatro.zj.itower.xunjian.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 巡检单两页：第 0 页未完成(XunJianFragment_fault)，第 1 页已完成(XunJianFragment_finish)
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] pages = {new XunJianFragment_fault(), new XunJianFragment_finish()};

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount(), which keeps this index inside the
        // two-element array.
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
