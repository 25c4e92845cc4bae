/*
 * Prepares photos. getimage first reads a file through compressImageFromFile, which downsamples it
 * so the longer side is at most MAX_SIDE pixels. It then passes the result through comp, which
 * re-encodes it as JPEG at falling quality until it is about MAX_KB kilobytes and decodes that.
 * watermarkBitmap stands apart and draws on a mutable copy, leaving the source bitmap untouched.
 */
package com.dradatro.zj.itower.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 照片处理：按尺寸缩小读入、按质量压缩、加水印
 */
public class ImageTool {

    private static final int MAX_SIDE = 800;
    private static final int MAX_KB = 100;

    /* 读入图片，长边缩到 MAX_SIDE 以内 */
    public static Bitmap compressImageFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // inSampleSize only doubles, so a 3000 x 2000 image tries 1, 2 and 4 and stops at 4 (3000
        // / 4 = 750), decoding to about 750 x 500.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getimage(String path) {
        return comp(compressImageFromFile(path));
    }

    /* 按质量压缩到 MAX_KB 以内 */
    public static Bitmap comp(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Kilobytes are counted by integer division, so up to 103,423 bytes counts as 100 and
        // stops the loop. Quality steps down 100, 90 and so on to 10, and stops there even if the
        // data is still larger.
        while (out.size() / 1024 > MAX_KB && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /* 左上角放水印图，左下角逐行写文字 */
    public static Bitmap watermarkBitmap(Context context, Bitmap src, Bitmap mark, String... lines) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        if (mark != null) {
            canvas.drawBitmap(mark, 5, 5, null);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        // Text size is one thirtieth of the width, but at least 12: a width of 600 gives 20, and a
        // width of 300 gives 12.
        paint.setTextSize(Math.max(12, result.getWidth() / 30));
        // y starts so that the last line's baseline sits 5 px above the bottom; with 3 lines at
        // size 20 and a height of 800, the baselines fall at 747, 771 and 795.
        float y = result.getHeight() - 5 - (lines.length - 1) * paint.getTextSize() * 1.2f;
        for (String line : lines) {
            // A null line is drawn as empty text but still takes up its row.
            canvas.drawText(line == null ? "" : line, 5, y, paint);
            y += paint.getTextSize() * 1.2f;
        }
        return result;
    }
}
