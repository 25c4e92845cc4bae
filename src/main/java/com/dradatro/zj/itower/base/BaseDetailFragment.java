/*
 * Base for detail screens with one model of type M. Once the activity exists, it lets the subclass
 * send a request when online, or reads the cache when offline. mHandler handles the reply: a model
 * is shown and saved to cache in the background, while a missing model or a failure falls back to
 * the cache. When the cache is also empty, the empty layout shows a network error that retries on
 * tap.
 */
package com.dradatro.zj.itower.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.zj.itower.cache.CacheManager;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.model.base.BaseModel;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.tool.TDevice;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;
import com.ixdevia.uilistview.ui.UiListView;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;

/**
 * 详情页：请求 model 后显示，并按 getCacheKey 缓存；无网络或失败时读缓存，
 * 都没有时显示可点击重试的错误提示
 */
public abstract class BaseDetailFragment<M extends BaseModel<M>> extends BaseFragment
        implements AdapterView.OnItemClickListener {

    protected EmptyLayout mEmptyLayout;

    /**
     * Reply handler for whatever request sendRequestData sends.
     */
    protected IResponseCallBack mHandler = new IResponseCallBack() {
        @Override
        public void onSuccessful(BaseResponse result) {
            // Reads the response's model entry as the class of M found by getModelClass.
            M entity = result.getModel("model", getModelClass());
            if (entity == null) {
                readCache();
                return;
            }
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // Saving runs off the UI thread while the entity is shown at once.
            new SaveCacheTask(entity).execute();
            executeOnLoadDataSuccess(entity);
        }

        @Override
        public void onFail(BaseResponse result) {
            readCache();
        }
    };

    protected abstract String getCacheKey();

    /**
     * Turns what CacheManager returned into M; returning null counts as having no cache.
     */
    protected abstract M readData(Serializable seri);

    protected abstract void executeOnLoadDataSuccess(M entity);

    /**
     * Empty by default, so an online start sends nothing unless a subclass overrides it.
     */
    protected void sendRequestData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only once the activity exists, because cache reads need getActivity.
        requestData();
    }

    protected void requestData() {
        if (TDevice.hasInternet()) {
            sendRequestData();
        } else {
            readCache();
        }
    }

    protected void setListView(UiListView listView, int arrayResId, M data) {
        FormsUtils.autoFill(arrayResId, data, listView, true);
    }

    private void readCache() {
        new AsyncTask<Void, Void, Serializable>() {
            @Override
            protected Serializable doInBackground(Void... params) {
                // A detached fragment reads nothing; getActivity can become null while the task
                // runs.
                return getActivity() == null ? null : CacheManager.readObject(getActivity(), getCacheKey());
            }

            @Override
            protected void onPostExecute(Serializable seri) {
                // Checked again on the UI thread because the fragment may have detached during the
                // read.
                if (getActivity() == null) {
                    return;
                }
                M entity = seri == null ? null : readData(seri);
                if (entity != null) {
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    executeOnLoadDataSuccess(entity);
                } else {
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                            // A retry repeats the whole choice: a request when online, the cache
                            // otherwise.
                            requestData();
                        }
                    });
                }
            }
        }.execute();
    }

    @SuppressWarnings("unchecked")
    private Class<M> getModelClass() {
        // Requires the runtime class to extend BaseDetailFragment directly with a concrete type,
        // as in class X extends BaseDetailFragment<Foo>, where index 0 gives Foo; otherwise the
        // casts fail.
        return (Class<M>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    private class SaveCacheTask extends AsyncTask<Void, Void, Void> {
        private final Serializable entity;

        SaveCacheTask(Serializable entity) {
            this.entity = entity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Skips saving once the fragment has detached, since saveObject needs the activity as
            // context.
            if (getActivity() != null) {
                CacheManager.saveObject(getActivity(), entity, getCacheKey());
            }
            return null;
        }
    }
}
