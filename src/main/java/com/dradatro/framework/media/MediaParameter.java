/*
 * Process-wide static audio recording state: an on/off switch and a file name.
 */
package com.dradatro.framework.media;

/**
 * 多媒体录制状态
 */
public class MediaParameter {

    public static class Audio {
        public static boolean Recording = false;
        public static String FileName;
    }
}
