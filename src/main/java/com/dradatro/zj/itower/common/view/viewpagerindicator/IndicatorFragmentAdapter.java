/*
 * Supplies a pager with one page per drawable in IMAGES. getItem wraps the drawable id in a Bundle
 * under "image", and ImageFragment reads it back in onCreateView and shows it center-cropped.
 * getIconResId hands the same id to an icon indicator. getCount and both lookups index the one
 * array, so adding a drawable adds a page and its icon together.
 */
package com.dradatro.zj.itower.common.view.viewpagerindicator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradatro.bj.itower.R;

/**
 * 轮播图片页，每页一张图
 */
public class IndicatorFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    /**
     * Array order is page order, and positions 0 to length-1 index it directly.
     */
    private static final int[] IMAGES = {R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3};

    public IndicatorFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The id travels through fragment arguments, so a recreated ImageFragment still finds its
        // image.
        args.putInt("image", IMAGES[position]);
        Fragment page = new ImageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getIconResId(int index) {
        return IMAGES[index];
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    public static class ImageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(getArguments().getInt("image"));
            return image;
        }
    }
}
