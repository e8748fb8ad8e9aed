package unnamed;

/**
 * Told when the settings menu's share row asks for the share dialog.
 */
public interface ActionListener {
    void onShow();
}
