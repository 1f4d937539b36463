/*
 * Holds one memo item's fields with non-null string defaults, and the content and image setters
 * turn null into an empty string. setShow ties visibility to the hidden timestamp. The date
 * getters format createdTime and hiddenTime for display. equals and hashCode cover every field.
 */
package lib.page.core.user;

import android.content.Context;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import lib.page.core.R;

/**
 * One of the user's own memo items (type "pray", "wish", "todo" or "note"). A shown item is still
 * delivered; hiding it marks it answered or done, and the time it was hidden is kept.
 */
public class UserContent implements Serializable {
    /**
     * Returned by both getId and getAutomaticKey.
     */
    private int id;
    private String type = "pray";
    private String content = "";
    private String imageUri = "";
    private boolean show = true;
    private int count;
    private long createdTime;
    private long hiddenTime;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    // The key that names the stored row
    public int getAutomaticKey() { return id; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content == null ? "" : content; }

    public String getText() { return content; }

    public String getImageUri() { return imageUri; }

    public void setImageUri(String imageUri) { this.imageUri = imageUri == null ? "" : imageUri; }

    public boolean isShow() { return show; }

    // Hiding stamps the time; showing again clears it
    public void setShow(boolean show) {
        // Only a change from shown to hidden stamps the time, so hiding an already hidden item
        // keeps its first time.
        if (this.show && !show) hiddenTime = System.currentTimeMillis();
        // Zero means not hidden; getHiddenDate and getPlusDay both treat it as having no hidden
        // time.
        if (show) hiddenTime = 0;
        this.show = show;
    }

    public boolean isHidden() { return !show; }

    // Items still being delivered
    public boolean getCompleteYn() { return show; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public long getCreatedTime() { return createdTime; }

    public void setCreatedTime(long createdTime) { this.createdTime = createdTime; }

    public long getHiddenTime() { return hiddenTime; }

    public void setHiddenTime(long hiddenTime) { this.hiddenTime = hiddenTime; }

    public String getDate() { return format(createdTime); }

    /**
     * Empty for an item that was never hidden or was shown again.
     */
    public String getHiddenDate() { return hiddenTime > 0 ? format(hiddenTime) : ""; }

    // Days from writing the item to hiding it, e.g. "D+12"; empty while shown
    public String getPlusDay() {
        if (show || hiddenTime <= 0) return "";
        // toDays truncates: an item hidden 36 hours after creation gives "D+1".
        return "D+" + TimeUnit.MILLISECONDS.toDays(hiddenTime - createdTime);
    }

    public String getTitle(Context context) {
        switch (type) {
            case "note": return context.getString(R.string.my_delivery_main_mynote_title);
            case "todo": return context.getString(R.string.my_delivery_main_mytodo_title);
            case "wish": return context.getString(R.string.my_delivery_main_mywish_title);
            default: return context.getString(R.string.my_delivery_main_mylist_title);
        }
    }

    private static String format(long time) {
        // Makes a new formatter per call, in the device's default time zone; Locale.US keeps the
        // digits ASCII whatever the user's locale.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(time));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserContent)) return false;
        UserContent that = (UserContent) o;
        // Every field takes part, so two items with the same id but different text are not equal;
        // hashCode uses the same fields to stay consistent.
        return id == that.id && show == that.show && count == that.count
                && createdTime == that.createdTime && hiddenTime == that.hiddenTime
                && Objects.equals(type, that.type) && Objects.equals(content, that.content)
                && Objects.equals(imageUri, that.imageUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, content, imageUri, show, count, createdTime, hiddenTime);
    }

    @Override
    public String toString() {
        return "UserContent(id=" + id + ", type=" + type + ", content=" + content + ", imageUri=" + imageUri
                + ", show=" + show + ", count=" + count + ", createdTime=" + createdTime
                + ", hiddenTime=" + hiddenTime + ")";
    }
}
