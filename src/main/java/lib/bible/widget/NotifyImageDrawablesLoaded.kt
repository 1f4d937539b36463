/*
 * Reports the first drawable to the listener and restarts the fade.
 */
package lib.bible.widget

internal fun notifyImageDrawablesLoaded(view: KenBurnsView) {
    view.listener?.onImageLoaded(view.drawables[0])
    view.restartFade()
}
