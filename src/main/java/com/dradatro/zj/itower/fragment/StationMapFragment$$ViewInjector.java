/*
 * Binds a StationMapFragment's map view and its empty/error layout from a view source through a
 * ButterKnife finder, and sets both fields back to null on reset.
 */
package com.dradatro.zj.itower.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;

public class StationMapFragment$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final com.dradatro.zj.itower.fragment.StationMapFragment target, Object source)
    {
        View view;

        // findRequiredView is given the field description so that ButterKnife can name the field
        // in its error when the id is not found in the source.
        view = finder.findRequiredView(source, R.id.bmapView, "field \'mMapView\'");
        target.mMapView = (MapView) view;

        view = finder.findRequiredView(source, R.id.error_layout, "field \'mEmptyLayout\'");
        target.mEmptyLayout = (EmptyLayout) view;
    }

    public static void reset(com.dradatro.zj.itower.fragment.StationMapFragment target)
    {
        target.mMapView = null;
        target.mEmptyLayout = null;

    }
}
