/*
 * Category browser made of eleven tab pages. onCreate builds all the page fragments once, in the
 * same order as titles. onCreateView then binds a ViewPager to MyAdapter through the child
 * fragment manager and ties the tab strip to that pager. Other code can switch tabs through
 * setSelectCurrentItem, which works only once the view exists.
 */
package com.tools.songs.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tools.songs.R;
import com.tools.songs.utils.LogCat;
import com.tools.songs.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

public class NoticeFragment extends Fragment{
	@BindView(id = R.id.sliding_pager)
	private ViewPager pager;

	private View root_view;
	private NewestFrag newest;
	private BoutiqueFrag boutique;
	private RankFrag rank;
	private PopularFrag popular;
	private FilmFrag film;
	private AnimeGameFrag animeGame;
	private SmsFrag sms;
	private HumorFrag humor;
	private DjFrag dj;
	private WesternFrag western;
	private JapanKoreaFrag japanKorea;
	/**
	 * Tab labels, index-aligned with list; getCount uses this array's length, so list needs at
	 * least as many entries as there are titles.
	 */
	String[] titles = new String[] { "最新", "精选", "排行", "流行", "影视", "动漫游戏", "短信", "幽默搞笑", "DJ舞曲", "欧美", "日韩" };

	private List<Fragment> list = null;
	private PagerSlidingTabStrip tabs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化
		list = new ArrayList<Fragment>();
		// Creating the pages here instead of in getItem means each page instance lives as long as
		// this fragment; FragmentPagerAdapter calls getItem only for positions its manager does
		// not already hold.
		newest = new NewestFrag();
		boutique = new BoutiqueFrag();
		rank = new RankFrag();
		popular = new PopularFrag();
		film = new FilmFrag();
		animeGame = new AnimeGameFrag();
		sms = new SmsFrag();
		humor = new HumorFrag();
		dj = new DjFrag();
		western = new WesternFrag();
		japanKorea = new JapanKoreaFrag();

		// 添加
		list.add(newest);
		list.add(boutique);
		list.add(rank);
		list.add(popular);
		list.add(film);
		list.add(animeGame);
		list.add(sms);
		list.add(humor);
		list.add(dj);
		list.add(western);
		list.add(japanKorea);
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root_view = inflater.inflate(R.layout.activity_slidingtab, container,
				false);

		pager = root_view.findViewById(R.id.sliding_pager);
		tabs = root_view.findViewById(R.id.sliding_tabs);
		// The child fragment manager is used because the pages are nested inside this fragment.
		pager.setAdapter(new MyAdapter(getChildFragmentManager(), titles));
		tabs.setViewPager(pager);
		return root_view;
	};
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NoticeFragment");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NoticeFragment");
	}
	
	/**
	 * Before onCreateView runs, pager is null and the request is only logged. ViewPager clamps an
	 * out-of-range index to the first or last of the eleven pages.
	 */
	public void setSelectCurrentItem(int index){
		try {
			if(pager!=null){
				pager.setCurrentItem(index);
			}else{
				LogCat.log("pager为空");
			}
		} catch (Exception e) {
			LogCat.log("e-------"+e);
		}
	}

	/**
	 * An inner class, not a static one, so getItem can read the outer fragment's list.
	 */
	public class MyAdapter extends FragmentPagerAdapter {
		String[] _titles;

		public MyAdapter(FragmentManager fragmentManager, String[] _titles) {
			super(fragmentManager);

			this._titles = _titles;

		}

		@Override
		public CharSequence getPageTitle(int position) {
			return _titles[position];
		}

		@Override
		public int getCount() {
			return _titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Position p returns the fragment whose label is titles[p], e.g. 2 gives RankFrag
			// under "排行".
			return list.get(position);
		}
	}
}
