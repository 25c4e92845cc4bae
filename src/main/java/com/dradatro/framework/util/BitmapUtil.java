/*
 * Decodes image files into Bitmaps shrunk by BitmapFactory's inSampleSize. getOptions does a
 * bounds-only decode, and getBitmapByPath reads the resulting outWidth and outHeight. It derives a
 * sample size from a target screen size through computeSampleSize and computeInitialSampleSize,
 * then lowers it by a band-dependent amount before the real decode. getFitImg instead picks the
 * sample size from the file's byte length, and getSetBitMap stretches that result to an exact
 * size. getRealPath resolves a MediaStore content Uri to a file path.
 */
package com.dradatro.framework.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.view.Display;
import android.view.WindowManager;

import com.dradatro.framework.log.Logger;

import java.io.File;

public class BitmapUtil{

	/**
	 * Marker meaning "no limit" for either the side bound or the pixel bound in
	 * computeInitialSampleSize.
	 */
	public static final int UNCONSTRAINED = -1;
	
	/**
	 * Only outWidth, outHeight and the MIME type are filled in; no pixels are allocated.
	 */
	public static Options getOptions(String path){
		Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
	}
	
	/**
	 * 根据路径获取Bitmap
	 * @param path
	 * @param options
	 * @return
	 */
	public static Bitmap getBitmapByPath(String path ,Options options,int screenWidth,int screenHeight)throws Exception{
		Bitmap b = null;
		// A null options skips decoding and returns null.
		if(options != null){
			Rect r = getScreenRegion(screenWidth, screenHeight);
			int w = r.width();
			int h = r.height();
	        // The larger screen side goes in as minSideLength and the screen area as the pixel
	        // cap. Example: a 4000x3000 image for a 1080x1920 screen gives maxSize 1920 and a cap
	        // of 2073600. computeSampleSize then returns 4, and the band below lowers it to 3.
	        int maxSize = w > h ? w : h;
	        int inSimpleSize = computeSampleSize(options, maxSize, w * h);
			// Larger computed sizes are reduced by more, so the image is decoded larger than the
			// screen-based estimate. Values below 3 can only be 1 or 2 here and are kept as they
			// are.
			if(inSimpleSize < 3){
				inSimpleSize = inSimpleSize + 0;
			}else if(inSimpleSize <5){
				inSimpleSize = inSimpleSize - 1;
			}else if(inSimpleSize <8){
				inSimpleSize = inSimpleSize - 2;
			}else if(inSimpleSize <11){
				inSimpleSize = inSimpleSize - 3;
			}else{
				inSimpleSize = inSimpleSize - 6;
			}
			
			options.inSampleSize = inSimpleSize;
			Logger.info("bitmap处理后缩放比例：", inSimpleSize + "");
	        // This flag must be cleared after the bounds-only pass, or decodeFile would again
	        // return no pixels. BitmapFactory rounds a sample size that is not a power of two down
	        // to one, so 3 decodes like 2.
	        options.inJustDecodeBounds = false;
	        b = BitmapFactory.decodeFile(path, options);
		}
		return b;
	}
	    
