// Stand-in for appcompat-v7's ActionMode (the support action mode that startSupportActionMode hands back): no members, as the app's code calls none; nothing runs it.
package android.support.v7.view;

public abstract class ActionMode {
}
