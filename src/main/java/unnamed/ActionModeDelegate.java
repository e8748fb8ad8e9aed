/*
 * Routes platform action-mode requests through the support library's action mode. startActionMode
 * wraps the platform callback, starts a support action mode with it, and wraps the returned handle
 * back into a platform ActionMode. setupActionModeLayout registers this delegate as the child
 * action-mode listener of the content view, so it has an effect only after that view exists.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarActivityDelegateBase;
import android.support.v7.internal.widget.NativeActionModeAwareLayout;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class ActionModeDelegate extends ActionBarActivityDelegateBase implements ActionModeChildListener {

	private NativeActionModeAwareLayout actionModeLayout;

	ActionModeDelegate(ActionBarActivity activity) {
		super(activity);
	}

	@Override
	public ActionMode startActionMode(View originatingView, ActionMode.Callback wrappedCallback) {
		Context context = originatingView.getContext();
		android.support.v7.view.ActionMode handle = startSupportActionMode(new ActionModeCallbackWrapper(context, wrappedCallback));

		// A null handle means no support action mode was started, and null is passed back to the
		// caller.
		return handle != null ? new ActionModeWrapper(mActivity, handle) : null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false, so key events are never consumed here.
		return false;
	}

	void setupActionModeLayout() {
		actionModeLayout = (NativeActionModeAwareLayout) mActivity.findViewById(android.R.id.content);
		if (actionModeLayout != null) {
			actionModeLayout.setActionModeForChildListener(this);
		}
	}
}
