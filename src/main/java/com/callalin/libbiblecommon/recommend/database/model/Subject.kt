package com.callalin.libbiblecommon.recommend.database.model

import androidx.room.Entity

/**
 * 专题表
 */
@Entity
data class Subject(
    var subject_code: Int,
    var subject_index: Int?,
    var subject_name: String?,
    var ver: Int?,
    var enable: Int?,
)
