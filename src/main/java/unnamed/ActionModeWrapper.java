/*
 * Framework ActionMode built from a Context and a support action mode. Every setter, invalidate
 * and finish have empty bodies, and every getter returns null. Callers that reach this mode get no
 * menu, inflater, title, subtitle or custom view back.
 */
package unnamed;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * Framework ActionMode that stands for a support action mode.
 */
public class ActionModeWrapper extends ActionMode {
    public ActionModeWrapper(Context context, android.support.v7.view.ActionMode supportActionMode) {
    }

    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public void setTitle(int resId) {
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
    }

    @Override
    public void setSubtitle(int resId) {
    }

    @Override
    public void setCustomView(View view) {
    }

    @Override
    public void invalidate() {
    }

    @Override
    public void finish() {
    }

    @Override
    public Menu getMenu() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    @Override
    public CharSequence getSubtitle() {
        return null;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A null inflater here means no menu can be inflated through this mode.
        return null;
    }
}
