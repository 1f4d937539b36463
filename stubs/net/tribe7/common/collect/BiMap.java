// Stand-in for the tribe7 (Seeds) BiMap, whose collect module is not served here.
package net.tribe7.common.collect;

import java.util.Map;

/** A map whose values are unique too, so it can be read backwards through inverse(). */
public interface BiMap<K, V> extends Map<K, V> {
    /** The same entries keyed by value; a live view of this map. */
    BiMap<V, K> inverse();
}
