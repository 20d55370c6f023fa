package com.sytarix.baselib.constant;

import android.os.Environment;

import java.io.File;

/**
 * @description: 接口的存储位置
 */
public class Constants {

    /**
     * we chat command
     */
    public static final String API_HOST_WE_CHAT = "http://chat-host.example";

    /**
     * host 地址
     */
    public static final String API_HOST = "http://api-host.example";

    /**
     * img host地址
     */
    public static final String IMG_HOST = "http://img-host.example";

    /**
     * Kept as a String so the leading zero survives. Written as an int literal, 025001 would be
     * read by Java as octal and give a different number. Callers get exactly these six characters,
     * so any code that parses or compares it must treat it as text. Its meaning is not given here,
     * so change it only together with whatever consumes it.
     */
    public static final String GC_ID = "025001";

    /**
     *wx pay appid
     */
    public static final String WX_PAY_APP_ID = "YOUR_WX_PAY_APP_ID";



    /*****************************************NET PARAMETER*******************************************/

    /**
     * code = 200 tip = success
     */
    public static final String REQUEST_SUCCESS = "200";

    /**
     * 601 未登录 直接跳登录页面
     */
    public static final int NET_CODE_601 = 601;

    /**
     * 602 未登录 提示重新登录
     */
    public static final int NET_CODE_602 = 602;
    /**
     * 401 未登录
     */
    public static final int NET_CODE_401 = 401;

    /**
     * 403 登录过期, 其他设备登录
     */
    public static final int NET_CODE_403 = 403;

    /**
     * request timeout
     */
    public static final int NET_CODE_408 = 408;

    /**
     * 400 bad request
     */
    public static final int NET_CODE_400 = 400;

    /**
     * 50M cache size
     */
    public static final int NET_CATCH_SIZE_52428800 = 52428800;

    /**
     * 设置超时时间 单位秒
     * connect read write
     */
    public static final int NET_TIMEOUT_30 = 30;

    /**
     * 将项目的文件夹存在sd卡中
     */
    public static final String PROJECT_NAME = "FangQian";

    /**
     * 项目在sd卡中的根目录
     */
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator
            + PROJECT_NAME + File.separator + "clue" + File.separator;

    /**
     * 网络缓存地址
     */
    public static final String NET_CACHE_DIR = (BASE_PATH + File.separator + ".net_cache");

    /**
     * default pages numbers
     */
    public static final String DEFAULT_PAGES_NUMBERS = "10";

    /**
     * 测试环境标记
     */
    public static final boolean IS_TEST = false;

    /**
     * 未登录 来自白领棉圈注册
     */
    public static final int REQUEST_LOGIN_FOR_COTTON_CIRCLE = 10001;

    /**
     * 上传图片请求码
     */
    public static final int REQUEST_CODE_FOR_UPLOAD_IMAGE = 10030;


}
