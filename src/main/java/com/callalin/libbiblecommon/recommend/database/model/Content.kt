package com.callalin.libbiblecommon.recommend.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 内容表
 */
@Entity(indices = [Index(value = ["enable", "category_code", "id"]),Index(value = ["enable", "category_code"])])
data class Content(
    @PrimaryKey var id: Int,    //内容代码
    @ColumnInfo(name = "content_index") var contentIndex: Int?,  //内容顺序
    var category_code: Int?,   //类别代码
    var unit_code: String?,                //内容单元代码
    var title: String?,               //内容单元标题
    var book_id: Int?,                //对应经卷代码
    var chapter: Int?,               //经卷所属章节
    var verse: Int?,                 //经卷所属章节中的句子
    var enable: Int?,                //是否有效
){
}
