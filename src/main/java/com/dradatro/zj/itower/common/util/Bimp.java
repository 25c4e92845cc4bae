/*
 * Holds a shared static list of the currently selected images and the limit field max, which
 * starts at 0.
 */
package com.dradatro.zj.itower.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前选中的图片，最多 max 张
 */
public class Bimp {

    public static int max = 0;

    public static List<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
