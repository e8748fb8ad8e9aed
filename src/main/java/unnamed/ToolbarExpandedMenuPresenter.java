package unnamed;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.internal.view.menu.MenuItemImpl;
import android.support.v7.internal.view.menu.SubMenuBuilder;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.Toolbar$LayoutParams;
import android.view.Gravity;

public class ToolbarExpandedMenuPresenter implements MenuViewPresenter {
    MenuBuilder menu;
    public MenuItemImpl expandedItem;
    final Toolbar toolbar;

    // The accessor argument only selects this constructor; it is not used.
    public ToolbarExpandedMenuPresenter(Toolbar toolbar, ToolbarAccessor accessor) {
        this(toolbar);
    }

    private ToolbarExpandedMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        // The old menu's d is called with the expanded item only when both exist, and before the
        // new menu replaces it.
        if (!(this.menu == null || this.expandedItem == null)) {
            this.menu.d(this.expandedItem);
        }
        this.menu = menu;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    @Override
    public void updateExpandedItem(boolean cleared) {
        // Nothing is checked while no item is expanded. With a null menu the item counts as
        // missing and is collapsed with a null menu.
        if (this.expandedItem != null) {
            boolean childFound = false;
            if (this.menu != null) {
                int count = this.menu.size();
                for (int i = 0; i < count; i++) {
                    if (this.menu.getItem(i) == this.expandedItem) {
                        childFound = true;
                        break;
                    }
                }
            }
            // The expanded item is no longer part of the menu, so collapse it.
            if (!childFound) {
                collapseItemActionView(this.menu, this.expandedItem);
            }
        }
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        Toolbar.b(this.toolbar);
        // Adding a view that already has a parent throws IllegalStateException, so only a detached
        // view is added.
        if (Toolbar.c(this.toolbar).getParent() != this.toolbar) {
            this.toolbar.addView(Toolbar.c(this.toolbar));
        }
        // expandedItem must be set before layout work so that collapse and updateExpandedItem see
        // the same item.
        this.toolbar.a = item.getActionView();
        this.expandedItem = item;
        if (this.toolbar.a.getParent() != this.toolbar) {
            Toolbar$LayoutParams lp = this.toolbar.i();
            // Start gravity, keeping the toolbar's vertical gravity bits.
            lp.a = (Toolbar.d(this.toolbar) & Gravity.VERTICAL_GRAVITY_MASK) | GravityCompat.START;
            lp.b = 2;
            this.toolbar.a.setLayoutParams(lp);
            this.toolbar.addView(this.toolbar.a);
        }
        // Always reports the expansion as handled.
        Toolbar.a(this.toolbar, true);
        this.toolbar.requestLayout();
        item.e(true);
        if (this.toolbar.a instanceof ExpandableActionView) {
            ((ExpandableActionView) this.toolbar.a).a();
        }
        return true;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        // Runs in reverse order of expansion. toolbar.a must still be set here and in the
        // removeView below, so it is cleared only afterwards.
        if (this.toolbar.a instanceof ExpandableActionView) {
            ((ExpandableActionView) this.toolbar.a).b();
        }
        this.toolbar.removeView(this.toolbar.a);
        this.toolbar.removeView(Toolbar.c(this.toolbar));
        this.toolbar.a = null;
        Toolbar.a(this.toolbar, false);
        // Clearing this stops updateExpandedItem from collapsing the same item again.
        this.expandedItem = null;
        this.toolbar.requestLayout();
        item.e(false);
        return true;
    }

    @Override
    public boolean hideOverflowMenu() {
        return false;
    }
}
