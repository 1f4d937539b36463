package lib.bible.data.user

/** The daily prays of one delivery, keyed by group code, handed to the pray screen. */
class PrayGroup(val prayMap: java.util.LinkedHashMap<Int, ArrayList<DailyPray>>)
