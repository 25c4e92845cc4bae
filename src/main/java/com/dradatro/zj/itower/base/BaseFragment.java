/*
 * Gives app fragments an inflater bound to their activity plus empty initView, initData and click
 * hooks for subclasses to override; the list fragment below calls initView and then initData from
 * onCreateView.
 */
package com.dradatro.zj.itower.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.dradatro.zj.itower.intef.BaseFragmentInterface;

/**
 * 应用 Fragment 基类
 */
public abstract class BaseFragment extends Fragment implements BaseFragmentInterface, View.OnClickListener {

    protected LayoutInflater mInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(getActivity());
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
