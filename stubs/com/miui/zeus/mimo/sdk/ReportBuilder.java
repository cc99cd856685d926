// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): builds the SDK's diagnosis reports.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

public class ReportBuilder {
    public static String build(DiagnosisStep step) {
        return String.valueOf(step);
    }

    public static String buildWithMessage(DiagnosisStep step, String message) {
        return step + ":" + message;
    }

    public static String buildWithCode(DiagnosisStep step, int code, String detail) {
        return step + ":" + code + ":" + detail;
    }
}
