/*
 * Room entity for one plan row placed by mmdd and slot; every verse reference and text column is
 * nullable, so a row may carry no verse.
 */
package lib.bible.writingpractice.data.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index orders mmdd descending, then slot ascending, to suit queries filtering by mmdd.
 */
@Entity(
    indices = [Index(
        value = ["mmdd", "slot"],
        orders = [Index.Order.DESC, Index.Order.ASC]
    )]
)
data class DailyVersePlan(
    @PrimaryKey val id: Int,

    val mmdd: String,
    val type: Int,

    val slot: Int,

    val verseId: Int?,
    val bookId: Int?,
    val chapter: Int?,
    val verse: Int?,

    val gradual: String?,
    val displayRef: String?,

    val lineRole: String?,
    val sourceTitle: String?
)
