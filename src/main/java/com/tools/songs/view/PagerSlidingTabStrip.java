/*
 * Builds one TextView tab per page of a ViewPager inside a horizontally scrolling LinearLayout. A
 * tap on a tab switches the pager to that page, and the tabs are repainted on every page change.
 */
package com.tools.songs.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one for each page title of a ViewPager's adapter. A tap on a tab
 * selects its page; the current page's tab is marked.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private final LinearLayout tabs;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs);
	}

	/**
	 * The pager must already have its adapter; calling this again drops the old tabs and builds
	 * them anew from the adapter's count and titles.
	 */
	public void setViewPager(final ViewPager pager) {
		tabs.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int page = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
			tabs.addView(tab, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		}
		// This replaces any page change listener set on the pager before.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mark(position);
			}
		});
		// Marks the starting page at once, as onPageSelected fires only on later changes.
		mark(pager.getCurrentItem());
	}

	private void mark(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? 0xFFFFFFFF : 0xFF333333);
			tab.setBackgroundColor(i == position ? 0xFFE67E22 : 0x00000000);
		}
		// Scrolls so the marked tab's left edge sits at the strip's left, as far as the scroll
		// range allows.
		smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
	}
}
