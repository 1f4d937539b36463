/*
 * Composables for the content of the verse-writing sheet: a centred spinner, an error message with
 * one confirm button, and the writing view. WriteVerseView keeps no progress of its own. It picks
 * the first Idle verse on every recomposition, so it moves on only when the caller passes a list
 * in which the saved verse is no longer Idle.
 */
package lib.bible.writingpractice.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.bible.writingpractice.ui.composables.DatedVerseTitle
import lib.bible.writingpractice.ui.navigation.TraceWritingField

/** Shown in the write sheet while the day's verses load. */
@Composable
fun LoadingScreen() {
    // Vertical padding gives the spinner room in the sheet while it loads.
    Box(Modifier.fillMaxWidth().padding(vertical = 60.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** Shown in the write sheet when the verses could not be loaded. */
@Composable
fun ErrMsgScreen(errMsg: String, onOkClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = errMsg, color = Color(0xFF222222), fontSize = 18.sp)
        // The label is fixed text; the button only calls onOkClick.
        Button(onClick = onOkClick) { Text(text = "확인") }
    }
}

/**
 * Traces the first verse of the day not yet written; a full match saves it through onSaveVerse.
 * With every verse written, the day is done and onFinish leaves the sheet.
 */
@Composable
fun WriteVerseView(verses: List<VerseContent>, onSaveVerse: () -> Unit, onFinish: () -> Unit) {
    // List order decides which verse comes next; an empty list counts as all written.
    val verse = verses.firstOrNull { it.status == WritingVerseStatus.Idle }
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (verse == null) {
            Text(text = "오늘의 쓰기 완료!", color = Color(0xFF222222), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            // Leaving is up to onFinish; the view itself changes no state.
            Button(onClick = onFinish) { Text(text = "목록으로 이동") }
        } else {
            Text(text = DatedVerseTitle(verse)(), color = Color(0xFF222222), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // A new verse gets a fresh field, so the typed text starts empty.
            key(verse.id) {
                // A false result calls nothing.
                TraceWritingField(targetText = verse.contents, onComplete = { matched -> if (matched) onSaveVerse() })
            }
        }
    }
}
