/*
 * Reads a SQLite database that ships as an app asset and turns its rows from the CONTENT,
 * CATEGORY, SUBJECT, UNIT, QUIZ, NOTI and POPUP_PUSH tables into Hashtables, OverlayData or
 * PrayExplaination objects. Most row readers walk every column of a cursor and store only
 * non-blank string values keyed by column name, so a missing key means the column was null or
 * blank. Callers share one helper through the companion's getOrCreateInstance. On first creation
 * it checks a stored version preference and, when that is below the current version, removes older
 * always_pray_ database files and saves the new version. Several lookups fall back to a random
 * image or to the first row of a category when their first query finds nothing.
 */
package lib.bible.data

import android.content.Context
import android.database.Cursor
import com.callalin.libbiblecommon.recommend.database.getLockFile
import com.callalin.libbiblecommon.recommend.database.runWithFileLock
import com.callalin.libbiblecommon.recommend.database.unit
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper
import java.io.File
import java.util.Hashtable
import lib.bible.AppManager
import lib.bible.overlay.OverlayData
import lib.bible.pray.entity.PrayExplaination
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog

/**
 * Passes the application context, the given file name and version, and a null cursor factory to
 * SQLiteAssetHelper, so the database comes from the bundled asset rather than being created by
 * schema code.
 */
