// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): the code and text a load error is reported with.
package com.miui.zeus.mimo.sdk;

public class ReportHelper {
    public static int codeOf(LoadError error) {
        return error.getCode();
    }

    public static String messageOf(LoadError error) {
        return error.getErrorMessage();
    }
}
