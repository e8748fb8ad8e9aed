// Stand-in for appcompat-v7's CollapsibleActionView: an action view told when its menu item expands or collapses; nothing runs it.
package android.support.v7.view;

public interface CollapsibleActionView {
    void onActionViewExpanded();

    void onActionViewCollapsed();
}
