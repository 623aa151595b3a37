/*
 * Holds the app's global settings as static fields and picks server addresses by environment. Each
 * address getter indexes a two-element test/release array with DDZ_CODE_MODE. The ad and module
 * flags fall back to their defaults until a positive value is assigned.
 */
package com.jalnedex;

public class Common {

    public static int APP_ID = 22;

    public static int PLAFORM_ID = 10;
    public static int STORE_TYPE = 2;
    public static int EXIT_TYPE = 1;

    public static int DEFAULT_AD_FLAG = 1;//默认是开广告
    public static int DEFAULT_MODULE_FLAG = 1;//默认打开模块

    /**
     * Stays -1 until set; getAdFlag treats any value of 0 or less as unset.
     */
    public static int AD_FLAG = -1; //默认为-1
    public static int MODULE_FLAG = -1; //默认为-1


    public static String textException ="";

    /**
     * Used directly as an array index by the address getters, so only 0 and 1 are valid.
     */
    public static int DDZ_CODE_MODE=1; //0表示用开发环境的接口， 1表示用正式环境的接口

    public static int DEBUG_MODE=0; //表示目前的运行环境是 0表示正式环境 1表示debug开发环境


    //登录地址
    private static final String LOGIN_ADDRESS_TEST = "http://test.studio.example/yf/get_tp_user_info";
    private static final String NOTICE_ADDRESS_TEST = "http://test.studio.example/yf/get_notice";
    private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "http://test.studio.example/yf/event";//JAVA层异常捕获
    private static final String PAY_CALLBACK_ADDRESS_TEST ="http://test.studio.example/yf/tp_pay_cb";   //测试支付接口的


    //登录地址
    private static final String LOGIN_ADDRESS_RELEASE = "http://release.studio.example/yf/get_tp_user_info";
    private static final String NOTICE_ADDRESS_RELEASE = "http://release.studio.example/yf/get_notice";
    private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "http://release.studio.example/yf/event";//JAVA层异常捕获
    private static final String PAY_CALLBACK_ADDRESS_RELEASE = "http://release.studio.example/yf/tp_pay_cb";




    public static final String PLATFORM_AD_ID = "YOUR_GDT_APP_ID";
    public static final String BANNER_ID = "YOUR_BANNER_POS_ID";
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";




    public static final String SPLASH_AD_DESC = "休闲游戏首选";
    public static final String SPLASH_ID = "YOUR_SPLASH_POS_ID";

    public static int getCodeMode(){
        return Common.DDZ_CODE_MODE;
    }

    public static int getDebugMode(){
        return Common.DEBUG_MODE;
    }


    /**
     * Order must match DDZ_CODE_MODE: index 0 holds the test address and index 1 the release one.
     */
    private static final String[] LOGIN_ADDR = {LOGIN_ADDRESS_TEST,LOGIN_ADDRESS_RELEASE};
    private static final String[] NOTICE_ADDR = {NOTICE_ADDRESS_TEST,NOTICE_ADDRESS_RELEASE};
    private static final String[] EXCEPTION_ADDR = {EXCEPTION_HANDLE_ADDRESS_TEST,EXCEPTION_HANDLE_ADDRESS_RELEASE};
    private static final String[] CALLBACK_ADDR = {PAY_CALLBACK_ADDRESS_TEST,PAY_CALLBACK_ADDRESS_RELEASE};




    public static String getLoginAddr(){
        return LOGIN_ADDR[Common.getCodeMode()];
    }


    public static String getNoticeAddr(){
        return NOTICE_ADDR[Common.getCodeMode()];
    }

    public static String getExceptionAddr(){
        return EXCEPTION_ADDR[Common.getCodeMode()];
    }



    public static void setTextException(String str){
        textException = str;
    }

    public static String getTextException(){
        return textException;
    }


    public static String getCallBackUrl(){
        return CALLBACK_ADDR[Common.getCodeMode()];
    }


    /**
     * Example: AD_FLAG -1 or 0 returns DEFAULT_AD_FLAG (1), while AD_FLAG 2 returns 2, which
     * AdManager's checks for 1 then treat as ads off.
     */
    public static int getAdFlag(){
        return Common.AD_FLAG >0 ? Common.AD_FLAG : Common.DEFAULT_AD_FLAG;
    }

    /**
     * Same fallback rule as getAdFlag, applied to MODULE_FLAG.
     */
    public static int getModuleFlag(){
        return Common.MODULE_FLAG >0 ? Common.MODULE_FLAG : Common.DEFAULT_MODULE_FLAG;
    }

}
