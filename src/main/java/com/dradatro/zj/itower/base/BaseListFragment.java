/*
 * Drives a paged pull-to-refresh list. Pulling down, or tapping the error layout, reloads page 0,
 * and reaching the last row asks for the next page; a subclass builds each request in
 * sendRequestData() and passes it to sendRequestData(BaseRequest). Results arrive in mHandler,
 * which caches each page under the key prefix plus page number and shows the rows. When there is
 * no connection or the call fails, the same key is read back from the cache instead. mState is set
 * before each request and goes back to STATE_NONE only in executeOnLoadFinish, which blocks
 * overlapping load-more requests.
 */
package com.dradatro.zj.itower.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.cache.CacheManager;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.base.BaseModel;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.tool.TDevice;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：每页20条，下拉刷新第一页，滚动到底部加载下一页；
 * 数据按页缓存，无网络或请求失败时读取缓存
 */
public abstract class BaseListFragment<T extends BaseModel<T>> extends BaseFragment
        implements AdapterView.OnItemClickListener {

    public static final int PAGE_SIZE = 20;
    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;

    protected PullToRefreshListView mListView;
    protected ListBaseAdapter<T> mAdapter;
    protected EmptyLayout mErrorLayout;
    protected int mCurrentPage = 0;
    /**
     * Holds STATE_REFRESH or STATE_LOADMORE while a request or cache read is pending; a load-more
     * starts only when it is STATE_NONE.
     */
    protected int mState = STATE_NONE;
    protected BaseResponse result;
    /**
     * Starts true so the first scroll to the end can load more; after that it is set only from
     * successful responses, and failed loads leave it unchanged.
     */
    private boolean hasMore = true;

    protected IResponseCallBack mHandler = new IResponseCallBack() {
        @Override
        public void onSuccessful(BaseResponse response) {
            result = response;
            // A null model list becomes an empty one, so the cache write and adapter code below
            // never see null.
            List<T> data = response.getModelList(getResponseModelKey(), getModelClass());
            if (data == null) {
                data = new ArrayList<T>();
            }
            // More pages exist while the reported current page is below the total; for example,
            // page 3 of 3 gives false and stops load-more.
            hasMore = response.getCurrentPage() < response.getTotalPages();
            // The key is taken from mCurrentPage now, so it names the page just loaded; the write
            // runs on a background thread.
            new SaveCacheTask(getCacheKey(), (Serializable) data).execute();
            executeOnLoadDataSuccess(data);
            executeOnLoadFinish();
        }

        @Override
        public void onFail(BaseResponse response) {
            result = response;
            // A failed call falls back to this page's cache; mState stays set until that read
            // finishes and calls executeOnLoadFinish.
            new ReadCacheTask(getCacheKey()).execute();
        }
    };

    /**
     * Must differ between lists, because every page is cached under this prefix followed by its
     * page number.
     */
    protected abstract String getCacheKeyPrefix();

    protected abstract ListBaseAdapter<T> getListAdapter();

    /**
     * Passed with the model class to response.getModelList to pick out the rows; subclasses
     * override it when their list sits under another key.
     */
    protected String getResponseModelKey() {
        return "list";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pull_refresh_listview, container, false);
        // initView must run before initData, because initData starts a request whose callbacks use
        // mListView, mAdapter and mErrorLayout.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mCurrentPage = 0;
                mState = STATE_REFRESH;
                sendRequestData();
            }
        });
        mListView = (PullToRefreshListView) view.findViewById(R.id.listview);
        mAdapter = getListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                mCurrentPage = 0;
                mState = STATE_REFRESH;
                sendRequestData();
            }
        });
        mListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Allows one load at a time, only while pages remain, and never on an empty list,
                // so a last-item event cannot double the first load.
                if (mState == STATE_NONE && hasMore && mAdapter.getCount() > 0) {
                    // The page is advanced before the request; executeOnLoadDataError steps it
                    // back if the load fails.
                    mCurrentPage++;
                    mState = STATE_LOADMORE;
                    sendRequestData();
                }
            }
        });
    }

    @Override
    public void initData() {
        mState = STATE_REFRESH;
        sendRequestData();
    }

    /**
     * Subclasses override this to build their request and pass it to sendRequestData(BaseRequest);
     * the base version does nothing.
     */
    protected void sendRequestData() {
    }

    /* 按当前页设置起始记录后请求；无网络时读缓存 */
    protected void sendRequestData(BaseRequest req) {
        // The start is 1-based: page 0 asks for records 1 to 20, and page 2 for records 41 to 60.
        req.setStart(mCurrentPage * PAGE_SIZE + 1);
        req.setLimit(PAGE_SIZE);
        // Offline, this page's cached copy is shown and no network call is made.
        if (TDevice.hasInternet()) {
            WSHelper.call(req, mHandler);
        } else {
            new ReadCacheTask(getCacheKey()).execute();
        }
    }

    /**
     * For example, prefix "orders_" and page 1 give "orders_1", so each page is cached separately.
     */
    private String getCacheKey() {
        return getCacheKeyPrefix() + mCurrentPage;
    }

    @SuppressWarnings("unchecked")
    private Class<T> getModelClass() {
        // Reads T from the generic superclass, so a concrete subclass must extend BaseListFragment
        // directly with a real type argument; otherwise the cast to ParameterizedType throws.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public BaseResponse getResult() {
        return result;
    }

    /* 列表中已有同一条记录时返回true，避免重复加入 */
    protected boolean compareTo(List<T> data, T entity) {
        return false;
    }

    protected void executeOnLoadDataSuccess(List<T> data) {
        // Page 0 replaces the list; later pages append to it.
        if (mCurrentPage == 0) {
            mAdapter.clear();
        }
        List<T> added = new ArrayList<T>();
        for (T entity : data) {
            if (!compareTo(mAdapter.getData(), entity)) {
                added.add(entity);
            }
        }
        mAdapter.addData(added);
        // The no-data view shows only when the list is still empty after adding; otherwise the
        // overlay is hidden.
        mErrorLayout.setErrorType(mAdapter.getCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    protected void executeOnLoadDataError() {
        // Undoes the page step of a failed load-more, so the next scroll to the end retries the
        // same page.
        if (mState == STATE_LOADMORE && mCurrentPage > 0) {
            mCurrentPage--;
        }
        // The network error view covers only an empty list; rows already loaded stay visible.
        if (mAdapter.getCount() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    protected void executeOnLoadFinish() {
        setSwipeRefreshLoadedState();
        // Clearing the state here is what lets the next load-more start.
        mState = STATE_NONE;
    }

    protected void setSwipeRefreshLoadedState() {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
    }

    private class SaveCacheTask extends AsyncTask<Void, Void, Void> {
        private final String key;
        private final Serializable data;

        SaveCacheTask(String key, Serializable data) {
            this.key = key;
            this.data = data;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The save is skipped when the fragment has no activity, since the activity is the
            // context passed to CacheManager.
            if (getActivity() != null) {
                CacheManager.saveObject(getActivity(), data, key);
            }
            return null;
        }
    }

    private class ReadCacheTask extends AsyncTask<Void, Void, List<T>> {
        private final String key;

        ReadCacheTask(String key) {
            this.key = key;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected List<T> doInBackground(Void... params) {
            // A null result, including the no-activity case, sends onPostExecute to
            // executeOnLoadDataError.
            return getActivity() == null ? null : (List<T>) CacheManager.readObject(getActivity(), key);
        }

        @Override
        protected void onPostExecute(List<T> data) {
            // If the fragment was detached in the meantime, nothing is updated and mState is not
            // reset.
            if (getActivity() == null) {
                return;
            }
            if (data != null) {
                executeOnLoadDataSuccess(data);
            } else {
                executeOnLoadDataError();
            }
            executeOnLoadFinish();
        }
    }
}
