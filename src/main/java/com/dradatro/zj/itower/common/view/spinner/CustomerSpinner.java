/*
 * Spinner shown as a dialog that stores a list of options and can replace its adapter with a
 * single placeholder entry through setText.
 */
package com.dradatro.zj.itower.common.view.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 下拉选择框：保存选项列表，可显示占位文字
 */
public class CustomerSpinner extends Spinner {

    private ArrayList<String> list = new ArrayList<String>();

    public CustomerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, Spinner.MODE_DIALOG);
    }

    public void setList(ArrayList<String> list) {
        // Only stores the list; the adapter is not changed.
        this.list = list;
    }

    /* 尚未设置选项时显示的占位文字 */
    public void setText(String text) {
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,
                new ArrayList<String>(Collections.singletonList(text))));
    }
}
