package com.dradatro.zj.itower.common.view.viewpagerindicator;

/**
 * 类说明：  上面的轮播图的接口
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);
    
    /**
     * Number of pages in the adapter.
     */
    int getCount();
    
}
