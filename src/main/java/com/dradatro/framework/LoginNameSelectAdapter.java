/*
 * Lists the login names of users stored on the device so one can be picked from a list widget. The
 * constructor loads all users once through UserBO and keeps that snapshot, so later changes to
 * stored users show only in a new adapter. Each row is a padded TextView showing one user's
 * loginName.
 */
package com.dradatro.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地已登录用户的选择列表
 */
public class LoginNameSelectAdapter extends BaseAdapter {

    private Context context;
    private List<UserVO> users;

    public LoginNameSelectAdapter(Context context) {
        this.context = context;
        users = new UserBO(null).getAll();
        // The load may give null; an empty list keeps getCount at zero instead of failing.
        if (users == null) {
            users = new ArrayList<UserVO>();
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public UserVO getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView can be reused; any other view is replaced by a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(20, 16, 20, 16);
        view.setText(getItem(position).loginName);
        return view;
    }
}
