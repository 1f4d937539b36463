/*
 * Captures the full generic type List<DailyPray> so Gson can deserialize a JSON array into that
 * list type.
 */
package lib.bible.pray

import com.google.gson.reflect.TypeToken

import lib.bible.data.user.DailyPray

class DailyPrayListType : TypeToken<List<DailyPray>>() {}
