/*
 * Holds one overlay item and implements equality, hashing and printing by hand over all nine
 * constructor properties. equals and hashCode must cover the same properties, or two equal items
 * could hash differently and misbehave in sets and map keys.
 */
package lib.bible.overlay

import lib.bible.AppManager

/**
 * mainDbVer defaults to the main DB version read at construction. Instances built on either side
 * of a version change are therefore not equal.
 */
class OverlayData(
    val itemId: Int,
    val content: String?,
    val itemVer: Int,
    val enable: Boolean,
    val img: String,
    val verse1Bottom: String = "",
    val verse2BottomTitle: String = "",
    val categoryCode: Int = 0,
    val mainDbVer: Int = AppManager.getConstants().getMainDbVersion()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // OverlayData is final, so this check matches only exact instances.
        if (other !is OverlayData) return false

        if (itemId != other.itemId) return false
        if (content != other.content) return false
        if (itemVer != other.itemVer) return false
        if (enable != other.enable) return false
        if (img != other.img) return false
        if (verse1Bottom != other.verse1Bottom) return false
        if (verse2BottomTitle != other.verse2BottomTitle) return false
        if (categoryCode != other.categoryCode) return false
        if (mainDbVer != other.mainDbVer) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next property's hash; for
        // example, itemId 1 with a null content gives 31 * 1 + 0 = 31 after the second step.
        var result = itemId.hashCode()
        // A null content contributes 0, which matches equals treating two null contents as equal.
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + itemVer.hashCode()
        result = 31 * result + enable.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + verse1Bottom.hashCode()
        result = 31 * result + verse2BottomTitle.hashCode()
        result = 31 * result + categoryCode.hashCode()
        result = 31 * result + mainDbVer.hashCode()
        return result
    }

    override fun toString(): String {
        return "OverlayData(itemId=$itemId, content=$content, itemVer=$itemVer, enable=$enable, img=$img, verse1Bottom=$verse1Bottom, verse2BottomTitle=$verse2BottomTitle, categoryCode=$categoryCode, mainDbVer=$mainDbVer)"
    }

}
