package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.channels.Channel
import lib.bible.R

// Content of the constraint layout: a looping hand-touch animation between two percentage spacers.
class ConstraintLayoutContent(
    private val changed: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val firstSet: MutableState<RawConstraintSet?>,
    private val secondSet: MutableState<RawConstraintSet?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        changed.value = Unit
        // Only an Unknown source is changed; any other value is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears refs and constraints from the previous pass so this pass declares them anew.
        scope.reset()
        with(scope) {
            val (illustrationBox, starterCallCard, buttonsColumn) = createRefs()
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.hand_touch)
            )
            // Loops forever over progress 0 to 0.99, so the last 1% of the animation is never
            // played.
            val progress = animateLottieCompositionAsState(
                composition = composition,
                clipSpec = LottieClipSpec.Progress(min = 0f, max = 0.99f),
                iterations = LottieConstants.IterateForever
            )
            // The two spacer fractions add up to 0.75 (0.4391892 + 0.3108108), leaving a quarter
            // of the width for the 74dp animation.
            val starterWeight = remember { 0.4391892f }
            val buttonsWeight = remember { 0.3108108f }

            // A packed chain keeps spacer, animation and spacer next to each other, centred as a
            // group.
            createHorizontalChain(
                illustrationBox,
                starterCallCard,
                buttonsColumn,
                chainStyle = ChainStyle.Packed
            )
            Spacer(modifier = Modifier.constrainAs(illustrationBox, remember { ChainPercentWidth(starterWeight) }))

            LottieAnimation(
                composition = composition,
                progress = remember(progress) { LottieProgressProvider(progress) },
                modifier = Modifier
                    .constrainAs(starterCallCard, remember { SquareWrapWidth })
                    .width(74.dp)
                    .offset(y = 23.dp)
            )
            Spacer(modifier = Modifier.constrainAs(buttonsColumn, remember { PercentWidth(buttonsWeight) }))
        }
        // Runs after each successful composition, so it captures the constraints declared above;
        // remembered per scope and channel.
        SideEffect(remember(scope, channel) { ConstraintSetSync(scope, firstSet, secondSet, channel) })
    }
}
