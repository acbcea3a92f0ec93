package unnamed;

import androidx.annotation.NonNull;

public class ObjectLoaderFactory implements zd9yB.DeR<Object> {

    @NonNull
    @Override
    public Class<Object> DeR() {
        // Always throws, so callers must never ask this factory for its model class.
        throw new UnsupportedOperationException("Not implemented");
    }

    @NonNull
    @Override
    public zd9yB<Object> DeR(@NonNull Object model) {
        return new RKOnLh7.DeR(model);
    }
}
