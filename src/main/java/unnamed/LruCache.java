package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A memory cache that evicts the least recently used items once the total size of its items exceeds
 * its maximum size.
 * This class is thread safe.
 *
 * @param <T> The type of the unique key used to identify individual resources.
 * @param <Y> The type of the resource that will be stored in the cache.
 */
public class LruCache<T, Y> {
    /**
     * The third argument true orders entries by access, and get() counts as an access. Iteration
     * therefore starts at the least recently used entry, which trimToSize removes first.
     */
    public final Map<T, Y> map = new LinkedHashMap<>(100, 0.75f, true);
    public long maxSize;
    public long currentSize;

    /**
     * Constructor for LruCache.
     *
     * @param size The maximum size of the cache, the units must match the units used in {@link #getSize(Object)}.
     */
    public LruCache(long size) {
        this.maxSize = size;
    }

    /**
     * Returns the size of the item in cache using the units matching the constructor.
     *
     * @param item Input
     */
    public int getSize(@Nullable Y item) {
        // With the default size of 1, maxSize counts entries. Subclasses must return the same size
        // for an item every time, or currentSize drifts.
        return 1;
    }

    /**
     * A callback called whenever an item is evicted from the cache. Subclasses can override.
     *
     * @param key  Key
     * @param item Item
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public void onItemEvicted(@NonNull T key, @Nullable Y item) {
        // optional override
    }

    /**
     * Returns the maximum size of the cache.
     */
    public synchronized long getMaxSize() {
        return maxSize;
    }

    /**
     * Evicts the least recently used items until the current size is less than or equal to the given size.
     *
     * @param maxSize The size the cache is trimmed to.
     */
    public void trimToSize(long maxSize) {
        synchronized (this) {
            Map.Entry<T, Y> eldest;
            while (currentSize > maxSize) {
                Iterator<Map.Entry<T, Y>> cacheIterator = map.entrySet().iterator();
                // Always takes the head, the least recently used entry, and re-creates the
                // iterator after every removal.
                eldest = cacheIterator.next();
                Y toRemove = eldest.getValue();
                currentSize -= getSize(toRemove);
                T key = eldest.getKey();
                cacheIterator.remove();
                // Called while the lock is still held.
                onItemEvicted(key, toRemove);
            }
        }
    }

    /**
     * Returns the item in the cache for the given key or null if no such item exists.
     *
     * @param key The key to check.
     */
    @SuppressWarnings("WeakerAccess")
    @Nullable
    public synchronized Y get(@NonNull T key) {
        return map.get(key);
    }

    /**
     * Adds the given item to the cache with the given key and returns any previous entry for the given key that may have
     * already been in the cache.
     * If the size of the item is at least the maximum cache size, the item will not be added
     * to the cache and instead {@link #onItemEvicted(Object, Object)} will be called synchronously with the
     * given key and item.
     *
     * @param key  The key to add the item at.
     * @param item The item to add.
     */
    @SuppressWarnings("WeakerAccess")
    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        final int itemSize = getSize(item);
        // An item as large as the whole cache is rejected and the old entry under key is kept.
        // With the default size, LruCache(1) never stores anything because 1 >= 1.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        if (item != null) {
            currentSize += itemSize;
        }

        @Nullable Y old = map.put(key, item);
        if (old != null) {
            currentSize -= getSize(old);

            // Putting an equal item again replaces it silently, without an eviction callback.
            if (!old.equals(item)) {
                onItemEvicted(key, old);
            }
        }
        // Trimming happens after the insert, so the new entry, being most recent, is evicted last.
        trimToSize(maxSize);

        return old;
    }

    /**
     * Removes the item at the given key and returns the removed item if present, and null otherwise.
     *
     * @param key The key to remove the item at.
     */
    @Nullable
    @SuppressWarnings("WeakerAccess")
    public synchronized Y remove(@NonNull T key) {
        final Y value = map.remove(key);
        if (value != null) {
            currentSize -= getSize(value);
        }
        return value;
    }

    /**
     * Clears all items from the cache.
     */
    @SuppressWarnings("WeakerAccess")
    public void evictAll() {
        trimToSize(0);
    }
}
