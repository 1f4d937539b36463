package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import lib.bible.R
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingVerseStatus

@Composable
fun DatedVerse(
  modifier: Modifier = Modifier,
  verse: VerseContent,
  highlighted: Boolean
) {

  Box(
    modifier = modifier
  ) {

    Column(
      modifier = Modifier.align(Alignment.Center)
    ) {
      // Remembered so clip and border share one shape instance across recompositions.
      val shape = remember { RoundedCornerShape(20.dp) }

      // The clip runs before the border or background, so the filled background of a non-Idle item
      // gets the same rounded corners as the border of an Idle one.
      ConstraintLayout(
        modifier = Modifier.padding(horizontal = 14.dp)
          .clip(shape).then(
            if (verse.status == WritingVerseStatus.Idle) {
              if (highlighted) {
                Modifier.border(
                  width = 2.dp,
                  brush = Brush.linearGradient(
                    colors = listOf(
                      Color(0xFF662CFF),
                      Color(0xFF1AABFF)
                    )
                  ),
                  shape = shape
                )
              } else {
                Modifier.border(width = 1.dp, color = Color(0xFFEAEDF5), shape = shape)
              }
            } else {
              Modifier.background(Color(0xFFE9E9FE))
            }),
      ) {
        val (textTitle, imageNav, imageFinish) = createRefs()

        Column(
          modifier = Modifier.constrainAs(textTitle) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
          }
        ) {
          Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
          ) {
            Column(
              verticalArrangement = Arrangement.Center,
              horizontalAlignment = Alignment.CenterHorizontally,
            ) {
              // Keyed on verse, so passing a different VerseContent rebuilds the title, while
              // recompositions with the same one reuse it.
              val strTitle by remember(verse) { derivedStateOf { TitleState(verse) } }
              Text(
                text = strTitle,
                style = LocalTextStyle.current.copy(
                  color = Color.Black,
                  fontSize = 18.sp,
                  fontWeight = FontWeight.Medium,
                )
              )
            }
            Spacer(modifier = Modifier.weight(1f))
            // Any status other than Idle shows the completed label, but the stamp below appears
            // only for Completed.
            if (verse.status == WritingVerseStatus.Idle) {
              Text(
                text = "시작전",
                style = LocalTextStyle.current.copy(
                  brush = Brush.linearGradient(
                    colors = listOf(
                      Color(0xFF662CFF),
                      Color(0xFF1AABFF)
                    )
                  ),
                  fontSize = 16.sp,
                  fontWeight = FontWeight.Bold
                )
              )
            } else {
              Text(
                text = "완료",
                style = LocalTextStyle.current.copy(
                  fontWeight = FontWeight.Bold,
                  fontSize = 16.sp,
                  color = Color(0xFF662CFF)
                )
              )
            }
          }

          Spacer(modifier = Modifier.height(16.dp))

          Text(
            text = verse.contents,
            modifier = Modifier.padding(end = 20.dp),
            style = LocalTextStyle.current.copy(
              color = Color(0xFF7B8191),
              fontSize = 16.sp,
              fontWeight = FontWeight.Normal,
              lineHeight = 22.sp,
              letterSpacing = (-0.06).em
            ),
            maxLines = 2,
            minLines = 2,
            overflow = TextOverflow.Ellipsis
          )
        }

        AsyncImage(
          modifier = Modifier.constrainAs(imageNav) {
            // The arrow is pinned 15dp from the end and 26dp from the bottom whatever the status,
            // so it sits clear of the stamp's top-end corner.
            end.linkTo(parent.end, 15.dp)
            bottom.linkTo(parent.bottom, 26.dp)
          },
          model = R.drawable.ic_wrting_practice_arrow,
          contentDescription = null
        )

        if (verse.status == WritingVerseStatus.Completed) {
          AsyncImage(
            modifier = Modifier.constrainAs(imageFinish) {
              top.linkTo(parent.top, 15.dp)
              end.linkTo(parent.end, 15.dp)
            },
            model = R.drawable.ic_list_item_complete_stamp,
            contentDescription = "완료도장"
          )
        }
      }
    }

    // Hand-touch hint laid over the bottom of a highlighted item
    if (highlighted) {
      ConstraintLayout(
        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
      ) {
        val (spacerStart, lottie, spacerEnd) = createRefs()

        val composition by rememberLottieComposition(
          spec = LottieCompositionSpec.RawRes(lib.bible.R.raw.hand_touch)
        )
        val animState = animateLottieCompositionAsState(
          composition,
          clipSpec = LottieClipSpec.Progress(max = 0.99f),
          iterations = Int.MAX_VALUE
        )

        // Chain weights that place the animation horizontally
        val bias = remember { 0.4391892f }
        val topbias = remember { 0.3108108f }

        createHorizontalChain(spacerStart, lottie, spacerEnd, chainStyle = ChainStyle.Packed)
        Spacer(
          modifier = Modifier.constrainAs(spacerStart) {
            horizontalChainWeight = bias
          })
        LottieAnimation(
          modifier = Modifier
            .constrainAs(lottie) {
            }
            .width(74.dp)
            .offset(y = (23).dp),
          composition = composition,
          progress = { animState.progress }
        )

        Spacer(
          modifier = Modifier.constrainAs(spacerEnd) {
            horizontalChainWeight = topbias
          }
        )
      }
    }
  }
}
