package unnamed;

/** The default ConfigDefaults; the interface has no members. */
public class DefaultFactory implements ConfigDefaults {
}
