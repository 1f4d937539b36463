/*
 * Holds the state for a screen that shows one verse, taking the verse from the navigation route
 * saved in savedStateHandle. On creation the Orbit container decodes the route through typeMap and
 * copies its verseContent into State. UI actions come in through onIntent and go back out as side
 * effects.
 */
package lib.bible.writingpractice.ui.viewmodel

import androidx.compose.runtime.Immutable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavType
import androidx.navigation.toRoute

import java.time.LocalDate

import kotlin.reflect.KType
import kotlin.reflect.typeOf

import kotlinx.coroutines.Job

import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.repository.DailyVerseRepository
import lib.bible.writingpractice.ui.navigation.ShowVerseRoute
import lib.bible.writingpractice.ui.util.LocalDateNavType
import lib.bible.writingpractice.ui.util.VerseContentNavType

import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class ShowVerseViewModel(
    val savedStateHandle: SavedStateHandle,
    dailyVerseRepository: DailyVerseRepository
) : ContainerHost<ShowVerseViewModel.State, ShowVerseViewModel.SideEffect>, ViewModel() {

    // Custom nav types needed to decode the route's non-primitive arguments.
    internal val typeMap: Map<KType, NavType<*>> = mapOf(
        typeOf<VerseContent?>() to VerseContentNavType,
        typeOf<LocalDate>() to LocalDateNavType
    )


    /**
     * State starts with verseContent null and is filled only by the onCreate intent below, so the
     * UI must handle the empty state first.
     */
    override val container: Container<State, SideEffect> = container(
        initialState = State(
        ), onCreate = {
            intent {
                reduce {
                    // toRoute needs typeMap to decode the VerseContent and LocalDate arguments,
                    // and the decoded verseContent may itself be null.
                    state.copy(verseContent = savedStateHandle.toRoute<ShowVerseRoute>(typeMap).verseContent)
                }
            }
        }
    )

    /**
     * Returns the Job from intent, so callers can wait for or cancel the handling of one action.
     */
    fun onIntent(intent: Intent): Job = intent {
        when (intent) {
            Intent.OnCloseClick -> {
                // Closing is left to the UI that collects this side effect; the state itself is
                // not changed.
                postSideEffect(SideEffect.OnClose)
            }
        }
    }

    sealed class SideEffect {
        data object OnClose : SideEffect()
    }

    sealed class Intent {
        data object OnCloseClick : Intent()
    }

    @Immutable
    data class State(
        val verseContent: VerseContent? = null
    )


}
