/*
 * Callback for keyboard shown or hidden changes, carrying the related item, which may be null.
 */
package lib.bible.userdelivery

import lib.page.core.user.UserContent

interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean, item: UserContent?)
}
