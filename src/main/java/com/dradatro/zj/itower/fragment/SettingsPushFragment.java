package com.dradatro.zj.itower.fragment;

import com.dradatro.zj.itower.base.BaseFragment;

/**
 * SimpleBackPage 中登记的页面，应用中没有进入它的入口
 */
public class SettingsPushFragment extends BaseFragment {
}
