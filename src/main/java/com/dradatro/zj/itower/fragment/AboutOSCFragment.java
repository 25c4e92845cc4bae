/*
 * Inflates the about layout and sets its version text to "V" followed by Utils.getVersionName(),
 * so a version name of 2.1 shows as V2.1. Nothing else in the view is set here.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseFragment;
import com.dradatro.zj.itower.common.Utils;

/**
 * 关于：应用名称和版本
 */
public class AboutOSCFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ((TextView) view.findViewById(R.id.about_version)).setText("V" + Utils.getVersionName());
        return view;
    }
}
