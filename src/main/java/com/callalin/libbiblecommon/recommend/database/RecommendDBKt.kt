/*
 * Provides the lock file path, the shared monitor, and the exclusive file-lock runner that
 * RecommendDB uses when it deletes the daily verse plan database.
 */
@file:JvmName("RecommendDBKt")

package com.callalin.libbiblecommon.recommend.database

import android.content.Context
import java.io.File
import java.io.RandomAccessFile

fun Context.getLockFile(): File {
    return File(filesDir, "daily_verse_plan.lock")
}

// Monitor guarding deletion of the daily verse plan database
val unit = Unit

fun <T> runWithFileLock(lockFile: File, block: () -> T): T {
    RandomAccessFile(lockFile, "rw").use { raf ->
        raf.channel.lock().use {
            return block()
        }
    }
}
