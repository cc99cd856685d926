package com.hn.union.hnu.spg.tool.preference;

import android.content.Context;

import com.hn.cc.config.StringDecoderAlt;

/**
 *
 * <p> 根据指定name,key与版本号设置某个值 </p>
 * 类名称：DataSet <br>
 * 内容摘要：tool.preference <br>
 *
 */
public class DataSet {
    private synchronized static void writeParam(Context ctx, String ptnm, String paramname, String paramvalue, int pkv) {
        if (null != ctx && null != ptnm && !"".equals(ptnm) && null != paramname && !"".equals(paramname)
                && null != paramvalue)
            try {
                PreferenceUtil.writeValue(ctx, ptnm, paramname, paramvalue, pkv + "");
            }catch (Exception e) {}
    }

    /**
     * <p> 清空指定的节点 </p>
     * @param ctx
     * @param ptnm
     * @param paramname
     * @param pkv
     */
    public static void clearNode(Context ctx, String ptnm, String paramname, int pkv){
        writeParam(ctx, ptnm, paramname, StringDecoderAlt.decode(new byte[]{}, new byte[]{}), pkv);
    }

    /**
     *
     * <p> 设置boolean </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param pv 指定的键值
     * @param pkv 指定的key的组内版本号
     */
    public static void setBoolParam(Context ctx, String ptnm, String pk,boolean pv, int pkv){
        writeParam(ctx, ptnm, pk, pv+"", pkv);
    }

    /**
     *
     * <p> 设置char </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param pv 指定的键值
     * @param pkv 指定的key的组内版本号
     */
    public static void setCharParam(Context ctx, String ptnm, String pk,char pv, int pkv){
        writeParam(ctx, ptnm, pk, pv+"", pkv);
    }

    /**
     *
     * <p> 设置double </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param pv 指定的键值
     * @param pkv 指定的key的组内版本号
     */
    public static void setDoubleParam(Context ctx, String ptnm, String pk,double pv, int pkv){
        writeParam(ctx, ptnm, pk, pv+"", pkv);
    }

    /**
     *
     * <p> 设置float </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param pv 指定的键值
     * @param pkv 指定的key的组内版本号
     */
    public static void setFloatParam(Context ctx, String ptnm, String pk,float pv, int pkv){
        writeParam(ctx, ptnm, pk, pv+"", pkv);
    }

    /**
     *
     * <p> 设置int </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param pv 指定的键值
     * @param pkv 指定的key的组内版本号
     */
    public static void setIntParam(Context ctx, String ptnm, String pk,int pv, int pkv){
        writeParam(ctx, ptnm, pk, pv+"", pkv);
    }

    /**
     *
     * <p> 设置long </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param pv 指定的键值
     * @param pkv 指定的key的组内版本号
     */
    public static void setLongParam(Context ctx, String ptnm, String pk,long pv, int pkv){
        writeParam(ctx, ptnm, pk, pv+"", pkv);
    }

    /**
     *
     * <p> 设置String </p>
     * @param ctx 上下文
     * @param ptnm 指定的名字
     * @param pk 指定的key
     * @param pv 指定的键值
     * @param pkv 指定的key的组内版本号
     */
    public static void setStringParam(Context ctx, String ptnm, String pk,String pv, int pkv){
        writeParam(ctx, ptnm, pk, pv, pkv);
    }
}
