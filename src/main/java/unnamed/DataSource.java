package unnamed;

/** Only named in ResourceListener's signature; has no values. */
public enum DataSource {
}
