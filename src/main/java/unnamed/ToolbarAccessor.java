package unnamed;

/**
 * Marker that only selects ToolbarExpandedMenuPresenter's public constructor; nothing creates it.
 */
public class ToolbarAccessor {
}
