/*
 * Hosts a signature pad. onCreate reads two intent flags, and initUI puts a SignView into the
 * signMain container, optionally preloaded with the saved image. The submit button saves the pad's
 * drawing cache to a PNG named per user, then rebuilds the pad from that stored file. If the
 * caller asked for the path, the activity returns it as the "signImagePath" extra with RESULT_OK
 * and closes. Because the file name uses the current user's userId from Session, a session user
 * must be set before the path is built.
 */
package com.dradatro.framework.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.FileUtils;

import java.io.File;

/**
 * 签名功能
 */
public class SignActivity extends BaseActivity implements View.OnClickListener{
	SignView signView;
	Button submitBtn;
	LinearLayout signMain;
	//布尔值，是否返回签名图片的路径
	boolean isReturnImagePath = false;
	//布尔值，是否显示已有签名
	boolean isShowLastImage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(GlobalInfo.getResourceId("sys_sign", "layout"));
		isReturnImagePath = getIntent().getBooleanExtra("returnImagePath", false);
		//将是否显示上个签名的参数也传进来
		isShowLastImage = getIntent().getBooleanExtra("isShowLastImage", false);
		// initUI reads isShowLastImage, so it must run only after both extras have been read.
		initUI();
		setModuleTitle(GlobalInfo.getResourceId("sys_sign_title", "string"), false);
	}

	private void initUI() {
		// For a user whose userId is 7, the previous signature is looked up at the save directory
		// plus "sign_7.png".
		if(isShowLastImage){
			//取出上次的签名
			signView = new SignView(this, SignUtil.getSign(getSignFullPath()));
		}else{
			signView = new SignView(this, (Bitmap) null);
		}
		signMain = (LinearLayout) findViewById(GlobalInfo.getResourceId("signMain","id"));
		signMain.addView(signView);

		submitBtn = (Button) findViewById(GlobalInfo.getResourceId("sign$btn_submit", "id"));
		submitBtn.setOnClickListener(this);
		
		Toast.makeText(this, GlobalInfo.getResourceId("sys_sign_clear", "string"), Toast.LENGTH_LONG).show();
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if (v == submitBtn) {
			try {
				// Saving only happens once something has been drawn on the pad; otherwise a toast
				// is shown and the activity stays open.
				if(signView.isDrawed){
					takeScreenShot(signView);
					Toast.makeText(this, GlobalInfo.getResourceId("sys_sign_save_successed", "string"), Toast.LENGTH_SHORT).show();
					// Without the returnImagePath flag the activity stays open, showing the pad
					// rebuilt from the saved image.
					if(isReturnImagePath){
						//将签名结果保存后，直接返回到填写单据页面，不再让用户手动返回了
						Intent intent = new Intent();  
						intent.putExtra("signImagePath", getSignFullPath());
						setResult(RESULT_OK, intent);
						finish();
					}
				}else{
					Toast.makeText(this, GlobalInfo.getResourceId("sys_sign_no_signed", "string"), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "签名保存失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
			}

		}

	}
	
	/**
	 * 截取屏幕
	 * 
	 * @param view
	 *            签名视图
	 * @throws Exception 
	 */
	public void takeScreenShot(View view) throws Exception {

		// The drawing cache has to be enabled and built before getDrawingCache returns a bitmap of
		// the pad's current contents.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap b = view.getDrawingCache();
		SignUtil.saveSign(b, getSignName(), getSignSavePath());
		
		// After saving, the pad is replaced by one loaded from the stored file, so what is shown
		// matches what was written.
		invalidateLayout();
	}

	/**
	 * 用已保存的签名重建画板
	 * 
	 */
	private void invalidateLayout() {
		if (signView != null) {
			signView = null;

			// The old pad is removed before the new one is added, so the container never holds two
			// pads.
			signMain.removeAllViews();
			signView = new SignView(this, SignUtil.getSign(getSignFullPath()));
			signMain.addView(signView);
			signMain.invalidate();
		}
	}
	
	
	public String getSignName() {
		Session session2 = Session.getSession();
		return "sign_" + session2.currUserVO.userId + ".png";
	}
	
	/**
	 * 获取截图保存路径
	 * 
	 * @return
	 */
	public String getSignSavePath() {
		return SignUtil.SCREEN_SHOTS_LOCATION;
	}
	
	/**
	 *获取截图保存的全路径
	 *@return 
	 */
	public String getSignFullPath(){
		// Loading the last signature and the returned path both use this directory plus
		// getSignName().
		File savePath = FileUtils.createDirByState(getSignSavePath());
		return savePath.getAbsolutePath() + File.separator + getSignName();
	}
	

}
