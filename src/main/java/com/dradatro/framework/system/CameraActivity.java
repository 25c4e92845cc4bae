/*
 * Takes a photo through the system camera (request code 3202) and writes it as a JPEG under the
 * "attachment" directory. With preView it shows the photo and offers an upload button; without it,
 * the path goes straight back to the caller. onCreate reads the business parameters from the
 * extras and always starts the camera. onActivityResult turns the returned thumbnail or URI into a
 * Bitmap and compresses it. photoFile is the shared state: each capture deletes the previous file
 * and makes a new one, a successful upload deletes it, and finish() deletes it unless
 * finishPhotoAction has marked the result as delivered.
 */
package com.dradatro.framework.system;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.BitmapUtil;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 
 * @explain：通用的照相及附件上传功能
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {

	private File photoFile;  //文件
	private Intent photoIntent; //资源
	private ImageView takePhoto_imageView;
	private Button upLoad_button;  //上传照片
	private String photoName;      //照片名称，附件时附件名称
	private boolean finished;
	private HttpCaller httpCaller;
	
	// 上传接口必要的参数
	private String businessDataId;
	private String photoType;
	private String systemTag;
	
	private boolean preView;

	/**
	 * Counter for names that are already taken. It is kept across captures, so if "abc.jpg" exists
	 * the next tries are "abc(1).jpg", then "abc(2).jpg", and later captures continue from the
	 * last number.
	 */
	private int i = 1;
	
	//压缩率
	int compressRate = 90;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = this.getIntent().getExtras();
		// When there are no extras, preView keeps its default of false, so the camera starts with
		// no preview screen; when there are extras, a missing "preView" defaults to true.
		if(bundle != null){
			businessDataId = bundle.getString("businessDataId");
			photoType = bundle.getString("photoType");
			photoName = bundle.getString("photoName");
			systemTag = bundle.getString("systemTag");
			preView = bundle.getBoolean("preView", true);
		}
		
		// A random UUID becomes the base file name when the caller gives none.
		if(TextUtils.isEmpty(photoName)){
			photoName = UUID.randomUUID().toString();
		}
		
		//如果设置预览，则开始进入初始化动作。否则直接执行拍照
		if(preView){
			initGUI();
		}
		takePhoto();
	}

	private void initGUI() {
		setContentView(GlobalInfo.getResourceId("sys_camera","layout"));
		setModuleTitle(GlobalInfo.getString("title_sys_camera"), false);
		
		// 拍照按钮
		takePhoto_imageView = (ImageView) findViewById(GlobalInfo.getResourceId("photoPreView","id"));
		takePhoto_imageView.setOnClickListener(this);
		upLoad_button = (Button)findViewById(GlobalInfo.getResourceId("btn_photoUpload","id"));
		upLoad_button.setOnClickListener(this);
	}
	
	// 回调方法，获取返回的图片 压缩率
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bm = null;
		// 启动拍照,并保存到临时文件
		if (requestCode == 3202) {
			if (resultCode == RESULT_OK) {
				try {
					Bundle extras = data.getExtras();
					Uri uri = data.getData();
					//删除上次生成的照片文件
					if (photoFile != null && photoFile.exists()){
						photoFile.delete();
					}

					// The "data" thumbnail in the extras is used first; otherwise the file behind
					// the URI is loaded, scaled to the screen's width and height.
					if (extras != null) {
						Logger.debug("extras: " + extras.toString());
						//extras中有"data”，此处直接取出来使用
						bm = extras.getParcelable("data");
						
						//使用“uri”找到图片的路径
					} else if (uri != null) {
						int width = BitmapUtil.getDisplay(this).getWidth();
						int height = BitmapUtil.getDisplay(this).getHeight();
						//按屏幕宽高加载图片
						bm = BitmapUtil.getBitmapByPath(uri.getPath(),BitmapUtil.getOptions(uri.getPath()), width,height);
					}
					
					// Any failure here (null data, no bitmap, or a write error) is caught below
					// and ends the capture without a result.
					FileOutputStream outStream = new FileOutputStream(getPhotoFile());
					try {
						bm.compress(Bitmap.CompressFormat.JPEG, compressRate, outStream);
	
						Logger.debug("处理后位图片大小:"+"Height "+bm.getHeight()+"   Width: "+bm.getWidth());
						outStream.flush();
					} finally {
						outStream.close();
					}
				} catch (Exception ex) {
					Logger.error("sys_error", ex, "拍照异常");
					// Without a preview there is nothing left to show, so the activity closes;
					// because finished is false, finish() also deletes the file.
					if(!preView){
						finish();
					}
					return;
				}

				// The preview keeps the bitmap on screen; otherwise only the file is needed, so
				// the bitmap is recycled before the path is returned.
				if(preView){
					takePhoto_imageView.setImageBitmap(bm);
				}else{
					//回收位图
					if (bm != null && !bm.isRecycled()) {
						bm.recycle();
					}
					
					finishPhotoAction();
				}
				
			} else {
				//取消拍照
				if(!preView){
					finish();
				}
			}
		}
		// The parent is called for every request code, not only 3202.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * 点预览图拍照，点上传按钮上传 (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if(v == takePhoto_imageView){
			takePhoto();
		}else if(v == upLoad_button){
			uploadPhoto();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		// Unless the result has been handed back, the photo is deleted on close, so a previewed
		// photo that was never uploaded is removed.
		if(!finished && photoFile != null && photoFile.exists()){
			photoFile.delete();
		}
		super.finish();
	}


	// 跳转到系统的拍照界面
	private void takePhoto() {
		// Reset so that a new capture is not treated as already delivered.
		finished = false;
		// The capture intent is built once and reused for every retake.
		if(photoIntent == null){
			photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					photoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, "0");
		}
		startActivityForResult(photoIntent, 3202);
	}

	// 获取存放照片的File，并防重名
	private File getPhotoFile() {
		File dir = FileUtils.createDirByState("attachment");
		photoFile = new File(dir, photoName + ".jpg");
		// Tries numbered names until one is free, so an existing file is never overwritten.
		while (photoFile.exists()) {
			photoFile = new File(dir, photoName + "(" + Integer.toString(i++)
					+ ").jpg");
		}

		return photoFile;
	}
	
	//向调用页面返回操作结果
	private void finishPhotoAction(){
		Logger.debug("完成拍照,相片处理后JPG大小： " + photoFile.length() + "byte");
		
		// Set before finish() so the overridden finish keeps the file the caller will read.
		finished = true;

		Intent intent = new Intent();
		intent.putExtra("absolutePath", photoFile.getAbsolutePath());
		intent.putExtra("fileName", photoFile.getName());
		setResult(RESULT_OK, intent);
		finish();
	}

	// 上传
	private void uploadPhoto() {
		// Nothing to upload, either because no photo was taken or because a successful upload
		// already deleted it.
		if (photoFile == null || !photoFile.exists()) {
			Toast.makeText(this, GlobalInfo.getString("sys_camera_nophoto"),
					Toast.LENGTH_LONG).show();
		} else {
			Map<String, String> bodyMap = new HashMap<String, String>();
			bodyMap.put("tag", systemTag);
			bodyMap.put("businessDataId", businessDataId);

			if (httpCaller == null) {
				// The HttpCaller is created on first upload and reused for later ones.
				httpCaller = new HttpCaller(null);
			}

			httpCaller.asyncUpload(bodyMap, new String[] { photoFile.getAbsolutePath() }, photoType,
					new BaseTaskHandler<Void,String>() {
						private LoadingDialog loadingDialog;

						@Override
						public void doPreExecute() {
							loadingDialog = new LoadingDialog(CameraActivity.this);
							loadingDialog.setCancelable(false);
							loadingDialog.show();
							loadingDialog.setLoadingName(GlobalInfo.getString("uploading"));
						}

						@Override
						public void doPostExecute(String result) {
							loadingDialog.dismiss();

							// Only the exact result "OK" counts as success. The file is deleted
							// and the preview cleared, so the same photo cannot be sent twice. Any
							// other result is appended to the failure message.
							if ("OK".equals(result)) {
								photoFile.delete();
								takePhoto_imageView.setImageDrawable(null);
								DialogUtil.displaySucess(CameraActivity.this,
										GlobalInfo.getString("upload_sucess"),
										null);
							} else {
								DialogUtil.displayError(CameraActivity.this,
										GlobalInfo.getString("upload_fail")
												+ ":" + result, null);
							}
						}
					});
		}
	}

}
