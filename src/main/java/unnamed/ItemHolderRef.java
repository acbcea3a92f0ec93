package unnamed;

/**
 * Mutable holder for one ItemHolder reference, null until it is assigned.
 */
public class ItemHolderRef {
    public ItemHolder<?> itemHolder;
}
