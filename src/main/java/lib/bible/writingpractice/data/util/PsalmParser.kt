/*
 * Copies daily reading data from a read-only CONTENT table into the DailyVersePlan table. For each
 * dated row, comma-separated verse ids become type 1 rows. Then each line of the gradual body
 * becomes a type 3 row, and its display reference comes from blocks parsed out of the title. One
 * slot counter runs through both kinds for each date, so plain rows take the lowest slots. Title
 * and body are both split at "<또는>" markers, so the Nth body section takes its book, chapter and
 * verse tokens from the Nth parsed title block.
 */
package lib.bible.writingpractice.data.util

/**
 * CONTENT -> DailyVersePlan 마이그레이션 유틸
 * - CONTENT는 읽기 전용 DB에서 조회
 */
/* ---- 포맷: "책 장 1절" 또는 "책 장 1–3절" ---- */
fun formatReference(book: String, chap: String, v1: Int, v2: Int): String {
    // Equal bounds give a single verse, so ("Book", "23", 4, 4) gives "Book 23 4절" and ("Book",
    // "23", 1, 3) gives "Book 23 1–3절".
    val chapVerse = if (v1 == v2) "${v1}절" else "${v1}–${v2}절"
    return "$book $chap $chapVerse"
}

/**
 * Selects only rows where verse3_bottom or content2_title is non-empty. Each insert statement is
 * compiled once and reused for every row, with clearBindings before each set of bindings.
 */
fun migrateContentToPlan(
    targetDb: androidx.sqlite.db.SupportSQLiteDatabase,
    alwaysPrayReadableDb: android.database.sqlite.SQLiteDatabase
) {
    val sql = """
        SELECT 
            date,
            verse3_bottom,
            content2_title,
            content2
        FROM CONTENT
        WHERE 
            (verse3_bottom IS NOT NULL AND verse3_bottom <> '')
            OR
            (content2_title IS NOT NULL AND content2_title <> '')
    """.trimIndent()

    val cursor = alwaysPrayReadableDb.rawQuery(sql, emptyArray())

    // PlainText 삽입
    val stmtPlain = targetDb.compileStatement(
        """
        INSERT INTO DailyVersePlan(
            mmdd,
            type,
            verseId,
            book_id,
            chapter,
            verse,
            slot,
            gradual,
            display_ref,
            line_role,
            source_title
        )
        VALUES (?, 1, ?, NULL, NULL, NULL, ?, NULL, NULL, NULL, NULL)
        """.trimIndent()
    )

    // GRADUAL 삽입
    val stmtPsalm = targetDb.compileStatement(
        """
        INSERT INTO DailyVersePlan(
            mmdd,
            type,
            verseId,
            book_id,
            chapter,
            verse,
            slot,
            gradual,
            display_ref,
            line_role,
            source_title
        )
        VALUES (?, 3, NULL, NULL, NULL, NULL, ?, ?, ?, ?, ?)
        """.trimIndent()
    )

    cursor.use { c ->
        val idxDate = c.getColumnIndexOrThrow("date")
        val idxVerse3 = c.getColumnIndexOrThrow("verse3_bottom")
        val idxC2Title = c.getColumnIndexOrThrow("content2_title")
        val idxC2 = c.getColumnIndexOrThrow("content2")

        while (c.moveToNext()) {
            // A row with a null or blank date is skipped entirely and inserts nothing.
            val mmdd = c.getString(idxDate)?.trim().orEmpty()
            if (mmdd.isEmpty()) continue

            val verse3Raw = c.getString(idxVerse3)?.trim().orEmpty()
            val psTitleRaw = c.getString(idxC2Title)?.trim().orEmpty()
            val psBodyRaw = c.getString(idxC2)?.trim().orEmpty()

            // The slot restarts at 0 for each date and keeps counting from the plain rows into the
            // gradual rows.
            var slot = 0

            if (verse3Raw.isNotEmpty()) {
                verse3Raw.split(',')
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .forEach { s ->
                        val vid = s.toIntOrNull() ?: return@forEach
                        stmtPlain.clearBindings()
                        stmtPlain.bindString(1, mmdd)
                        stmtPlain.bindLong(2, vid.toLong())
                        stmtPlain.bindLong(3, slot.toLong())
                        stmtPlain.executeInsert()
                        slot++
                    }
            }

            if (psBodyRaw.isNotEmpty()) {
                // With an empty title this list is empty, so every line falls back to a null
                // display.
                val psItems = parseGradualBlocks(psTitleRaw)
                var bi = 0
                // The tokens are a mutable copy because each verse line removes one from the
                // front. The parsed block itself stays unchanged.
                var tokens = psItems.getOrNull(0)?.verseTokens?.toMutableList() ?: mutableListOf()
                var responseToken = psItems.getOrNull(0)?.responseToken

                parseGradualLines(psBodyRaw).forEach { line ->
                    if (line.cleanText == "<또는>") {
                        bi++
                        tokens = psItems.getOrNull(bi)?.verseTokens?.toMutableList() ?: mutableListOf()
                        responseToken = psItems.getOrNull(bi)?.responseToken
                        return@forEach
                    }

                    // A response line (role 1) reuses the same response token every time. A verse
                    // line (role 2) takes the next verse token in order. Other lines get null. If
                    // there is no block, or no range can be read, the display falls back to the
                    // whole raw title.
                    val display = psItems.getOrNull(bi)?.let { item ->
                        when (line.role) {
                            1 -> responseToken?.let { r -> parseVerseRange(r) }?.let { (v1, v2) ->
                                formatReference(item.bookName, item.chapterText, v1, v2)
                            }
                            2 -> tokens.removeFirstOrNull()?.let { t -> parseVerseRange(t) }?.let { (v1, v2) ->
                                formatReference(item.bookName, item.chapterText, v1, v2)
                            }
                            else -> null
                        }
                    } ?: run {
                        if (psTitleRaw.isNotEmpty()) psTitleRaw else null
                    }

                    stmtPsalm.clearBindings()
                    stmtPsalm.bindString(1, mmdd)
                    stmtPsalm.bindLong(2, slot.toLong())
                    stmtPsalm.bindString(3, line.cleanText)
                    if (display != null) stmtPsalm.bindString(4, display) else stmtPsalm.bindNull(4)
                    stmtPsalm.bindLong(5, line.role.toLong())
                    // Every gradual row of the date stores the same full raw title as its source.
                    if (psTitleRaw.isNotEmpty()) stmtPsalm.bindString(6, psTitleRaw) else stmtPsalm.bindNull(6)

                    stmtPsalm.executeInsert()
                    slot++
                }
            }
        }
    }
}

