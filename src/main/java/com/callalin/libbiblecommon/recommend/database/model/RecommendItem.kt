package com.callalin.libbiblecommon.recommend.database.model

/**
 * (专题，类别(用户属性))的组合数据类
 */
data class RecommendItem(
    var state:RecommendState,
    var subject: Subject,
    var categories: CategoryUser,

)
