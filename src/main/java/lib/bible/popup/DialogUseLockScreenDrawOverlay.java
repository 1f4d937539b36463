/*
 * Shows the same kind of one-button notice as the lock-screen dialog and inflates the same
 * dialog_use_lock_screen layout. Its message, button text, cancelable flag and listener are public
 * fields that must be set before the dialog is attached. onAttachedToWindow copies these into the
 * views and wires the button, which calls the listener's onConfirmed when one is set and then
 * dismisses.
 */
package lib.bible.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lib.bible.BaseDialog;
import lib.bible.R;

class DialogUseLockScreenDrawOverlay extends BaseDialog {
    public Boolean cancelable;
    public String message;
    public String buttonText;

    public Popup.Listener1Button listener;

    public TextView messageView;
    public Button okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the lock-screen layout, so the text_des and button_ok ids looked up below must
        // exist in it.
        setContentView(R.layout.dialog_use_lock_screen);

        messageView = (TextView)findViewById(R.id.text_des);
        okButton = (Button)findViewById(R.id.button_ok);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        messageView.setText(message);
        okButton.setText(buttonText);

        bindClickListener();
        setupHook();
    }

    @Override
    public void onBackPressed() {
        // A null or false cancelable keeps Back from closing the dialog; only an explicit true
        // lets it close.
        if (Boolean.TRUE.equals(cancelable)) super.onBackPressed();
    }

    private void bindClickListener() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(DialogUseLockScreenDrawOverlay.this) != null) {
                    getListener(DialogUseLockScreenDrawOverlay.this).onConfirmed();
                }
                dismiss();
            }
        });
    }

    private void setupHook() {
        // Empty
    }

    // Getter
    public static Popup.Listener1Button getListener(DialogUseLockScreenDrawOverlay dialog) {
        return dialog.listener;
    }
}