/* ---- GRADUAL 제목 → 블록 목록 ("<또는>"으로 구분) ---- */
fun parseGradualBlocks(titleRaw: String): List<GradualBlock> {
    // Blank lines and "화답송" heading lines are dropped. Empty groups are never added, so two
    // markers in a row produce no block.
    val lines = titleRaw.lines().map { it.trim() }
    val groups = mutableListOf<List<String>>()
    var current = mutableListOf<String>()
    for (line in lines) {
        if (line == "<또는>") {
            if (current.isNotEmpty()) groups.add(current.toList())
            current = mutableListOf()
            continue
        }
        if (line.isNotEmpty() && line != "화답송") current.add(line)
    }
    if (current.isNotEmpty()) groups.add(current.toList())

    val result = mutableListOf<GradualBlock>()
    var prevBook: String? = null
    for (group in groups) {
        // 쉼표가 있는 첫 줄: "책 장, 절목록 (◎ 응송)"
        val ref = group.firstOrNull { it.contains(',') } ?: continue
        val comma = ref.indexOf(',')
        if (comma <= 0) continue
        val head = ref.take(comma).trim()
        val rest = ref.substring(comma + 1).trim()
        // The book found here carries forward, so a later block that gives only a chapter can
        // reuse it.
        val (book, chap) = parseBookAndHead(head, prevBook) ?: continue
        prevBook = book
        // The response is the text inside "(◎ ...)". It is captured here and then removed from the
        // verse list.
        val responseRegex = Regex("\\(\\s*◎\\s*([^)]+)\\)")
        val responseToken = responseRegex.find(rest)?.groupValues?.get(1)?.trim()
        val versePart = responseRegex.replace(rest, "").trim()
        // Latin letters and spaces are removed, and 과/와 act as separators like '.'. So "2-3.5ab과
        // 7" becomes "2-3.5.7", which gives the tokens 2-3, 5 and 7.
        val verseTokens = Regex("[A-Za-z]").replace(versePart, "")
            .replace(" ", "")
            .replace("과", ".")
            .replace("와", ".")
            .trim('.')
            .split('.')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        result.add(GradualBlock(book, chap, verseTokens, responseToken))
    }
    return result
}

/* ---- GRADUAL 본문 라인 → (role, text) ---- */
fun parseGradualLines(content2: String): List<GradualLine> =
    content2.lines().map { it.trim() }.filter { it.isNotEmpty() }.map { line ->
        val role = when {
            line.startsWith("◎") -> 1 // 응송
            line.startsWith("○") -> 2 // 절
            else -> 0
        }
        // Role markers are removed wherever they appear in the line. Lines that are empty after
        // this are dropped.
        GradualLine(role, line.replace("[◎○]".toRegex(), "").trim())
    }.filter { it.cleanText.isNotEmpty() }

/** 1회 파싱: (bookName, chap) */
fun parseBookAndHead(head: String, prevBook: String?): Pair<String, String>? {
    val tokens = head.split(Regex("\\s+")).filter { it.isNotBlank() }

    // When the last word holds a digit, it is the chapter and the words before it form the book:
    // "Book 23" gives ("Book", "23").
    if (tokens.size >= 2 && tokens.last().any { it.isDigit() }) {
        return tokens.dropLast(1).joinToString(" ") to tokens.last()
    }
    // 책 생략 형태: prevBook이 있고 head에 숫자가 있으면 재사용
    if (prevBook != null && head.any { ch -> ch.isDigit() }) {
        return prevBook to head
    }
    return null
}


fun <T> MutableList<T>.removeFirstOrNull(): T? =
    if (isEmpty()) null else removeAt(0)

fun parseVerseRange(token: String): Pair<Int, Int>? {
    // Only the first and last digit runs count, so "2-3" gives (2, 3), "5" gives (5, 5), and text
    // without digits gives null.
    val nums = "\\d+".toRegex().findAll(token).map { it.value.toInt() }.toList()
    return when {
        nums.isEmpty() -> null
        nums.size >= 2 -> nums.first() to nums.last() // "18,3~4" -> 18~4
        else -> nums.first() to nums.first()
    }
}
