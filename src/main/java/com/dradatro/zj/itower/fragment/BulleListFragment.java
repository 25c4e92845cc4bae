/*
 * Lists announcements page by page through the base list fragment: it requests GET_BULLE_LIST
 * through WSHelper and, when a row is tapped, opens the detail view for that item's URL. The base
 * class drives paging through mCurrentPage and sendRequestData and reads entries from the response
 * under "list". It is given "announcement_" as its cache key prefix.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.framework.util.StringUtils;
import com.dradatro.zj.itower.adapter.AnnouncementListAdapter;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.AnnouncementListInfo;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.tool.UIHelper;

/**
 * @Description: 公告列表
 */
public class BulleListFragment extends BaseListFragment<AnnouncementListInfo> {

  protected static final String TAG = BulleListFragment.class.getSimpleName();

  /**
   * Built once in the constructor and reused, so each page request overwrites start and limit on
   * the same object.
   */
  private BaseRequest req;

  private static final String ANNOUNCEMENT_CACHE_KEY = "announcement_";

  public BulleListFragment(){
    req = BaseRequest.create("GET_BULLE_LIST");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void sendRequestData() {
    // Start is 1-based with 20 items per page: page 0 asks from item 1 and page 2 from item 41.
    // The limit must match the multiplier, or pages would overlap or leave gaps.
    req.setStart(mCurrentPage * 20 + 1);
    req.setLimit(20);
    WSHelper.call(req, mHandler);
  }

  @Override
  protected String getCacheKeyPrefix() {
    return ANNOUNCEMENT_CACHE_KEY;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
    AnnouncementListInfo AnnouncementInfo = mAdapter.getItem(position);
    // Only a non-null item at the tapped position leads to a detail view.
    if (AnnouncementInfo != null) {
      String url = StringUtils.trimToEmpty(AnnouncementInfo.getUrl());
      UIHelper.showBulleDetail(getActivity(), url);
    }
  }

  @Override
  protected AnnouncementListAdapter getListAdapter() {
    return new AnnouncementListAdapter();
  }

  @Override
  protected String getResponseModelKey() {
    return "list";
  }

}
