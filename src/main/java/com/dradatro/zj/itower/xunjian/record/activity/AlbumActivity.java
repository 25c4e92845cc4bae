/*
 * Opens the system image picker as soon as it is created, turns the chosen image's Uri into a file
 * path, loads a bitmap from that path and appends both as an ImageItem to the shared static
 * Bimp.tempSelectBitmap list. It sets no layout; onCreate starts the pick and onActivityResult
 * always finishes the activity.
 */
package com.dradatro.zj.itower.xunjian.record.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dradatro.zj.itower.common.util.Bimp;
import com.dradatro.zj.itower.common.util.ImageItem;
import com.dradatro.zj.itower.tool.ImageTool;

/**
 * 从相册选择一张照片，加入当前选中的照片
 */
public class AlbumActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, adds nothing but still finishes.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = getPath(data.getData());
            ImageItem item = new ImageItem();
            item.setImagePath(path);
            item.setBitmap(ImageTool.getimage(path));
            Bimp.tempSelectBitmap.add(item);
        }
        finish();
    }

    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // Fallback when the query returns null or no row: the Uri's own path, which for a content
        // Uri need not be a file path.
        String path = uri.getPath();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
