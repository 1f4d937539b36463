/*
 * Checks the jamo rules behind tracing Korean text. decompose gives the keys typed for a syllable,
 * and matchesJamo accepts a typed letter whose jamo begin the target's jamo.
 */
package lib.bible.writingpractice

import lib.bible.writingpractice.ui.util.HangleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HangleUtilsTest {

    @Test
    fun syllablesSplitIntoTheTypedJamo() {
        assertEquals(listOf('ㄱ', 'ㅏ', 'ㄱ'), HangleUtils.decompose('각'))
        // Compound vowels and finals split into their keys.
        assertEquals(listOf('ㄱ', 'ㅗ', 'ㅏ'), HangleUtils.decompose('과'))
        // The final consonant cluster becomes two keys, ㅂ then ㅅ.
        assertEquals(listOf('ㅇ', 'ㅓ', 'ㅂ', 'ㅅ'), HangleUtils.decompose('없'))
        // A character outside the Hangul syllables comes back alone.
        assertEquals(listOf('a'), HangleUtils.decompose('a'))
    }

    @Test
    fun anUnfinishedSyllableMatchesItsTargetButAnotherDoesNot() {
        assertTrue(HangleUtils.matchesJamo('ㄱ', '각'))
        // ㄱ ㅏ is a prefix of ㄱ ㅏ ㄱ, so a half-typed 각 matches.
        assertTrue(HangleUtils.matchesJamo('가', '각'))
        assertTrue(HangleUtils.matchesJamo('고', '과'))
        assertTrue(HangleUtils.matchesJamo('말', '말'))
        assertFalse(HangleUtils.matchesJamo('나', '각'))
        // Typed jamo that run past the target's, ㄱ ㅏ ㅂ against ㄱ ㅏ, do not match.
        assertFalse(HangleUtils.matchesJamo('갑', '가'))
        assertFalse(HangleUtils.matchesJamo('a', 'b'))
    }
}
