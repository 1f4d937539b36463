package lib.bible.widget

// Notifies the listener about the first image loaded from a resource and restarts the fade
internal fun KenBurnsView.onResourceDrawableLoaded() {
    // drawables[0] throws if the list is empty, so call this only after a drawable is added.
    listener?.onImageLoaded(drawables[0])
    restartFade()
}
