// Stand-in for the game center's sign-in and billing service. No player signs in here: login answers
// not-signed-in (-102) after the sign-in screen's time, pay answers unpaid (-18003) and exit answers as a player
// who cancels, unless a test's own call sets another answer.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {

    public static final int LOGIN_SCREEN_MILLIS = 1000;

    private static MiCommplatform instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MiAccountInfo account;

    private int payCode = -18003;

    private int exitCode = 10002;

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    // for tests: the account that signs in (null: nobody), the pay answer, the exit answer (10001 confirms)
    public void setAnswers(MiAccountInfo account, int payCode, int exitCode) {
        this.account = account;
        this.payCode = payCode;
        this.exitCode = exitCode;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        if (account != null) {
            listener.finishLoginProcess(0, account);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(-102, null);
            }
        }, LOGIN_SCREEN_MILLIS);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        // Answers at once, inside this call, unlike the real service, which answers after its
        // payment screen closes.
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }
}
