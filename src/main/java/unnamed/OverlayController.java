package unnamed;

/** What owns a popup window's content: the panel that shows it. */
public interface OverlayController {
}
