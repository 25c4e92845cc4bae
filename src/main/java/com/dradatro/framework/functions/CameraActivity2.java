/*
 * Opens the system camera as soon as it is created, then saves the returned image as a JPEG in the
 * attachment directory, named from the "photoName" extra or else a random UUID. When both the
 * "width" and "height" extras are positive, the image is scaled to exactly that size. The activity
 * finishes after any result, and it returns the path and file name only when saving succeeds.
 */
package com.dradatro.framework.functions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * 按指定宽高拍照，返回照片路径(absolutePath)和文件名(fileName)
 */
public class CameraActivity2 extends Activity {

    /**
     * Request code used to recognise the camera's reply in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 3203;

    private String photoName;
    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoName = getIntent().getStringExtra("photoName");
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        if (TextUtils.isEmpty(photoName)) {
            photoName = UUID.randomUUID().toString();
        }
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            try {
                // The camera may return a thumbnail in the "data" extra; otherwise the image is
                // decoded from the file path of the returned URI.
                Bitmap bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().getParcelable("data") : null;
                Uri uri = data.getData();
                if (bitmap == null && uri != null) {
                    bitmap = BitmapFactory.decodeFile(uri.getPath());
                }
                // Scaling ignores the aspect ratio: a 640x480 photo with width 100 and height 100
                // becomes 100x100.
                if (width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                File file = new File(FileUtils.createDirByState("attachment"), photoName + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // JPEG quality 80 out of 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } finally {
                    out.close();
                }
                Intent intent = new Intent();
                intent.putExtra("absolutePath", file.getAbsolutePath());
                intent.putExtra("fileName", file.getName());
                setResult(RESULT_OK, intent);
            } catch (Exception e) {
                // No result is set here, so the caller receives RESULT_CANCELED.
                Logger.error("sys_error", e, "拍照异常");
            }
        }
        // Always finishes, whether the photo was taken, cancelled or failed to save.
        finish();
    }
}
