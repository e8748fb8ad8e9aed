package unnamed;

/**
 * Reloads a tab's data when the tab is shown.
 */
public interface RefreshCallback {
    void refresh();
}
