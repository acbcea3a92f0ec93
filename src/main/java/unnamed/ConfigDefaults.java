/*
 * Exposes one shared DefaultFactory instance as the interface constant DEFAULT.
 */
package unnamed;

public interface ConfigDefaults {
    @SuppressWarnings("WeakerAccess")
    ConfigDefaults DEFAULT = new DefaultFactory();
}
