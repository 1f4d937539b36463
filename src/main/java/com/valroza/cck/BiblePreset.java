/*
 * Deprecated subclass of BasePreset that adds no fields or methods.
 */
package com.valroza.cck;

import lib.bible.old.commonbible.model.BasePreset;

@Deprecated
public class BiblePreset extends BasePreset {
}