class AlwaysPrayDbHelper(dbName: String, dbVer: Int) :
    SQLiteAssetHelper(BaseApplication2.getAppContext(), dbName, null, dbVer) {
    @JvmField val codeOne: Int =1
    @JvmField val codeTwo: Int =2
    @JvmField val codeThree: Int =3
    @JvmField val codeFour: Int =4
    init {

        // Asks the asset helper to replace the existing database file with the bundled copy
        // whenever dbVer rises, instead of running upgrade scripts. Any local changes to the file
        // are therefore lost on a version bump.
        setForcedUpgrade()
    }

    /**
     * Pairs a date string with a column-to-value table; two instances are equal when both fields
     * are equal by value, the table compared entry by entry.
     */
    class PrayInfo{
        var date:String? = null
        var infoTable:Hashtable<String, String>? = null


        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PrayInfo) {
                return false
            }
            if (date != other.date) {
                return false
            }
            if (infoTable != other.infoTable){
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Combines the two hashes with the usual multiplier of 31; both date and infoTable
            // must be set before hashing, because the !! operators throw on null.
            return date!!.hashCode() * 31 + infoTable!!.hashCode()
        }

        override fun toString(): String {
            return "PrayInfo(date=$date, info_table=$infoTable)"
        }


    }


    /**
     * Reads only the first row of the cursor and maps each column name to its string value. If the
     * cursor has no rows, each getString throws, is caught and printed, and an empty table is
     * returned. getNextContent and getPreviousContent check the count first, so this empty case
     * does not reach them.
     */
    fun cursorToTable(cursor:Cursor):Hashtable<String,String>{
        cursor.moveToFirst()

        val infoTable = Hashtable<String, String>()
        for(columnName in cursor.columnNames){
            try{
                val index = cursor.getColumnIndex(columnName)
                if(index >= 0){
                    val value = cursor.getString(index)
                    CLog.d("JHCHOI_DELI",columnName + " :: " + value)
                    // Null and whitespace-only values are skipped, so a row with id "5" and a memo
                    // of "  " gives a table holding only id=5.
                    if(value != null && !value.isBlank()) infoTable.put(columnName,value.toString())
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // The method closes the cursor it was given, so the caller must not use that cursor
        // afterwards.
        cursor.close()
        return infoTable
    }

    //NOTI
    fun getRandomNotification(): String?{
        var content:String? = null
        try{
            val query = "SELECT content FROM NOTI ORDER BY RANDOM() LIMIT 1;"
            val cursor = this.readableDatabase.rawQuery(query, null)
            cursor?.let {
                it.moveToFirst()
                content = it.getString(0)
            }
        }catch (e:Exception){
        }
        return content
    }

    //OVERLAY_DATA
    fun getRandomOverlayData(): OverlayData? {
        try{
            // The subquery in the select list is not tied to the outer row. It picks a random
            // content1_image starting with 'prays/' from the whole CONTENT table, and that image,
            // not the chosen row's own image, goes into the result as img.
            val query = "SELECT * , (SELECT content1_image FROM CONTENT WHERE content1_image LIKE 'prays/%' ORDER BY RANDOM() LIMIT 1) AS img FROM CONTENT WHERE category_code = 202 OR  category_code = 203 ORDER BY RANDOM() LIMIT 1"
            val cursor = this.readableDatabase.rawQuery(query, null)
            cursor?.let {
                it.moveToFirst()

                val id = it.getInt(it.getColumnIndex("id"))
                val content = it.getString(it.getColumnIndex("content1"))
                val version = it.getInt(it.getColumnIndex("ver")) //return CONTENT.DATA 'ver' value;
                // The enable column becomes true only when it holds 1; any other number gives
                // false.
                val isCheckOsVer = it.getInt(it.getColumnIndex("enable")) == 1
                val image = it.getString(it.getColumnIndex("img"))
                val verse1Bottom = it.getString(it.getColumnIndex("verse1_bottom"))
                val verse2BottomTitle = it.getString(it.getColumnIndex("verse2_bottom_title"))
                val categoryCode = it.getInt(it.getColumnIndex("category_code"))
                val bibleVersion = it.getInt(it.getColumnIndex("bible_version"))


                return OverlayData(id, content, version, isCheckOsVer, image,verse1Bottom,verse2BottomTitle,categoryCode,bibleVersion)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * Maps the CONTENT row with the given id to an OverlayData, this time using the row's own
     * content1_image. An unknown id leaves the cursor empty, so the first getInt throws and the
     * method returns null.
     */
    fun getOverlayDataById(itemId:Int): OverlayData? {
        try{
            val query = "SELECT * FROM CONTENT WHERE id=" + itemId
            val cursor = this.readableDatabase.rawQuery(query, null)
            cursor?.let {
                it.moveToFirst()

                val id = it.getInt(it.getColumnIndex("id"))
                val content = it.getString(it.getColumnIndex("content1"))
                val version = it.getInt(it.getColumnIndex("ver")) //return CONTENT.DATA 'ver' value;
                val isCheckOsVer = it.getInt(it.getColumnIndex("enable")) == 1
                val image = it.getString(it.getColumnIndex("content1_image"))
                val verse1Bottom = it.getString(it.getColumnIndex("verse1_bottom"))
                val verse2BottomTitle = it.getString(it.getColumnIndex("verse2_bottom_title"))
                val categoryCode = it.getInt(it.getColumnIndex("category_code"))
                val bibleVersion = it.getInt(it.getColumnIndex("bible_version"))


                return OverlayData(id, content, version, isCheckOsVer, image,verse1Bottom,verse2BottomTitle,categoryCode,bibleVersion)
            }
        }catch (e:Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Picks a random enabled POPUP_PUSH row whose item_id differs from the one stored under
     * "PREV_ITEM". The default of -1 excludes nothing real when the key is missing. This class
     * only reads that key and never writes it. Uses the five-argument OverlayData constructor and
     * the same random 'prays/' image subquery as getRandomOverlayData.
     */
    fun getPopupPushData(): OverlayData?{
        try {
            val userPrevId = SharedPreferenceManager.getInt("PREV_ITEM", -1);
            val query =
                "SELECT *, (SELECT content1_image FROM CONTENT WHERE content1_image LIKE 'prays/%' ORDER BY RANDOM() LIMIT 1) AS img FROM POPUP_PUSH WHERE enable=1 AND item_id != $userPrevId ORDER BY RANDOM() LIMIT 1;"
            val cursor = this.readableDatabase.rawQuery(query, null)
            cursor?.let {
                it.moveToFirst()
                val id = it.getInt(it.getColumnIndex("item_id"))
                val content = it.getString(it.getColumnIndex("content"))
                val version = it.getInt(it.getColumnIndex("item_ver"))
                // Because the query already filters on enable=1, this flag is true for every row
                // it can return.
                val isCheckOsVer = it.getInt(it.getColumnIndex("enable")) == 1
                val image = it.getString(it.getColumnIndex("img"))
                return OverlayData(id, content, version, isCheckOsVer, image)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * The category_code text is pasted into the SQL unquoted, so it must be numeric text such as
     * "12". Returns null when no row has a non-null explanation for that code, when the row's
     * category_code is null, or on any exception. Only the first matching row is used.
     */
    fun getPrayExplanation(category_code: String):PrayExplaination? {
        val query_1 = "SELECT * FROM CATEGORY WHERE explanation NOT NULL AND category_code = "+category_code+" "

        var explaination: PrayExplaination? = null

        try {
            val cursor_1 = this.readableDatabase.rawQuery(query_1, null)
            if(cursor_1.count > 0){
                cursor_1.moveToFirst()

                val category_codeIndex = cursor_1.getColumnIndex("category_code")
                // Each column is checked with isNull first, so a missing value becomes a null
                // field rather than 0 or an empty string.
                val category_codeObject = if (cursor_1.isNull(category_codeIndex)) null else cursor_1.getInt(category_codeIndex)

                val imageIndex = cursor_1.getColumnIndex("image")
                val imageObject = if (cursor_1.isNull(imageIndex)) null else cursor_1.getString(imageIndex)

                val explanationIndex = cursor_1.getColumnIndex("explanation")
                val explanationObject = if (cursor_1.isNull(explanationIndex)) null else cursor_1.getString(explanationIndex)

                val benefit_1Index = cursor_1.getColumnIndex("benefit_1")
                val benefit_1Object = if (cursor_1.isNull(benefit_1Index)) null else cursor_1.getString(benefit_1Index)

                val benefit_2Index = cursor_1.getColumnIndex("benefit_2")
                val benefit_2Object = if (cursor_1.isNull(benefit_2Index)) null else cursor_1.getString(benefit_2Index)

                val benefit_3Index = cursor_1.getColumnIndex("benefit_3")
                val benefit_3Object = if (cursor_1.isNull(benefit_3Index)) null else cursor_1.getString(benefit_3Index)

                val benefit_4Index = cursor_1.getColumnIndex("benefit_4")
                val benefit_4Object = if (cursor_1.isNull(benefit_4Index)) null else cursor_1.getString(benefit_4Index)

                val benefit_5Index = cursor_1.getColumnIndex("benefit_5")
                val benefit_5Object = if (cursor_1.isNull(benefit_5Index)) null else cursor_1.getString(benefit_5Index)

                // A PrayExplaination is built only when category_code is present; otherwise
                // explaination stays null.
                category_codeObject?.let {
                    val explainationObject = PrayExplaination(it, imageObject, explanationObject, benefit_1Object, benefit_2Object, benefit_3Object, benefit_4Object, benefit_5Object)
                    explaination = explainationObject
                }
            }
            cursor_1.close()
            return explaination
        } catch (e: Exception) {

        }
        return null
    }

    /**
     * Returns every CATEGORY row as a table of its non-blank columns, in cursor order; an empty
     * table gives an empty list. There is no outer try, so a failing query throws out of the
     * method.
     */
    fun getAllCategories():ArrayList<Hashtable<String, String>>{
        val query = "SELECT * FROM CATEGORY"
        val allCategory = ArrayList<Hashtable<String, String>>()

        val cursor = this.readableDatabase.rawQuery(query, null)
        if(cursor.moveToFirst()) {
            do {
                val infoTable = Hashtable<String, String>()
                for(columnName in cursor.columnNames){
                    try{
                        val index = cursor.getColumnIndex(columnName)
                        if(index >= 0){
                            val value = cursor.getString(index)
                            CLog.d("JHCHOI_PRAY",columnName + " :: " + value)
                            if(value != null && !value.isBlank()) infoTable.put(columnName,value.toString())
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                allCategory.add(infoTable)
            }while(cursor.moveToNext())
        }
        cursor.close()
        return allCategory
    }
    /**
     * Starts with the cursor before the first row, so each moveToNext both advances and tests, and
     * an empty result gives an empty list. Rows whose category_code is null are skipped. On an
     * exception the list is returned holding whatever rows were added before the failure.
     */
    fun getAllExplanations():List<PrayExplaination>{
        val query_1 = "SELECT * FROM CATEGORY WHERE explanation NOT NULL "

        val arrayList: ArrayList<PrayExplaination> = ArrayList()
        try {
            val cursor_1 = this.readableDatabase.rawQuery(query_1, null)

            while (cursor_1.moveToNext()) {

                val category_codeIndex = cursor_1.getColumnIndex("category_code")
                val category_codeObject = if (cursor_1.isNull(category_codeIndex)) null else cursor_1.getInt(category_codeIndex)

                val imageIndex = cursor_1.getColumnIndex("image")
                val imageObject = if (cursor_1.isNull(imageIndex)) null else cursor_1.getString(imageIndex)

                val explanationIndex = cursor_1.getColumnIndex("explanation")
                val explanationObject = if (cursor_1.isNull(explanationIndex)) null else cursor_1.getString(explanationIndex)

                val benefit_1Index = cursor_1.getColumnIndex("benefit_1")
                val benefit_1Object = if (cursor_1.isNull(benefit_1Index)) null else cursor_1.getString(benefit_1Index)

                val benefit_2Index = cursor_1.getColumnIndex("benefit_2")
                val benefit_2Object = if (cursor_1.isNull(benefit_2Index)) null else cursor_1.getString(benefit_2Index)

                val benefit_3Index = cursor_1.getColumnIndex("benefit_3")
                val benefit_3Object = if (cursor_1.isNull(benefit_3Index)) null else cursor_1.getString(benefit_3Index)

                val benefit_4Index = cursor_1.getColumnIndex("benefit_4")
                val benefit_4Object = if (cursor_1.isNull(benefit_4Index)) null else cursor_1.getString(benefit_4Index)

                val benefit_5Index = cursor_1.getColumnIndex("benefit_5")
                val benefit_5Object = if (cursor_1.isNull(benefit_5Index)) null else cursor_1.getString(benefit_5Index)
                CLog.d("GHLEESSDSDAF"," DELIVERY_SETTING_VIEW_TYPE explaination " + explanationObject)
                category_codeObject?.let {
                    val explainationObject = PrayExplaination(it, imageObject, explanationObject, benefit_1Object, benefit_2Object, benefit_3Object, benefit_4Object, benefit_5Object)
                    arrayList.add(explainationObject)
                }
            }
            cursor_1.close()

            return arrayList
        } catch (e: Exception) {

        }


        return arrayList


    }


    //SUBJECT
    fun getSubject(subject_code:String):Hashtable<String, String>{
        val query = String.format("SELECT * FROM SUBJECT WHERE subject_code=%s",subject_code)
        val cursor = this.readableDatabase.rawQuery(query, null)

        val infoTable = Hashtable<String, String>()

        cursor.moveToFirst()
        for(columnName in cursor.columnNames){
            try{
                val index = cursor.getColumnIndex(columnName)
                if(index >= 0){
                    val value = cursor.getString(index)
                    CLog.d("JHCHOI_PRAY",columnName + " :: " + value)
                    if(value != null && !value.isBlank()) infoTable.put(columnName,value.toString())
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        cursor.close()
        return infoTable
    }
    /**
     * Returns every SUBJECT row as a table of its non-blank columns; an empty table gives an empty
     * list, and query errors propagate.
     */
    fun getAllSubjects():ArrayList<Hashtable<String, String>>{
        val query = "SELECT * FROM SUBJECT"
        val allSubjects = ArrayList<Hashtable<String, String>>()

        val cursor = this.readableDatabase.rawQuery(query, null)
        if(cursor.moveToFirst()) {
            do {
                val infoTable = Hashtable<String, String>()
                for(columnName in cursor.columnNames){
                    try{
                        val index = cursor.getColumnIndex(columnName)
                        if(index >= 0){
                            val value = cursor.getString(index)
                            CLog.d("JHCHOI_PRAY",columnName + " :: " + value)
                            if(value != null && !value.isBlank()) infoTable.put(columnName,value.toString())
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                allSubjects.add(infoTable)
            }while(cursor.moveToNext())
        }
        cursor.close()
        return allSubjects
    }

    //CATEGORY_152
    fun hasCategory152():Boolean{
        var has = false
        try{
            val query = "SELECT * FROM CATEGORY WHERE category_code='152';"
            val cursor = this.readableDatabase.rawQuery(query,null)
            if(cursor.count > 0) has = true
            cursor.close()
        }catch (e:Exception){
        }
        return has
    }


    //QUIZ
    fun hasQuizTable():Boolean{
        var has = false
        try{
            val query = "SELECT name FROM sqlite_master WHERE type='table' AND name='QUIZ';"
            val cursor = this.readableDatabase.rawQuery(query,null)
            if(cursor.count > 0) has = true
            cursor.close()
        }catch (e:Exception){
        }
        return has
    }
    /**
     * count(*) always yields one row, so moveToFirst succeeds even when nothing matches; true when
     * at least one CATEGORY row has type 6. There is no try, so query errors propagate.
     */
    fun hasQuizCategory():Boolean{
        val query = "SELECT count(*) as quiz_count FROM CATEGORY WHERE type=6;"
        val cursor = this.readableDatabase.rawQuery(query, null)
        var has = false
        cursor?.let {
            cursor.moveToFirst()
            val index = cursor.getColumnIndex("quiz_count")
            if(index >= 0 && cursor.getInt(index) > 0) has = true
        }
        return has
    }
    /**
     * count(*) yields exactly one row, so this returns the number of QUIZ rows for the book and
     * chapter, 0 when none. Despite the nullable return type, it never returns null; errors throw
     * instead.
     */
    fun countQuizzes(bookId:Int,book_chapter: Int):Int?{
        val query = String.format("SELECT count(*) FROM QUIZ WHERE book_id = %d AND book_chapter = %d",bookId,book_chapter)
        val cursor = this.readableDatabase.rawQuery(query, null)
        cursor.moveToFirst()
        return cursor.getInt(0)
    }
    /**
     * Works in two steps. It first reads the book_chapter and book_id of quiz itemId, then loads
     * every quiz in that chapter ordered by content_index and returns the index of itemId in that
     * list with the list itself. Example: if the chapter holds ids 40, 41 and 42 in that order,
     * itemId 41 gives Pair(1, three tables). It returns null when the id is unknown or on any
     * error.
     */
    fun getQuizPosition(itemId: Int) :Pair<Int,ArrayList<Hashtable<String, String>>>?{
        try{
            val query1 =  String.format("SELECT * FROM  QUIZ WHERE id=%d;",itemId)
            val cursor1 = this.readableDatabase.rawQuery(query1, null)
            var chapter = 0
            var bookId = 0
            if (cursor1.moveToFirst()) {
                chapter = cursor1.getInt(cursor1.getColumnIndexOrThrow("book_chapter"))
                bookId = cursor1.getInt(cursor1.getColumnIndexOrThrow("book_id"))
            }
            cursor1.close()

            // An unknown id leaves both values at 0, and a chapter or book of 0 or less also stops
            // the method here, so it returns null.
            if(chapter > 0 && bookId > 0){
                val query2 = String.format("SELECT * FROM  QUIZ WHERE book_chapter=%d AND book_id=%d ORDER BY content_index;",chapter,bookId)
                val cursor2 = this.readableDatabase.rawQuery(query2,null)
                cursor2?.let {
                    it.moveToFirst()
                    var position = 0

                    val list = ArrayList<Hashtable<String, String>>()
                    var index = 0
                    do {
                        val infoTable = Hashtable<String, String>()
                        for(columnName in it.columnNames){
                            try{
                                val index2 = it.getColumnIndex(columnName)
                                if(index2 >= 0){
                                    val value = it.getString(index2)
                                    CLog.d("JHCHOI_PRAY",columnName + " :: " + value)
                                    if(value != null && !value.isBlank()) infoTable.put(columnName,value.toString())
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                        // Compares the decimal text of itemId with the row's "id" value. A blank
                        // id column is absent from the table, and contentEquals(null) is false, so
                        // such a row never matches and position keeps its last value, 0 if nothing
                        // matched.
                        if (itemId.toString().contentEquals(infoTable["id"])){
                            position = index
                        }
                        list.add(infoTable)
                        index++
                    }
                    while(it.moveToNext())
                    cursor2.close()
                    return Pair(position,list)
                }
            }
        }catch (e: Exception){

        }
        return null
    }

    /**
     * Finds the row in the same category whose content_index is one higher; currentIndex 4 looks
     * for 5. Returns null when no such row exists, checking the count before cursorToTable.
     */
    fun getNextContent(categoryCode: Int,currentIndex: Int):Hashtable<String, String>?{
        val db = this.readableDatabase
        if (db != null) {
            val query = String.format("SELECT * FROM CONTENT WHERE category_code=%d AND content_index=%d;",categoryCode,currentIndex +1)
            val cursor = db.rawQuery(query,null)
            if(cursor != null && cursor.count != 0) return cursorToTable(cursor)
        }
        return null
    }
    /**
     * Mirror of getNextContent one step back: currentIndex 1 looks for content_index 0, which
     * usually gives null.
     */
    fun getPreviousContent(categoryCode: Int,currentIndex: Int):Hashtable<String, String>?{
        val db = this.readableDatabase
        if (db != null) {
            val query = String.format("SELECT * FROM CONTENT WHERE category_code=%d AND content_index=%d;",categoryCode,currentIndex -1)
            CLog.e("JDI_0330",query)
            val cursor = db.rawQuery(query,null)
            if(cursor != null && cursor.count != 0) return cursorToTable(cursor)
        }
        return null
    }

    /**
     * Returns the id of the quiz with the lowest content_index in the chapter, without the enable
     * filter that getQuizzesByChapter applies. No match makes getInt throw, which is caught and
     * turned into null.
     */
    fun getQuizIdByChapter(chapter: Int, book: Int): Int? {
        return try {
            val query = String.format("SELECT * FROM  QUIZ WHERE book_chapter=%d AND book_id=%d ORDER BY content_index limit 1;", chapter, book)
            val cursor = this.readableDatabase.rawQuery(query, null)
            cursor.moveToFirst()
            val id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
            cursor.close()
            id
        } catch(e: Exception) {
            // 실패 시
            null
        }
    }
    /**
     * Same lookup over CONTENT: the id of the first row by content_index for the chapter and book,
     * or null when there is none or on any error.
     */
    fun getFirstContentId(chapter: Int, book: Int) :Int? {
        try{
            val query1 = String.format("SELECT * FROM  CONTENT WHERE book_chapter=%d AND book_id=%d ORDER BY content_index limit 1;",chapter,book)
            val cursor1 = this.readableDatabase.rawQuery(query1, null)
            cursor1.moveToFirst()
            val id = cursor1.getInt(cursor1.getColumnIndexOrThrow("id"))
            cursor1.close()
            return id
        }catch (e: Exception){

        }
        return null
    }



    /**
     * Returns the enabled quizzes of a chapter in content_index order. With no match, moveToFirst
     * fails but the do-while still runs once; every column read throws and is caught, so the
     * result is a list holding one empty table, not null or an empty list. Null comes back only
     * from an exception outside the per-column try.
     */
    fun getQuizzesByChapter(chapter:Int, book:Int) :ArrayList<Hashtable<String, String>>?{
        try{
            val query2 = String.format("SELECT * FROM  QUIZ WHERE book_chapter=%d AND book_id=%d AND enable=1 ORDER BY content_index;",chapter,book)
            val cursor2 = this.readableDatabase.rawQuery(query2,null)
            cursor2?.let {
                it.moveToFirst()

                val list = ArrayList<Hashtable<String, String>>()
                do {
                    val infoTable = Hashtable<String, String>()
                    for(columnName in it.columnNames){
                        try{
                            val index2 = it.getColumnIndex(columnName)
                            if(index2 >= 0){
                                val value = it.getString(index2)
                                CLog.d("JHCHOI_PRAY",columnName + " :: " + value)
                                if(value != null && !value.isBlank()) infoTable.put(columnName,value.toString())
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    list.add(infoTable)
                }
                while(it.moveToNext())
                cursor2.close()
                return list
            }
        }catch (e: Exception){

        }
        return null
    }


    //CONTENT
    fun getContentImage(contentId:String):String{
        val query = String.format("SELECT * FROM CONTENT WHERE id=" + contentId + ";")
        val db = this.readableDatabase
        val cursor = db?.rawQuery(query,null)

        var path:String? = null
        try{
            if(cursor != null && cursor.count != 0){
                cursor.moveToFirst()
                path = cursor.getString(cursor.getColumnIndex("content1_image"))
                cursor.close()
                return path
            }else if(cursor != null){
                cursor.close()
                return getRandomPrayImage()
            }
        }catch (e:Exception){
            cursor?.close()
            return getRandomPrayImage()
        }
        return ""
    }
    /**
     * Counts CONTENT rows whose category_code equals the unquoted text; count(*) always yields one
     * row, so moveToFirst succeeds.
     */
    fun countContentByCategory(categoryCode:String):Int{
        val query = String.format("SELECT count(*) FROM CONTENT WHERE category_code =%s",categoryCode)
        val cursor = this.readableDatabase.rawQuery(query, null)
        cursor.moveToFirst()
        return cursor.getInt(0)
    }

    /**
     * Only the first matching row is returned, through cursorToTable, which closes the cursor; no
     * match gives an empty table.
     */
    fun getContentByBookAndCategory(bookId:String,categoryCode:String):Hashtable<String, String>{
        val query = String.format("SELECT * FROM CONTENT WHERE book_id=%s AND category_code=%s",bookId,categoryCode)
        val cursor = this.readableDatabase.rawQuery(query, null)
        return cursorToTable(cursor)
    }

    /**
     * With no ORDER BY, SQLite picks which of the book's rows comes first, so callers get one row
     * of the book from any category.
     */
    fun getContentByBook(bookId:String) : Hashtable<String, String>{
        val query = String.format("SELECT * FROM CONTENT WHERE book_id=%s",bookId)
        val cursor = this.readableDatabase.rawQuery(query,null)
        return cursorToTable(cursor)
    }

    /**
     * Counts CONTENT rows for the book with category_code 151 through the alias data; true when
     * the count is above 0.
     */
    fun hasBook151Content(bookId: String) :Boolean{
        val query = "SELECT count(*) as data FROM CONTENT WHERE book_id = "+bookId+" AND category_code = 151;"
        val cursor = this.readableDatabase.rawQuery(query, null)
        var has = false
        cursor?.let {
            cursor.moveToFirst()
            val index = cursor.getColumnIndex("data")
            if(index >= 0 && cursor.getInt(index) > 0) has = true
        }

        return has
    }
    /**
     * Same check as hasBook151Content with category_code 153.
     */
    fun hasBook153Content(bookId: String) :Boolean{
        val query = "SELECT count(*) as data FROM CONTENT WHERE book_id = "+bookId+" AND category_code = 153;"
        val cursor = this.readableDatabase.rawQuery(query, null)
        var has = false
        cursor?.let {
            cursor.moveToFirst()
            val index = cursor.getColumnIndex("data")
            if(index >= 0 && cursor.getInt(index) > 0) has = true
        }
        return has
    }

    //[CATEGORY => CONTENT]
    fun getRandomPrayImage():String{
        val query = "SELECT id, content1_image from CONTENT where content1_image like 'pray%' order by random() limit 1;"

        val db = this.readableDatabase
        var cursor: Cursor? = null
        if (db != null) cursor = db.rawQuery(query, null)

        var path = ""
        cursor?.let{
            if(cursor.count != 0){
                cursor.moveToFirst()
                path = cursor.getString(cursor.getColumnIndex("content1_image"))
                cursor.close()
            }else{
                return ""

            }
        }
        return path
    }

    /**
     * Unlike getCategory, this version checks moveToFirst and leaves the table empty when no row
     * matches, so no column read throws. Null values are turned into "" and then dropped by the
     * blank test.
     */
    fun getCategoryRow(categoryCode:String):Hashtable<String, String>{
        val query = String.format("SELECT * FROM CATEGORY WHERE category_code = %s;",categoryCode)
        var cursor: Cursor? = null
        val db = this.readableDatabase
        if (db != null) cursor = db.rawQuery(query,null)

        val infoTable = Hashtable<String, String>()
        cursor?.let {
            if(cursor.moveToFirst() == false) {
                return@let
            }
            for(columnName in it.columnNames){
                try{
                    val index = it.getColumnIndex(columnName)
                    if(index >= 0){
                        val value = it.getString(index) ?: ""
                        if(value.isBlank() == false) infoTable.put(columnName,value.toString())
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
        cursor?.close()
        return infoTable
    }

    /**
     * Reads the first CATEGORY row for the code without checking moveToFirst. When none matches,
     * each column read throws, is caught and printed, and the table comes back empty.
     */
    fun getCategory(categoryCode:String):Hashtable<String, String>{
        val query = String.format("SELECT * FROM CATEGORY WHERE category_code=%s",categoryCode)
        val cursor = this.readableDatabase.rawQuery(query, null)

        val infoTable = Hashtable<String, String>()
        cursor.moveToFirst()
        for(columnName in cursor.columnNames){
            try{
                val index = cursor.getColumnIndex(columnName)
                if(index >= 0){
                    val value = cursor.getString(index)
                    CLog.d("JHCHOI_PRAY",columnName + " :: " + value)
                    if(value != null && !value.isBlank()) infoTable.put(columnName,value.toString())
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        cursor.close()
        return infoTable
    }

    /**
     * Returns category_name of the first matching row, or null. getString on an empty cursor
     * throws and the catch turns that into null, and a null column value also gives null.
     */
    fun getCategoryName(categoryCode:Int):String?{
        try{
            val query = "SELECT * FROM CATEGORY WHERE category_code = "+categoryCode
            val cursor: Cursor? = this.readableDatabase.rawQuery(query,null)
            if(cursor != null){
                cursor.moveToFirst()
                return cursor.getString(cursor.getColumnIndex("category_name"))
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * Only the first row is read, so the result is the enabled row with the lowest content_index
     * for that chapter, book and category. When none matches, the caught column errors leave an
     * empty table.
     */
    fun getContentRow(chapter: Int,book: Int,categoryCode: String):Hashtable<String, String>{
        val query = String.format("SELECT * FROM  CONTENT WHERE book_chapter=%d AND book_id=%d AND enable=1 AND category_code = %s ORDER BY content_index;",chapter,book,categoryCode)
        val cursor2 = this.readableDatabase.rawQuery(query,null)

        var infoTable = Hashtable<String, String>()
        cursor2.let {
            it.moveToFirst()
            for(columnName in it.columnNames){
                try{
                    val index2 = it.getColumnIndex(columnName)
                    if(index2 >= 0){
                        val value = it.getString(index2)
                        CLog.d("JHCHOI_PRAY",columnName + " :: " + value)
                        if(value != null && !value.isBlank()) infoTable.put(columnName,value.toString())
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        cursor2.close()
        return infoTable
    }

    /**
     * Returns the row only if that id belongs to category_code 152; any other id gives an empty
     * table through the caught column errors.
     */
    fun getCategory152Content(id: String):Hashtable<String, String>{
        val query = String.format("SELECT * FROM  CONTENT WHERE id=%s AND category_code = 152;",id)
        val cursor = this.readableDatabase.rawQuery(query, null)

        val infoTable = Hashtable<String, String>()
        cursor.moveToFirst()
        for(columnName in cursor.columnNames){
            try{
                val index = cursor.getColumnIndex(columnName)
                if(index >= 0){
                    val value = cursor.getString(index)
                    CLog.d("JHCHOI_PRAY",columnName + " :: " + value)
                    if(value != null && !value.isBlank()) infoTable.put(columnName,value.toString())
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        cursor.close()
        return infoTable
    }

    /**
     * Works in two modes. With a non-blank date it takes the first row of the category having
     * exactly that date, and a date with no match gives an empty table. Without a date it steps to
     * the next row after contentId and wraps to the first row of the category when none follows.
     * contentId must be null, empty or integer text, because other text makes parseInt throw out
     * of this method.
     */
    fun getContentForDateOrNext(categoryId:String,date:String?,contentId:String?) : Hashtable<String,String>{

        val infoTable:Hashtable<String, String> = Hashtable()


        // Null or empty contentId becomes 0, so the next-row query then matches the first row with
        // a positive id.
        val value = contentId?.let { if(it.isNotEmpty()) Integer.parseInt(it) else 0 } ?: 0
        var cursor:Cursor? = null
        if (!date.isNullOrBlank()){
            val query = String.format("SELECT * FROM CONTENT WHERE date='" + date + "' AND category_code=%s;",categoryId)
            CLog.i("JHCHOI_PRAY","query : " + query + " ");
            val db = this.readableDatabase
            if (db != null) cursor = db.rawQuery(query,null)
        }
        else{
            // Filters on id but orders by content_index. The row returned is the lowest
            // content_index among rows with a larger id, which is the following row only when ids
            // and content_index rise together. Example: contentId "17" looks for id > 17.
            val query2 = String.format("SELECT * FROM CONTENT WHERE category_code=%s AND id > %d ORDER BY content_index LIMIT 1;",categoryId,value)
            CLog.i("JHCHOI_PRAY","query2 : " + query2 + " ");
            cursor = this.readableDatabase?.rawQuery(query2,null)

            // Wraparound: when no row has a larger id, the category's first row by content_index
            // is used instead, so repeated calls cycle through the category.
            if(cursor != null && cursor.count == 0){
                val query3 = String.format("SELECT * FROM CONTENT WHERE category_code=%s ORDER BY content_index LIMIT 1;",categoryId)
                val db = this.readableDatabase
                if (db != null) cursor = db.rawQuery(query3,null)
            }
        }

        cursor?.let {
            if(cursor.moveToFirst() == false) {
                return@let
            }
            for(columnName in it.columnNames){
                try{
                    val index = it.getColumnIndex(columnName)
                    if(index >= 0){
                        val value = it.getString(index) ?: ""
                        if(value.isBlank() == false) infoTable.put(columnName,value.toString())
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
        cursor?.close()

        return infoTable
    }


    /**
     * Steps to the next row of the same category and unit. Here contentId is compared with
     * content_index, not id as in getContentForDateOrNext, so "3" finds the first row with
     * content_index above 3. When none remains, it wraps to the unit's first row, and an unknown
     * unit gives an empty table.
     */
    fun getNextUnitContent(categoryId:String,contentId:String?,unitCode:String) : Hashtable<String,String>{
        val infoTable:Hashtable<String, String> = Hashtable()
        val value = contentId?.let { if(it.isNotEmpty()) Integer.parseInt(it) else 0 } ?: 0
        var cursor:Cursor? = null
        val query2 = String.format("SELECT * FROM CONTENT WHERE category_code=%s AND unit_code=%s AND content_index > %d ORDER BY content_index LIMIT 1;",categoryId,unitCode, value)
        CLog.i("JHCHOI_PRAY","query2 : " + query2 + " ");
        cursor = this.readableDatabase?.rawQuery(query2,null)

        if(cursor != null && cursor.count == 0){
            val query3 = String.format("SELECT * FROM CONTENT WHERE category_code=%s AND unit_code=%s ORDER BY content_index LIMIT 1;",categoryId,unitCode)
            val db = this.readableDatabase
            cursor = db?.rawQuery(query3,null)
        }
        cursor?.let {
            if(cursor.moveToFirst() == false) {
                return@let
            }
            for(columnName in it.columnNames){
                try{
                    val index = it.getColumnIndex(columnName)
                    if(index >= 0){
                        val value = it.getString(index) ?: ""
                        if(value.isBlank() == false) infoTable.put(columnName,value.toString())
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
        cursor?.close()
        return infoTable
    }

    /**
     * Same flow as getContentForDateOrNext, including the date branch, the id-based step and the
     * wraparound, but every query also requires official_prayer to equal official, so rows with
     * another value are never returned.
     */
    fun getOfficialContent(categoryId:String, date:String?, contentId:String?,official:Int) : Hashtable<String,String>{
        val infoTable:Hashtable<String, String> = Hashtable()


        val value = contentId?.let { if(it.isNotEmpty()) Integer.parseInt(it) else 0 } ?: 0
        var cursor:Cursor? = null
        if (!date.isNullOrBlank()){
            val query = String.format("SELECT * FROM CONTENT WHERE date='" + date + "' AND category_code=%s AND official_prayer = %d;",categoryId,official)
            CLog.i("JHCHOI_PRAY","query : " + query + " ");
            val db = this.readableDatabase
            if (db != null) cursor = db.rawQuery(query,null)
        }
        else{
            val query2 = String.format("SELECT * FROM CONTENT WHERE category_code=%s AND id > %d AND official_prayer = %d ORDER BY content_index LIMIT 1;",categoryId,value,official)
            CLog.i("JHCHOI_PRAY","query2 : " + query2 + " ");
            cursor = this.readableDatabase?.rawQuery(query2,null)

            if(cursor != null && cursor.count == 0){
                val query3 = String.format("SELECT * FROM CONTENT WHERE category_code=%s AND official_prayer = %d ORDER BY content_index LIMIT 1;",categoryId,official)
                val db = this.readableDatabase
                if (db != null) cursor = db.rawQuery(query3,null)
            }
        }

        cursor?.let {
            if(cursor.moveToFirst() == false) {
                return@let
            }
            for(columnName in it.columnNames){
                try{
                    val index = it.getColumnIndex(columnName)
                    if(index >= 0){
                        val value = it.getString(index) ?: ""
                        if(value.isBlank() == false) infoTable.put(columnName,value.toString())
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
        cursor?.close()

        return infoTable
    }

    /**
     * Returns every UNIT row as a table of its non-blank columns; an empty table gives an empty
     * list, and query errors propagate.
     */
    fun getAllUnits():ArrayList<Hashtable<String, String>>{
        val query = "SELECT * FROM UNIT"
        val allUnits = ArrayList<Hashtable<String, String>>()

        val cursor = this.readableDatabase.rawQuery(query, null)
        if(cursor.moveToFirst()) {
            do {
                val infoTable = Hashtable<String, String>()
                for(columnName in cursor.columnNames){
                    try{
                        val index = cursor.getColumnIndex(columnName)
                        if(index >= 0){
                            val value = cursor.getString(index)
                            CLog.d("JHCHOI_PRAY",columnName + " :: " + value)
                            if(value != null && !value.isBlank()) infoTable.put(columnName,value.toString())
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                allUnits.add(infoTable)
            }while(cursor.moveToNext())
        }
        cursor.close()
        return allUnits
    }



    //ANYTHING
    fun deleteOldDatabases(){
        val packageName = BaseApplication2.getAppContext().applicationInfo.dataDir
        val filePath = "$packageName/databases/"

        val directory = File(filePath)
        if(directory.isDirectory){
           val fileList = directory.list()
            for(fileName in fileList){
                CLog.d("JHCHOI_DELI",fileName)
                if(fileName.startsWith("always_pray_") && fileName!=AppManager.constants.alwaysPrayDbName){
                    val file = File(directory, fileName)
                    file.delete()
                }
            }
        }
    }


    /**
     * Holds the one shared helper. getOrCreateInstance fills it lazily, and setInstance can
     * replace or clear it.
     */
    companion object {
        private var instance: AlwaysPrayDbHelper? = null

        /**
         * Context.deleteDatabase removes the named database file and returns whether it was
         * deleted. The synchronized block holds the monitor of unit, so other code that
         * synchronizes on unit cannot run at the same time.
         */
        fun deleteDailyVersePlanDb():Boolean{
            return synchronized(unit) { BaseApplication2.getAppContext().deleteDatabase("daily_verse_plan.db") }
        }

        /**
         * Creates the helper on first use, then compares the stored version with the current one.
         * The default of 6 means an install with no stored value runs the cleanup only when the
         * current version is above 6. The helper must exist before deleteOldDatabases can be
         * called on it, and the preference is written only after the cleanup, so the cleanup runs
         * once per version increase. Later calls return the existing instance without any check.
         */
        fun getOrCreateInstance(): AlwaysPrayDbHelper {
            if(instance == null) {
                instance = AlwaysPrayDbHelper(AppManager.constants.alwaysPrayDbName, AppManager.constants.alwaysPrayDbVersion)

                if (SharedPreferenceManager.getInt("ALWAYS_PRAY_DB_VER", 6) < AppManager.constants.alwaysPrayDbVersion) {
                    if (BaseApplication2.getAppContext().packageName == "com.valroza.cck") {
                        val context: Context = BaseApplication2.getAppContext()
                        // The daily verse plan file is deleted only when the package name matches
                        // this exact string. It runs under the file lock from getLockFile and,
                        // inside deleteDailyVersePlanDb, under the shared monitor unit as well.
                        runWithFileLock(context.getLockFile()) { deleteDailyVersePlanDb() }
                    }
                    instance?.deleteOldDatabases()
                    SharedPreferenceManager.setInt(
                        "ALWAYS_PRAY_DB_VER",
                        AppManager.constants.alwaysPrayDbVersion
                    )
                }
            }
            return instance!!
        }

        /**
         * Delegates to getOrCreateInstance, so it also creates the helper, and may run the version
         * cleanup, when none exists.
         */
        fun getInstance(): AlwaysPrayDbHelper {
            return getOrCreateInstance()
        }
        /**
         * Passing null makes the next getOrCreateInstance build a new helper and repeat the
         * version check, which does nothing once the stored version is current.
         */
        fun setInstance(helper:AlwaysPrayDbHelper?){
            instance = helper
        }
    }
}
