/*
 * Holds relative folders for restored videos and audio, joined to a storage root and a file name,
 * and a log tag taken from the application class name.
 */
package com.talrenex.recover.util;

import com.talrenex.recover.RecoveryApplication;

/**
 * 常量类
 */
public class AppConstants {

    //存放地址
    public static String videoPath = "/DataRecovery/Videos/";
    public static String audioPath = "/DataRecovery/Audios/";

    //TAG
    public static String logTag = RecoveryApplication.class.getSimpleName();
}
