package unnamed;

/**
 * Action view told when its menu item expands (a) or collapses (b).
 */
public interface ExpandableActionView {
    void a();

    void b();
}
