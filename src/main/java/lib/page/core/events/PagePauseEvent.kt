package lib.page.core.events

import android.app.Activity

/** The banner of this activity was removed because the activity paused. */
class PagePauseEvent(val activity: Activity)
