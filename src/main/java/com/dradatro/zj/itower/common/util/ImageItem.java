/*
 * Carries a selected image's path and bitmap; only the path is serialized, because the bitmap is
 * transient and comes back null after deserialization.
 */
package com.dradatro.zj.itower.common.util;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 选中的图片：路径与缩略图
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imagePath;
    private transient Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
