/*
 * Loads one model M for a detail screen, either from a web-service call or from the on-disk cache.
 * requestData picks the source: it calls the service with the request built in init when the
 * device is online and either no cache entry exists for getCacheKey() or a refresh is forced, and
 * otherwise reads the cache in a background task. A successful reply is parsed into M, written to
 * the cache and passed to executeOnLoadDataSuccess, while a failed reply falls back to the cache.
 * Subclasses supply the port type, the cache key and the success handler.
 */
package com.dradatro.zj.itower.base;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.cache.CacheManager;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.base.BaseModel;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.tool.TDevice;
import com.dradatro.zj.itower.ui.SimpleBackActivity;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型 M Model类需要继承BaseModel，并可序列化（用于缓存）
 */

public abstract class BaseDetailActivity<M extends BaseModel<M>> extends SimpleBackActivity {

    /**
     * Looked up in initView, so it is null until then; both the network callback and
     * executeOnLoadDataError rely on it.
     */
    protected EmptyLayout mEmptyLayout;

    protected BaseRequest request;

    /**
     * The one pending cache read; readCacheData and onDestroy cancel it, so at most one read
     * result reaches the screen.
     */
    private AsyncTask<String, Void, M> mCacheTask;

    /*
     * 网络请求回调
     */
    protected IResponseCallBack mHandler = new IResponseCallBack() {
        @Override
        public void onSuccessful(final BaseResponse result) {
            // getModelNodeName picks the node of the reply that holds the model, and
            // getGenericType(0) gives the class to build from it.
            String nodeName = getModelNodeName();
            M entity = result.getModel(nodeName, getGenericType(0));
            // 隐藏提示布局
            mEmptyLayout.setErrorType(4);
            // The cache is written before the subclass sees the entity, so a later offline load or
            // a failed call can read this same result back under getCacheKey().
            saveCache(entity);
            executeOnLoadDataSuccess(entity);
        }

        @Override
        public void onFail(final BaseResponse result) {
            // On a failed call the cached copy for the same key is shown instead; if nothing is
            // cached, CacheTask reports an error through executeOnLoadDataError.
            readCacheData(getCacheKey());
        }
    };

    @Override
    public void onDestroy() {
        // AsyncTask skips onPostExecute for a cancelled task, so cancelling here keeps a late
        // cache result from touching views after the screen is gone.
        cancelReadCache();
        super.onDestroy();
    }

    @Override
    protected void init(final Bundle bundle) {
        // A subclass may assign request before init; only when it has not is one created from
        // getPortType(), and it is ready before super.init runs.
        if (request == null) {
            final String portType = getPortType();
            request = BaseRequest.create(portType);
        }
        super.init(bundle);
    }

    @Override
    public void initView() {
        super.initView();
        mEmptyLayout = (EmptyLayout) mContext.findViewById(R.id.error_layout);
    }

    /**
     * Default reply node that holds the model; override it when the service returns the model
     * under another name.
     */
    protected String getModelNodeName() {
        return "model";
    }

    /**
     * call Remote(WebService)
     */
    protected void sendRequestData() {
        WSHelper.call(request, mHandler);
    }


    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    /**
     * 加载数据
     */
    protected void requestData(final boolean isRefresh) {
        // Example: online with a cache entry and isRefresh false reads the cache; online with
        // isRefresh true always calls the service; offline always reads the cache, even on a
        // refresh.
        final String key = getCacheKey();
        // 是否联网
        if (TDevice.hasInternet()
                && (!CacheManager.isExistDataCache(mContext, key) || isRefresh)) {
            sendRequestData();
        } else {
            readCacheData(key);
        }
    }

    /**
     * 重新刷新
     */
    protected void sendRefresh() {
        // Skips both the connectivity check and the cache check that requestData makes.
        sendRequestData();
    }

