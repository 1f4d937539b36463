package com.valroza.cck;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource pipeline: committed R ids point at the resources that aapt packaged. */
@RunWith(RobolectricTestRunner.class)
public class ResourceBuildTest {

    @Test
    public void committedIdsResolveToPackagedResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("app_name", context.getResources().getResourceEntryName(lib.bible.R.string.app_name));
        View splash = LayoutInflater.from(context).inflate(lib.bible.R.layout.activity_splash, null);
        assertEquals("layout/activity_splash_0", splash.getTag());
        // A library resource gets the id aapt gave it, through the generated library R class.
        assertEquals("abc_action_bar_title_item",
                context.getResources().getResourceEntryName(androidx.appcompat.R.layout.abc_action_bar_title_item));
    }
}
