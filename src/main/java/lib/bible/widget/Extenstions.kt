/*
 * Coroutine helpers for views: await bridges a blocking Future into a suspend call,
 * infiniteCycleFlow repeatedly emits CycleItem steps over a list with a pause after each, and
 * launchOnLifecycleScope runs work tied to a view's lifecycle.
 */
package lib.bible.widget

import android.view.View
import androidx.core.view.doOnAttach
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.flow

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun <T> Future<T>.await(): T = withContext(Dispatchers.IO) {
    suspendCancellableCoroutine<T> { cont ->
        cont.invokeOnCancellation {
            // Cancelling the coroutine cancels the future with interruption, so the blocked get()
            // below can end.
            cancel(true)
        }
        try {
            // Blocks an IO thread until the future completes.
            val result = get()
            // Skips resuming a continuation already cancelled while get() was blocked.
            if (cont.isActive)
                cont.resume(result)
        } catch (e: CancellationException) {
            cont.cancel(e)
        } catch (e: Exception) {
            if (cont.isActive)
                cont.resumeWithException(e)
        }
    }
}

fun <T> infiniteCycleFlow(list : List<T>, duration : Long) = flow {
    if(list.isEmpty()) return@flow
    var index = 0
    while (true) {
        // The loop stops once the collecting coroutine is no longer active.
        if(!currentCoroutineContext().isActive) return@flow
        yield()
        // Wraps around: with three items and index 2, next is list[0].
        val next = list[(index+1) % list.size]
        emit(CycleItem(list, list[index], next))
        index = (index+1) % list.size
        // The delay runs after each emit, so the first item arrives at once.
        delay(duration)
    }
}

// Launches the block on the view's lifecycle scope once the view is attached
fun View.launchOnLifecycleScope(block : suspend CoroutineScope.(LifecycleOwner, Job?) -> Unit) {
    // Runs at once if already attached, otherwise on the next attach.
    doOnAttach {
        val lifecycleOwner = this@launchOnLifecycleScope.findViewTreeLifecycleOwner()
        var job : Job? = null
        // With no lifecycle owner in the view tree, nothing is launched.
        if(lifecycleOwner != null)
            job = lifecycleOwner.lifecycleScope.launch {
                block(lifecycleOwner, job)
            }
    }
}
