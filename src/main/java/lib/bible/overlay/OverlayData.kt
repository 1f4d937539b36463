package lib.bible.overlay

import lib.bible.AppManager

/**
 * main_db_ver defaults to the main DB version read at construction. Instances built on either side
 * of a version change are therefore not equal.
 */
class OverlayData(
    val itemId: Int,
    val content: String?,
    val itemVer: Int,
    val enable: Boolean,
    val img: String,
    val verse1_bottom: String = "",
    val verse2_bottom_title: String = "",
    val category_code: Int = 0,
    val main_db_ver: Int = AppManager.getConstants().getMainDbVersion()
) {
    /**
     * Every constructor field is compared, matching hashCode, so equal objects always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverlayData) return false

        if (itemId != other.itemId) return false
        if (content != other.content) return false
        if (itemVer != other.itemVer) return false
        if (enable != other.enable) return false
        if (img != other.img) return false
        if (verse1_bottom != other.verse1_bottom) return false
        if (verse2_bottom_title != other.verse2_bottom_title) return false
        if (category_code != other.category_code) return false
        if (main_db_ver != other.main_db_ver) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        // Null content contributes 0 to the hash.
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + itemVer.hashCode()
        result = 31 * result + enable.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + verse1_bottom.hashCode()
        result = 31 * result + verse2_bottom_title.hashCode()
        result = 31 * result + category_code.hashCode()
        result = 31 * result + main_db_ver.hashCode()
        return result
    }

    override fun toString(): String {
        return "OverlayData(itemId=$itemId, content=$content, itemVer=$itemVer, enable=$enable, img=$img, verse1_bottom=$verse1_bottom, verse2_bottom_title=$verse2_bottom_title, category_code=$category_code, main_db_ver=$main_db_ver)"
    }

}
