package lib.bible.utils

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** TextView의 텍스트를 span 정보가 태그로 표시된 문자열로 변환 */
fun TextView.textViewToPlainText(): String =
    spannedToPlainText(this.text)

/** Spanned -> span 위치에 시작/종료 태그를 끼워 넣은 문자열. Spanned가 아니면 그대로 문자열로 반환 */
fun spannedToPlainText(source: CharSequence): String {
    // Plain text, and a Spanned without spans, come back unchanged.
    if (source !is Spanned) return source.toString()

    val len = source.length
    val spans = source.getSpans(0, len, Any::class.java)
    if (spans.isEmpty()) return source.toString()

    val events = ArrayList<TagEvent>(spans.size * 2)

    for (span in spans) {
        val start = source.getSpanStart(span)
        val end = source.getSpanEnd(span)
        // Skips detached spans (start -1) and empty ranges.
        if (start < 0 || end <= start) continue

        // Spans without a tag mapping add nothing to the output.
        val pair = toTagPair(span, start, end) ?: continue
        val inner = end - start

        // 닫힘: 같은 pos에서는 작은 구간이 먼저 닫히게 (태그는 역순으로)
        pair.closes.reversed().forEach { event -> events.add(TagEvent(end, false, inner, event)) }
        // 열림: 같은 pos에서는 큰 구간이 먼저 열리게
        pair.opens.forEach { event -> events.add(TagEvent(start, true, -inner, event)) }
    }

    // Comparator 체인을 명시적으로 구성
    val byPos = Comparator<TagEvent> { a, b -> compareValues(a.pos, b.pos) }
    val byPosThenOpen = Comparator<TagEvent> { a, b ->
        val posCmp = byPos.compare(a, b)
        // false sorts before true, so at one position closing tags come before opening ones.
        if (posCmp != 0) posCmp else compareValues(a.isOpen, b.isOpen)
    }
    events.sortWith(
        Comparator { a, b ->
            val k = byPosThenOpen.compare(a, b)
            // Closes use the span length and opens use its negative. Spans [0,10) and [0,4) open
            // as -10 then -4, so tags nest.
            if (k != 0) k else compareValues(a.priority, b.priority)
        })

    val out = StringBuilder(len + events.size * 8)
    var i = 0
    var pos = 0
    // Copies the source up to each position, then emits every tag at it.
    while (i < events.size) {
        val at = events[i].pos
        if (pos < at) {
            out.append(source, pos, at) // 경계까지 원문 복사
            pos = at
        }
        while (i < events.size && events[i].pos == at) {
            out.append(events[i].text) // 태그 텍스트
            i++
        }
    }
    if (pos < len) out.append(source, pos, len)

    return out.toString()
}

/** Span → 시작/종료 태그로 단일 치환 */
internal fun toTagPair(span: Any, start: Int, end: Int): TagPair? = when (span) {
    is ForegroundColorSpan -> {
        // The mask drops alpha. 0xFF336699 gives "#336699".
        val hex = String.format("#%06X", 0xFFFFFF and span.foregroundColor)
        TagPair(listOf("<fg:$hex>"), listOf("</fg>"))
    }
    else -> null
}
