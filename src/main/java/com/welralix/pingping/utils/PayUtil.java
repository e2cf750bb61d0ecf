package com.welralix.pingping.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单信息：拼出订单串并用商户私钥签名。商户号、收款账号和私钥是商户的设置，这里留空；
 * 私钥为空时签名为空串。
 */
public class PayUtil {

    // 商户PID
    public static final String PARTNER = "";
    // 商户收款账号
    public static final String SELLER = "";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";

    // 选座订单的座位只保留一段时间，付款时限比不选座的订单短
    private static final String TIMEOUT_SELECT_SEAT = "15m";
    private static final String TIMEOUT = "30m";

    /**
     * 完整的支付串（订单信息 + 签名），交给 PayTask.pay
     */
    public static String getPayInfo(String subject, String body, String price, boolean isSelectSeat,
                                    String outTradeNo, String notifyUrl) {
        String orderInfo = getOrderInfo(subject, body, price, isSelectSeat, outTradeNo, notifyUrl);
        String sign = sign(orderInfo);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
    }

    private static String getOrderInfo(String subject, String body, String price, boolean isSelectSeat,
                                       String outTradeNo, String notifyUrl) {
        return "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"" + (isSelectSeat ? TIMEOUT_SELECT_SEAT : TIMEOUT) + "\""
                + "&return_url=\"m.alipay.com\"";
    }

    /** RSA(SHA1) 签名，Base64；私钥不可用时为空串 */
    private static String sign(String content) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
