package com.callalin.libbiblecommon.recommend.database.model

/**
 * A subject with its categories (and their user rows), in category order.
 */
data class SubjectCategoryUsers(
    val subject: Subject,
    val categoryUsers: List<CategoryUser>,
)
