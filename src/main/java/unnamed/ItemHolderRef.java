package unnamed;

/**
 * Mutable holder for one BaseItemHolder reference, null until it is assigned.
 */
public class ItemHolderRef {
    public BaseItemHolder<?> itemHolder;
}
