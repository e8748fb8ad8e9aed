// Stand-in for appcompat-v7's SubMenuBuilder: only the members the app's code calls; nothing runs it.
package android.support.v7.internal.view.menu;

public class SubMenuBuilder {
}
