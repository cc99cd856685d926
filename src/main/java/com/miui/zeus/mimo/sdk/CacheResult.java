/*
 * A private constructor allows only two shapes: success carries just a value, and fail carries
 * just a step and a message.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;

// A cache answer: a value, or the step that failed and why.
public class CacheResult<T> {
    private final T value;
    private final DiagnosisStep step;
    private final String message;

    private CacheResult(T value, DiagnosisStep step, String message) {
        this.value = value;
        this.step = step;
        this.message = message;
    }

    public static <T> CacheResult<T> success(T value) {
        return new CacheResult<>(value, null, null);
    }

    public static <T> CacheResult<T> fail(DiagnosisStep step, String message) {
        return new CacheResult<>(null, step, message);
    }

    public boolean isSuccess() {
        // Success is decided by step alone, so fail must be given a non-null step. success(null)
        // counts as a success with a null value.
        return step == null;
    }

    public T getValue() {
        return value;
    }

    public DiagnosisStep getStep() {
        return step;
    }

    public String getMessage() {
        return message;
    }
}
