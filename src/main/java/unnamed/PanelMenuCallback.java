package unnamed;

import android.support.v7.app.ActionBarActivityDelegateBase;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.view.Window;

/**
 * Menu callback bound to an ActionBarActivityDelegateBase.
 */
public final class PanelMenuCallback implements MenuCallback {
	final ActionBarActivityDelegateBase base;
        private PanelMenuCallback(ActionBarActivityDelegateBase base)
        {
            this.base = base;
        }

        /**
         * The marker argument is never read; it only reaches the private constructor.
         */
        public PanelMenuCallback(ActionBarActivityDelegateBase base, DelegateAccessMarker marker)
        {
            this(base);
        }

        @Override
        public void onPanelClosed(MenuBuilder menu, boolean allMenusAreClosing)
        {
            MenuBuilder rootMenu = menu.getRootMenu();
            // isSubMenu is true when getRootMenu() returns a different menu than the one closed.
            // That menu is then used for the panel lookup.
            boolean isSubMenu = rootMenu != menu;
            ActionBarActivityDelegateBase.PanelFeatureState panel = base.findMenuPanel(isSubMenu ? rootMenu : menu);
            // Without a matching panel state, nothing is closed.
            if (panel != null)
            {
                if (isSubMenu)
                {
                    base.callOnPanelClosed(panel.featureId, panel, rootMenu);
                    base.closePanel(panel, true);
                }
                else
                {
                    // Otherwise the options menu is closed and allMenusAreClosing is passed on
                    // unchanged.
                    base.mActivity.closeOptionsMenu();
                    base.closePanel(panel, allMenusAreClosing);
                }
            }
        }

        @Override
        public boolean onMenuOpened(MenuBuilder subMenu)
        {
            // Forwarded with FEATURE_ACTION_BAR only for a null menu while mHasActionBar is set, and
            // only when isDestroyed() is false.
            if ((subMenu == null) && (base.mHasActionBar))
            {
                PanelWindowCallback cb = base.getWindowCallback();
                if ((cb != null) && (!base.isDestroyed()))
                    cb.onMenuOpened(Window.FEATURE_ACTION_BAR, subMenu);
            }
            // Returns true whether or not the call was forwarded.
            return true;
        }
    }
