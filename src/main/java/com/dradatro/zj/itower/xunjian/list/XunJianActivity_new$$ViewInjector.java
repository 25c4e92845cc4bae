/*
 * Binds four views of XunJianActivity_new by resource id to its package-visible fields, looking
 * each one up in the given source through the finder. reset clears the same four fields to null.
 * inject must run after the layout is set, which XunJianActivity_new.onCreate does before it calls
 * ButterKnife.inject.
 */
package com.dradatro.zj.itower.xunjian.list;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradatro.bj.itower.R;

public class XunJianActivity_new$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final XunJianActivity_new target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btn_topBar_funcR, "field 'menuButton'");
		target.menuButton = (ImageView) view;
		view = finder.findRequiredView(source, R.id.navibar, "field 'navibar'");
		target.navibar = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_topBar_title, "field 'title'");
		target.title = (TextView) view;
		view = finder.findRequiredView(source, R.id.mainVp, "field 'viewpager'");
		target.viewpager = (ViewPager) view;
	}

	public static void reset(XunJianActivity_new target) {
		target.menuButton = null;
		target.navibar = null;
		target.title = null;
		target.viewpager = null;
	}
}
