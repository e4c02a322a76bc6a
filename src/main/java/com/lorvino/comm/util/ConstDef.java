/*
 * Holds integer codes for splash callbacks, for ad event types carried by ADEvent, for downloaded
 * content kinds and for load results, plus two mutable static settings. The groups reuse the same
 * small numbers, so a value means something only within its own group.
 */
package com.lorvino.comm.util;

/**
 * Some pairs share a value, AD_BANNER_CLOSED and AD_OPENED both 4 and AD_CLOSED and AD_OPEN_OVERLY
 * both 7, so a switch on event type can use only one name of each pair as a case label.
 */
public class ConstDef {

    /** 请求广告超时 */
    public static final int SPLASH_TIME_OVER = 1;
    //加载失败
    public static final int SPLASH_LOAD_ERROR = 2;
    // 广告成功执行
    public static final int SPLASH_PRESENT = 3;
    // 广告被点击
    public static final int SPLASH_CLICK = 4;
    /**
     * 广告可剩余时间被回调
     */
    public static final int SPLASH_SURPLUS_TIME = 5;

    /**
     * 加载失败
     */
    public static final int AD_LOAD_ERROR = 1;
    /**
     * 加载成功
     */
    public static final int AD_LOAD_SUCCESS = 2;
    /**
     * 广告展示
     */
    public static final int AD_EXPOSURE = 3;
    /**
     * 广告关闭
     */
    public static final int AD_BANNER_CLOSED = 4;

    /**
     * 广告打开
     */
    public static final int AD_OPENED = 4;

    /**
     * 广告点击
     */
    public static final int AD_CLICK = 5;

    /**
     * 打开二级
     */
    public static final int AD_LEFT_APPLICATION = 6;

    /**
     * 关闭二级
     */
    public static final int AD_CLOSED = 7;

    /**
     * 打开浮窗
     */
    public static final int AD_OPEN_OVERLY = 7;

    /**
     * 关闭浮窗
     */
    public static final int AD_CLOSE_OVERLY = 8;


    /**
     * 下载广告内容分类，IS_HTML表示广告为Html形式
     */
    public static final int IS_HTML = 1;

    /**
     * 下载广告内容分类，IS_APP表示广告为APP形式
     */
    public static final int IS_APP = 2;

    /**
     * 无广告
     */
    public static final int NO_AD = 404;

    /**
     * 广告加载出错
     */
    public static final int LOAD_AD_ERROR = -1;

    /**
     * gappid
     */

    public static String GAPPID = "";

    /**
     * 当前插件版本号
     */
    public static int CURRENT_PLUGIN_VERSION_CODE = 10057;


}
