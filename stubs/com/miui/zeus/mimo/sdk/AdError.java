// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): an ad view error: the step that failed and why.
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

public class AdError {
    public final DiagnosisStep step;
    public final String message;

    private AdError(DiagnosisStep step, String message) {
        this.step = step;
        this.message = message;
    }

    public static AdError create(DiagnosisStep step, String message) {
        return new AdError(step, message);
    }
}
