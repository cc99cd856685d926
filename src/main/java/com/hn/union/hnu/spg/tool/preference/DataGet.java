package com.hn.union.hnu.spg.tool.preference;

import android.content.Context;
import android.text.TextUtils;

import com.hn.cc.config.StringDecoderAlt;

/**
 * <p> shared中根据指定name与版本号获取指定key的值 </p>
 * 类名称：DataGet <br>
 * 内容摘要：tool.preference <br>
 *
 */
public class DataGet {
    private synchronized static String readRawParam(Context ctx, String ptnm, String paramname, int pkv) {
        //预检查
        if (null == ctx || TextUtils.isEmpty(ptnm) || TextUtils.isEmpty(paramname))
            return null;
        return PreferenceUtil.readValue(ctx, ptnm, paramname, pkv);
    }

    /**
     *
     * <p> 使用指定的key获取boolean </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param defaultValue 默认的值
     * @param pkv 指定的key的组内版本号
     * @return boolean 成功:存储的值,失败:defaultValue
     */
    public static boolean getBoolParam(Context ctx, String ptnm, String pk, boolean defaultValue, int pkv) {
        boolean rK = false;
        try {
            String rstr = readRawParam(ctx, ptnm, pk, pkv);
            if (null != rstr) {
                rK = StringDecoderAlt.decode(new byte[]{}, new byte[]{})
                        .equals(rstr)
                        || StringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(rstr);
            } else {
                rK = defaultValue;
            }
        }catch (Exception e) {
            rK = defaultValue;
        }
        return rK;
    }

    /**
     *
     * <p> 使用指定的key获取char </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param defaultValue 默认的值
     * @param pkv 指定的key的组内版本号
     * @return char 成功:存储的值,失败:defaultValue
     */
    public static char getCharParam(Context ctx, String ptnm, String pk, char defaultValue, int pkv) {
        char rK = defaultValue;
        try {
            String rstr = readRawParam(ctx, ptnm, pk, pkv);
            if (null != rstr) {
                rK = rstr.charAt(0);
            }
        }catch (Exception e) {
            rK = defaultValue;
        }
        return rK;
    }

    /**
     *
     * <p> 使用指定的key获取double </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param defaultValue 默认的值
     * @param pkv 指定的key的组内版本号
     * @return double 成功:存储的值,失败:defaultValue
     */
    public static double getDoubleParam(Context ctx, String ptnm, String pk, double defaultValue, int pkv) {
        double rK = 0;
        try {
            String rstr = readRawParam(ctx, ptnm, pk, pkv);
            if (null != rstr) {
                rK = Double.parseDouble(rstr);
            }else {
                rK = defaultValue;
            }
        }catch (NumberFormatException e) {
            rK = defaultValue;
        }catch (Exception e) {
            rK = defaultValue;
        }
        return rK;
    }

    /**
     *
     * <p> 使用指定的key获取float </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param defaultValue 默认的值
     * @param pkv 指定的key的组内版本号
     * @return float 成功:存储的值,失败:defaultValue
     */
    public static float getFloatParam(Context ctx, String ptnm, String pk, float defaultValue, int pkv) {
        float rK = 0;
        try {
            String rstr = readRawParam(ctx, ptnm, pk, pkv);
            if (null != rstr) {
                rK = Float.parseFloat(rstr);
            }else {
                rK = defaultValue;
            }
        }catch (NumberFormatException e) {
            rK = defaultValue;
        }catch (Exception e) {
            rK = defaultValue;
        }
        return rK;
    }

    /**
     *
     * <p> 使用指定的key获取int </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param defaultValue 默认的值
     * @param pkv 指定的key的组内版本号
     * @return int 成功:存储的值,失败:defaultValue
     */
    public static int getIntParam(Context ctx, String ptnm, String pk, int defaultValue, int pkv) {
        int rK = defaultValue;
        try {
            String rstr = readRawParam(ctx, ptnm, pk, pkv);
            if (null != rstr) {
                rK = Integer.parseInt(rstr);
            }else {
                rK = defaultValue;
            }
        }catch (Exception e) {
            rK = defaultValue;
        }
        return rK;
    }

    /**
     *
     * <p> 使用指定的key获取long </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param defaultValue 默认的值
     * @param pkv 指定的key的组内版本号
     * @return long 成功:存储的值,失败:defaultValue
     */
    public static long getLongParam(Context ctx, String ptnm, String pk, long defaultValue, int pkv) {
        long rK = 0;
        try {
            String rstr = readRawParam(ctx, ptnm, pk, pkv);
            if (null != rstr)
                rK = Long.parseLong(rstr);
            else
                rK = defaultValue;
        }catch (NumberFormatException e) {
            rK = defaultValue;
        }catch (Exception e) {
            rK = defaultValue;
        }
        return rK;
    }

    /**
     *
     * <p> 使用指定的key获取String </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param defaultValue 默认的值
     * @param pkv 指定的key的组内版本号
     * @return String 成功:存储的值,失败:defaultValue
     */
    public static String getStringParam(Context ctx, String ptnm, String pk, String defaultValue, int pkv) {
        String rK = defaultValue;
        try {
            String rstr = readRawParam(ctx, ptnm, pk, pkv);
            if (null != rstr) {
                rK = rstr;
            }else {
                rK = defaultValue;
            }
        }catch (Exception e) {
            rK = defaultValue;
        }
        return rK;
    }
}
