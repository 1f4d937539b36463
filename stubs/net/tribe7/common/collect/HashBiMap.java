// Stand-in for the tribe7 (Seeds) BiMap, whose collect module is not served here.
package net.tribe7.common.collect;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class HashBiMap<K, V> extends AbstractMap<K, V> implements BiMap<K, V> {
    private final Map<K, V> forward;
    private final Map<V, K> backward;
    private final HashBiMap<V, K> inverse;

    public static <K, V> HashBiMap<K, V> create() {
        return new HashBiMap<>();
    }

    private HashBiMap() {
        forward = new HashMap<>();
        backward = new HashMap<>();
        inverse = new HashBiMap<>(backward, forward, this);
    }

    private HashBiMap(Map<K, V> forward, Map<V, K> backward, HashBiMap<V, K> inverse) {
        this.forward = forward;
        this.backward = backward;
        this.inverse = inverse;
    }

    /** Rejects a value already bound to another key. */
    @Override
    public V put(K key, V value) {
        if (backward.containsKey(value) && !Objects.equals(backward.get(value), key)) {
            throw new IllegalArgumentException("value already present: " + value);
        }
        boolean hadKey = forward.containsKey(key);
        V old = forward.put(key, value);
        if (hadKey) backward.remove(old);
        backward.put(value, key);
        return old;
    }

    @Override
    public V get(Object key) {
        return forward.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return forward.containsKey(key);
    }

    @Override
    public V remove(Object key) {
        V old = forward.remove(key);
        backward.remove(old);
        return old;
    }

    /**
     * Entries come back read-only, so clear() and any removal or setValue through entrySet,
     * keySet, values or their iterators throw UnsupportedOperationException, while the library's
     * HashBiMap supports them.
     */
    @Override
    public Set<Entry<K, V>> entrySet() {
        return java.util.Collections.unmodifiableMap(forward).entrySet();
    }

    @Override
    public BiMap<V, K> inverse() {
        return inverse;
    }
}
