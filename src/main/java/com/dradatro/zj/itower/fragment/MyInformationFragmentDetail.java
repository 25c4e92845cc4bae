/*
 * Loads one user's detail record and shows it as a labelled list. onCreateView reads userId from
 * the arguments before initView runs, so sendRequestData and getCacheKey both see it.
 * sendRequestData shows the loading state and sends a USER_DETAIL_INFO request carrying that id,
 * with mHandler as the reply target. readData casts the Serializable it is given to UserDetail,
 * and executeOnLoadDataSuccess fills the list using the labels in R.array.arrays_user_detail.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseDetailFragment;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.UserDetail;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;
import com.ixdevia.uilistview.ui.UiListView;

import java.io.Serializable;

/**
 * 人员详情(USER_DETAIL_INFO)
 */
public class MyInformationFragmentDetail extends BaseDetailFragment<UserDetail> {

    private String userId;
    private UiListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_uilistview, container, false);
        // The request and the cache key are both built on userId; a missing argument leaves it
        // null, which yields the key user_detail_null.
        userId = getArguments().getString("userId");
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        listView = (UiListView) view.findViewById(R.id.id_ulist);
    }

    @Override
    protected void sendRequestData() {
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        BaseRequest req = BaseRequest.create("USER_DETAIL_INFO");
        req.put("userId", userId);
        WSHelper.call(req, mHandler);
    }

    @Override
    protected String getCacheKey() {
        // Cache entries are per user: userId 42 gives the key user_detail_42, so each user gets a
        // separate entry.
        return "user_detail_" + userId;
    }

    @Override
    protected UserDetail readData(Serializable seri) {
        // A Serializable of any other type throws ClassCastException here.
        return (UserDetail) seri;
    }

    @Override
    protected void executeOnLoadDataSuccess(UserDetail entity) {
        setListView(listView, R.array.arrays_user_detail, entity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
