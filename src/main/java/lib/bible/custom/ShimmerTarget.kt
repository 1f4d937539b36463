/*
 * Receives a shimmer gradient, its translation, and flags deciding whether to show it.
 */
package lib.bible.custom

import android.graphics.Matrix
import android.graphics.Shader

interface ShimmerTarget {
    fun applyShimmer(shader: Shader, matrix: Matrix, shimmerEnabled: Boolean, tabSelected: Boolean)
}
