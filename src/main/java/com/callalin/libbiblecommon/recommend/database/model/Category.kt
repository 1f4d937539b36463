package com.callalin.libbiblecommon.recommend.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 类别表
 */
@Entity
data class Category(
    @PrimaryKey @ColumnInfo(name = "category_code") var categoryCode: Int,    //类别代码
    var subject_code: Int?,    //专题代码
    @ColumnInfo(name = "category_index") var categoryIndex: Int?,  //排列顺序
    @ColumnInfo(name = "category_name") var categoryName: String?,        //类别名称
    var ver: Int?,                //版本
    var enable: Int?,                  //是否有效
    @ColumnInfo(name = "image") var imageName:String?,               //图片
    var explanation:String?,         //说明
    @ColumnInfo(name = "benefit_1") var benefit1:String?,
    @ColumnInfo(name = "benefit_2") var benefit2:String?,
    @ColumnInfo(name = "benefit_3") var benefit3:String?,
    @ColumnInfo(name = "benefit_4") var benefit4:String?,
    @ColumnInfo(name = "benefit_5") var benefit5:String?,
)
