package com.tools.songs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a header row, so the first item is at position 1. Pulling down from the top
 * calls onRefresh; while setPullLoadEnable(true), tapping the footer row calls onLoadMore.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** How far, in dp, a pull from the top must go to refresh. */
	private static final int PULL_DP = 60;
	private final TextView header, footer;
	private IXListViewListener listener;
	private float downY;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = row("下拉刷新");
		footer = row("加载更多");
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					footer.setText("加载中...");
					listener.onLoadMore();
				}
			}
		});
		setPullLoadEnable(false);
	}

	private TextView row(String text) {
		TextView row = new TextView(getContext());
		row.setText(text);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, 24, 0, 24);
		return row;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		footer.setVisibility(enable ? VISIBLE : GONE);
		footer.setClickable(enable);
	}

	public void stopRefresh() {
		header.setText("下拉刷新");
	}

	public void stopLoadMore() {
		footer.setText("加载更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null
				&& getFirstVisiblePosition() == 0
				&& ev.getRawY() - downY > PULL_DP * getResources().getDisplayMetrics().density) {
			header.setText("刷新中...");
			listener.onRefresh();
		}
		return super.onTouchEvent(ev);
	}
}
