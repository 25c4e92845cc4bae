/*
 * Callback that receives one image URL string to show as a preview.
 */
package com.dradatro.zj.itower.intef;

/**
 * webview的图片显示
 *
 */
public interface OnWebViewImageListener {
    public void showImagePreview(String bigImageUrl);
}
