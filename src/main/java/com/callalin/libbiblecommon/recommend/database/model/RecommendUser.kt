package com.callalin.libbiblecommon.recommend.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 用户表
 */

@Entity
data class RecommendUser(
    @PrimaryKey @ColumnInfo(name = "category_code") val categoryCode: Int, //类别代码
    @ColumnInfo(name = "category_index") val categoryIndex: Int? = null,    //定制后排列顺序
    var isSelected: Boolean = false,             //是否被选中
    var bookMark: Int = 0,            //书签
    var badgeCount: Int = 0,          //添加徽标
    var isRunning: Boolean = false,     //是否正在运行
)
