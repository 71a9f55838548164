/*
 * entryIterator gives an iterator whose inner class reads the enclosing map's entrySet when it is
 * constructed.
 */
package collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map kept in insertion order whose entry iterator walks a snapshot, so the map may change while
 * it is iterated.
 */
public class IterableMap<K, V> extends LinkedHashMap<K, V> {
    public EntryIterator entryIterator() {
        return new EntryIterator();
    }

    public class EntryIterator implements Iterator<Map.Entry<K, V>> {
        /**
         * The copy is made once, when the iterator is created. Later puts or removes are not seen
         * and raise no ConcurrentModificationException, and the copy costs one pass over the map.
         */
        private final Iterator<Map.Entry<K, V>> entries = new ArrayList<>(entrySet()).iterator();

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public Map.Entry<K, V> next() {
            return entries.next();
        }
    }
}
