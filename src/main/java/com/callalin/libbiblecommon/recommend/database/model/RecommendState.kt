/*
 * Reordering these entries changes each ordinal, and with it every adapter's view type numbers.
 */
package com.callalin.libbiblecommon.recommend.database.model

/**
 * Row kinds of the recommend lists; adapters use the ordinal as view type.
 */
enum class RecommendState {
    HEADER,
    HEADERPARTNER,
    NORMAL,
}
