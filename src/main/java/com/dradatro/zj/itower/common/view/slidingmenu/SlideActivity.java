/*
 * Base activity for a three-panel screen in which a center panel slides horizontally over a left
 * menu list and a right menu list by changing its RelativeLayout margins. Touches on registered
 * views go through onTouch into a GestureDetector. Its onScroll calls doScrollingLeft or
 * doScrollingRight to move the center with the finger, and on release onTouch decides whether to
 * open or close the panel. AsyncTask classes then animate the margins in fixed steps on the UI
 * thread. Subclasses fill initData, calling setLeftMenuItemData, setRightMenuItemData and
 * addContentView, and switch features on through the set...Visible and setCenterScroll methods.
 * The fields moveTo, isScrolling, mScrollX and startEventX are shared across the touch callbacks,
 * and onDown clears mScrollX and isScrolling for each new gesture.
 */
package com.dradatro.zj.itower.common.view.slidingmenu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SlideActivity extends BaseActivity implements View.OnTouchListener, GestureDetector.OnGestureListener {
	/**
	 * Pixels the center moves per animation step; the sign passed to a task selects the direction.
	 */
	private static final int SPEED = 20;// 速度变化
	/**
	 * Milliseconds the background loop sleeps between steps, which paces the slide animation.
	 */
	private static final int sleep_time = 5;// 休眠时间
	public int WINDOW_WIDTH;// 屏幕宽度
	public int WINDOW_HEIGHT;// 屏幕高度
	private ListView lv_bill;// 中部左视图
	private ListView lv_set; // 右tab
	private LinearLayout layout_center;
	private LinearLayout layout_left;
	private LinearLayout layout_right;
	private ImageView iv_set;// 设置图像
	/**
	 * Set once the pre-draw listener has read the real panel widths; until then MAX_LEFT_WIDTH and
	 * MAX_RIGHT_WIDTH stay 0.
	 */
	private boolean hasMeasured = false;
	private int MAX_LEFT_WIDTH = 0;// 左边宽度
	private int MAX_RIGHT_WIDTH = 0;// 右边宽度
	/**
	 * True while a drag is moving the center between its limits. It is cleared when a drag hits a
	 * limit and in onDown, and ACTION_UP checks it to decide whether to snap.
	 */
	private boolean isScrolling = false;
	/**
	 * Direction of the current drag: 1 for the right menu, -1 for the left menu. onScroll resets
	 * it to 0 before a scrolling handler sets it again.
	 */
	private int moveTo = 0;
	private String TAG = "jj";
	/**
	 * Last view that received onTouch; onSingleTapUp uses it to tell the top bar icon from the
	 * center area.
	 */
	private View view = null;
	/**
	 * Backing list of the right menu adapter; onRightMenuItemClick reads the toast text from it by
	 * position.
	 */
	protected List<String> optTitle = new ArrayList<String>();// 根据实际的业务动态变化
	public ArrayAdapter<String> rightAdapter=null;
	public ArrayAdapter<String> leftAdapter=null;
	private SlideLayout content_view;
	private SlideLayout mylaout_left;
	private SlideLayout mylaout_right;
	private TextView textView_title;
	private Button backView;
	private List<View> contentViewList;
	private GestureDetector mGestureDetector;
	private TextView bill_detail_titleTv;
	private TextView bill_opt_titleTv;
	private List<String> billTitle=new ArrayList<String>();
	/**
	 * 标识左右滚动
	 */
	boolean isReadScroll = false;
	/**
	 * Makes onTouch record startEventX only on the first ACTION_MOVE of a gesture; it is reset on
	 * ACTION_UP.
	 */
	boolean isFirstMove = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This calls the int overload of setContentView, not the View override below, so the slide
		// layout becomes the whole activity content.
		setContentView(R.layout.slide_layout);
		// Order matters: initBaseView finds the views and builds the adapters, contentViewList
		// must exist before initData lets a subclass add content views, and initView needs the
		// titles that initData supplied.
		initBaseView();
		contentViewList = new ArrayList<View>();
		initData();
		initView();
		initListenner();
	}

	 /**
     * initial component
     */
	private void initBaseView() {
		// 初始化组件
		layout_center = (LinearLayout) findViewById(R.id.layout_center);
		content_view = (SlideLayout) findViewById(R.id.content_view);
		layout_left = (LinearLayout) findViewById(R.id.layout_left);
		mylaout_left = (SlideLayout) findViewById(R.id.mylaout_left);
		layout_right = (LinearLayout) findViewById(R.id.layout_right);
		mylaout_right = (SlideLayout) findViewById(R.id.mylaout_right);
		bill_detail_titleTv = (TextView) findViewById(R.id.bill_detail_title);
		bill_opt_titleTv = (TextView) findViewById(R.id.bill_opt_title);
		lv_set = (ListView) findViewById(R.id.lv_set);
		lv_bill = (ListView) findViewById(R.id.lv_set_left);
		// The screen size is read here so panels can be sized now; the pre-draw pass reads it
		// again.
		WINDOW_WIDTH = getWindowManager().getDefaultDisplay().getWidth();
		WINDOW_HEIGHT = getWindowManager().getDefaultDisplay().getHeight();
		// Side panel widths are 0 until layout, so they are measured in a pre-draw listener rather
		// than here.
		getMAX_WIDTH();
		//标题
		textView_title = (TextView) findViewById(R.id.tv_topBar_title);
		textView_title.setText("详情");
		backView=(Button)findViewById(R.id.btn_topBar_back);
		backView.setVisibility(View.VISIBLE);
		//适配器
		rightAdapter = new ArrayAdapter<String>(this, R.layout.slide_menu_item,R.id.tv_item, optTitle);
		lv_set.setAdapter(rightAdapter);
		
		leftAdapter = new ArrayAdapter<String>(this, R.layout.slide_menu_item,R.id.tv_item, billTitle);
		lv_bill.setAdapter(leftAdapter);
		
		content_view.setClickable(true);
	}
	public void initView() {
        // Shows the first content view only when left menu titles exist. loadContentView throws
        // IndexOutOfBoundsException if no view was added at index 0.
        if (billTitle.size() > 0) {
        	textView_title.setText(billTitle.get(0));
            loadContentView(0);
        }
    }
	
	public void onClickBackButton() {
		finish();
	}

	/**
	 * 初始化监听
	 */
	void initListenner() {
		//返回键
		backView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickBackButton();
			}
		});
		
		content_view.setOnScrollListener(new SlideLayout.OnScrollListener() {

			@Override
			public void doScroll(float distanceX) {
			}

			@Override
			public void doLoosen() {
			}
        });

        lv_set.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                onRightMenuItemClick(view, position);
                // After the item is handled, goBackToStatusView animates the panel on that side.
                goBackToStatusView(true);

            }
        });
        lv_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                onLeftMenuItemClick(view, position);
                goBackToStatusView(false);
            }
        });
		// 右边布局监听
		layout_right.setOnTouchListener(this);
		mGestureDetector = new GestureDetector(this);
		// With long press disabled, a finger held still before dragging still produces onScroll
		// calls.
		mGestureDetector.setIsLongpressEnabled(false);

	}
	/**
     * 复位
     */
	public void goBackToStatusView(boolean isFromRight) {
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) layout_center
				.getLayoutParams(); // 取控件当前的布局参数
		// The sign picks the end state. For AsynMoveRight, a negative step returns the center
		// margin to 0 and a positive step moves it to -MAX_RIGHT_WIDTH. For AsynMoveLeft, a
		// positive step moves it toward MAX_LEFT_WIDTH and a negative step moves it back to 0.
		if(isFromRight){//如果是右侧滚动复位
			
			if (linearParams.leftMargin < -MAX_RIGHT_WIDTH / 2) {
				new AsynMoveRight().execute(-SPEED);
			}  else {
				new AsynMoveRight().execute(SPEED);
			}
		}else{//左侧复位
			if (linearParams.leftMargin > 0) {
				new AsynMoveLeft().execute(-SPEED);
			} else {
				new AsynMoveLeft().execute(SPEED);
			}
		}
		
	}

	/**
     * 测量屏幕及左右布局的宽度
     */
	void getMAX_WIDTH() {
		ViewTreeObserver vto = layout_center.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The listener stays registered, so this guard limits the measuring and
				// repositioning to the first pre-draw.
				if (!hasMeasured) {
					WINDOW_WIDTH = getWindowManager().getDefaultDisplay()
							.getWidth();
					WINDOW_HEIGHT = getWindowManager().getDefaultDisplay()
							.getHeight();
					MAX_LEFT_WIDTH = layout_left.getWidth();
					MAX_RIGHT_WIDTH = layout_right.getWidth();
					RelativeLayout.LayoutParams l_center = (RelativeLayout.LayoutParams) layout_center
							.getLayoutParams();
					RelativeLayout.LayoutParams l_left = (RelativeLayout.LayoutParams) layout_left
							.getLayoutParams();
					RelativeLayout.LayoutParams l_right = (RelativeLayout.LayoutParams) layout_right
							.getLayoutParams();
					l_center.width =WINDOW_WIDTH;
					layout_center.setLayoutParams(l_center);
					l_left.leftMargin = 0;
					l_left.width = MAX_LEFT_WIDTH;
					layout_left.setLayoutParams(l_left);
					// The right panel is parked just past the screen edge, so it stays hidden
					// until the center slides left.
					l_right.leftMargin = WINDOW_WIDTH;
					l_right.width = MAX_RIGHT_WIDTH;
					layout_right.setLayoutParams(l_right);
					hasMeasured = true;
				}
				// Returning true lets the current draw go ahead.
				return true;
			}
		});
	}

	/**
     * 向左滑动，显示右侧菜单
     * 
     * @param distanceX
     */
	void doScrollingRight(float distanceX) {
		isScrolling = true;
		moveTo = 1;
		// mScrollX accumulates since onDown, and the whole total is subtracted on each call. For
		// example, moves of 10 and then 10 shift the margin by 10 and then 20, which is 30 pixels
		// in all.
		mScrollX += distanceX;
		// 取控件当前的布局参数
		RelativeLayout.LayoutParams l_center = (RelativeLayout.LayoutParams) layout_center
				.getLayoutParams();
		RelativeLayout.LayoutParams l_right = (RelativeLayout.LayoutParams) layout_right
				.getLayoutParams();

		l_center.leftMargin -= mScrollX;
		l_center.rightMargin +=  mScrollX;
		l_center.width = WINDOW_WIDTH;

		// A positive margin means the drag went back past the closed position, so the center is
		// clamped closed and the right panel hidden off screen. Clearing isScrolling means
		// ACTION_UP starts no snap animation.
		if (l_center.leftMargin > 0) {
			isScrolling = false;
			isReadScroll = false;
			l_center.leftMargin = 0;
			l_center.rightMargin = 0;
			l_right.leftMargin = WINDOW_WIDTH;
		} else if (l_center.leftMargin <= -MAX_RIGHT_WIDTH) {
			// When fully open, the center is held at -MAX_RIGHT_WIDTH and the right panel sits
			// flush with the right screen edge.
			isScrolling = false;
			isReadScroll = false;
			l_center.leftMargin = -MAX_RIGHT_WIDTH;
			l_center.rightMargin = 0;
			l_right.leftMargin = WINDOW_WIDTH - MAX_RIGHT_WIDTH;
		} else {
			// Mid-drag the right panel is placed at its open position, so the sliding center
			// uncovers it.
			l_right.leftMargin = WINDOW_WIDTH - MAX_RIGHT_WIDTH;
		}
		layout_center.setLayoutParams(l_center);
		layout_right.setLayoutParams(l_right);
	}

	/**
     * 向右滑动，显示左侧菜单
     * 
     * @param distanceX
     */
	void doScrollingLeft(float distanceX) {
		isScrolling = true;
		moveTo = -1;
		mScrollX += distanceX;
		// 取控件当前的布局参数
		RelativeLayout.LayoutParams l_center = (RelativeLayout.LayoutParams) layout_center
				.getLayoutParams();
		RelativeLayout.LayoutParams l_left = (RelativeLayout.LayoutParams) layout_left
				.getLayoutParams();
		l_center.leftMargin -= mScrollX;
		l_center.rightMargin +=  mScrollX;
		l_center.width=WINDOW_WIDTH;
		// The left panel stays at margin 0 with its measured width; only the center moves to
		// uncover it.
		l_left.leftMargin = 0;
		l_left.width = MAX_LEFT_WIDTH;
		// The margin is clamped between 0 (closed) and MAX_LEFT_WIDTH (fully open). Reaching
		// either end ends the drag for the ACTION_UP snap check.
		if (l_center.leftMargin >= MAX_LEFT_WIDTH) {
			isScrolling = false;
			isReadScroll = false;
			l_center.leftMargin = MAX_LEFT_WIDTH;
			l_center.rightMargin = -MAX_LEFT_WIDTH;
		} else if (l_center.leftMargin <= 0) {
			isScrolling = false;
			isReadScroll = false;
			l_center.leftMargin = 0;
			l_center.rightMargin = 0;
		}
		layout_center.setLayoutParams(l_center);
		layout_left.setLayoutParams(l_left);
	}

	private float mScrollX;
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		moveTo = 0;
		if(isScrolling || isReadScroll){
			
		}else{
			isReadScroll=true;
		}
		// 获取layout_center的当前布局参数
		RelativeLayout.LayoutParams l_center = (RelativeLayout.LayoutParams) layout_center
				.getLayoutParams();
		// A positive move means the finger went left since the last event. onTouch seeds
		// startEventX on the first ACTION_MOVE, and it advances here on every call.
		float move = startEventX- e2.getX();
		startEventX = e2.getX();
		// From the closed position, a drag starts only past 5 pixels and its sign picks the menu.
		// Once a menu is partly open, the margin's sign keeps routing to the same handler in
		// either direction; for example, margin -40 with move -8 still goes to doScrollingRight.
		if (Math.abs(move) >5&& l_center.leftMargin==0){
			if (move > 0) {
				doScrollingRight(move);
			} else if (move < 0) {
				doScrollingLeft(move);
			}
		}else if (l_center.leftMargin< 0) {
			doScrollingRight(move);
		}else if (l_center.leftMargin> 0) {
			doScrollingLeft(move);
		}
		// Returning false leaves the event unconsumed; onTouch passes this result back to the
		// touched view.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean ret = false;
		 // The first Back press with the right menu open (negative margin) closes the menu and
		 // skips super, so the activity is not finished. Otherwise normal Back handling runs.
		 if(keyCode==KeyEvent.KEYCODE_BACK&&(event.getRepeatCount()==0))
		 {
			 RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_center
			            .getLayoutParams();
			 if(params.leftMargin<0){
				 //异步的移动主页面
				 new AsynMoveRight().execute(-SPEED);
				 return ret;
			 }
		 }
		 ret=super.onKeyDown(keyCode, event);
		 return ret;
	}

	float startEventX;

	/**
     * 异步移动左边布局
     */
	class AsynMoveLeft extends AsyncTask<Integer, Integer, Void> {

		@Override
		protected Void doInBackground(Integer... params) {
			int times;
			// The step count is the width divided by the step size, rounded up. For example, a 250
			// pixel panel with steps of 20 gives 12 remainder 10, so 13 steps of 5 ms. A width of
			// 0 before measuring gives 0 steps and no movement.
			if (MAX_LEFT_WIDTH % Math.abs(params[0]) == 0)// 表示可以整除
				times = MAX_LEFT_WIDTH / Math.abs(params[0]);
			else
				times = MAX_LEFT_WIDTH / Math.abs(params[0]) + 1; // 有余数，再加一次

			for (int i = 0; i < times; i++) {
				// publishProgress hands each step to onProgressUpdate on the UI thread, where
				// layout parameters may be changed; this loop only paces the steps.
				publishProgress(params);
				try {
					Thread.sleep(sleep_time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			 RelativeLayout.LayoutParams l_center = (RelativeLayout.LayoutParams) layout_center
			 .getLayoutParams();
			 RelativeLayout.LayoutParams l_left = (RelativeLayout.LayoutParams) layout_left
			 .getLayoutParams();
			 // 表示右移动
			 if (values[0] > 0) {
				 // leftMargin表示左外边距，layout_center快速右移动，使其消失。
				 l_center.leftMargin = Math.min(l_center.leftMargin + values[0],
				 MAX_LEFT_WIDTH);
				 // A negative right margin lets the full-width center extend past the right edge
				 // while shifted.
				 l_center.rightMargin = -MAX_LEFT_WIDTH;
				 l_center.width = WINDOW_WIDTH;

				 // The margin is capped at 0, so the left panel never moves right of the screen
				 // edge.
				 l_left.leftMargin = Math.min(l_left.leftMargin + values[0], 0);
				 l_left.width = MAX_LEFT_WIDTH;
			 }
			 // 表示左移动
			 else {
				 // leftMargin表示左外边距，layout_center快速左移动，使其显示。
				 l_center.leftMargin = Math.max(l_center.leftMargin + values[0], 0);
				 l_center.rightMargin = 0;
				 l_center.width = WINDOW_WIDTH;
				 // When closing, the left panel stays in place. The center margin is floored at 0,
				 // so extra steps have no effect.
				 l_left.leftMargin = 0;
			 }
			 layout_left.setLayoutParams(l_left);
			 layout_center.setLayoutParams(l_center);
		}

	}

	/**
	 * Animates the center against the right menu, with the step count and pacing computed the same
	 * way as in AsynMoveLeft but from MAX_RIGHT_WIDTH.
	 */
	class AsynMoveRight extends AsyncTask<Integer, Integer, Void> {

		@Override
		protected Void doInBackground(Integer... params) {
			int times;
			if (MAX_RIGHT_WIDTH % Math.abs(params[0]) == 0)// 表示可以整除
				times = MAX_RIGHT_WIDTH / Math.abs(params[0]);
			else
				times = MAX_RIGHT_WIDTH / Math.abs(params[0]) + 1; // 有余数，再加一次

			for (int i = 0; i < times; i++) {
				// 主要是通过传递参数来决定向左或向右滑动
				publishProgress(params);
				try {
					Thread.sleep(sleep_time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			 RelativeLayout.LayoutParams l_center = (RelativeLayout.LayoutParams)
			 layout_center.getLayoutParams();
			 RelativeLayout.LayoutParams l_right = (RelativeLayout.LayoutParams)
			 layout_right.getLayoutParams();
			 
			 // Math.min against -MAX_RIGHT_WIDTH sets the margin to that value on the first step
			 // whenever the margin is at or above it. For example, from 0 with step 20, min(20,
			 // -200) gives -200, and later steps repeat it.
			 if (values[0] > 0) {
				 l_center.leftMargin = Math.min(l_center.leftMargin + values[0],
				-MAX_RIGHT_WIDTH);//往左移动为负值
				 l_center.width = WINDOW_WIDTH;
				 l_center.rightMargin = 0;
	
				 l_right.leftMargin = WINDOW_WIDTH - MAX_RIGHT_WIDTH;
			 }
			 // 表示左移动,往右滑动
			 else {
				 // leftMargin表示左外边距，layout_center快速左移动，使其显示。
				 l_center.leftMargin = Math.max(l_center.leftMargin + values[0], 0);
				 // A negative step floors the margin at 0, so from an open margin of -200,
				 // max(-220, 0) gives 0 at once. The right panel then goes back off screen.
				 l_center.rightMargin = 0;
				 l_right.leftMargin = WINDOW_WIDTH;
			 }
			 layout_right.setLayoutParams(l_right);
			 layout_center.setLayoutParams(l_center);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    // Remembered for onSingleTapUp, which the gesture detector calls later.
	    view = v;
		// Seeds startEventX on the first move, since onScroll measures each move from it.
		if(MotionEvent.ACTION_MOVE == event.getAction() && !isFirstMove){
			isFirstMove = true;
			startEventX = event.getX();
		}
		
		// On release after a drag that stopped short of a limit, the halfway point decides the
		// result. With a 200 pixel right panel, margin -120 is past -100 so the menu opens, while
		// -80 closes it. The left menu opens when the margin is at least half of MAX_LEFT_WIDTH.
		if (MotionEvent.ACTION_UP == event.getAction() && isScrolling) {

			RelativeLayout.LayoutParams l_center = (RelativeLayout.LayoutParams) layout_center
					.getLayoutParams();
			if (moveTo == 1) {
				if (l_center.leftMargin < -MAX_RIGHT_WIDTH / 2) {
					new AsynMoveRight().execute(SPEED);
				}  else {
					new AsynMoveRight().execute(-SPEED);
				}
			} else if (moveTo == -1) {
				if (l_center.leftMargin >= MAX_LEFT_WIDTH / 2) {
					new AsynMoveLeft().execute(SPEED);
				} else {
					new AsynMoveLeft().execute(-SPEED);
				}
			}
		}
		if (MotionEvent.ACTION_UP == event.getAction()){
			isFirstMove = false;
		}
		// Every event, including ACTION_UP, still reaches the detector so that onDown, onScroll
		// and onSingleTapUp fire.
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		Log.e("SA  onDown", "action:" + e.getAction());
	    
		// The touched view's event coordinates are used to mark the lv_set row under the finger as
		// pressed.
		int pointToPosition = lv_set.pointToPosition((int) e.getX(), (int) e.getY());
		if (pointToPosition != AdapterView.INVALID_POSITION) {
			View childView = lv_set.getChildAt(pointToPosition - lv_set.getFirstVisiblePosition());
			if (childView != null) {
				childView.setPressed(true);
			}
		}
		// A new gesture clears the accumulated drag and the dragging flag.
		mScrollX = 0;
		isScrolling = false;
		// Returning true here is required for the detector to report the rest of the gesture.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap on the top bar icon opens the right menu and scrolls its list to the top when the
		// margin is 0 or more, and otherwise closes it. iv_set is null until setRightMenuVisible
		// runs, so this branch cannot match before then.
		if(view!=null && view == iv_set){
			RelativeLayout.LayoutParams l_center = (RelativeLayout.LayoutParams) layout_center
					.getLayoutParams();
			if (l_center.leftMargin >= 0) {
				new AsynMoveRight().execute(SPEED);
				lv_set.setSelection(0);
			} else {
				new AsynMoveRight().execute(-SPEED);
			}
			
		}else if(view!=null && ( view == layout_center || view == content_view)){
			// A tap on the content closes whichever menu is open.
			RelativeLayout.LayoutParams l_center = (RelativeLayout.LayoutParams) layout_center
					.getLayoutParams();
			if(l_center.leftMargin <0){
				new AsynMoveRight().execute(-SPEED);
			}else{
				new AsynMoveLeft().execute(-SPEED);
			
			}
			
		}
		
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Flings are consumed without movement; the release snap in onTouch finishes the gesture.
		return true;
	}


    /**
     * Method Description: public method to be used by implementation
     */
	public void setLeftMenuItemData(List<String> billTitle) {
		// Null input is ignored. Otherwise the items are copied into the adapter one by one and
		// the list is refreshed.
		if(billTitle !=null){
			this.billTitle=billTitle;
			this.leftAdapter.clear();
			for (int i = 0; i < billTitle.size(); i++) {
				this.leftAdapter.add(billTitle.get(i));
			}
			//更新适配器
			this.leftAdapter.notifyDataSetChanged();
		}
	}

    public void setRightMenuItemData(List<String> optTitle) {
        // A null list throws NullPointerException at the size() call.
        this.optTitle = optTitle;
        this.rightAdapter.clear();
        for (int i = 0; i < optTitle.size(); i++) {
            this.rightAdapter.add(optTitle.get(i));
        }
        this.rightAdapter.notifyDataSetChanged();
    }




    public void loadContentView(int position) {
        // contentViewList.get throws IndexOutOfBoundsException for a position with no added view.
        // A title must also exist at that position, or nothing changes.
        View childView =  contentViewList.get(position);
        if (childView!=null && billTitle.size()>position) {
        	textView_title.setText(billTitle.get(position));
            setContentView(childView);
        }
    }

    @Override
    public void setContentView(View view) {
        // This overrides the View overload, so a content view replaces only the children of
        // content_view, not the whole activity layout.
        content_view.removeAllViews();
        content_view.addView(view);
        LinearLayout.LayoutParams mParam =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mParam.width = WINDOW_WIDTH;
        mParam.height = WINDOW_HEIGHT-110;
        mParam.bottomMargin = 0;
        view.setLayoutParams(mParam);
    }

    public void addContentView(int position, View childView) {
        // Inserts at the index and shifts later views; the position must be between 0 and the
        // current size, or ArrayList throws.
        contentViewList.add(position,childView);

    }

    public View getContentView(int position) {
    	 // Positions at or past the end return null instead of throwing; negative positions still
    	 // throw.
    	 if(contentViewList.size()<=position){
    		 return null;
    	 }else{
    		 return contentViewList.get(position);
    	 }
    }
	/**
     * 初始化数据
     */
	public void initData() {
	}

	public void onRightMenuItemClick(View view, int position) {

		RelativeLayout.LayoutParams l_center = (RelativeLayout.LayoutParams) layout_center
				.getLayoutParams();
		// The toast appears only when the right menu is fully open, at exactly -MAX_RIGHT_WIDTH.
		if (l_center.leftMargin == -MAX_RIGHT_WIDTH) {
			Toast.makeText(this, optTitle.get(position), Toast.LENGTH_LONG)
					.show();
		}
	}

	public void onLeftMenuItemClick(View view, int position) {
		    // A title must exist at the position; loadContentView then swaps in the matching
		    // content view.
		    textView_title.setText(billTitle.get(position));
        loadContentView(position);

	}

	public void setLeftMenuListVisible() {
		layout_left.setVisibility(View.VISIBLE);
		// The left panel's own SlideLayout drags the center through doScrollingLeft and, on
		// release, runs the left-side goBackToStatusView.
		mylaout_left.setOnScrollListener(new SlideLayout.OnScrollListener() {
			@Override
			public void doScroll(float distanceX) {
				doScrollingLeft(distanceX);
			}

			@Override
			public void doLoosen() {
				goBackToStatusView(false);
			}
		});
	}
	
	public void setRightMenuListVisible(boolean visible) {
		if(visible){
			layout_right.setVisibility(View.VISIBLE);
		}else{
			// GONE removes the panel from layout as well as hiding it.
			layout_right.setVisibility(View.GONE);
		}
		
	}
	
	public void setRightMenuVisible(int backgroudRes) {
		// Must be called before taps on the top bar icon can open the right menu, because it
		// assigns iv_set and routes the icon's touches to onTouch.
		iv_set = (ImageView) findViewById(R.id.btn_topBar_funcR);
		iv_set.setVisibility(View.VISIBLE);
		iv_set.setBackgroundResource(backgroudRes);
		iv_set.setOnTouchListener(this);
	}

	public void setCenterScroll() {
		// Without this call, drags are picked up only from the right layout and any other view
		// registered with onTouch.
		layout_center.setOnTouchListener(this);
		content_view.setOnTouchListener(this);
	}
	
	public void setLeftMenuTitle(String titleName){
		bill_detail_titleTv.setText(titleName);
	}
	
	public void setRightMenuTitle(String titleName){
		bill_opt_titleTv.setText(titleName);
	}
	
	public void setTopTitle(String titleName){
		 textView_title.setText(titleName);
	} 
}
