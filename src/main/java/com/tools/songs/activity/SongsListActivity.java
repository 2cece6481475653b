/*
 * Lists songs that are either fetched page by page from GetSongsList or read from the local KJDB
 * "Song" table, depending on whether the "index" extra is 0 or 1. Loads run through
 * ThreadWithProgressDialog: TaskMain fills list, and OnTaskDone copies it into listAll, which
 * backs the adapter. Refresh resets page to 0, and load-more increments it. Tapping a row sends
 * that Song to the handler held by BaseApp, which BaseActivity registered.
 */
package com.tools.songs.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;

import com.tools.songs.BaseApp;
import com.tools.songs.R;
import com.tools.songs.adapter.SongsListAdapter;
import com.tools.songs.bean.Song;
import com.tools.songs.interfaces.GetSongsList;
import com.tools.songs.utils.IgaUtil;
import com.tools.songs.utils.ThreadWithProgressDialog;
import com.tools.songs.utils.ThreadWithProgressDialogTask;
import com.tools.songs.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.KJDB;
import org.kymjs.kjframe.ui.BindView;

public class SongsListActivity extends KJActivity implements XListView.IXListViewListener{
 private XListView listview;
 private List<Song> list,listAll;
 private SongsListAdapter adapter;
 /**
  * Page passed to getNewJsonData; 0 replaces listAll and higher pages append to it.
  */
 private int page=0;
 private GetSongsList getSongsList;
 private ThreadWithProgressDialog dialog;
 @BindView(click=true,id=R.id.btn_activity_back)
 private Button btn_concel;
 private Handler handler;
 private String content;
 /**
  * Stays -1 when the extra is missing; TaskMain then loads nothing, and OnTaskDone only clears the
  * empty list.
  */
 private int index=-1;
	@Override
	public void setRootView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_songslist_main);
	}

	@Override
	public void initData() {
		super.initData();
		list=new ArrayList<Song>();
		listAll=new ArrayList<Song>();
		getSongsList=new GetSongsList();
		// This is null unless BaseActivity.initWidget has already stored its handler, in which
		// case a row tap would throw on sendMessage.
		handler=BaseApp.app.getHandler();
		index=getIntent().getIntExtra("index", -1);
	}
	@Override
	public void initWidget() {
		super.initWidget();
		listview=findViewById(R.id.listview_songslist);
		listview.setXListViewListener(this);
		listview.setPullLoadEnable(true);
		adapter=new SongsListAdapter(this, listAll);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position - 1 is the listAll index of the tapped row, and the same offset is used
				// for both the highlight and the Song sent.
				adapter.setSelectedPosition(position-1);
				adapter.notifyDataSetInvalidated();
				Message msg=new Message();
				msg.obj=listAll.get(position-1);
				handler.sendMessage(msg);
			}
		});
		dialog=new ThreadWithProgressDialog();
		dialog.Run(this, new GetSongsListThread(), "加载中...");
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SongsListActivity");
		MobclickAgent.onResume(this);
		IgaUtil.intiIgaMainAct_OnResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SongsListActivity");
		MobclickAgent.onPause(this);
		IgaUtil.intiIgaMainAct_OnPause(this);
	}
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.btn_activity_back:
			finish();
			break;
		default:
			break;
		}
	}
	private class GetSongsListThread implements ThreadWithProgressDialogTask{

		@Override
		public boolean TaskMain() {
			if(index==0){
				// Replaces list with the current page from GetSongsList.
				list=getSongsList.getNewJsonData(page, 15);
			}
			if(index==1){
				KJDB db=KJDB.create(SongsListActivity.this, "Song");
				// Reads every stored Song, so paging does not apply to this source.
				list=db.findAll(Song.class);
			}
			return true;
		}

		@Override
		public boolean OnTaskDone() {
			listview.stopRefresh();
			listview.stopLoadMore();
			if(list!=null){
				if(index==0){
					// Page 0 replaces listAll; a load-more such as page 2 appends after the pages
					// already shown.
					if(page==0){
						listAll.clear();
						listAll.addAll(list);
						}else
						listAll.addAll(list);
				}
				if(index==1){
					listAll.clear();
					listAll.addAll(list);
				}
				// Clearing list after the copy leaves listAll as the only holder of the rows.
				list.clear();
				adapter.notifyDataSetChanged();
			}
			return false;
		}

		@Override
		public boolean OnTaskDismissed() {		
			return false;
		}	
	}
	@Override
	public void onRefresh() {
		page=0;
		dialog.Run(this, new GetSongsListThread(), "加载中...");
	}

	@Override
	public void onLoadMore() {
		// page is advanced before the task runs, so the first load-more fetches page 1.
		page+=1;
		dialog.Run(this, new GetSongsListThread(), "加载中...");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
