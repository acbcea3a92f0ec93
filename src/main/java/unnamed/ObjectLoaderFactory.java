/*
 * Builds a UnitModelLoader.Loader around whatever model object it is given; getModelClass throws
 * UnsupportedOperationException.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ObjectLoaderFactory implements ModelLoader.Factory<Object> {

    @NonNull
    @Override
    public Class<Object> getModelClass() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @NonNull
    @Override
    public ModelLoader<Object> build(@NonNull Object model) {
        return new UnitModelLoader.Loader(model);
    }
}
