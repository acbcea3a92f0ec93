/*
 * Maps a pair of classes, decoded and wanted, to a ResourceTranscoder. Entries are kept in
 * registration order, and all methods share the object's lock. A lookup returns the passthrough
 * transcoder when the decoded class already is the wanted class. Otherwise it returns the first
 * entry that matches, and it throws when none does.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A registry of transcoders keyed by the class they transcode from and the class they transcode to.
 */
public class TranscoderRegistry {
    /**
     * Searched in insertion order, so when two entries both match, the one registered earlier
     * wins.
     */
    public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    public synchronized <Z, R> void register(@NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass,
                                             @NonNull ResourceTranscoder<Z, R> transcoder) {
        transcoders.add(new TranscoderEntry<>(decodedClass, transcodedClass, transcoder));
    }

    @NonNull
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
            @NonNull Class<Z> decodedClass,
            @NonNull Class<R> transcodedClass) {

        // No conversion is needed when a decoded object already is the wanted type. For example,
        // asking for Bitmap to Object returns PassthroughTranscoder.INSTANCE.
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            return (ResourceTranscoder<Z, R>) PassthroughTranscoder.INSTANCE;
        }
        // The first matching entry is returned; later registrations for the same pair are never
        // reached.
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(decodedClass, transcodedClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        throw new IllegalArgumentException("No transcoder registered to transcode from " + decodedClass + " to "
                + transcodedClass);
    }

    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            @NonNull Class<Z> resourceClass, @NonNull Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        // Unlike getTranscoder, this method returns an empty list instead of throwing when nothing
        // matches.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }

        // Adds the requested class once for each matching entry, so two matches give a list of two
        // items.
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(resourceClass, transcodeClass)) {
                transcodeClasses.add(transcodeClass);
            }
        }
        return transcodeClasses;
    }

    private static final class TranscoderEntry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> toClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass,
                               @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean matches(@NonNull Class<?> fromClass, @NonNull Class<?> toClass) {
            // Matches when the registered source accepts the requested source and the registered
            // result is usable as the requested result. For example, a Bitmap to BitmapDrawable
            // entry matches a request for Bitmap to Drawable.
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
