/*
 * Room entity storing one favorite flag per verseId, its primary key.
 */
package lib.bible.writingpractice.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class FavoriteVerseContent(
    @PrimaryKey val verseId: Int,
    val isFavorite: Boolean
)
