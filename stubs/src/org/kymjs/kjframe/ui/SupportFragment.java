/*
 * Stand-in for KJFrame's SupportFragment (org.kymjs.kjframe, not served by any registry here):
 * a support Fragment that binds its @BindView fields, written from this app's callers.
 */
package org.kymjs.kjframe.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.kymjs.kjframe.KJActivity;

public abstract class SupportFragment extends Fragment {

	protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	protected void initWidget(View parentView) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflaterView(inflater, container, savedInstanceState);
		KJActivity.bindViews(this, view, null);
		initWidget(view);
		return view;
	}
}
