package com.callalin.libbiblecommon.recommend.database.model

import androidx.room.Entity

/**
 * 类别表
 */
@Entity
data class Category(
    var category_code: Int,    //类别代码
    var subject_code: Int?,    //专题代码
    var category_index: Int?,  //排列顺序
    var category_name: String?,        //类别名称
    var ver: Int?,                //版本
    var enable: Int?,                  //是否有效
    var image:String?,               //图片
    var explanation:String?,         //说明
    var benefit_1:String?,
    var benefit_2:String?,
    var benefit_3:String?,
    var benefit_4:String?,
    var benefit_5:String?,
)
