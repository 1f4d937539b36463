/*
 * Gathers the app's popups behind one object: confirmation alerts built on DialogAlert2Button, a
 * single-instance lock-screen permission dialog, and the side-Bible setup flow. The side-Bible
 * flow logs the click and opens DialogSetSideBible. It then saves the chosen index and either
 * loads that Bible's database or clears the side content, refreshing the fragment's action bar in
 * both cases.
 */
package lib.bible.popup

import androidx.fragment.app.FragmentManager
import lib.bible.AppManager
import lib.bible.MainFragment
import lib.bible.R
import lib.bible.data.SideBibleDataManager
import lib.bible.data.user.SettingDataManager
import lib.page.core.util.EventLogger
import lib.page.core.util.Utils

object Popup {
    /**
     * Returns the object itself, giving callers an instance-style accessor.
     */
    val instance: Popup
        get() = this


    interface Listener1Button {
        fun onConfirmed()
    }

    interface Listener2Button {
        fun actionYes()
    }

    /**
     * The first four alert helpers use OK and Cancel labels and differ only in whether they take
     * an icon, a title and a resource or plain-text description.
     */
    fun showIconAlert(iconResId: Int, title: Int, description: Int, listener: Listener2Button) {
        DialogAlert2Button(iconResId, title, description, R.string.str_ok, R.string.str_cancel, listener).show()
    }

    fun showIconTextAlert(iconResId: Int, title: Int, description: String, listener: Listener2Button) {
        DialogAlert2Button(iconResId, title, description, R.string.str_ok, R.string.str_cancel, listener).show()
    }

    fun showTitleAlert(title: Int, description: Int, listener: Listener2Button) {
        DialogAlert2Button(title, description, R.string.str_ok, R.string.str_cancel, listener).show()
    }

    fun showTextAlert(description: String, listener: Listener2Button) {
        DialogAlert2Button(description, R.string.str_ok, R.string.str_cancel, listener).show()
    }

    /**
     * Unlike the other alerts, the caller picks the confirm label and the second button reads
     * Close.
     */
    fun showCustomOkAlert(iconResId: Int, title: Int, description: String, okLabel: Int, listener: Listener2Button) {
        DialogAlert2Button(iconResId, title, description, okLabel, R.string.str_close, listener).show()
    }

    /**
     * Keeps at most one lock-screen dialog open at a time; it returns to null only when the dialog
     * is confirmed.
     */
    var lockScreenDialog: DialogLockScreenPermission? = null

    /**
     * A call made while a dialog is already held does nothing, so the new listener is dropped.
     */
    fun showLockScreenPermission(fragmentManager: FragmentManager, status: Utils.LockPermissionStatus, listener: Listener1Button) {
        if (lockScreenDialog == null) {
            // The enum status goes to the dialog as its ordinal.
            lockScreenDialog = DialogLockScreenPermission.newInstance(status.ordinal)
            lockScreenDialog?.show(fragmentManager, "LOckScreenPermission")

            lockScreenDialog?.attachListener(object : Listener1Button {
                override fun onConfirmed() {
                    // The dialog is dismissed and the field cleared before the caller's listener
                    // runs, so that listener may open a new lock-screen dialog.
                    lockScreenDialog?.dismiss()
                    lockScreenDialog = null
                    listener.onConfirmed()
                }
            })
        }
    }

    // 즐겨찾기를 설정하려는데 보조성경이 설정되어있지 않을 때
    fun showSetFavoriteNoSideBible(fragment: MainFragment, parentDialog: DialogSelectBible): DialogSetFavoriteNoSideBible {
        return DialogSetFavoriteNoSideBible(fragment, parentDialog).apply {
            show()
        }
    }

    fun showSetSideBible(fragment: MainFragment): DialogSetSideBible {
        EventLogger.sendEventLog("click_button_side_bible")
        return DialogSetSideBible().also { dialog ->
            dialog.setSelectListener(object : DialogSetSideBible.SelectListener {
                override fun onBibleSelected(bibleIndex: Int) {
                    EventLogger.sendEventLog("click_side_bible_complete_$bibleIndex")
                    // The index is saved before branching, so a negative value is stored too,
                    // presumably as the "no side Bible" setting.
                    SettingDataManager.instance.showTogether = bibleIndex

                    // A non-negative index selects an entry of the current Bible set, e.g. 2 loads
                    // the database for versionCodes[2]. A negative index clears the side content
                    // and resets scrolling instead.
                    if (bibleIndex >= 0) {
                        val versionCode = AppManager.getBibleSet().versionCodes[bibleIndex] as String
                        SideBibleDataManager.instance.updateBibleDb(versionCode)
                        fragment.primaryContentSub.refreshContent()

                    } else {
                        fragment.sideContentSub.clearContent()
                        fragment.resetScroll()
                    }
                    fragment.mActionBar.refresh()
                }
            })
        }.apply {
            show()
        }
    }
}
