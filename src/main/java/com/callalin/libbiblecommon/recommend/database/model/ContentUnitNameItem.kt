package com.callalin.libbiblecommon.recommend.database.model

/**
 * 每一项应读内容的数据类的封装，包括状态值和选中状态
 */
data class ContentUnitNameItem(
    var state: RecommendState,
    var content: ContentUnitName,
    var isSelected: Boolean,
)
