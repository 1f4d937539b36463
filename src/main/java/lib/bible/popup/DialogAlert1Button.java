/*
 * Shows a one-button alert whose message, button text, back-key behaviour and listener come from
 * public fields. onCreate inflates the layout and finds the views; onAttachedToWindow later copies
 * the fields into them and wires the button, so the fields must be assigned before the dialog is
 * attached. Pressing the button notifies the listener, if one is set, and then dismisses the
 * dialog.
 */
package lib.bible.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lib.bible.BaseDialog;
import lib.bible.R;
import lib.page.core.util.TextUtil;

class DialogAlert1Button extends BaseDialog {
    /**
     * Must be set before Back is pressed, because onBackPressed unboxes it directly.
     */
    public Boolean cancelable;
    public String message;
    public String buttonText;

    public Popup.Listener1Button listener;

    public TextView messageView;
    public Button okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_1_button);

        messageView = (TextView)findViewById(R.id.text_des);
        okButton = (Button)findViewById(R.id.button_ok);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        messageView.setText(message);
        okButton.setText(buttonText);

        bindClickListener();
        // Runs on every attach and sets the button's typeface from the bold Quicksand font file in
        // assets.
        applyButtonFont();
    }

    @Override
    public void onBackPressed() {
        if (cancelable) super.onBackPressed();
    }

    public final void bindClickListener() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(DialogAlert1Button.this) != null) {
                    getListener(DialogAlert1Button.this).onConfirmed();
                }
                dismiss();
            }
        });
    }

    public final void applyButtonFont() {
        TextUtil.applyFontFromAsset(okButton, "font/Quicksand-Bold.ttf");
    }

    // Getter
    public static Popup.Listener1Button getListener(DialogAlert1Button dialog) {
        return dialog.listener;
    }
}
