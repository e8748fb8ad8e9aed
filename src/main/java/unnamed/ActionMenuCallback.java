/*
 * Relays action-menu presenter events to an ActionBarActivityDelegateBase. A closing menu goes to
 * the delegate's checkCloseActionMenu. An opening submenu is reported to the window callback as an
 * action-bar menu opening.
 */
package unnamed;

import android.support.v7.app.ActionBarActivityDelegateBase;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.internal.view.menu.MenuPresenter;
import android.view.Window;

public final class ActionMenuCallback implements MenuPresenter.Callback
{
  private ActionMenuCallback(ActionBarActivityDelegateBase delegate)
  {
   this.delegate = delegate;
  }

  /**
   * The tag argument is ignored. It only gives the public constructor a signature distinct from
   * the private one.
   */
  public ActionMenuCallback(ActionBarActivityDelegateBase delegate, DelegateAccessTag tag)
  {
   this(delegate);
  }
 
  @Override
  public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing)
  {
   this.delegate.checkCloseActionMenu(menu);
  }
 
  @Override
  public boolean onOpenSubMenu(MenuBuilder subMenu)
  {
   PanelWindowCallback cb = this.delegate.getWindowCallback();
   if (cb != null) {
    cb.onMenuOpened(Window.FEATURE_ACTION_BAR, subMenu);
   }
   // Returns true even when there is no window callback, so the submenu counts as handled either
   // way.
   return true;
  }
 
  final ActionBarActivityDelegateBase delegate;
}
