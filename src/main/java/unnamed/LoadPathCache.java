package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/*
缓存了 LoadPath, 以数据类型、资源类型和转码类型为键
 */
public class LoadPathCache {
  /**
   * Sentinel stored for combinations with no path. A cached miss then differs from "never looked
   * up", which get() reports as null.
   */
  public static final LoadPath<?, ?, ?> EMPTY_PATH =
      new LoadPath(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new PassthroughTranscoder(), null)),
          null);

  public final AtomicReference<LoadPathKey> keyHolder = new AtomicReference<>();
  public final ArrayMap<LoadPathKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();

  /** Returns a valid path or null if one could not be found. */
  @Nullable
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    LoadPath<Data, TResource, Transcode> result;
    // Taking the single spare key atomically means two threads never fill in the same key. A
    // caller that finds it taken allocates its own.
    LoadPathKey key =
        keyHolder.getAndSet(null);
    if (key == null) {
      // Reuse a pooled key where possible instead of allocating one per lookup.
      key = new LoadPathKey();
    }
    key.first = dataClass;
    key.second = resourceClass;
    key.third = transcodeClass;
    // ArrayMap is not thread-safe, so every access holds the map's lock.
    synchronized (cache) {
      result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
    }

    // The key is returned for reuse. This is possible because put() always stores a new key, never
    // this one.
    keyHolder.set(key);
    return result;
  }

  /** Adds the given result to the cache. */
  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      @Nullable LoadPath<?, ?, ?> path) {

    synchronized (cache) {
      // A null path is stored as EMPTY_PATH, so callers must check isEmptyPath() on non-null
      // results.
      cache.put(
          new LoadPathKey(dataClass, resourceClass, transcodeClass), path != null ? path : EMPTY_PATH);
    }
  }

  /** Returns True if the given path is the empty path sentinel value. */
  public boolean isEmptyPath(@Nullable LoadPath<?, ?, ?> path) {
    // Compares against the single static sentinel instance.
    return EMPTY_PATH.equals(path);
  }
}
