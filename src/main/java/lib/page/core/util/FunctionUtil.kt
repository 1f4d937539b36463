/*
 * Draws random ints; bound must be positive, or nextInt throws.
 */
package lib.page.core.util

import kotlin.random.Random

object FunctionUtil {
    /** A random number from 0 to [bound] - 1. */
    @JvmStatic
    fun randomInt(bound: Int): Int = Random.nextInt(bound)
}
