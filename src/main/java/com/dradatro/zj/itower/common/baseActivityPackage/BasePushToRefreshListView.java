/*
 * Binds a PullToRefreshListView to a CommonAdapter and pages rows from WSHelper.call. Pulling down
 * resets the offset to 1 and reloads. Pulling up asks for rows from the current offset and appends
 * them. Each successful response is parsed with listItemKey and beanClass, advances mStart by the
 * page's row count, shows the blank image when the total is zero, turns pull-up off on the last
 * page, and notifies the PushListViewEvent. A request must be set through setRequest or refresh
 * before any pull, because both pull paths call methods on it. Item clicks are shifted by one to
 * skip the list header.
 */
package com.dradatro.zj.itower.common.baseActivityPackage;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.baseAdapter.CommonAdapter;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.base.BaseModel;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

//封装listview上拉、下拉刷新的操作
public class BasePushToRefreshListView<M extends BaseModel<M>>
{

    private final Activity context;
    private final PullToRefreshListView listView;
    /**
     * Looked up by the fixed id R.id.img_blank_nodata, so the layout or root view must contain
     * that view: setBlankImage and every successful response use it.
     */
    private final ImageView img_blank;
    private final PushListViewEvent   event;

    private BaseRequest request;
    /**
     * 1-based offset of the next row to request. For example, after two full pages of 20 rows it
     * is 41.
     */
    private int         mStart      = 1;
    /**
     * Sent to the request only in pullDownRefresh, so a new limit takes effect on the next
     * pull-down or refresh, not on pull-up.
     */
    private int         mLimit      = 20;
    /**
     * Used for gesture-triggered loads; refresh and requestAysnData take their own flag.
     */
    private boolean     needDialog  = true;
    /**
     * Key handed to getModelList to pick the row array out of each response.
     */
    private String listItemKey="";
    private boolean needPadding=true;
    private final CommonAdapter<M>   adapter;
    private Class beanClass;

    public BasePushToRefreshListView(Activity context, int listView_Id,
            String listItemKey, boolean needDialog,
            PushListViewEvent<M> e,Class beanClass,CommonAdapter<M> madapter)
    {
        // A null rootView makes the other constructor look up both views in the activity.
        this(context,null,listView_Id,listItemKey,needDialog,e,beanClass,madapter);
    }

