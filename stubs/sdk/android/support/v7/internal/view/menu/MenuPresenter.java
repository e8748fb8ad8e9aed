// Stand-in for appcompat-v7's MenuPresenter: only its Callback, told when a menu closes or a submenu opens, which the app's code implements; nothing runs it.
package android.support.v7.internal.view.menu;

public interface MenuPresenter {

    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
