/*
 * Callbacks a BasePushToRefreshListView uses to report item taps, non-empty pages and an empty
 * list after a refresh.
 */
package com.dradatro.zj.itower.common.baseActivityPackage;

import com.dradatro.zj.itower.common.baseAdapter.CommonAdapter;
import com.dradatro.zj.itower.model.base.BaseModel;
import com.dradatro.zj.itower.model.base.BaseResponse;

public interface PushListViewEvent<M extends BaseModel<M>>
{
    public void onItemClick(CommonAdapter<M> adapter, M viewbean, int pos);
    public void onRefreshChanged(BaseResponse model);//刷新数据
    public void onListViewEmpty();//当listview刷新后，总数为0
}
