/*
 * Sets a TextView's typeface in one of two ways: from a font family name with a style from the
 * Type enum, or from a font file bundled in the application's assets.
 */
package lib.bible.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import lib.page.core.BaseApplication2;

public class FontUtil {

    public enum Type {
        NORMAL,
        BOLD,
        BOLD_ITALIC,
        ITALIC,
    }

    public static void setFont(TextView textView, String fontPath) {
        setFontWithStyle(textView, fontPath, Type.NORMAL);
    }

    public static void setFontWithStyle(TextView textView, String fontPath, Type style) {
        int _style = Typeface.NORMAL;
        // NORMAL has no case of its own and keeps the Typeface.NORMAL value set just above.
        switch (style) {
            case BOLD: _style = Typeface.BOLD; break;
            case ITALIC: _style = Typeface.ITALIC; break;
            case BOLD_ITALIC: _style = Typeface.BOLD_ITALIC; break;
        }
        // Typeface.create treats the string as a font family name, not as a file path.
        Typeface typeface = Typeface.create(fontPath, _style);
        textView.setTypeface(typeface);
    }

    public static void setFontFromAsset(TextView textView, String filename) {
        // A new Typeface is loaded from the assets on every call; nothing is cached.
        Typeface typeface = Typeface.createFromAsset(BaseApplication2.getInstance().getAssets(), filename);
        textView.setTypeface(typeface);
    }
}
