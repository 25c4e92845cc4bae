/*
 * Shows the picture at the "ID" extra's position (default 0) in the shared static
 * Bimp.tempSelectBitmap list, with a delete button that removes that entry and a back button; both
 * buttons close the screen.
 */
package com.dradatro.zj.itower.xunjian.record.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.util.Bimp;

/**
 * 查看选中的第 ID 张照片，可删除
 */
public class GalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gallery);
        final int index = getIntent().getIntExtra("ID", 0);
        // An index past the end of the list leaves the image blank rather than throwing.
        if (index < Bimp.tempSelectBitmap.size()) {
            ((ImageView) findViewById(R.id.gallery_image)).setImageBitmap(Bimp.tempSelectBitmap.get(index).getBitmap());
        }
        ((Button) findViewById(R.id.gallery_del)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on click, since the static list can change while this screen is
                // open.
                if (index < Bimp.tempSelectBitmap.size()) {
                    Bimp.tempSelectBitmap.remove(index);
                }
                finish();
            }
        });
        ((Button) findViewById(R.id.gallery_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
