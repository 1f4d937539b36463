package com.callalin.libbiblecommon.recommend.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 单元表: the name of a group of contents (Content.unit_code)
 */
@Entity
data class Unit(
    @PrimaryKey var unit_code: String,  //单元代码
    var unit_name: String?,             //单元名称
)
