/*
 * Splits Hangul syllables into their jamo using the Unicode syllable arithmetic and compares the
 * resulting sequences. This lets a syllable that is still being composed be checked against its
 * target. matchesJamo decomposes both characters and tests whether the typed one is a prefix.
 */
package lib.bible.writingpractice.ui.util

/**
 * Hangul jamo helpers for comparing a syllable that the IME is still composing with its target.
 */
object HangleUtils {
    /**
     * The precomposed syllable block; only characters in this range are split arithmetically.
     */
    private const val SYLLABLE_BASE = 0xAC00
    private const val SYLLABLE_LAST = 0xD7A3

    // Compatibility jamo in Unicode order of the syllable block's initial, medial and final indexes.
    private const val INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ"
    private const val MEDIALS = "ㅏㅐㅑㅒㅓㅔㅕㅖㅗㅘㅙㅚㅛㅜㅝㅞㅟㅠㅡㅢㅣ"
    /**
     * Index 0 stands for no final consonant and is never appended.
     */
    private const val FINALS = "\u0000ㄱㄲㄳㄴㄵㄶㄷㄹㄺㄻㄼㄽㄾㄿㅀㅁㅂㅄㅅㅆㅇㅈㅊㅋㅌㅍㅎ"

    // Compound vowels and finals split into the keys typed for them, so "고" is a prefix of "과".
    private val COMPOUNDS = mapOf(
        'ㅘ' to "ㅗㅏ", 'ㅙ' to "ㅗㅐ", 'ㅚ' to "ㅗㅣ", 'ㅝ' to "ㅜㅓ", 'ㅞ' to "ㅜㅔ", 'ㅟ' to "ㅜㅣ", 'ㅢ' to "ㅡㅣ",
        'ㄳ' to "ㄱㅅ", 'ㄵ' to "ㄴㅈ", 'ㄶ' to "ㄴㅎ", 'ㄺ' to "ㄹㄱ", 'ㄻ' to "ㄹㅁ", 'ㄼ' to "ㄹㅂ",
        'ㄽ' to "ㄹㅅ", 'ㄾ' to "ㄹㅌ", 'ㄿ' to "ㄹㅍ", 'ㅀ' to "ㄹㅎ", 'ㅄ' to "ㅂㅅ",
    )

    /**
     * Splits a character into the jamo typed for it: "각" gives [ㄱ, ㅏ, ㄱ], "과" gives [ㄱ, ㅗ, ㅏ].
     * A character that is not Hangul comes back as itself.
     */
    fun decompose(ch: Char): List<Char> {
        val code = ch.code
        val jamo = if (code in SYLLABLE_BASE..SYLLABLE_LAST) {
            // index = initial × 588 + medial × 28 + final, where 588 = 21 medials × 28 finals. For
            // example "한" (0xD55C) gives 10588: initial 18 (ㅎ), medial 0 (ㅏ), final 4 (ㄴ).
            val index = code - SYLLABLE_BASE
            val finalIndex = index % 28
            buildString {
                append(INITIALS[index / 588])
                append(MEDIALS[(index % 588) / 28])
                if (finalIndex != 0) append(FINALS[finalIndex])
            }
        } else {
            ch.toString()
        }
        // The compound split applies to standalone compatibility jamo as well, so a typed "ㄳ"
        // becomes ㄱ, ㅅ. Double initials such as ㄲ stay whole.
        return jamo.flatMap { (COMPOUNDS[it] ?: it.toString()).toList() }
    }

    /**
     * True when the typed character equals the target or is an unfinished form of it, i.e. its
     * jamo are a prefix of the target's: "ㄱ", "가" and "각" all match "각", "고" matches "과".
     */
    fun matchesJamo(typed: Char, correct: Char): Boolean {
        if (typed == correct) return true
        val typedJamo = decompose(typed)
        val correctJamo = decompose(correct)
        // The size check comes first, so subList never runs past the target. "각" typed against "가"
        // fails because three jamo cannot be a prefix of two.
        return typedJamo.size <= correctJamo.size && correctJamo.subList(0, typedJamo.size) == typedJamo
    }
}
