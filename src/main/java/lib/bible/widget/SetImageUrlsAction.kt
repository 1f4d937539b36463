/*
 * Loads each URL in order through Glide into the view's drawable list on the owner's lifecycle
 * scope, replacing any load job already running for that view. Downloads run on the IO dispatcher;
 * a URL that fails to load is skipped, while cancellation is rethrown so the job stops. When the
 * list holds exactly one drawable, that drawable becomes current and the view is notified on the
 * main thread; afterwards the end listener receives the count if more than one loaded.
 */
package lib.bible.widget

import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class SetImageUrlsAction(
    private val view: KenBurnsView,
    private val urls: List<String>,
) {
    fun start(owner: LifecycleOwner) {
        // Cancelling the earlier job first keeps it from adding drawables to the list this run
        // clears.
        view.animJob?.cancel()
        view.animJob = null

        view.animJob = owner.lifecycleScope.launch {
            view.drawables.clear()

            withContext(Dispatchers.IO) {
                for (url in urls) {
                    val d: Drawable? = runCatching {
                        Glide.with(view)
                            .load(url)
                            .submit()
                            .await()
                    }
                        // Cancellation must still propagate; other load failures are skipped
                        .onFailure { if (it is CancellationException) throw it }
                        .getOrNull()

                    if (d != null) {
                        view.drawables.add(d)
                    }
                    // With URLs A and B where A loads, size is 1, so A is shown before B is
                    // fetched.
                    if (view.drawables.size == 1) {
                        view.currentDrawableIndex = 0
                        view.currentDrawable = view.drawables.getOrNull(0)
                        view.currentInfo = view.currentDrawable?.let { view.computeInfoFor(it) }
                        withContext(Dispatchers.Main) {
                            notifyImageUrlsLoaded(view)
                        }
                    }
                }
            }

            // Listen, we've got multiple images
            if (view.drawables.size > 1) {
                // Runs after every URL has been tried, on the lifecycle scope's dispatcher.
                view.onImageLoadEndListener?.invoke(view.drawables.size)
            }
        }
    }
}
