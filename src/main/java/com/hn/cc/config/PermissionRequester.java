/*
 * checkAndRequest asks only for the permissions not yet granted, or reports success at once when
 * none are missing. The host activity must pass its permission and activity results in. report
 * then checks the grants again and calls success or failure.
 */
package com.hn.cc.config;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：没有需要申请的权限时直接成功
 */
public class PermissionRequester {

    /**
     * Results with any other request code are ignored, so the host can forward all of its results
     * here.
     */
    private static final int REQUEST_CODE = 0x4e48;

    public interface PermissionCallback {
        void onPermissionReqSuccess();

        void onPermissionReqFail();
    }

    private final Activity activity;

    private final String[] permissions;

    private PermissionCallback listener;

    public PermissionRequester(Activity activity, String[] permissions) {
        this.activity = activity;
        // A null list counts as empty, so the request succeeds straight away.
        this.permissions = permissions == null ? new String[0] : permissions;
    }

    public void setListener(PermissionCallback listener) {
        this.listener = listener;
    }

    private List<String> missing() {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    public void checkAndRequest() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionReqSuccess();
            }
            // With no listener set, nothing is reported, but no request is made either.
            return;
        }
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            report();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            report();
        }
    }

    private void report() {
        if (listener == null) {
            return;
        }
        // The result arrays are not used; the grants are checked again, so a partly granted
        // request counts as a failure.
        if (missing().isEmpty()) {
            listener.onPermissionReqSuccess();
        } else {
            listener.onPermissionReqFail();
        }
    }
}
