package lib.page.core.events

import android.app.Activity

/** The banner of this activity was removed because the activity is being destroyed. */
class AdDestoryEvent(val activity: Activity)
