/*
 * Turns integer ad error codes into message text assembled in a StringBuilder from decoded
 * fragments. Each of the two static methods first hands its arguments to PatchProxy.proxy along
 * with the shared changeQuickRedirect field and its own numeric id, 2014 or 2015. When the
 * returned result reports isSupported, that result is returned in place of the local logic.
 * Otherwise buildErrorMessage joins a prefix chosen by ad type with a code-specific fragment.
 * getErrorMessage builds text from the code alone, and several codes share the same fragments.
 */
package com.miui.zeus.mimo.sdk;

import static mimo_1011.text.decoder.StringDecoder.decode;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class ErrorMessages {
    /**
     * Static hook that both methods pass to PatchProxy.proxy; the proxy result decides whether the
     * local switch runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String buildErrorMessage(int errorCode, String errorMessage, int adType) {
        // The arguments are boxed in declaration order, and clsArr lists the matching primitive or
        // class types so the proxy call can match the signature.
        Object[] objArr = new Object[]{new Integer(errorCode), errorMessage, new Integer(adType)};
        ChangeQuickRedirect changeQuickRedirect = ErrorMessages.changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = String.class;
        Class cls = Integer.TYPE;
        clsArr[2] = cls;
        // The null target and the true flag describe a static call; 2014 identifies this method
        // and String.class is the expected return type.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 2014, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        // Only adType 0 picks the first prefix; every other value, negative ones included, picks
        // the second.
        if (adType == 0) {
            sb.append(decode(new byte[0], ""));
        } else {
            sb.append(decode(new byte[0], ""));
        }
        // Listed codes ignore errorMessage entirely. Code 5000 is not listed here, although
        // getErrorMessage handles it, so here it falls to default and its number is printed.
        switch (errorCode) {
            case 1:
                sb.append(decode(new byte[0], ""));
                break;
            case 3002:
                sb.append(decode(new byte[0], ""));
                break;
            case 3008:
                sb.append(decode(new byte[0], ""));
                break;
            case 4001:
                sb.append(decode(new byte[0], ""));
                break;
            case 5001:
                sb.append(decode(new byte[0], ""));
                break;
            case 5002:
                sb.append(decode(new byte[0], ""));
                break;
            case 5003:
                sb.append(decode(new byte[0], ""));
                break;
            case 5004:
                sb.append(decode(new byte[0], ""));
                break;
            case 5005:
                sb.append(decode(new byte[0], ""));
                break;
            case 5007:
                sb.append(decode(new byte[0], ""));
                break;
            case 5009:
                sb.append(decode(new byte[0], ""));
                break;
            case 5010:
                sb.append(decode(new byte[0], ""));
                break;
            case 5011:
                sb.append(decode(new byte[0], ""));
                break;
            case 5012:
                sb.append(decode(new byte[0], ""));
                break;
            case 9000:
                sb.append(decode(new byte[0], ""));
                break;
            case 9001:
                sb.append(decode(new byte[0], ""));
                break;
            case 9002:
                sb.append(decode(new byte[0], ""));
                break;
            case 300001:
                sb.append(decode(new byte[0], ""));
                break;
            case 300215:
                sb.append(decode(new byte[0], ""));
                break;
            case 300216:
                sb.append(decode(new byte[0], ""));
                break;
            case 300250:
                sb.append(decode(new byte[0], ""));
                break;
            case 300255:
                sb.append(decode(new byte[0], ""));
                break;
            default:
                // TextUtils.isEmpty treats both null and "" as empty, so a null message never
                // reaches the concatenation below.
                if (TextUtils.isEmpty(errorMessage)) {
                    sb.append(decode(new byte[0], "") + errorCode);
                    break;
                } else {
                    // For example, errorCode 7777 with message timeout gives prefix, fragment,
                    // 7777, separator fragment, timeout; with an empty message the output stops
                    // after 7777.
                    sb.append(decode(new byte[0], "") + errorCode + decode(new byte[0], "") + errorMessage);
                    break;
                }
        }
        return sb.toString();
    }

    /**
     * Unlike buildErrorMessage, this takes no ad type or caller message, so the output depends
     * only on the code.
     */
    public static String getErrorMessage(int errorCode) {
        // Same proxy pattern as buildErrorMessage, with id 2015 and a single int parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(errorCode)}, null, changeQuickRedirect, true, 2015, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        // Cases that are stacked without a break share one body, so for instance codes 1 and
        // 300215 produce identical text.
        switch (errorCode) {
            case 1:
            case 300215:
                sb.append(decode(new byte[0], ""));
                sb.append(decode(new byte[0], ""));
                break;
            // This group of codes, 5000 included, all append the same single fragment.
            case 3002:
            case 5000:
            case 5001:
            case 5002:
            case 5003:
            case 5004:
            case 5005:
            case 5009:
            case 5010:
            case 5011:
            case 5012:
            case 9000:
            case 9001:
            case 9002:
                sb.append(decode(new byte[0], ""));
                break;
            case 3008:
                sb.append(decode(new byte[0], ""));
                break;
            case 4001:
                sb.append(decode(new byte[0], ""));
                sb.append(decode(new byte[0], ""));
                break;
            case 5007:
                sb.append(decode(new byte[0], ""));
                sb.append(decode(new byte[0], ""));
                sb.append(decode(new byte[0], ""));
                break;
            case 300001:
                sb.append(decode(new byte[0], ""));
                sb.append(decode(new byte[0], ""));
                break;
            case 300216:
            case 300250:
                sb.append(decode(new byte[0], ""));
                break;
            case 300255:
                sb.append(decode(new byte[0], ""));
                break;
            // Any code not listed, including 0 and negative values, gets these two fixed fragments
            // and never includes the code number itself.
            default:
                sb.append(decode(new byte[0], ""));
                sb.append(decode(new byte[0], ""));
                break;
        }
        return sb.toString();
    }
}
