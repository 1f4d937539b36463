package com.callalin.libbiblecommon.recommend.database.model

/**
 * 用于显示每一项应读内容的数据类
 */
data class ContentUnitName(
    val unitName: String?,  //可直接显示在UI上的标签文本
    var id: Int,
    var contentIndex: Int,  //内容顺序
    var categoryCode: Int,   //类别代码
    var unit_code: String?,    //内容单元代码
    var title: String?,       //内容单元标题
    var bookId: Int,     //对应经卷代码
    var chapter: Int,     //经卷所属章节
    var verse: Int,       //经卷所属章节中的句子
    var enable: Int,     //是否有效
)
