/*
 * Gathers server addresses as static strings; all but BASE_HOST and NEW_VERSION_URL are non-final
 * and can be reassigned at runtime.
 */
package com.fenrebex.lovefate.utils;

public class Urls {

    public static final String BASE_HOST = "http://shop.example";

    /**
     * Ends with the query key, so a caller appends the code value directly.
     */
    public static String WX_LOGIN_URL = "http://shop.example/log.html?code=";

    public static String QQ_LOGIN_URL = "http://shop.example/log.html?";

    public static String WX_PAY_URL = "http://shop.example/lottery.html?orderid=";

    // 升级地址
    public static final String NEW_VERSION_URL = "http://shop.example/newVersionBeautyShop.xml";

    public static String ORDER_WXPAY_URL = "http://webapi.shop.example/Api/Wxpay/AppPayment.aspx";
}
