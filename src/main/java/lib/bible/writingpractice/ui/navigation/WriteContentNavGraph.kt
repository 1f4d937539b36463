package lib.bible.writingpractice.ui.navigation

import kotlinx.serialization.Serializable

// 그래프 전체를 식별하기 위한 route 용 객체
@Serializable
data object WriteContentNavGraph