    private void readCacheData(final String cacheKey) {
        // Cancelling first keeps mCacheTask pointing at the newest read, so an older read cannot
        // deliver after a newer one has started.
        cancelReadCache();
        mCacheTask = new CacheTask(mContext).execute(cacheKey);
    }

    private void cancelReadCache() {
        if (mCacheTask != null) {
            mCacheTask.cancel(true);
            mCacheTask = null;
        }
    }

    protected void saveCache(final M entity) {
        // Each call starts its own background write, which is not tracked and is not cancelled in
        // onDestroy.
        new SaveCacheTask(mContext, entity, getCacheKey()).execute();
    }

    private class SaveCacheTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so that a pending write does not keep the activity alive.
         */
        private final WeakReference<Context> mContext;
        private final Serializable seri;
        private final String key;

        private SaveCacheTask(final Context context, final Serializable seri,
                              final String key) {
            mContext = new WeakReference<Context>(context);
            this.seri = seri;
            this.key = key;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            CacheManager.saveObject(mContext.get(), seri, key);
            return null;
        }

    }

    private class CacheTask extends AsyncTask<String, Void, M> {
        /**
         * Weak for the same reason as in SaveCacheTask: a slow read must not keep the activity
         * alive.
         */
        private final WeakReference<Context> mContext;

        private CacheTask(final Context context) {
            mContext = new WeakReference<Context>(context);
        }

        @Override
        protected M doInBackground(final String... params) {
            // If the context has already been collected, the read is skipped and null is returned,
            // which onPostExecute treats as an error.
            if (mContext.get() != null) {
                final String cacheKey = params[0];
                final Serializable seri = CacheManager.readObject(
                        mContext.get(), cacheKey);
                if (seri == null) {
                    return null;
                } else {
                    try {
                        return (M) seri;
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread. A cached entity goes to executeOnLoadDataSuccess, and null goes
         * to executeOnLoadDataError with no message. executeOnLoadFinish follows in both cases.
         */
        @Override
        protected void onPostExecute(final M entity) {
            super.onPostExecute(entity);
            if (entity != null) {
                executeOnLoadDataSuccess(entity);
            } else {
                executeOnLoadDataError(null);
            }
            executeOnLoadFinish();
        }
    }

    @Override
    public void onClick(final View v) {

    }

    /**
     * 加载数据失败
     */
    protected void executeOnLoadDataError(final String error) {
        // 网络错误
        mEmptyLayout.setErrorType(1);
        // Tapping the error layout shows the loading state and forces a refresh. That calls the
        // service when online and otherwise rereads the cache.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // 加载中
                mEmptyLayout.setErrorType(2);
                requestData(true);
            }
        });
    }

    /**
     * 获取Service数据成功后触发（例如:显示ListView）
     */
    protected abstract void executeOnLoadDataSuccess(final M entity);

    /**
     * 加载结束后触发
     */
    protected void executeOnLoadFinish() {

    }

    /**
     * 请求的PortType
     */
    protected abstract String getPortType();

    /**
     * 缓存Key
     */
    protected abstract String getCacheKey();

    /**
     * 根据 class 获得泛型的 Type
     */
    public Class getGenericType(final int k) {
        // Reads the type argument that the runtime class gave its direct superclass. Example: for
        // X extends BaseDetailActivity<BillDetail>, k = 0 gives BillDetail.class, and k = 1 throws
        // because there is only one argument. A direct superclass without type arguments, or an
        // argument that is not a plain class, gives Object.class.
        final Type genType = getClass().getGenericSuperclass();
        Class c;
        if (!(genType instanceof ParameterizedType)) {
            c = Object.class;
        } else {
            final Type[] params = ((ParameterizedType) genType)
                    .getActualTypeArguments();
            if (k >= params.length || k < 0) {
                throw new RuntimeException("Index outof bounds");
            }
            if (!(params[k] instanceof Class)) {
                c = Object.class;
            } else {
                c = (Class) params[k];
            }
        }
        return c;
    }

}
