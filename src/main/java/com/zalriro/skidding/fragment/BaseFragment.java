/*
 * Base for the tab fragments. onCreateView hands view creation to createView, and every onResume
 * calls loadData after the superclass, so data is fetched again each time the fragment comes back
 * to the foreground.
 */
package com.zalriro.skidding.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	protected abstract View createView();

	protected abstract void loadData();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return createView();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}
}
