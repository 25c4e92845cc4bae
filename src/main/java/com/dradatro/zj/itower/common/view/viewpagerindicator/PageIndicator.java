package com.dradatro.zj.itower.common.view.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * 类说明： 下面的轮播图的接口
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener{
    /**
     * 绑定viewpager
     */
    void setViewPager( ViewPager view);

    /**
     *绑定 viewpager
     */
    void setViewPager( ViewPager view, int initialPosition);

    /**
     * 设置页
     */
    void setCurrentItem( int item);

    /**
     * 页的改变监听器
     */
    void setOnPageChangeListener( ViewPager.OnPageChangeListener listener);

    /**
     * 更新ViewPager
     */
    void notifyDataSetChanged();

}
