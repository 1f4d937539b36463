/*
 * Shows a confirmation dialog with an optional icon, an optional title, a message, and cancel and
 * OK buttons. Each constructor fills the fields from resource ids or from a message string,
 * onCreate finds the views, and onAttachedToWindow binds the content and click handlers once the
 * window is attached. Cancel only dismisses. OK calls the listener's actionYes when a listener is
 * set and then dismisses. A title id of -1 selects the layout without a title.
 */
package lib.bible.popup;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.bible.BaseDialog;
import lib.bible.R;
import lib.bible.utils.UiUtil;

class DialogAlert2Button extends BaseDialog {
    /**
     * Null means no icon; only the constructors that take an icon id set it.
     */
    public Drawable icon;
    /**
     * Resource id of the title text, or -1 to hide the title row.
     */
    public int titleResId;

    public String message;
    public int cancelTextResId;
    public int okTextResId;

    public Popup.Listener2Button listener;

    public LinearLayout background;
    public LinearLayout titleLayout;
    public ImageView titleIcon;
    public TextView titleText;
    public TextView messageText;
    public Button cancelButton;
    public Button okButton;

    /**
     * Loads the icon drawable and the message text right away, so both ids must be valid
     * resources; the title stays an id until the content is bound.
     */
    public DialogAlert2Button(int iconId, int titleId, int messageId
            , int okTextId, int cancelTextId, Popup.Listener2Button listener) {

        icon = getContext().getResources().getDrawable(iconId);
        titleResId = titleId;
        message = getContext().getResources().getText(messageId).toString();
        cancelTextResId = cancelTextId;
        okTextResId = okTextId;
        this.listener = listener;
    }

    /**
     * No icon is loaded here, so icon stays null and the icon view is hidden later.
     */
    public DialogAlert2Button(int titleId, int messageId
            , int okTextId, int cancelTextId, Popup.Listener2Button listener) {

        titleResId = titleId;
        message = getContext().getResources().getText(messageId).toString();
        cancelTextResId = cancelTextId;
        okTextResId = okTextId;
        this.listener = listener;
    }

    /**
     * Sets titleResId to -1, which hides the title row and centres the message with extra top
     * padding.
     */
    public DialogAlert2Button(String message, int okTextId, int cancelTextId, Popup.Listener2Button listener) {
        titleResId = -1;
        this.message = message;
        cancelTextResId = cancelTextId;
        okTextResId = okTextId;
        this.listener = listener;
    }

    /**
     * Like the first constructor, but the message is given as text instead of a resource id.
     */
    public DialogAlert2Button(int iconId, int titleId, String message
            , int okTextId, int cancelTextId, Popup.Listener2Button listener) {

        icon = getContext().getResources().getDrawable(iconId);
        titleResId = titleId;
        this.message = message;
        cancelTextResId = cancelTextId;
        okTextResId = okTextId;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_2_button);

        background = (LinearLayout)findViewById(R.id.bg);
        titleLayout = (LinearLayout)findViewById(R.id.layout_title);
        titleIcon = (ImageView)findViewById(R.id.icon_title);
        titleText = (TextView)findViewById(R.id.text_title);
        messageText = (TextView)findViewById(R.id.text_des);
        cancelButton = (Button)findViewById(R.id.button_cancel);
        okButton = (Button)findViewById(R.id.button_ok);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        bindContent();
        bindClickListeners();
        setupHook();
    }

    /**
     * Runs on every attach and sets visibility and padding in both branches, so nothing carries
     * over from an earlier display.
     */
    private void bindContent() {
        // Icon
        if (icon != null) {
            titleIcon.setImageDrawable(icon);
            titleIcon.setVisibility(View.VISIBLE);
        } else {
            titleIcon.setVisibility(View.GONE);
        }

        // Title
        if (titleResId == -1) {
            titleLayout.setVisibility(View.GONE);
            messageText.setGravity(Gravity.CENTER);
            // With the title row hidden, the message takes top padding from UiUtil.dpToPx(20) in its
            // place.
            messageText.setPadding(0, UiUtil.dpToPx(20), 0, UiUtil.dpToPx(0));
        } else {
            // With a title shown, padding is cleared so the message sits directly below the title
            // row.
            messageText.setPadding(0, 0, 0, 0);
            titleLayout.setVisibility(View.VISIBLE);
            titleText.setText(titleResId);
        }

        // Message
        messageText.setText(message);

        // Bottom buttons
        cancelButton.setText(cancelTextResId);
        // Both labels are resource ids, so setText(int) looks up the strings.
        okButton.setText(okTextResId);
    }

    /**
     * Both handlers dismiss, but only OK reaches the listener, so the caller gets no callback on
     * cancel.
     */
    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(DialogAlert2Button.this) != null) {
                    getListener(DialogAlert2Button.this).actionYes();
                }
                dismiss();
            }
        });
    }

    private void setupHook() {
        // Empty
    }

    // Getter
    public static Popup.Listener2Button getListener(DialogAlert2Button dialog) {
        return dialog.listener;
    }
}
