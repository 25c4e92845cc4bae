/*
 * Shows a web page in a WebView, loading the address given in the fragment arguments under "url".
 * onCreateView calls initView, so the page starts loading as soon as the view exists.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseFragment;

/**
 * 公告详情：打开服务端给出的公告地址
 */
public class BulleDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bulle_detail, container, false);
        initView(view);
        return view;
    }

    @Override
    public void initView(View view) {
        WebView webView = (WebView) view.findViewById(R.id.bulle_webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // UIHelper.showBulleDetail puts the address under this same "url" key.
        webView.loadUrl(getArguments().getString("url"));
    }
}
