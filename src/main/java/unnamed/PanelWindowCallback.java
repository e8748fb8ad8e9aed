package unnamed;

import android.view.Menu;

/**
 * Window callback told when a panel's menu opens.
 */
public interface PanelWindowCallback {
    void onMenuOpened(int featureId, Menu menu);
}
