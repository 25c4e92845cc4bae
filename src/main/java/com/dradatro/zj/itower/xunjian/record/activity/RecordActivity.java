/*
 * Records a site-inspection result for one project and uploads it. Project details come in as a
 * serialized intent extra. The user picks conforms and hidden-danger flags, types a remark and
 * adds up to nine photos from the camera or an album. Camera photos are watermarked with the
 * latest Baidu location fix and the capture time. The static Bimp.tempSelectBitmap list backs the
 * photo grid and is also what gets uploaded: the text record is sent first, then each photo
 * separately. A project already marked finished is shown read-only, with its stored images loaded
 * from local storage.
 */
package com.dradatro.zj.itower.xunjian.record.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.AppContext;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.Utils;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.util.Bimp;
import com.dradatro.zj.itower.common.util.FileUtils;
import com.dradatro.zj.itower.common.util.ImageItem;
import com.dradatro.zj.itower.common.util.Res;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.tool.ImageTool;
import com.dradatro.zj.itower.tool.StrKit;
import com.dradatro.zj.itower.ui.XunJian_ProjectActivity;
import com.dradatro.zj.itower.xunjian.list.project.ProjectInfo;
import com.ixdevia.uilistview.ui.UiListView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordActivity extends BaseActivity {
	protected static final String TAG = null;
	/**
	 * Built once per activity and reused on every submit, so each put in uploadRecord overwrites
	 * the previous value for the same key.
	 */
	private BaseRequest req = BaseRequest.create("XUNJIAN_PROJECT_SAVE");
	private PopupWindow pop = null;
	private View parentView;
	/**
	 * Static copy of the add-picture icon, decoded in onCreate.
	 */
	public static Bitmap bimap;
	private GridView noScrollgridview;
	private GridAdapter adapter;
	private LinearLayout ll_popup;
	private EditText remark;
	private EditText shiddenSource;
	/**
	 * Flags sent to the server as "Y"/"N" strings; the defaults match the radio buttons that init
	 * checks for an unfinished record.
	 */
	private String isShidden = "N";
	private String isStandered = "Y";
	private UiListView listView = null;
	protected String latitude;
	protected String longitude;
	protected Context context;
	protected boolean gps_enabled;
	protected boolean network_enabled;
	protected LocationManager locationManager;
	protected LocationListener locationListener;
	private ProjectInfo projectInfo;
	/**
	 * Number of photo uploads that came back "OK" during the current submit; uploadRecord compares
	 * it with the number of photos to decide when to finish.
	 */
	int count = 0;
	/**
	 * True when the record arrived already finished; it switches init, the grid and the popup into
	 * read-only behaviour.
	 */
	private boolean isFinish = false;
	/**
	 * Millisecond-timestamp base name set by photo() and read back in onActivityResult to rebuild
	 * the same file path, so it must not change between the two calls.
	 */
	private String currentPhotoName = "";
	HttpCaller httpCaller;
	String projectId;
	URL fileUrl;
	LocationClient locationClient;
	String provider;
	/**
	 * Last coordinates reported by MyLocationListener; both stay 0.0 until the first fix arrives
	 * and are stamped onto camera photos.
	 */
	double lat, lon;
	private LocationClientOption option;
	TextView txtLat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The SDK is initialised before initLocation creates the LocationClient.
		super.onCreate(savedInstanceState);
		// 百度定位所需
		SDKInitializer.initialize(getApplicationContext());
		initLocation();
		Res.init(this);
		// Both lists are static, so they are cleared here; otherwise photos from a previously
		// opened record would appear and be uploaded with this one.
		photoPathList.clear();
		Bimp.tempSelectBitmap.clear();
		bimap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);
		parentView = getLayoutInflater().inflate(
				R.layout.project_detail_activity, null);
		setContentView(parentView);
		// init looks up views, so it must run after setContentView.
		init();
	}

	// 定位
	private void initLocation() {
		locationClient = new LocationClient(getApplicationContext()); // 实例化LocationClient类
		// 设置定位参数
		LocationClientOption option = new LocationClientOption();

		option.setOpenGps(true);

		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		// 坐标类型：百度经纬度坐标
		option.setCoorType("bd09ll");
		// Requests a new fix every 5000 ms so lat/lon stay current while the screen is open;
		// onDestroy stops these requests.
		option.setScanSpan(5000);
		// 需要地址信息
		option.setIsNeedAddress(true);

		// 返回设备方向
		option.setNeedDeviceDirect(true);
		locationClient.registerLocationListener(new MyLocationListener());
		locationClient.setLocOption(option);
		locationClient.start();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Returning from the album or gallery screens may have changed Bimp.tempSelectBitmap, so
		// the grid is redrawn on every start.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stops the periodic location requests started in initLocation.
		if (locationClient != null)
			locationClient.stop();
		super.onDestroy();
	}

	public void init() {

		// The "projectInfo" extra is required; it is dereferenced without a null check on the next
		// line.
		projectInfo = (ProjectInfo) getIntent()
				.getSerializableExtra("projectInfo");

		// Only an exact "Y" counts as finished; null or any other value gives an editable record.
		isFinish = (projectInfo.getisfinish() == null) ? false : projectInfo
				.getisfinish().equals("Y");

		if (projectInfo.getisshidden() != null
				&& projectInfo.getisshidden().equals("Y")) {
			isShidden = "Y";
		}

		// The stored conforms flag is only applied to finished records; editable records always
		// start at "Y".
		if (isFinish && projectInfo.getisstander() != null
				&& projectInfo.getisstander().equals("N")) {
			isStandered = "N";
		}

		((TextView) findViewById(R.id.tv_topBar_title)).setText("巡检记录");

		listView = (UiListView) findViewById(R.id.ulist);
		// Fills the detail list from projectInfo according to the given array resource.
		FormsUtils.autoFill(R.array.xunjian_project_detail_station, projectInfo, listView, true);

		setListTitle(R.id.ulist_xunjian_request, "巡检要求");
		setListTitle(R.id.ulist_xunjian_remark, "巡检结果:");
		setListTitle(R.id.ulist_xunjian_shidden_source_title, "隐患内容:");
		setListTitle(R.id.ulist_xunjian_img, "巡检相片:");

		final Button submitBtn = (Button) findViewById(R.id.submitId);

		ImageButton btn = (ImageButton) findViewById(R.id.btn_topBar_back);
		btn.setVisibility(View.VISIBLE);

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				RecordActivity.this.finish();
			}
		});

		if (isFinish) {
			submitBtn.setVisibility(View.GONE);
		} else {
			submitBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					uploadRecord();
				}

			});
		}
		RadioGroup group = (RadioGroup) this.findViewById(R.id.radioGroup);
		final RadioButton yes_radio = (RadioButton) this
				.findViewById(R.id.radioBtn_yes);
		final RadioButton no_radio = (RadioButton) this
				.findViewById(R.id.radioBtn_no);
		RadioGroup shidden_group = (RadioGroup) this
				.findViewById(R.id.radioGroup_shidden);
		final RadioButton shidden_yes_radio = (RadioButton) this
				.findViewById(R.id.shidden_radioBtn_yes);
		final RadioButton shidden_no_radio = (RadioButton) this
				.findViewById(R.id.shidden_radioBtn_no);

		// Read-only mode: the radios show the stored values and every radio is disabled.
		if (isFinish) {
			if (isShidden.equals("Y"))
				shidden_yes_radio.setChecked(true);
			else
				shidden_no_radio.setChecked(true);
			if (isStandered.equals("Y"))
				yes_radio.setChecked(true);
			else
				no_radio.setChecked(true);

			group.setEnabled(false);
			no_radio.setEnabled(false);
			yes_radio.setEnabled(false);

			shidden_yes_radio.setEnabled(false);
			shidden_no_radio.setEnabled(false);
		} else {
			// These defaults agree with the initial field values, so the flags are correct even if
			// the user never touches the radios.
			yes_radio.setChecked(true);
			shidden_no_radio.setChecked(true);
			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					int radioButtonId = group.getCheckedRadioButtonId();
					RadioButton rb = (RadioButton) RecordActivity.this
							.findViewById(radioButtonId);
					String result = rb.getText().toString();
					// The flag is decided by comparing the checked button's label text, so
					// changing the label in the layout would make every choice map to "N".
					if ("符合".equals(result)) {
						isStandered = "Y";
					} else {
						isStandered = "N";
					}

				}

			});
			shidden_group
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							int radioButtonId = group.getCheckedRadioButtonId();
							RadioButton rb = (RadioButton) RecordActivity.this
									.findViewById(radioButtonId);
							String result = rb.getText().toString();
							// The same label comparison decides isShidden: only the button
							// labelled 存在 yields "Y".
							if ("存在".equals(result)) {
								isShidden = "Y";
							} else {
								isShidden = "N";
							}
						}
					});
		}

		remark = (EditText) findViewById(R.id.xunjian_remark);
		if (isFinish) {
			remark.setText(projectInfo.getremark());
			remark.setEnabled(false);
		}

		shiddenSource = (EditText) findViewById(R.id.xunjian_shidden_source);
		if (isFinish) {
			if (!StrKit.isBlank(projectInfo.getshiddensource()))
				shiddenSource.setText(projectInfo.getshiddensource());
			shiddenSource.setEnabled(false);
		}

		((TextView) findViewById(R.id.xunjian_request)).setText(projectInfo
				.getrequest());

		// Bottom popup offering camera, album and cancel; the grid's add cell opens it.
		pop = new PopupWindow(this);

		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);

		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that the outside-touch setting can dismiss the popup.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button takePhotoBtn = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button galleryBtn = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		takePhotoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the camera before the popup is dismissed; the result comes back through
				// onActivityResult with request code 1.
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();

			}
		});
		galleryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the album screen; the grid is refreshed in onStart when the user returns.
				Intent intent = new Intent(RecordActivity.this,
						AlbumActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_translate_in,
						R.anim.activity_translate_out);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		// Finished records only: downloads the stored images and, on success, reloads the grid
		// from local storage through loadImg.
		Button showImgBtn = (Button) findViewById(R.id.show_project_img);
		if (isFinish) {
			showImgBtn.setVisibility(View.VISIBLE);
			showImgBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String images = projectInfo.getimagenames();
					if (StrKit.isBlank(images)) {
						SysDialogUtils.showToastMsg(RecordActivity.this, "没有图片");
						return;
					}

					// The stored value is a comma-separated list, with one image reference per
					// element.
					String[] urls = projectInfo.getimagenames().split(",");
					RecordAsynRequest req = new RecordAsynRequest(
							RecordActivity.this, urls, new IRequestCallBack() {

								@Override
								public void onSuccessful(Object result) {
									loadImg();
								}

								@Override
								public void onFail(Object result) {
								}
							});
					req.setLoadingDialogVisible(true);
					req.execute();
				}
			});
		}

		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Per getCount, the cell at index tempSelectBitmap.size() is the add cell and
				// opens the popup only when editable; any other cell opens GalleryActivity with
				// "position" set to "3" and the photo index as "ID".
				if (position == Bimp.tempSelectBitmap.size()) {
					if (!isFinish) {
						ll_popup.startAnimation(AnimationUtils.loadAnimation(
								RecordActivity.this, R.anim.activity_translate_in));
						pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
					}
				} else {
					Intent intent = new Intent(RecordActivity.this,
							GalleryActivity.class);
					intent.putExtra("position", "3");
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});

		// Shows at once any stored images already present locally, without downloading.
		if (isFinish) {
			loadImg();
		}
	}

	/**
	 * Rebuilds the grid list from projectInfo's image names. Each local path is SDPATH plus the
	 * text after the last "/", e.g. "a/b/123.jpg" maps to SDPATH + "123.jpg". Missing files are
	 * skipped silently. The list is cleared first so repeated calls do not duplicate entries.
	 * These items get a bitmap but no image path.
	 */
	private void loadImg() {

		String imgNames = projectInfo.getimagenames();

		Bimp.tempSelectBitmap.clear();

		if (StrKit.notBlank(imgNames)) {
			String[] imgs = imgNames.split(",");

			for (String img : imgs) {
				String imgPath = FileUtils.SDPATH
						+ img.substring(img.lastIndexOf("/")+1);

				File imgFile = new File(imgPath);
				if (imgFile.exists()) {
					ImageItem takePhoto = new ImageItem();

					
					Bitmap image_path =ImageTool.getimage(imgPath);
					takePhoto.setBitmap(image_path);
					Bimp.tempSelectBitmap.add(takePhoto);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Turns a UiListView into a single, non-clickable black title row; commit applies the added
	 * item.
	 */
	private void setListTitle(int resourceId, String title) {
		UiListView requestListView = (UiListView) findViewById(resourceId);
		requestListView
				.addBasicItem(title, Color.parseColor("#000000"));
		requestListView.setClickable(false);
		requestListView.commit();
	}

	public String getString(String s) {
		String path = null;
		if (s == null) {
			path = "";
		} else {
			for (int i = s.length() - 1; i > 0; i--) {
				char test = s.charAt(i);

			}
		}
		return path;
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	/**
	 * Writes the camera output to SDPATH/<millis>.jpg; initSdPath is called before the file is
	 * built. If anything throws, the error is only logged and the camera does not start.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		currentPhotoName = String.valueOf(System.currentTimeMillis());
		try {
			FileUtils.initSdPath();
			File file = new File(FileUtils.SDPATH, currentPhotoName + ".jpg");
			Uri imageUri = Uri.fromFile(file);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, 1);
		} catch (Exception e) {
			Log.e("photo", e.toString());
		}
	}

	// 从URL获取图片
	public Bitmap returnBitmap(String url) {
		Bitmap bitmap = null;

		try {
			fileUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) fileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();

			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Handles the camera result only when the user confirmed (RESULT_OK) and photoPathList
			// holds fewer than 9 entries.
			if (photoPathList.size() < 9 && resultCode == RESULT_OK) {
				// 获取图片路径
				String imgPath = FileUtils.SDPATH + currentPhotoName + ".jpg";

				// The app logo bitmap is used as the watermark image.
				Drawable drawable = getResources().getDrawable(
						R.drawable.sys_login_logo_title);
				BitmapDrawable bd = (BitmapDrawable) drawable;
				Bitmap weakbmp = bd.getBitmap();

				String currentTime = getCurrTime("yyyy-MM-dd HH:mm:ss");
				// Uses the latest fix from MyLocationListener, so a photo taken before any fix is
				// stamped with 0.0 values.
				String position = "经度:" + lon;
				String position2 = "纬度:" + lat;
				String time = currentTime;
				try {
					// Compresses the file, draws logo, coordinates and time onto it, compresses
					// again and overwrites the same file, so the file later uploaded carries the
					// watermark. If any step throws, the photo is simply not added.
					Bitmap srcbm = ImageTool.compressImageFromFile(imgPath);
					Bitmap bitmap = ImageTool.watermarkBitmap(this, srcbm,
							weakbmp, position, position2, time);

					Bitmap bitmap_ya=ImageTool.comp(bitmap);

					FileUtils.saveImg(bitmap_ya, imgPath);

					ImageItem takePhoto = new ImageItem();
					// The image path is what uploadRecord reads to find the file to send.
					takePhoto.setImagePath(imgPath);

					takePhoto.setBitmap(bitmap_ya);
					Bimp.tempSelectBitmap.add(takePhoto);
					adapter.notifyDataSetChanged();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 3:
			break;
		default:
			// Unknown request codes return early and skip the refresh below.
			return;
		}
		if (photoPathList.size() < 9 && resultCode == RESULT_OK) {
			adapter.notifyDataSetChanged();
		}
	}


	// 获取系统当前时间
	private static String getCurrTime(String pattern) {
		// A null pattern falls back to a compact digits-only timestamp format.
		String s = pattern == null ? "yyyyMMddHHmmss" : pattern;
		SimpleDateFormat sdf = new SimpleDateFormat(s);
		return sdf.format(new Date());
	}
	@Override
	public void onBackPressed() {

		// Finishes without confirmation; unsent photos stay in the static list until the next
		// onCreate clears it.
		finish();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Saves key project fields through Utils.setContentText rather than into the Bundle;
		// uploadRecord reads "projectId" and "isShidden" back from there when its in-memory values
		// are missing.
		if (projectInfo != null && !TextUtils.isEmpty(isShidden)) {
			Utils.setContentText(this, "projectId", projectInfo.getId());
			Utils.setContentText(this, "isShidden", isShidden);
			Utils.setContentText(this, "sitename", projectInfo.getSiteName());
			Utils.setContentText(this, "sitecode", projectInfo.getsitecode());
			Utils.setContentText(this, "request", projectInfo.getrequest());
			Utils.setContentText(this, "province", projectInfo.getProvince());
			Utils.setContentText(this, "city", projectInfo.getcity());
			Utils.setContentText(this, "county", projectInfo.getcounty());
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Ensures projectInfo is non-null after a restore; the new instance is empty.
		if (projectInfo == null)
			projectInfo = new ProjectInfo();

	}

	/**
	 * Static list of photo paths; it is cleared in onCreate and its size gates camera results.
	 */
	public static List<String> photoPathList = new ArrayList<String>();

	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private boolean shape;

		private int selectedPosition = -1;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		private LayoutInflater inflater;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		@Override
		public int getCount() {
			// Caps the grid at nine cells. Three photos give four cells (three photos plus the add
			// cell), while nine photos give nine cells and no add cell.
			return (Bimp.tempSelectBitmap.size() == 9) ? 9
					: (Bimp.tempSelectBitmap.size() + 1);
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// This position is the trailing add cell.
			if (position == Bimp.tempSelectBitmap.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				// Photo cells show the bitmap stored in the item.
				holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position)
						.getBitmap());
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * Created on the thread that builds the adapter (the UI thread, from init), so messages
		 * posted by loading() redraw the grid on that thread.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * Background loop that steps Bimp.max up to the current photo count, posting a grid
		 * refresh for each step and once more when it is reached (or already passed, after the
		 * selection was cleared or a photo removed).
		 */
		public void loading() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						// Exits once Bimp.max has caught up with the list size. This loop only
						// ever raises Bimp.max.
						if (Bimp.max >= Bimp.tempSelectBitmap.size()) {
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
							break;
						} else {
							Bimp.max += 1;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Sends the text record and then the photos. A blank hidden-danger text while hidden danger is
	 * "Y" stops the submit with a dialog. On success the activity returns RESULT_OK to its caller.
	 */
	private void uploadRecord() {
		final Map<String, String> dataMap = new HashMap<String, String>();
		// Falls back to the projectId stored by onSaveInstanceState when projectInfo is absent.
		if (projectInfo != null)
			projectId = projectInfo.getId();
		else
			projectId = Utils.getContentText(this, "projectId");

		if (TextUtils.isEmpty(isShidden)) {
			isShidden = Utils.getContentText(this, "isShidden");
			// Defaults to "N" if nothing was stored.
			if (null == isShidden)
				isShidden = "N";
		}

		String source = shiddenSource.getText().toString();
		if (isShidden.equals("Y") && StrKit.isBlank(source)) {
			SysDialogUtils.showSingleDialog(this, "故障原因不能为空!");
			return;
		} else {
			req.put("tag", "fonm");
			req.put("ID", projectId);
			req.put("isFinish", "Y");
			req.put("isShidden", isShidden);
			req.put("isStander", isStandered);
			req.put("remark", remark.getText().toString());
			req.put("shiddenSource", shiddenSource.getText().toString());
			req.put("isStander", isStandered);
			
			// "System" is sent as the user when no session user is present.
			req.put("loginName", (Session.currUserVO != null)?Session.currUserVO.loginName:"System");
			req.put("userName", (Session.currUserVO != null)?Session.currUserVO.userName:"System");
			req.put("clientType", "ANDROID");
			// The upload URL comes from AppContext under this key, with "" as the default.
			httpCaller = new HttpCaller(AppContext.get(
					"KEY_HTTP_PROJECT_UPLOAD", ""));

			// 先上传文本
			if (Bimp.tempSelectBitmap.size() == 0) {
				// With no photos, a single text call is made, and its success alone finishes the
				// screen.
				WSHelper.call(this, req, new IResponseCallBack() {

					@Override
					public void onSuccessful(BaseResponse result) {
						SysDialogUtils.showToastMsg(RecordActivity.this,
								"文本上传成功!");
						Intent it = new Intent(RecordActivity.this,
								XunJian_ProjectActivity.class);
						setResult(RESULT_OK, it);
						RecordActivity.this.finish();
					}

					@Override
					public void onFail(BaseResponse result) {
						SysDialogUtils.showToastMsg(RecordActivity.this,
								"文本上传失败!");
					}
				});
			} else {
				// With photos, they are uploaded only after the text call succeeds; a text failure
				// sends no photos.
				WSHelper.call(req, new IResponseCallBack() {
					@Override
					public void onSuccessful(BaseResponse result) {
						// Paths are copied first because each successful upload removes its item
						// from Bimp.tempSelectBitmap while this loop is still running.
						List<String[]> pathList = new ArrayList<String[]>();
						for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
							String[] path = { Bimp.tempSelectBitmap.get(i)
									.getImagePath() };
							pathList.add(path);
						}

						dataMap.put("ID", projectId);
						// Reset for each submit so that only this round's uploads are counted.
						count = 0;
						for (int i = 0; i < pathList.size(); i++) {
							final String[] path = pathList.get(i);
							try {
								// Each photo is its own asynchronous upload with its own loading
								// dialog, so several dialogs can be shown at once.
								httpCaller.asyncUpload(dataMap, path, null,
										new BaseTaskHandler<Void, String>() {
											LoadingAcDialog confirmDialog;

											@Override
											public void doPreExecute() {
												confirmDialog = new LoadingAcDialog(
														RecordActivity.this);
												confirmDialog.show();
											}

											@Override
											public void doPostExecute(
													String result) {
												if (confirmDialog != null) {
													confirmDialog.dismiss();
												}

												if ("OK".equals(result)) {
													// Removes matching entries from the end backwards so
													// removals do not shift indices still to be checked.
													// A photo whose upload fails stays in the list, so a
													// second submit resends the text and only the
													// remaining photos.
													for (int j = Bimp.tempSelectBitmap.size() - 1; j >= 0; j--) {
														if (TextUtils.equals(path[0], Bimp.tempSelectBitmap.get(j).getImagePath()))
															Bimp.tempSelectBitmap.remove(j);
													}
													adapter.notifyDataSetChanged();
													SysDialogUtils.showToastMsg(
															RecordActivity.this,
															"上传成功!");
													count++;
													// The screen finishes only when every photo in this
													// round has reported "OK", e.g. after the third
													// success out of three.
													if (pathList.size() == count) {
														// 所有的图片上传完毕后通知
														Intent it = new Intent(
																RecordActivity.this,
																XunJian_ProjectActivity.class);
														setResult(RESULT_OK, it);
														RecordActivity.this
																.finish();
													}
												} else {
													SysDialogUtils
															.showSingleDialog(
																	RecordActivity.this,
																	"上传失败!");
												}
											}

										});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

					@Override
					public void onFail(BaseResponse result) {
						SysDialogUtils.showToastMsg(RecordActivity.this,
								"文本上传失败!");
					}
				});
			}
		}
	}


	/**
	 * Receives the periodic fixes requested in initLocation and keeps lat/lon in bd09ll
	 * coordinates. A null location leaves the previous values unchanged.
	 */
	public class MyLocationListener implements BDLocationListener {


		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {

				lat = location.getLatitude();// 取得当前经纬度
				lon = location.getLongitude();
			}

		}


		@Override
		public void onReceivePoi(BDLocation arg0) {
			
		}
	}

}
