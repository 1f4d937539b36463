package com.callalin.libbiblecommon.recommend.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 专题表
 */
@Entity
data class Subject(
    @PrimaryKey @ColumnInfo(name = "subject_code") var subjectCode: Int,
    var subject_index: Int?,
    @ColumnInfo(name = "subject_name") var subjectName: String?,
    var ver: Int?,
    var enable: Int?,
)
