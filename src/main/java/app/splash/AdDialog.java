/*
 * Builds a plain vertical dialog in code. The fluent setters store ad ids, a message and two
 * callbacks before the dialog is shown, and onCreate turns them into views. The close button calls
 * the close callback, or falls back to onAction, which dismisses. The confirm button exists only
 * when a confirm callback was set before creation, and it leaves dismissing to that callback.
 */
package app.splash;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The splash-ad dialog: the ad ids it stands for, an optional message, a close button and, when a confirm
 * listener is set, a confirm button.
 */
public class AdDialog extends Dialog {

    /**
     * Receives the dialog itself, so a handler can read its ids or call onAction to dismiss it.
     */
    public interface Callback {
        void onAction(AdDialog dialog);
    }

    /**
     * The ids and the message are package-visible and read as set; nothing here checks them.
     */
    String mainAdId;
    String splashAdId;
    String backupAdId;
    String extraId;
    String message;
    Button closeButton;
    Button confirmButton;
    private Callback onClose;
    private Callback onConfirm;

    public AdDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    public AdDialog setMainAdId(String mainAdId) {
        this.mainAdId = mainAdId;
        return this;
    }

    public AdDialog setSplashAdId(String splashAdId) {
        this.splashAdId = splashAdId;
        return this;
    }

    public AdDialog setBackupAdId(String backupAdId) {
        this.backupAdId = backupAdId;
        return this;
    }

    public AdDialog setExtraId(String extraId) {
        this.extraId = extraId;
        return this;
    }

    public AdDialog setDialogMessage(String message) {
        this.message = message;
        return this;
    }

    public AdDialog setOnCloseListener(Callback onClose) {
        this.onClose = onClose;
        return this;
    }

    public AdDialog setOnConfirmListener(Callback onConfirm) {
        this.onConfirm = onConfirm;
        return this;
    }

    // What every button ends with: the dialog goes
    public void onAction() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // A null or empty message adds no text view, so the dialog shows only buttons.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(getContext());
            text.setText(message);
            layout.addView(text);
        }
        closeButton = new Button(getContext());
        closeButton.setText(android.R.string.cancel);
        // With a close callback set, the dialog stays open unless that callback dismisses it;
        // without one, a click dismisses through onAction.
        closeButton.setOnClickListener(v -> {
            if (onClose != null) {
                onClose.onAction(this);
            } else {
                onAction();
            }
        });
        layout.addView(closeButton);
        // onCreate reads the setters once, so they must run before the first show; a confirm
        // listener set later adds no button.
        if (onConfirm != null) {
            confirmButton = new Button(getContext());
            confirmButton.setText(android.R.string.ok);
            confirmButton.setOnClickListener(v -> onConfirm.onAction(this));
            layout.addView(confirmButton);
        }
        setContentView(layout);
    }
}