	private static Rect getScreenRegion(int width,int height){
		return new Rect(0, 0, width, height);
	}
	/**
	 * 
	 * @param options 图片 options
	 * @param minSideLength 最小边长
	 * @param maxNumOfPixels 最大Pixels(长*宽)
	 * @return 图片压缩 scale 值
	 */
	private static int computeSampleSize(Options options,int minSideLength,int maxNumOfPixels){
		// Values up to 8 round up to the next power of two (3 becomes 4, 5 becomes 8). Values
		// above 8 round up to a multiple of 8 (9 becomes 16, 17 becomes 24).
		int initialSize = computeInitialSampleSize(options, minSideLength,maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
	    return roundedSize;
	}
	
	/**
	 * 计算压缩比scale
	 * @param options 图片 options
	 * @param minSideLength 最小边长
	 * @param maxNumOfPixels 最大Pixels(长*宽)
	 * @return 图片压缩 scale 值
	 */
	private static int computeInitialSampleSize(Options options,	int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		
		// lowerBound is the smallest factor that brings width times height under the pixel cap.
		// upperBound is the largest factor that keeps both sides at least minSideLength.
		int lowerBound = (maxNumOfPixels == UNCONSTRAINED) ? 1 :
		(int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == UNCONSTRAINED) ? 128 :
		(int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
			
		// When the side bound falls below the pixel bound, the pixel cap wins. In the example
		// above, upper is 1 and lower is 3, so 3 is returned.
		if (upperBound < lowerBound) {
		    // return the larger one when there is no overlapping zone.
		    return lowerBound;
		}
			
		if ((maxNumOfPixels == UNCONSTRAINED) && (minSideLength == UNCONSTRAINED)) {
		    return 1;
		} else if (minSideLength == UNCONSTRAINED) {
		    return lowerBound;
		} else {
		    // With a side length given, the side bound is used even when a pixel cap is also set,
		    // as long as it is not below the pixel bound.
		    return upperBound;
		}
	}
	
	/**
	 * 获取程序的 Display
	 * @param cx Context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Display getDisplay(Context cx){
		// cx must be an Activity; any other Context fails this cast with a ClassCastException.
		WindowManager windowManager = ((Activity) cx).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        return display;
	}
	
	
	/**
	 * 根据路径获取图片， 并进行处理
	 * @param imagePath
	 * @return
	 */
	public static Bitmap getFitImg(String imagePath) {
		Bitmap bitmap = null;
		// A null or empty path returns null without reading the file.
		if (imagePath != null && imagePath.length() >= 1) {
			File file = new File(imagePath);
			// 检测图片大小，如果过大进行缩放比例。
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// 进行图片的解码
			BitmapFactory.decodeFile(imagePath, opts);
			// 判断图片大小。并进行相应的缩放比例
			if (file.length() < 1024 * 20) {
				opts.inSampleSize = 1;
			} else if (file.length() < 1024 * 50) {
				opts.inSampleSize = 2;
			} else if (file.length() < 1024 * 300) {
				opts.inSampleSize = 4;
			} else if (file.length() < 1024 * 800) {
				opts.inSampleSize = 7;
			} else if (file.length() < 1024 * 1024) {
				opts.inSampleSize = 9;
			} else {
				opts.inSampleSize = 11;
			}
			Logger.info("图片缩放比例设置为", opts.inSampleSize + "" + "大小：" + file.length() );
			opts.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(imagePath, opts);
		}
		return bitmap;
	}
	/**
	 * 获得压缩后的图片
	 * @param path
	 * @return
	 */
	public static Bitmap getSetBitMap(String path, int height, int width) {
		Bitmap bitmap = null;
		File fileS = new File(path);
		if (fileS.exists()) {
			 // The signature takes height before width, while createScaledBitmap takes width then
			 // height. The result is exactly width by height, whatever the source aspect ratio.
			 bitmap = Bitmap.createScaledBitmap(getFitImg(path), width, height, true);
		}
		return bitmap;
	}
	/**
	 * 根据Uri获取相片的真实路径
	 * @param activity
	 * @param photoUri
	 * @return
	 */
	public static String getRealPath(Activity activity, Uri photoUri) {
		String tempPath = null;
		try {
			String[] proj = { Media.DATA };
			// managedQuery leaves the cursor's lifecycle to the activity, so it is not closed
			// here.
			Cursor cursor = activity.managedQuery(photoUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(Media.DATA);
			cursor.moveToFirst();
			tempPath = cursor.getString(column_index);
		} catch (Exception e) {
			// Any failure, including an empty cursor or a missing DATA column, is logged and
			// yields null.
			Logger.debug("获取系统相片地址出现异常：" + e.getMessage());
		}
		return tempPath;
	}
}
