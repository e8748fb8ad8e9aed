/*
 * Finishes a toolbar hide animation for ActionBarController: on end it resets translation offsets,
 * hides the containers, clears the controller's animator reference, notifies the controller and
 * asks the overlay layout to reapply window insets.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class ToolbarAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

    final ActionBarController controller;

    ToolbarAnimatorListener(ActionBarController actionBarController) {

        this.controller = actionBarController;

    }

    @Override
    public void onAnimationEnd(View v) {
        // Translation is reset to zero only when split animation is on and a split view exists.
        if (this.controller.animateSplit && this.controller.splitView != null) {
            ViewCompat.setTranslationY(this.controller.splitView, 0.0F);
            ViewCompat.setTranslationY(this.controller.actionBarContainer, 0.0F);
        }
        if (this.controller.splitContainer != null && this.controller.mode == 1) {
            this.controller.splitContainer.setVisibility(View.GONE);
        }
        this.controller.actionBarContainer.setVisibility(View.GONE);
        this.controller.actionBarContainer.setTransitioning(false);
        // The animator reference is cleared before onAnimationsFinished runs, so that call sees no
        // animator set.
        this.controller.currentAnimator = null;
        this.controller.onAnimationsFinished();
        if (this.controller.overlayLayout != null) {
            ViewCompat.requestApplyInsets(this.controller.overlayLayout);
        }
    }
}
