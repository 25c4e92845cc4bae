/*
 * Downloads a set of URLs in the background, saving each under FileUtils.SDPATH by the last
 * segment of its URL and skipping files already on disk. onPreExecute may show a LoadingAcDialog,
 * doInBackground runs the downloads, and onPostExecute dismisses the dialog and reports to the
 * callback. A null result means failure and a new empty response means success.
 * setLoadingDialogVisible must be called before execute, since onPreExecute reads the flag.
 */
package com.dradatro.zj.itower.xunjian.record.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.util.FileUtils;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.tool.HttpDownload;

import java.io.File;

public class RecordAsynRequest extends AsyncTask<String, Void, BaseWsResponse>{
    IRequestCallBack iRequestCallBack;
    Activity mContext;
    LoadingAcDialog confirmDialog ;
    String[] urls = null;
    boolean isNeedLoadingDialog =true;
    public RecordAsynRequest(Activity context,String[] urls, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
       
        this.iRequestCallBack = iRequestCallBack;
        this.urls = urls;
    }
    @Override
    protected BaseWsResponse doInBackground(String... arg0) {
        BaseWsResponse baseWsResponse = null;
        // Null or empty URLs yield null, which onPostExecute reports as a failure.
        if(urls == null || urls.length ==0){
            return baseWsResponse;
        }
       

        try {
            for(String url: urls){
                // Example: for "x/y/b.mp3" begin is 3, so the file is saved as SDPATH + "b.mp3". A
                // URL with no slash gives -1, so the whole URL becomes the name.
                int begin = url.lastIndexOf("/");
               String path =  FileUtils.SDPATH + url.substring(begin + 1);
               File file = new File(path);
               // A file already at the target path is kept and not downloaded again.
               if(!file.exists()){
                   HttpDownload.download(url ,path);
               }
               
            }
          
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends the loop, so later URLs are skipped. Files saved before it stay
            // on disk.
            return baseWsResponse;
        }
        baseWsResponse = new BaseWsResponse();
       
        return baseWsResponse;
    }

    @Override
    protected void onPreExecute() {
        if(isNeedLoadingDialog){
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        super.onPostExecute(result);
        // The dialog is null when it was turned off.
        if(confirmDialog!=null){
            confirmDialog.dismiss();
        }
        if(result == null ){
            SysDialogUtils.showToastMsg(mContext, "下载数据失败!");
            // onFail always receives null in this branch.
            iRequestCallBack.onFail(result);
        }else{
            iRequestCallBack.onSuccessful(true);
        }
    }
    public void setLoadingDialogVisible(boolean isNeed){
        this.isNeedLoadingDialog = isNeed;
    }
}
