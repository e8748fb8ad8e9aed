/*
 * Lets a Toolbar show one menu item's action view in place of its normal content. Expanding adds
 * the toolbar's collapse button and the item's action view as children, switches child visibility
 * and records the item; collapsing removes both views and clears that state. The toolbar's
 * mExpandedActionView and this presenter's expandedItem are set and cleared together. initForMenu
 * swaps the tracked menu, collapsing any expanded item of the old menu first.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.internal.view.menu.MenuItemImpl;
import android.support.v7.internal.view.menu.SubMenuBuilder;
import android.support.v7.view.CollapsibleActionView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

public class ToolbarExpandedMenuPresenter implements MenuViewPresenter {
    /**
     * The menu last passed to initForMenu; null before the first call.
     */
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
        // The old menu's collapseItemActionView is called with the expanded item only when both
        // exist, and before the new menu replaces it.
        if (!(this.menu == null || this.expandedItem == null)) {
            this.menu.collapseItemActionView(this.expandedItem);
        }
        this.menu = menu;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    }

    @Override
    public void updateExpandedItem(boolean cleared) {
        if (this.expandedItem != null) {
            // Checks by identity whether the expanded item is still one of the menu's top-level
            // items; with no menu, the item counts as missing.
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
        // This presenter opens no submenus and reports each selection as not handled.
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        this.toolbar.ensureCollapseButtonView();
        // The collapse button is added only once; a later expansion finds it already attached.
        if (this.toolbar.mCollapseButtonView.getParent() != this.toolbar) {
            this.toolbar.addView(this.toolbar.mCollapseButtonView);
        }
        this.toolbar.mExpandedActionView = item.getActionView();
        this.expandedItem = item;
        // The action view gets start gravity and mViewType 2 layout params only when it is not
        // already a child; a view that is already attached keeps its params.
        if (this.toolbar.mExpandedActionView.getParent() != this.toolbar) {
            Toolbar.LayoutParams lp = this.toolbar.generateDefaultLayoutParams();
            // Start gravity, keeping the toolbar's vertical gravity bits.
            lp.gravity = (this.toolbar.mButtonGravity & Gravity.VERTICAL_GRAVITY_MASK) | GravityCompat.START;
            lp.mViewType = 2;
            this.toolbar.mExpandedActionView.setLayoutParams(lp);
            this.toolbar.addView(this.toolbar.mExpandedActionView);
        }
        // Switches child visibility for the expanded state and requests a new layout before the
        // item is marked expanded.
        this.toolbar.setChildVisibilityForExpandedActionView(true);
        this.toolbar.requestLayout();
        item.setActionViewExpanded(true);
        if (this.toolbar.mExpandedActionView instanceof CollapsibleActionView) {
            ((CollapsibleActionView) this.toolbar.mExpandedActionView).onActionViewExpanded();
        }
        return true;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        // Runs in reverse order of expansion. toolbar.mExpandedActionView must still be set here
        // and in the removeView below, so it is cleared only afterwards.
        if (this.toolbar.mExpandedActionView instanceof CollapsibleActionView) {
            ((CollapsibleActionView) this.toolbar.mExpandedActionView).onActionViewCollapsed();
        }
        this.toolbar.removeView(this.toolbar.mExpandedActionView);
        this.toolbar.removeView(this.toolbar.mCollapseButtonView);
        this.toolbar.mExpandedActionView = null;
        this.toolbar.setChildVisibilityForExpandedActionView(false);
        this.expandedItem = null;
        this.toolbar.requestLayout();
        // The item argument, not expandedItem, is marked collapsed, so callers must pass the item
        // that was expanded.
        item.setActionViewExpanded(false);
        return true;
    }

    @Override
    public boolean hideOverflowMenu() {
        return false;
    }
}
