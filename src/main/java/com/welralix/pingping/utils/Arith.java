/*
 * Does double arithmetic through BigDecimals built from each value's decimal string. For example,
 * mul(0.1, 3) gives 0.3 where 0.1 * 3 gives 0.30000000000000004, and round(2.345, 2) gives 2.35.
 */
package com.welralix.pingping.utils;

import java.math.BigDecimal;

/**
 * 精确的金额运算（double 直接运算会有误差）
 */
public class Arith {

    public static double mul(double v1, double v2) {
        return mul(Double.toString(v1), Double.toString(v2));
    }

    public static double mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** 四舍五入，保留 scale 位小数 */
    public static double round(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
