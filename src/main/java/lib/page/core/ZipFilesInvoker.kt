/*
 * Packs a BufferedSource, a start offset and several mutable Ref cells into a function of an Int
 * and a Long; each call passes them, then both arguments, to the imported function d, and any
 * values d writes into the shared Ref cells stay visible to their other holders.
 */
package lib.page.core

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import okio.BufferedSource
import okio.internal.d

/** Forwards the captured references and both arguments to okio's internal zip helper. */
class ZipFilesInvoker(
    val cancelled: Ref.BooleanRef,
    val startOffset: Long,
    val readCount: Ref.LongRef,
    val source: BufferedSource,
    val byteCount: Ref.LongRef,
    val limit: Ref.LongRef,
    val firstEntry: Ref.ObjectRef<Any?>,
    val lastEntry: Ref.ObjectRef<Any?>,
    val result: Ref.ObjectRef<Any?>,
) : Function2<Int, Long, Any?> {
    override fun invoke(intValue: Int, longValue: Long): Any? {
        return d(
            cancelled, startOffset, readCount, source, byteCount, limit, firstEntry, lastEntry, result, intValue, longValue)
    }
}
