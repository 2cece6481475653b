/*
 * Main screen: three radio buttons switch among the notice, search and home fragments, and a
 * bottom bar plays the selected song. Songs arrive as Message objects on the handler that
 * initWidget registers in BaseApp; handling one starts a PlayerHelper and the seek bar polling.
 * pushIntent reads the "id" extra set by EventUtil.toHomeAct and, for popular, rank or boutique,
 * schedules task to select a page in the notice fragment. The one-shot task and the seek bar
 * polling share mTimer, and onDestroy cancels whichever Timer it holds.
 */
package com.tools.songs.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelrera.util.JumpEventUtil;
import com.tools.songs.BaseApp;
import com.tools.songs.R;
import com.tools.songs.bean.Song;
import com.tools.songs.fragment.HomeFragment;
import com.tools.songs.fragment.NoticeFragment;
import com.tools.songs.fragment.SearchFragment;
import com.tools.songs.helper.PlayerHelper;
import com.tools.songs.utils.IgaUtil;
import com.tools.songs.utils.SongsPlayer;
import com.tools.songs.utils.ToastShow;
import com.tools.songs.view.SongsMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.BindView;

public class BaseActivity extends KJActivity {
	@BindView(id = R.id.base_main_content)
	private Fragment fragment;
	@BindView(id = R.id.seekbar_player)
	private SeekBar seekbar;
	@BindView(click = true, id = R.id.radiobtn_base_tuijian)
	private RadioButton rbtn_tuijian;
	@BindView(click = true, id = R.id.radiobtn_base_fenlei)
	private RadioButton rbtn_fenlei;
	@BindView(click = true, id = R.id.radiobtn_base_me)
	private RadioButton rbtn_me;
	@BindView(click = true, id = R.id.imagebtn_music_player)
	private ImageButton player;
	@BindView(click = true, id = R.id.imagebtn_music_next)
	private ImageButton nextSongs;
	@BindView(click = true, id = R.id.imagebtn_music_pre)
	private ImageButton preSongs;
	@BindView(click = true, id = R.id.imagebtn_menu)
	private ImageButton menu;
	@BindView(id=R.id.layout_player)
	private LinearLayout layout;
	@BindView(id=R.id.music_name)
	private TextView songName;
	@BindView(id=R.id.music_playtime)
	private TextView playTime;
	private PlayerHelper helper;
	private NoticeFragment notice;
	private SearchFragment search;
	private HomeFragment home;
	private FragmentManager manager;
	private Timer mTimer;
	private int currentPosition;
	private Song song;
	private String id;
	private BaseApp app;
	/**
	 * Polls the player every 10 ms, starting at once. setMax runs on the timer thread, while the
	 * progress and time label are set on the UI thread. Each call cancels the Timer in mTimer and
	 * stores a new one.
	 */
	private synchronized void updateSeekBar(){
		if(mTimer!=null) mTimer.cancel();
        mTimer = new Timer();        
        final TimerTask mTimerTask = new TimerTask() {
        	@Override
        	public void run() {
              currentPosition = SongsPlayer.getInstance().getCurrentPosition();
              seekbar.setMax(SongsPlayer.duration);            
              runOnUiThread(new Runnable() {          			
          			@Override
          			public void run() {
          			  seekbar.setProgress(currentPosition);
          			  playTime.setText(toTime(currentPosition));
          			// Song length is compared in whole seconds: at 185999 ms, 185999/1000 = 185
          			// matches a song_length of "185", and the button flips back to the play icon.
          			if(currentPosition/1000==Integer.parseInt(song.getSong_length())){
          				player.setImageResource(R.drawable.iconfont_song_play);
          			}
          			}
          		});
                  
            
        	}
         };
         mTimer.schedule(mTimerTask, 0, 10);
    }
	@Override
	public void setRootView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		app=(BaseApp)getApplication();
		// Registers the song handler so that SongsListActivity can send the picked Song through
		// BaseApp.
		app.setHandler(handler);
		manager = getSupportFragmentManager();
		notice = new NoticeFragment();
		search = new SearchFragment();
		home = new HomeFragment();
		// An empty placeholder gives the first switchContent a fragment to hide, which leaves
		// notice as the shown fragment.
		fragment = new Fragment();
		switchContent(fragment, notice);
		rbtn_tuijian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchContent(fragment, notice);
			}
		});
		rbtn_fenlei.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchContent(fragment, search);
			}
		});
		rbtn_me.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchContent(fragment, home);
			}
		});
		player.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before any song has arrived, the button only shows a toast; after that it
				// toggles on SongsPlayer.isPlaying.
				if(song==null){
					ToastShow.shortMessage(BaseActivity.this, "无当前播放歌曲");
				}else if(SongsPlayer.isPlaying){
					SongsPlayer.getInstance().pause();
					player.setImageResource(R.drawable.iconfont_song_play);
				}else{
					SongsPlayer.getInstance().play();
					player.setImageResource(R.drawable.iconfont_pause);
				}
			}
		});
		preSongs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {			    
			}
		});
		nextSongs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
			}
		});
		menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SongsMenu menu=new SongsMenu(BaseActivity.this, song);
				menu.show(layout);
			}
		});
		IgaUtil.intiIgaMainAct_Oncreat(this, this);
		JumpEventUtil.initSetviceAct(this);
		// pushIntent runs last, after the fragments and buttons it checks and switches have been
		// set up.
		pushIntent();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		IgaUtil.intiIgaMainAct_OnResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		IgaUtil.intiIgaMainAct_OnPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mTimer!=null) mTimer.cancel();
	}

	private void switchContent(Fragment from, Fragment to) {
		// Comparing with the field makes a repeat tap on the current tab do nothing. The field is
		// updated before the commit, so the next call hides the new fragment.
		if (fragment != to) {
			fragment = to;
			FragmentTransaction transaction = manager.beginTransaction();
			// The first visit adds the fragment to base_main_content and later visits only show
			// it, so each fragment keeps its state while hidden.
			if (!to.isAdded()) {
				transaction.hide(from).add(R.id.base_main_content, to).commit();
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation. The confirm button stops playback and finishes the activity,
		// while cancel changes nothing.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(BaseActivity.this).setTitle("提示").setMessage("是否确定退出？")
			.setIcon(android.R.drawable.ic_menu_more)
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {	
				@Override
				public void onClick(DialogInterface dialog, int which) {			
				}
			}).setNeutralButton("确定", new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				SongsPlayer.getInstance().stop();
				BaseActivity.this.finish();
				}
			}).create().show();
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Formats milliseconds as mm:ss: 125000 gives 125 s, minute 2 and second 5, so "02:05".
	 * Minutes are taken mod 60, so 3725000 ms also prints "02:05".
	 */
	private String toTime(int time){
		int minute,second,hour;
		time=time/1000;
		minute=time/60;
		hour=minute/60;
		second=time%60;
		minute=minute%60;
		return String.format("%02d:%02d", minute,second);
	}
		/**
		 * One-shot task that pushIntent schedules 10 ms later. It moves to the UI thread and
		 * selects notice page 1, 2 or 3 for boutique, rank or popular; the ids are mutually
		 * exclusive, so it is scheduled at most once.
		 */
		private TimerTask task = new TimerTask() {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(id.equals("boutique")){
						notice.setSelectCurrentItem(1);
					}
					if(id.equals("rank")){
						notice.setSelectCurrentItem(2);
					}
					if(id.equals("popular")){
						notice.setSelectCurrentItem(3);
					}
					}
			});
		}
	};
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			song=(Song)msg.obj;
			if(song!=null){
				 String name=song.getSong_name();
				 // Names longer than 10 characters are cut to the first 10 plus "...", so a
				 // 12-character name shows as 13 characters.
				 if(name.length()>10){
					 name=name.substring(0, 10);
					 songName.setText(name+"...");
				 }else{
					 songName.setText(name);
				 }
				player.setImageResource(R.drawable.iconfont_pause); 
				seekbar.setProgress(0);
				helper=new PlayerHelper(BaseActivity.this, song);
				helper.start();
				// updateSeekBar cancels whatever Timer mTimer holds, including the one from
				// pushIntent, and replaces it with the polling Timer.
				updateSeekBar();
			}
		}
	};
	private void pushIntent(){
		Intent intent = getIntent();// 取intent
				if (intent != null) {
					id = intent.getStringExtra("id");// 推送返回的id
					if (id != null) {
						// The fresh Timer for the tab task is stored in mTimer, so onDestroy or
						// updateSeekBar cancels it.
						mTimer = new Timer();
						// "home" only checks the first tab and shows notice; the other three ids
						// also schedule task to pick a page inside it.
						if(id.equals("home")){
							rbtn_tuijian.setChecked(true);
							switchContent(fragment, notice);
						}
						if(id.equals("popular")){
							rbtn_tuijian.setChecked(true);
							switchContent(fragment, notice);
							mTimer.schedule(task, 10);
						}
						if(id.equals("rank")){
							rbtn_tuijian.setChecked(true);
							switchContent(fragment, notice);
							mTimer.schedule(task, 10);
							
						}
						if(id.equals("boutique")){
							rbtn_tuijian.setChecked(true);
							switchContent(fragment, notice);
							mTimer.schedule(task, 10);
						}
					}
				}
	}
}
