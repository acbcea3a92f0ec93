package unnamed;

/** Marks the drawables the editor's image view makes itself (ScaledBitmapDrawable); it has no members. */
public interface DrawableExtension {
}
