/*
 * Plain package-visible fields with no logic of their own, read and written directly by code in
 * this package. BarContainer is a View subclass built from a Context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Action bar state that ToolbarAnimatorListener resets when the hide animation ends.
 */
public class ActionBarController {
    boolean animateSplit;
    View splitView;
    BarContainer actionBarContainer;
    View splitContainer;
    int mode;
    Object currentAnimator;
    View overlayLayout;

    void onAnimationsFinished() {
    }

    static class BarContainer extends View {
        BarContainer(Context context) {
            super(context);
        }

        void setTransitioning(boolean transitioning) {
        }
    }
}
