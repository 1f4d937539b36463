/*
 * Starts loading the given drawables in the owner's lifecycle scope, so the work ends with that
 * lifecycle. Any earlier job is cancelled first.
 */
package lib.bible.widget

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun setImageDrawables(view: KenBurnsView, list: List<Drawable?>, owner: LifecycleOwner) {
    // 기존 animJob 중지 (재설정해야 하기 때문)
    view.animJob?.cancel()
    view.animJob = null

    view.animJob = owner.lifecycleScope.launch {
        loadImageDrawables(view, list)
    }
}
