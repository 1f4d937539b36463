/*
 * Pairs a Category with its content count and its RecommendUser row.
 */
package com.callalin.libbiblecommon.recommend.database.model

data class CategoryUser(
    val category: Category,
    val contentCount: Int,
    val recommendUser: RecommendUser,
)
