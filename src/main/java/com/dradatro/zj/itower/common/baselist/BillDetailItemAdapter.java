/*
 * Shows a list of two-element string arrays as title and value rows on a detail page. Element 0 is
 * the title. Element 1 is the raw value, shown through a configured state-name table when it has
 * an entry there. setDataList copies the given elements into the adapter's own list. Neither
 * setDataList nor clearData notifies the view, so callers must call notifyDataSetChanged
 * afterwards.
 */
package com.dradatro.zj.itower.common.baselist;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.FormsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class BillDetailItemAdapter extends BaseAdapter {

	private Activity activity;
	private List<String[]> dataList = new ArrayList<String[]>();
	
    private LayoutInflater inflater = null;
    /**
     * A single field shared by every getView call; it only ever refers to the holder of the row
     * being bound at that moment.
     */
    private ViewHolder holder;
	
	public BillDetailItemAdapter(Activity mContext){
		activity = mContext;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setDataList(List<String[]> list){
		
		// Clearing and refilling keeps the same list instance; a null argument makes addAll throw.
		dataList.clear();
		dataList.addAll(list);
		
	}
	
	public void clearData(){
		dataList.clear();
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int i) {
		
		return dataList.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.base_detail_listview_item, null);
			holder.valueTextView = (EditText) convertView.findViewById(R.id.item_value);
			holder.titleTextView = (TextView) convertView.findViewById(R.id.item_title);
			holder.interLayout =(LinearLayout) convertView.findViewById(R.id.list_item_inner_layout);
			holder.outterLayout = (LinearLayout) convertView.findViewById(R.id.list_item_outer_layout);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String[] keyValue = dataList.get(position);
		
		holder.titleTextView.setText(keyValue[0]);
		
		// The lookup table is rebuilt for every row bound. A value with no entry, or with an empty
		// entry, is shown as it is.
		Map<String,String> voMap = FormsUtils.array2map(R.array.arrays_faultbill_state_name, "=");
		String s = voMap.get(keyValue[1]);
		if(TextUtils.isEmpty(s)){
			holder.valueTextView.setText(keyValue[1]);
		}else{
			holder.valueTextView.setText(s);
		}
		
		// The overtime flag row overrides the mapping: "Y" in any letter case shows "是", and any
		// other value shows "否".
		if("超时标志".equalsIgnoreCase(keyValue[0])){
			if("Y".equalsIgnoreCase(keyValue[1])){
				holder.valueTextView.setText("是");
			}else{
				holder.valueTextView.setText("否");
			}
		}
		// Only the last row gets the top-line background. A single row has position 0, so it takes
		// the first branch and gets the bottom line.
		if(position == 0){
			holder.interLayout.setBackgroundResource(R.drawable.shape_bottom_grey_line);
		}else if(position==dataList.size()-1){
			holder.interLayout.setBackgroundResource(R.drawable.shape_top_grey_no_bottom_line);
		}else{
			holder.interLayout.setBackgroundResource(R.drawable.shape_bottom_grey_line);
		}
		return convertView;
	}
    
    public final class ViewHolder {
        public TextView titleTextView;
        public EditText valueTextView;
        public LinearLayout interLayout;
        public LinearLayout outterLayout;
    }

}
