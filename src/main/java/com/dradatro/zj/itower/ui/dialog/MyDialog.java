/*
 * A dialog with a title, an optional icon, a scrollable body and up to two buttons, whose parts
 * are stored by setters and applied in onCreate. The body is either a caller's view or a white
 * text view built from the message. Setters only take effect when called before onCreate runs, on
 * the first show. The show method opens the dialog only for an activity that is not finishing.
 */
package com.dradatro.zj.itower.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;

import java.util.ArrayList;
import java.util.List;

public class MyDialog extends Dialog {

	private View view;

	private String title;

	private int height;

	private String message;

	private String confirmButtonName;

	private String cancleButtonName;

	View.OnClickListener confirmListener;

	View.OnClickListener cancelListener;

	private ScrollView confirm_scroll;

	private LinearLayout confirm_layout;

	private Button confirm_positiveButton;

	private Button confirm_negativeButton;

	private LinearLayout confirm_buttonBar;

	private int width;

	private int iconId;

	/**
	 * Screen height captured in the constructor. The view constructors use it to size the body.
	 */
	private int displayHeight = 0;
	
	private Context contex;
	
	/**
	 * 确定按钮回调中可置为false，使对话框点击后不关闭
	 */
	public boolean close = true;

	/**
	 * Holds the positive and negative buttons once they are set up, plus any button passed to
	 * addButton.
	 */
	private List buttonList = new ArrayList();

	/**
	 * Records the screen width and height, used for the minimum width and the body height, and
	 * keeps the context for the check in show.
	 */
	public MyDialog(Context context) {
		super(context, R.style.Dialog);
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		width = display.getWidth();
		displayHeight = display.getHeight();
		this.contex = context;
	}

	public MyDialog(Context context, View view) {
		this(context);
		this.view = view;
		// Limits the body of a custom view to 70% of the screen, for example 1344 px on a screen
		// 1920 px tall.
		setDescHeight((int) (displayHeight * 0.7));
	}

	public MyDialog(Context context, int layoutId) {
		this(context, LayoutInflater.from(context).inflate(layoutId, null));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contextView = LayoutInflater.from(getContext()).inflate(R.layout.bill_dialog, null);
		setContentView(contextView);

		TextView confirm_title = (TextView) findViewById(R.id.customer_spinner);
		// An iconId of 0 means no icon. The icon is drawn at 46 by 46 pixels to the left of the
		// title text.
		if (iconId != 0) {
			Drawable icon = getContext().getResources().getDrawable(iconId);
			icon.setBounds(0, 0, 46, 46);
			confirm_title.setCompoundDrawables(icon, null, null, null);
		}

		// With no custom view, the message text becomes the body. A null message gives an empty
		// text view.
		if (view == null) {
			TextView confirm_message = new TextView(getContext());
			confirm_message.setVisibility(View.VISIBLE);
			confirm_message.setTextColor(Color.WHITE);
			confirm_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			confirm_message.setPadding(10, 10, 10, 10);
			confirm_message.setText(message);
			confirm_message.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
			view = confirm_message;
		}

		confirm_buttonBar = (LinearLayout) findViewById(GlobalInfo.getResourceId("dialog_buttonBar", "id"));
		confirm_layout = (LinearLayout) findViewById(R.id.confirm_layout);
		confirm_scroll = (ScrollView) findViewById(R.id.confirm_scroll);

		// A button is set up only when it has a non-empty name.
		if (!TextUtils.isEmpty(confirmButtonName)) {
			confirm_positiveButton = (Button) findViewById(R.id.pos_btn);
			confirm_positiveButton.setText(confirmButtonName);
			confirm_positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The close flag is reset before each click, so the listener must set it to
					// false on every click to keep the dialog open.
					close = true;
					if (confirmListener != null) {
						confirmListener.onClick(view);
					}
					if(close){
						dismiss();
					}
					
				}
			});
			buttonList.add(confirm_positiveButton);
		}

		if (!TextUtils.isEmpty(cancleButtonName)) {
			confirm_negativeButton = (Button) findViewById(R.id.neg_btn);
			confirm_negativeButton.setText(cancleButtonName);
			confirm_negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (cancelListener != null) {
						cancelListener.onClick(view);
					}
					// The negative button always dismisses, after its listener runs.
					dismiss();
				}
			});
			buttonList.add(confirm_negativeButton);

		}

		// The minimum width is six sevenths of the screen, for example 1080 - 154 = 926 px.
		confirm_layout.setMinimumWidth(width - width / 7);
		confirm_title.setText(title);
		confirm_scroll.addView(view);

		// A height of 0 or less leaves the scroll view at its layout height.
		if (height > 0) {
			confirm_scroll.getLayoutParams().height = height;
			confirm_scroll.setFillViewport(true);
		}

		if (buttonList.size() > 0) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.weight = 1;
		}
	}

	public void addButton(Button button) {
		buttonList.add(button);
	}

	/**
	 * Stores the title for onCreate. It takes effect only if called before the dialog first shows.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescHeight(int height) {
		this.height = height;
	}

	public void setTitleIcon(int icon) {
		this.iconId = icon;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	/**
	 * A null or empty name leaves the positive button unset in onCreate, whatever the listener is.
	 */
	public void setPositiveButton(String name, View.OnClickListener listener) {
		confirmButtonName = name;
		confirmListener = listener;
	}

	public void setNegativeButton(String name, View.OnClickListener listener) {
		cancleButtonName = name;
		cancelListener = listener;
	}

	public ScrollView getScrollView(){
		return confirm_scroll;
	}
	
	public View getView() {
		return view;
	}

	@Override
	public void show() {
		// With a null context, or one that is not an activity, the call does nothing.
		if(contex!=null){
			if(contex instanceof Activity){
				if(!((Activity)contex).isFinishing()){
					super.show();
				}
			}else if(contex instanceof FragmentActivity){
				if(!((FragmentActivity)contex).isFinishing()){
					super.show();
				}
			}
		}
		
	}
}
