package unnamed;

/**
 * Stand-in for the ad service's configuration, which can't be had: comma-separated layout ids and the activity class
 * names they belong to. Empty (null) unless something sets them.
 */
public class AdConfig2 {
    public String layoutIds;
    public String classNames;
}
