package unnamed;

/**
 * Action view told when its menu item expands or collapses.
 */
public interface ExpandableActionView {
    void onActionViewExpanded();

    void onActionViewCollapsed();
}
