/*
 * Keeps per-category reading progress for recommended content. It pairs a content database, opened
 * by name, with a separate user database of RecommendUser rows. Each row holds a bookMark content
 * index, a badge count and isRunning/isSelected flags. Most methods take the row returned by
 * findLatest, change it and write it back through the user DAO, while the paging methods move
 * bookMark by one page and load the matching content. Listing methods build CategoryUser and
 * RecommendItem views and insert missing user rows along the way, and the companion keeps one
 * shared instance.
 */
package com.callalin.libbiblecommon.recommend.repository

import com.callalin.libbiblecommon.recommend.database.RecommendDB
import com.callalin.libbiblecommon.recommend.database.RecommendDao
import com.callalin.libbiblecommon.recommend.database.RecommendUserDB
import com.callalin.libbiblecommon.recommend.database.model.Category
import com.callalin.libbiblecommon.recommend.database.model.CategoryUser
import com.callalin.libbiblecommon.recommend.database.model.Content
import com.callalin.libbiblecommon.recommend.database.model.ContentUnitName
import com.callalin.libbiblecommon.recommend.database.model.RecommendItem
import com.callalin.libbiblecommon.recommend.database.model.RecommendState
import com.callalin.libbiblecommon.recommend.database.model.RecommendUser
import com.callalin.libbiblecommon.recommend.database.model.Subject
import com.callalin.libbiblecommon.recommend.database.model.SubjectCategoryUsers
import kotlinx.coroutines.CompletableDeferred
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class RecommendRepository(private val dbName: String) {

    /**
     * Both DAOs are taken once, when the repository is built, so dbName only affects the first
     * instance that is created.
     */
    private val recommendDao: RecommendDao = RecommendDB.getInstance(BaseApplication2.getAppContext(), dbName).dao
    private val recommendUserDao = RecommendUserDB.getInstance(BaseApplication2.getAppContext()).dao

    companion object {
        private var instance: RecommendRepository? = null

        /**
         * Creates the shared instance lazily. Once it exists, later calls return it whatever
         * dbName they pass.
         */
        fun getOrCreateInstance(dbName : String) : RecommendRepository {
            if (instance == null) {
                instance = RecommendRepository(dbName)
            }
            return instance!!
        }

        /**
         * Returns false without touching storage when no instance was ever created. Otherwise it
         * clears through that instance and reports true without looking at clearAllData's result.
         */
        suspend fun resetUserData(): Boolean {
            if(instance == null) {
                return false
            }
            instance?.clearAllData()
            return true
        }
    }

    suspend fun resetUsers() {
        recommendUserDao.deleteAllUsers()
    }

    /**
     * Empties every table of the user database, then closes both database instances. The deferred
     * is completed before it is awaited, so the call returns true as soon as those steps finish.
     */
    suspend fun clearAllData(): Boolean {
        val result = CompletableDeferred<Boolean>()

        RecommendUserDB.getInstance(BaseApplication2.getAppContext()).clearAllTables()
        RecommendDB.closeInstance()
        RecommendUserDB.closeInstance()

        result.complete(true)

        return result.await()
    }

    /**
     * Adds one badge to the findLatest row and resets its bookMark to 0, which the paging methods
     * read as start from index 1. The event is logged only when such a row exists.
     */
    suspend fun addBadgeAndReset() {
        recommendUserDao.findLatest()?.also {
            it.badgeCount += 1
            it.bookMark = 0
            saveUser(it)
            EventLogger.sendEventLog("category_add_badge_event")
        }
    }

    /**
     * Null when there is no latest row or when its categoryCode matches no category. Otherwise the
     * row is wrapped through getCategoryUser.
     */
    suspend fun getCurrentCategory(): CategoryUser? {
        val user = recommendUserDao.findLatest()
        return user?.let {
            val category = recommendDao.findCategory(it.categoryCode)
            category?.let { cat ->
                getCategoryUser(cat)
            }
        }
    }

    suspend fun getRecommendContents(listIndex: Int): List<Content> {
        val user = recommendUserDao.findLatest()
        return user?.let {
            // bookMark 0 means no position yet. For example, bookMark 0 loads from index 1 and
            // bookMark 21 loads from 21, with listIndex passed as the page argument.
            val startIndex = if (it.bookMark == 0) 1 else it.bookMark
            recommendDao.getContentPage(it.categoryCode, startIndex, listIndex)
        } ?: listOf()
    }

    suspend fun getCategory(categoryCode: Int): Category? {
        return recommendDao.findCategory(categoryCode)
    }

    /**
     * Looks up the category's user row and inserts a new one if none exists, seeded with the
     * category's categoryIndex (1 when null). The row is then paired with the category's content
     * count.
     */
    suspend fun getCategoryUser(category: Category): CategoryUser {
        var user = recommendUserDao.findByCategory(category.categoryCode)
        if (user == null) {
            val index = category.categoryIndex ?: 1
            user = RecommendUser(category.categoryCode, index).also {
                recommendUserDao.insertUser(it)
            }
        }
        val physicalCount = recommendDao.countByCategory(category.categoryCode)
        return CategoryUser(category, physicalCount, user)
    }

    suspend fun fetchNextContents(random: Boolean, count: Int): List<Content> {
        if (random) {

            // random() throws on an empty list, so this branch needs at least one user row. The
            // previous row is stopped and the picked row is started only when getContentsLimit
            // returns content.
            val randomUser = recommendUserDao.getUserList().random()
            val list = recommendDao.getContentsLimit(randomUser.categoryCode, count)
            if (list.isNotEmpty()) {

                // 이전 유저 상태 업데이트
                recommendUserDao.findLatest()?.takeIf { it.categoryCode != randomUser.categoryCode }
                    ?.apply { isRunning = false; recommendUserDao.updateUser(this) }

                // 새 유저로 실행 상태 업데이트
                randomUser.apply {
                    // The picked row's bookMark becomes the first loaded item's contentIndex, so
                    // later sequential paging continues from there.
                    bookMark = list.getOrNull(0)?.contentIndex ?: 1
                    isRunning = true
                    recommendUserDao.updateUser(this)
                }
            }

            return list
        }

        val user = recommendUserDao.findLatest() ?: return emptyList()

        // Advances bookMark by one page before loading. For example, with count 10, bookMark 0
        // gives 11, skipping the 1 to 10 page that getRecommendContents served, and bookMark 11
        // gives 21.
        val currentBookMark = if (user.bookMark == 0) count + 1 else user.bookMark + count
        CLog.i("WTF_JDI", "current : ${user.bookMark}, next: ${currentBookMark}")
        val list = recommendDao.getContentPage(user.categoryCode, currentBookMark, count)
        // The new bookMark is saved even when the loaded page is empty.
        user.bookMark = currentBookMark
        recommendUserDao.updateUser(user)
        return list
    }

    suspend fun fetchPreviousContents(random: Boolean, count: Int): List<Content> {
        if (random) {

            // Same random switch as in fetchNextContents: a randomly picked row becomes running at
            // its first item.
            val randomUser = recommendUserDao.getUserList().random()
            val list = recommendDao.getContentsLimit(randomUser.categoryCode, count)

            if (list.isNotEmpty()) {

                // 이전 유저 상태 업데이트
                recommendUserDao.findLatest()?.takeIf { it.categoryCode != randomUser.categoryCode }
                    ?.apply { isRunning = false; recommendUserDao.updateUser(this) }

                randomUser.apply {
                    bookMark = list.getOrNull(0)?.contentIndex ?: 1
                    isRunning = true
                    recommendUserDao.updateUser(this)
                }
            }

            return list
        }

        val user = recommendUserDao.findLatest() ?: return emptyList()

        // Steps back one page. With count 10, bookMark 21 becomes 11 and loads from 11. bookMark
        // 10 becomes 0, which is below 1, so nothing is saved and an empty list comes back.
        user.bookMark -= count

        if (user.bookMark < 1) return emptyList()

        CLog.d("current BookMark : ${user.bookMark}")

        recommendUserDao.updateUser(user)

        return recommendDao.getContentPage(user.categoryCode, user.bookMark, count)
    }

    suspend fun getUserCount(): Int {
        // Counts by loading the whole user list.
        return recommendUserDao.getAllUsers().size
    }

    /**
     * Advances the running position by one page through fetchNextContents. The rest only logs when
     * a sequential fetch returns nothing and changes no data.
     */
    suspend fun saveNextBookMark(isRandom: Boolean, count: Int) {
        val nextContents = fetchNextContents(isRandom, count)
        if(!isRandom && nextContents.isEmpty()) {
            CLog.w("WTF_JDI", "111")
            val latest = recommendUserDao.findLatest()
            if(latest != null) {
                CLog.w("WTF_JDI", "222")
                val pUse = recommendUserDao.findByCode(latest.categoryCode)
                if(pUse != null) {
                    CLog.w("WTF_JDI", "333 : ${pUse.categoryCode}")
                }
            }
        }
    }

    /**
     * Flattens subjects into display items. A subject's first category becomes HEADER, its third
     * and later categories become NORMAL, and its second is placed according to the parity check
     * below.
     */
    suspend fun getRecommendItems(): List<RecommendItem> {
        val subjectCategories = getSubjectCategory()
        val result = mutableListOf<RecommendItem>()
        var isRight = false
        subjectCategories.forEach { data ->
            data.categoryUsers.forEachIndexed { index, categoryUser ->
                if (index == 0) {
                    // A null categoryIndex makes mod return null, so it counts as odd. With an
                    // even index, the item just before it in result, which must exist, is
                    // relabeled HEADERPARTNER, and this subject's second category is left out.
                    // With an odd index, the second category is added as this subject's
                    // HEADERPARTNER.
                    if (categoryUser.category.categoryIndex?.mod(2) == 0) {
                        result.last().state = RecommendState.HEADERPARTNER
                        isRight = true
                    } else {
                        isRight = false
                    }
                    result.add(RecommendItem(RecommendState.HEADER, data.subject, categoryUser))
                } else if (index == 1) {
                    if (!isRight) {
                        result.add(
                            RecommendItem(
                                RecommendState.HEADERPARTNER,
                                data.subject,
                                categoryUser
                            )
                        )
                    }
                } else {
                    result.add(RecommendItem(RecommendState.NORMAL, data.subject, categoryUser))
                }
            }
        }
        return result
    }

    /**
     * Marks every user in list as selected and only the one at clickIndex as running. Each row is
     * written with updateUser after deleteAllUsers has run.
     */
    suspend fun updateClickState(list: List<RecommendUser>, clickIndex : Int) {
        recommendUserDao.deleteAllUsers()
        list.forEachIndexed { index, recommendUser ->
            recommendUser.apply {
                isSelected = true
                isRunning = false
                if(clickIndex == index) {
                    isRunning = true
                }
                recommendUserDao.updateUser(this)
            }
        }
    }

    /**
     * Keeps the order of getAllSubjects. Because getCategoryUser inserts missing rows, this call
     * creates a user row for each listed category that lacks one.
     */
    suspend fun getSubjectCategory(): List<SubjectCategoryUsers> {
        val result = mutableListOf<SubjectCategoryUsers>()
        this.getSubjects().forEach { subject ->
            val list = recommendDao.getCategoriesBySubject(subject.subjectCode)
            val categories = mutableListOf<CategoryUser>()
            list.forEach { category ->
                val recommendUser = getCategoryUser(category)
                categories.add(recommendUser)
            }
            result.add(SubjectCategoryUsers(subject, categories))
        }
        return result
    }

    /**
     * Keeps only categories whose user row isSelected, in subject order.
     */
    suspend fun getCategoryUsers(): List<CategoryUser> {
        val result = mutableListOf<CategoryUser>()
        this.getSubjectCategory().forEach {
            it.categoryUsers.filter {
                it.recommendUser.isSelected
            }.also {
                result.addAll(it)
            }
        }
        return result
    }

    suspend fun getSubjects(): List<Subject> {
        return recommendDao.getAllSubjects()
    }

    /**
     * Moves the running flag to categoryCode. The latest row is stopped only when it belongs to
     * another category. The target row, if present, becomes running and selected at the given
     * bookMark; none is created when it is absent.
     */
    suspend fun jumpRecommendUserIndex(categoryCode: Int, bookMark: Int) {
        val latest = recommendUserDao.findLatest()
        if(latest != null && categoryCode != latest.categoryCode) {
            latest.isRunning = false
            saveUser(latest)
        }
        val latest1 = recommendUserDao.findByCategory(categoryCode)
        if(latest1 != null ) {
            latest1.isRunning = true
            latest1.isSelected = true
            latest1.bookMark = bookMark
            saveUser(latest1)
        }
    }

    suspend fun groupByUnitName(categoryCode: Int): Map<String, List<ContentUnitName>> {
        val contents = recommendDao.getItemsByCategory(categoryCode)
        // A linked map keeps unit names in the order each first appears in contents.
        val grouped = linkedMapOf<String, MutableList<ContentUnitName>>()

        for (item in contents) {
            // Items without a unitName are grouped under one empty-string key.
            val key = item.unitName ?: ""
            grouped.getOrPut(key) { mutableListOf() }.add(item)
        }

        return grouped
    }

    /**
     * Writes through insertUser. addBadgeAndReset and jumpRecommendUserIndex also pass existing
     * rows here.
     */
    suspend fun saveUser(recommendUser: RecommendUser) {
        recommendUserDao.insertUser(recommendUser)
    }
}