    public BasePushToRefreshListView(Activity context,View rootView, int listView_Id,
            String listItemKey, boolean needDialog,
            PushListViewEvent<M> e,Class beanClass,CommonAdapter<M> madapter)
    {
        this.context = context;
        this.event = e;
        this.listItemKey=listItemKey;
        this.needDialog=needDialog;
        this.beanClass=beanClass;
        this.adapter=madapter ;
        // A non-null rootView, such as an inflated page, is searched instead of the activity's
        // content.
        if(rootView==null)
        {
            this.listView = (PullToRefreshListView) context.findViewById(listView_Id);
            this.img_blank = (ImageView) context.findViewById(R.id.img_blank_nodata);
        }else {
            this.listView = (PullToRefreshListView) rootView.findViewById(listView_Id);
            this.img_blank = (ImageView) rootView.findViewById(R.id.img_blank_nodata);
        }


        listView.setAdapter(adapter);
        // Sets both pull modes, the labels and the refresh listener that drives the paging.
        pullToRefreshListView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                if (event == null)
                {
                    return;
                }

                // 列表头部占一个位置
                int idx = position - 1;
                // Tapping the first data row gives position 1 and therefore item 0; position 0 is
                // ignored.
                if (idx < 0)
                    return;

                // Unchecked cast; the adapter only holds rows added from getModelList with
                // beanClass.
                M bean = (M) adapter.getItem(idx);
                event.onItemClick(adapter, bean, idx);
            }
        });
    }

    public Activity getContext()
    {
        return context;
    }

    public PullToRefreshListView getListView()
    {
        return listView;
    }

    public int getmStart()
    {
        return mStart;
    }

    public void setmStart(int mStart)
    {
        this.mStart = mStart;
    }

    public int getLimit()
    {
        return mLimit;
    }

    public void setLimit(int mLimit)
    {
        this.mLimit = mLimit;
    }

    public boolean isNeedDialog()
    {
        return needDialog;
    }

    public void setNeedDialog(boolean needDialog)
    {
        this.needDialog = needDialog;
    }

    public CommonAdapter<M> getAdapter()
    {
        return adapter;
    }

    public BaseRequest getRequest()
    {
        return request;
    }

    public boolean isNeedPadding()
    {
        return needPadding;
    }

    /**
     * False loads up to 1000 rows in one request and turns pull-up off; true goes back to 20-row
     * pages with pull-up on. The limit only reaches the request at the next pull-down.
     */
    public void setNeedPadding(boolean needPadding)
    {
        this.needPadding=needPadding;
        if(!needPadding){
            this.setLimit(1000);
            setPullUpEnable(false);
        }else {
            this.setLimit(20);
            setPullUpEnable(true);
        }

    }

    public void setRequest(BaseRequest request)
    {
        this.request = request;
    }

    public void setBlankImage(int blank_res){
        img_blank.setImageResource(blank_res);
    }
    /**
     * 异步获取数据
     * @param needDialog
     * @param reload
     *            是否清空原有数据后重新加载
     */
    public void requestAysnData(boolean needDialog, final boolean reload)
    {
        // The dialog flag and the activity go to WSHelper; exactly one of the two callbacks below
        // handles the result.
        WSHelper.call(request, new IResponseCallBack()
        {
            @Override
            public void onSuccessful(BaseResponse result)
            {
                // Row count of this page; it decides whether rows are parsed, how far mStart moves
                // and which event fires.
                int pageSize=result.getCurrentCount();

                // The list is cleared before anything is parsed, so a reload replaces the rows
                // even when the new page is empty.
                if (reload)
                {
                    adapter.clear();
                }
                boolean callOnFinished=false;
                try {

                    // Empty pages skip parsing, but the adapter is still notified so a cleared
                    // list redraws.
                    if (pageSize > 0)
                    {
                        List<M> arr = result.getModelList(listItemKey, beanClass);
                        adapter.addItem(arr);
                    }
                    adapter.notifyDataSetChanged();
                    // This runs on reload too. pullDownRefresh has already reset mStart to 1, so the
                    // offset is correct after the adapter is cleared. It only advances once the
                    // page has been added to the adapter.
                    mStart+=pageSize;

                    // The blank image depends on the total count, not on the page size.
                    if(result.getCount() == 0){
                        img_blank.setVisibility(View.VISIBLE);
                    }else{
                        img_blank.setVisibility(View.GONE);
                    }
                    // For example, a response reporting current page 3 of 3 switches the list to
                    // pull-down only; the next pull-down switches pull-up back on.
                    if(result.getCount() == 0 || result.getCurrentPage() == result.getTotalPages()){
                        setPullUpEnable(false);
                    }
                    listView.onRefreshComplete();
                    // Marks that the indicator has been stopped, so an exception thrown by an
                    // event callback does not stop it a second time in the catch block.
                    callOnFinished = true;
                    // A non-empty page fires onRefreshChanged. An empty page fires onListViewEmpty
                    // only when the adapter is also empty, so an empty page after earlier rows
                    // fires neither event.
                    if(pageSize>0){
                        event.onRefreshChanged(result);
                    }else if(adapter.getCount()==0){
                        event.onListViewEmpty();
                    }

                }catch (Exception e){
                    // The exception is logged, and the refresh indicator is still stopped.
                    Log.e("BasePushToRefreshListView", "Failed to handle page response", e);
                    if(!callOnFinished)
                        listView.onRefreshComplete();

                }

            }

            @Override
            public void onFail(BaseResponse result)
            {

                // mStart and the rows are left unchanged, so the next pull-up asks for the same
                // offset again.
                listView.onRefreshComplete();
            }

        }, needDialog, this.context);
    }
    /**
     * 是否进行下拉、上拉功能
     * @param enable
     */
    private void setPullUpEnable(boolean enable){
        // PULL_FROM_START keeps pull-down refresh working while blocking further pages.
        if(enable){
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }else{
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
    /**
     * 默认根据limit，start重新请求数据
     * @param request
     * @param needDialog
     */
    public void refresh(BaseRequest request,boolean needDialog)
    {
        // Stores the request before reloading, because pullDownRefresh writes the limit and start
        // into it.
        this.request=request;
        pullDownRefresh(needDialog);
    }
    private void pullDownRefresh(){
        pullDownRefresh(this.needDialog);
    }
    //下拉刷新
    private void pullDownRefresh(boolean needDialog)
    {
        // Reset before the call so that the later mStart+=pageSize leaves it at pageSize+1. For
        // example, a 20-row reload sets it to 21.
        mStart = 1;
        request.setLimit(mLimit);
        request.setStart(mStart);
        // A list that had reached its last page can page again after a reload.
        setPullUpEnable(true);

        requestAysnData(needDialog,true);
    }

    //上拉刷新
    private void pullUpRefresh()
    {
        // Only the start is updated; the limit stays as last written by pullDownRefresh.
        request.setStart(mStart);
        requestAysnData(needDialog,false);

    }

    private void pullToRefreshListView()
    {
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // 设置上拉刷新的文本
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载数据...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 刷新时
        endLabels.setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示

        // 设置下拉刷新文本
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开重新刷新...");

        // 下拉监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                pullDownRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                pullUpRefresh();

            }
        });

    }

}
