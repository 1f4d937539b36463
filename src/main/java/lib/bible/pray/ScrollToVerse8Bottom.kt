/*
 * Scrolls the pray scroll layout until textPrayVerse8BottomTitle is in view.
 */
package lib.bible.pray

import lib.bible.utils.Extensions

fun PraySummaryFragment.scrollToVerse8Bottom() {
    Extensions.scrollToView( binding.layoutPrayScroll, binding.textPrayVerse8BottomTitle )
}
