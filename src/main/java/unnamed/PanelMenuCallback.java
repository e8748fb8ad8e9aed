package unnamed;

import android.support.v7.app.ActionBarActivityDelegateBase;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.Window;

/**
 * Menu callback bound to an ActionBarActivityDelegateBase.
 */
public final class PanelMenuCallback implements MenuCallback {
	final ActionBarActivityDelegateBase base;
        private PanelMenuCallback(ActionBarActivityDelegateBase paramActionBarActivityDelegateBase)
        {
            this.base = paramActionBarActivityDelegateBase;
        }

        /**
         * The marker argument is never read; it only reaches the private constructor.
         */
        public PanelMenuCallback(ActionBarActivityDelegateBase paramActionBarActivityDelegateBase, DelegateAccessMarker paramMarker)
        {
            this(paramActionBarActivityDelegateBase);
        }

        @Override
        public void onPanelClosed(MenuBuilder paramMenuBuilder, boolean paramBoolean)
        {
            MenuBuilder localMenuBuilder = paramMenuBuilder.getRootMenu();
            // bool is true when getRootMenu() returns a different menu than the one closed. That menu is
            // then used for the panel lookup.
            boolean bool = localMenuBuilder != paramMenuBuilder;
            ActionBarActivityDelegateBase.PanelFeatureState localPanelFeatureState = ActionBarActivityDelegateBase.a(base, bool ? (Menu) localMenuBuilder : (Menu) paramMenuBuilder);
            // Without a matching panel state, nothing is closed.
            if (localPanelFeatureState != null)
            {
                if (bool)
                {
                    ActionBarActivityDelegateBase.a(base, localPanelFeatureState.a, localPanelFeatureState, localMenuBuilder);
                    ActionBarActivityDelegateBase.a(base, localPanelFeatureState, true);
                }
                else
                {
                    // Otherwise the options menu is closed and paramBoolean is passed on
                    // unchanged.
                    base.a.closeOptionsMenu();
                    ActionBarActivityDelegateBase.a(base, localPanelFeatureState, paramBoolean);
                }
            }
        }

        @Override
        public boolean onMenuOpened(MenuBuilder paramMenuBuilder)
        {
            // Forwarded with FEATURE_ACTION_BAR only for a null menu while b is set, and only when n()
            // is false.
            if ((paramMenuBuilder == null) && (base.b))
            {
                PanelWindowCallback localCallback = base.l();
                if ((localCallback != null) && (!base.n()))
                    localCallback.onMenuOpened(Window.FEATURE_ACTION_BAR, paramMenuBuilder);
            }
            // Returns true whether or not the call was forwarded.
            return true;
        }
    }
