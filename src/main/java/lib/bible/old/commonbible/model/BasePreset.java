/*
 * Empty abstract base class marked deprecated, and it declares no members.
 */
package lib.bible.old.commonbible.model;

@Deprecated
public abstract class BasePreset {
}
