/*
 * Builds a title-less Dialog from R.layout.view_alert_dialog through chained setters, then shows
 * it.
 */
package com.tools.songs.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tools.songs.R;

/**
 * A dialog with a title, a message and up to two buttons; a button runs its listener and closes
 * the dialog.
 */
public class MyAlertDialog {
	private final Context context;
	private Dialog dialog;
	private View view;

	public MyAlertDialog(Context context) {
		this.context = context;
	}

	/**
	 * Must run first, because the setters and show use the view and dialog it creates; calling it
	 * again starts a fresh dialog.
	 */
	public MyAlertDialog builder() {
		view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
		dialog = new Dialog(context);
		// This must come before setContentView, since Android accepts window features only before
		// content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		return this;
	}

	public MyAlertDialog setTitle(String title) {
		((TextView) view.findViewById(R.id.txt_title)).setText(title);
		return this;
	}

	public MyAlertDialog setMsg(String msg) {
		((TextView) view.findViewById(R.id.txt_msg)).setText(msg);
		return this;
	}

	/**
	 * Calling it again replaces the text and the listener of the same button.
	 */
	public MyAlertDialog setPositiveButton(String text, OnClickListener listener) {
		return setButton(R.id.btn_pos, text, listener);
	}

	public MyAlertDialog setNegativeButton(String text, OnClickListener listener) {
		return setButton(R.id.btn_neg, text, listener);
	}

	/**
	 * Makes the button visible and wraps listener so that a tap runs it and then dismisses the
	 * dialog; listener must not be null, as the wrapper calls it unchecked.
	 */
	private MyAlertDialog setButton(int id, String text, final OnClickListener listener) {
		Button button = view.findViewById(id);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public void show() {
		dialog.show();
	}
}
