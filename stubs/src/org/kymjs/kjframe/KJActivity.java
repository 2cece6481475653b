/*
 * Stand-in for KJFrame's KJActivity (org.kymjs.kjframe, not served by any registry here): only
 * the members this app calls, written from its callers.
 */
package org.kymjs.kjframe;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.lang.reflect.Field;

import org.kymjs.kjframe.ui.BindView;

/**
 * onCreate runs setRootView, binds the @BindView fields, then initDataFromThread on a background
 * thread, and initData and initWidget on the UI thread. Clicks of bound views with click=true
 * reach widgetClick.
 */
public abstract class KJActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRootView();
		bindViews(this, getWindow().getDecorView(), this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				initDataFromThread();
			}
		}).start();
		initData();
		initWidget();
	}

	public abstract void setRootView();

	public void initDataFromThread() {
	}

	public void initData() {
	}

	public void initWidget() {
	}

	public void widgetClick(View v) {
	}

	@Override
	public void onClick(View v) {
		widgetClick(v);
	}

	/**
	 * Sets each @BindView field of target to the view of its id under root. A field whose type
	 * does not fit that view is left alone.
	 */
	public static void bindViews(Object target, View root, View.OnClickListener clicks) {
		for (Field field : target.getClass().getDeclaredFields()) {
			BindView bind = field.getAnnotation(BindView.class);
			View view = bind == null ? null : root.findViewById(bind.id());
			if (view == null || !field.getType().isInstance(view)) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(target, view);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			if (bind.click() && clicks != null) {
				view.setOnClickListener(clicks);
			}
		}
	}
}
