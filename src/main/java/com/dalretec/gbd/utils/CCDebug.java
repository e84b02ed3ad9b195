/*
 * Static logging helpers that pass debug, info and error messages to Android's Log, under the
 * shared default tag or a caller-supplied tag. One global switch drops all output while it is off.
 */
package com.dalretec.gbd.utils;

import android.util.Log;

/**
 * 调试辅助工具类
 */
public class CCDebug {
    // 接口默认TAG
    private static final String mTag = "Rabbit";
    /**
     * This switch is shared by every caller and every method. It starts enabled, so output is
     * printed until SetDebugEn(false) is called.
     */
    private static boolean mOutputEn = true;

    /**
     * 用于设置是否打印logcat接口
     *
     * @param enable 如果此参数为true，则打印logcat输出
     */
    public static void SetDebugEn(boolean enable) {
        mOutputEn = enable;
    }

    /**
     * 打印调试级别调试信息接口
     *
     * @param msg 调试信息
     */
    public static void DebugD(String msg) {
        // The one-argument overloads delegate to the tagged versions, so each level checks the
        // switch in exactly one place.
        DebugD(mTag, msg);
    }

    /**
     * 按指定tag打印调试级别调试信息接口
     *
     * @param tag 调试TAG
     * @param msg 调试信息
     */
    public static void DebugD(String tag, String msg) {
        // The switch is read on every call, so toggling it affects the very next message.
        if (mOutputEn) {
            Log.d(tag, msg);
        }
    }

    /**
     * 打印信息级别调试信息接口
     *
     * @param msg 调试信息
     */
    public static void DebugI(String msg) {
        DebugI(mTag, msg);
    }

    /**
     * 按指定tag打印信息级别调试信息接口
     *
     * @param tag 调试TAG
     * @param msg 调试信息
     */
    public static void DebugI(String tag, String msg) {
        if (mOutputEn) {
            Log.i(tag, msg);
        }
    }

    /**
     * 打印错误级别调试信息接口
     *
     * @param msg 调试信息
     */
    public static void DebugE(String msg) {
        DebugE(mTag, msg);
    }

    /**
     * 按指定tag打印错误级别调试信息接口
     *
     * @param tag 调试TAG
     * @param msg 调试信息
     */
    public static void DebugE(String tag, String msg) {
        if (mOutputEn) {
            Log.e(tag, msg);
        }
    }
}
