/*
 * Holds app IDs as mutable static strings; setWxpayAppId replaces the payment ID that
 * WXPayEntryActivity reads.
 */
package com.fenrebex.lovefate.utils;

public class Const {

    public static String WXPAY_APP_ID = "YOUR_WXPAY_APP_ID";
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static void setWxpayAppId(String wxPayAppId){
        WXPAY_APP_ID = wxPayAppId;
    }
}
