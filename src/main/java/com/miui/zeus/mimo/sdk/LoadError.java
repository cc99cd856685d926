/*
 * Describes a failed load: the DiagnosisStep where it happened, plus an optional message and one
 * kind of cause. The constructor used fixes type: 0 for a message only, 1 for a message plus a
 * Throwable, 2 for a message plus a ResultDetail. getFullMessage uses type to decide what follows
 * the message: the Throwable's message, or a section built from the detail's category, code and
 * label. ResultDetail holds code, label and category, and its static codeOf and labelOf back
 * getCode and getDetail.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

import mimo_1011.strings.codec.StringCodec;

public class LoadError {
    // Categories of a ResultDetail; they select the label prefix in getFullMessage()
    public static final String categoryOne = StringCodec.decode(new byte[]{}, "");
    public static final String categoryTwo = StringCodec.decode(new byte[]{}, "");

    /**
     * Set only by the constructors, to 0, 1 or 2; getFullMessage branches on it.
     */
    private int type;

    private String message;
    private Throwable error;
    private ResultDetail detail;

    private DiagnosisStep step;

    /**
     * With no message, getFullMessage returns an empty string.
     */
    public LoadError(DiagnosisStep step) {
        this.step = step;
        type = 0;
    }

    public LoadError(DiagnosisStep step, String message) {
        this.step = step;
        this.message = message;
        this.type = 0;
    }

    /**
     * Type 1 is set even if error is null; the full message is then the message alone.
     */
    public LoadError(DiagnosisStep step, String message, Throwable error) {
        this.step = step;
        this.message = message;
        this.error = error;
        this.type = 1;
    }

    /**
     * Type 2 with a null detail also gives the message alone, since no detail section is built.
     */
    public LoadError(DiagnosisStep step, String message, ResultDetail detail) {
        this.step = step;
        this.message = message;
        this.detail = detail;
        this.type = 2;
    }

    public int getCode() {
        // A missing detail reports 0, which looks the same as a detail whose code is 0.
        return detail != null ? ResultDetail.codeOf(detail) : 0;
    }

    public String getDetail() {
        return detail != null ? ResultDetail.labelOf(detail) : "";
    }

    public DiagnosisStep getStep() {
        return step;
    }

    public String getErrorMessage() {
        // Throwable.getMessage can return null, so this can return null as well as the empty
        // string.
        return error != null ? error.getMessage() : "";
    }

    public String getFullMessage() {
        if (getType() == 0) {
            return buildMessage(this.message, "");
        }
        if (getType() == 1) {
            // A null or empty Throwable message adds nothing, because buildMessage skips empty
            // parts.
            return buildMessage(this.message, error != null ? error.getMessage() : "");
        }

        // For type 2 this builds, in order: a prefix chosen by category, the code, then, only if
        // the label is non-empty, a separator, a second prefix chosen by category and the label.
        StringBuilder errorMessageBuilder = new StringBuilder();
        if (getType() == 2) {
            if (detail != null) {
                // TextUtils.equals accepts nulls, so a null category falls through to the last
                // branch.
                if (TextUtils.equals(detail.getCategory(), categoryOne)) {
                    errorMessageBuilder.append(StringCodec.decode(new byte[]{}, ""));
                } else if (TextUtils.equals(detail.getCategory(), categoryTwo)) {
                    errorMessageBuilder.append(StringCodec.decode(new byte[]{}, ""));
                } else {
                    errorMessageBuilder.append(StringCodec.decode(new byte[]{}, ""));
                }
                errorMessageBuilder.append(detail.getCode());
                String sdkErrorLabel = detail.getDetail();
                if (!TextUtils.isEmpty(sdkErrorLabel)) {
                    errorMessageBuilder.append(StringCodec.decode(new byte[]{}, ""));
                    if (TextUtils.equals(detail.getCategory(), categoryOne)) {
                        errorMessageBuilder.append(StringCodec.decode(new byte[]{}, ""));
                    } else if (TextUtils.equals(detail.getCategory(), categoryTwo)) {
                        errorMessageBuilder.append(StringCodec.decode(new byte[]{}, ""));
                    } else {
                        errorMessageBuilder.append(StringCodec.decode(new byte[]{}, ""));
                    }
                    errorMessageBuilder.append(sdkErrorLabel);
                }
            }
        }
        StringBuilder detailBuilder = new StringBuilder();
        String detailString = errorMessageBuilder.toString();
        // The detail section is wrapped in the two decoded strings only when it is non-empty.
        if (!TextUtils.isEmpty(detailString)) {
            detailBuilder.append(StringCodec.decode(new byte[]{}, ""));
            detailBuilder.append(detailString);
            detailBuilder.append(StringCodec.decode(new byte[]{}, ""));
        }
        return buildMessage(this.message, detailBuilder.toString());
    }

    public int getType() {
        return type;
    }

    /**
     * Joins the two parts while skipping null or empty ones; if both are empty the result is the
     * empty string.
     */
    private String buildMessage(String message, String detail) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(message)) {
            sb.append(message);
        }
        if (!TextUtils.isEmpty(detail)) {
            sb.append(detail);
        }
        return sb.toString();
    }

    /**
     * Plain value holder with no setters, so its fields stay as constructed.
     */
    public static class ResultDetail {
        private int code;
        private String detail;
        private String category;

        public ResultDetail(int code, String detail, String category) {
            this.code = code;
            this.detail = detail;
            this.category = category;
        }

        /**
         * Throws NullPointerException for a null argument; getCode and getDetail check for null
         * before calling codeOf and labelOf.
         */
        public static int codeOf(ResultDetail detail) {
            return detail.code;
        }

        public static String labelOf(ResultDetail detail) {
            return detail.detail;
        }

        public int getCode() {
            return code;
        }

        public String getDetail() {
            return detail;
        }

        public String getCategory() {
            return category;
        }
    }
}
