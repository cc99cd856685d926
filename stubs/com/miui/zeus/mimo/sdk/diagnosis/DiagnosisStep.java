// Stand-in for part of the outside ad SDK: the diagnosis steps a failure is reported at.
package com.miui.zeus.mimo.sdk.diagnosis;

public enum DiagnosisStep {
    KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, KEY_EXCEPTION_WHEN_CREATE_AD_VIEW
}
