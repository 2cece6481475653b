/*
 * Home menu screen. Three buttons play the current default ringtone, alarm or notification sound
 * and show a dialog whose "更换" button opens SongsListActivity with index 0. The favourites button
 * opens the same activity with index 1. The mode button flips the stored "speaker" flag, relabels
 * itself and calls AppTools.setPhoneMode on a background thread. The remaining buttons clear the
 * cache directory or show dialogs. The player and intent fields are shared across these click
 * handlers, so a dialog always stops whichever player is current.
 */
package com.tools.songs.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.tools.songs.R;
import com.tools.songs.activity.SongsListActivity;
import com.tools.songs.utils.AppTools;
import com.tools.songs.utils.ToastShow;
import com.tools.songs.view.MyAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.SupportFragment;

public class HomeFragment extends SupportFragment {

	@BindView(id = R.id.btn_home_lingsheng)
	private Button btn_lingsheng;
	@BindView(id = R.id.btn_home_naozhong)
	private Button btn_naozhong;
	@BindView(id = R.id.btn_home_duanxin)
	private Button btn_duanxin;
	@BindView(id = R.id.btn_home_shoucang)
	private Button btn_shoucang;
	@BindView(id = R.id.btn_home_moshi)
	private Button btn_moshi;
	@BindView(id = R.id.btn_home_feedback)
	private Button btn_feedback;
	@BindView(id = R.id.btn_home_clearcache)
	private Button btn_clearcache;
	@BindView(id = R.id.btn_home_aboutus)
	private Button btn_aboutus;

	private MediaPlayer player;
	private Intent intent;
	private SharedPreferences sharedPreferences;

	/**
	 * Inflated once and reused, so each later inflaterView call returns the same view tree.
	 */
	private View root_view;
    
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (root_view == null) {
			root_view = inflater.inflate(R.layout.fragment_home_main, container, false);
		}
		return root_view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the cached view from its old parent is needed because a View with a parent
		// cannot be added to another container, which would happen when the view is recreated.
		if (root_view != null)
			((ViewGroup) root_view.getParent()).removeView(root_view);
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		// With false this only reads the stored flag and sets the mode button's label; nothing is
		// written.
		changedPhoneSchema(false);

		//来电、闹钟、短信铃声设置
		btn_lingsheng.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setMediaSong(0);
			}
		});
		btn_naozhong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setMediaSong(1);
			}
		});
		btn_duanxin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setMediaSong(2);
			}
		});
		//收藏列表
		btn_shoucang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(getActivity(), SongsListActivity.class);
				intent.putExtra("index", 1);
				startActivity(intent);
			}
		});
		//切换模式
		btn_moshi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changedPhoneSchema(true);
			}
		});
		//意见反馈
		btn_feedback.setOnClickListener(new OnClickListener() {

			// The feedback button's handler is empty, so tapping it does nothing.
			@Override
			public void onClick(View v) {
			}
		});
		//清理缓存
		btn_clearcache.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showClearCacheDialog();
			}
		});
		//关于我们
		btn_aboutus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showAboutUsDialog();
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HomeFragment");
	};
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HomeFragment");
	};
	
	//设置来电、闹钟、短信铃声
	private void setMediaSong(int type){
		Uri uri = null;
		String title = "";
		// The player field is replaced on every call, after the old one is released. The dialog
		// buttons stop whichever player is current.
		if(player!=null) player.release();
		player =   new MediaPlayer();
		// Type 0 maps to the ringtone, 1 to the alarm and 2 to the notification sound; any other
		// value leaves uri null, so nothing plays and no dialog appears.
		switch (type) {
		case 0:
			uri = RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_RINGTONE);
			title = "当前来电铃声";
			break;
		case 1:
			uri = RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_ALARM);
			title = "当前闹钟铃声";
			break;
		case 2:
			uri = RingtoneManager.getActualDefaultRingtoneUri(getActivity(), RingtoneManager.TYPE_NOTIFICATION);
			title = "当前短信铃声";
			break;

		default:
			break;
		}
		// A null or empty URI, such as when no default sound is set, skips both playback and the
		// dialog.
		if(uri!=null && !uri.toString().equals("")){
			loadCurrentSong(uri);//播放当前铃声
			String ringToneName = uri.toString().split("/")[uri.toString().split("/").length-1];
			new MyAlertDialog(getActivity()).builder().setTitle(title).setMsg(ringToneName).setPositiveButton("更换", new OnClickListener() {
				@Override
				public void onClick(View v) {
					player.stop();
					intent = new Intent(getActivity(),SongsListActivity.class);
					intent.putExtra("index", 0);
					startActivity(intent);
				}
			}).setNegativeButton("取消", new OnClickListener() {
				@Override
				public void onClick(View v) {
					player.stop();
				}
			}).show();
		}
	}
	//加载当前铃声并播放
	private void loadCurrentSong(Uri uri){
		try {
			// reset returns the player to its idle state so setDataSource is allowed; prepare is
			// synchronous. Any failure is only printed, and the caller still shows the dialog,
			// without sound.
			player.reset();
			player.setDataSource(getActivity(), uri);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//切换手机模式
	private void changedPhoneSchema(boolean isChanged){
		// The flag lives in the "phone_schema" preferences under "speaker" and defaults to false;
		// the label shows "听筒模式" when it is true and "响铃模式" when it is false.
		sharedPreferences = getActivity().getSharedPreferences ("phone_schema", Context.MODE_PRIVATE);
		boolean speaker = sharedPreferences.getBoolean("speaker", false);//模式
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// In change mode the stored value is inverted and the label is set to the new value, e.g.
		// a stored true becomes false and the label becomes "响铃模式".
		if(isChanged){
			if(speaker){
				btn_moshi.setText("  响铃模式");
				editor.putBoolean("speaker", false);
			}else{
				btn_moshi.setText("  听筒模式");
				editor.putBoolean("speaker", true);
			}
			// commit writes synchronously, so the new value is saved before the background thread
			// starts.
			editor.commit();
			new Thread(new Runnable() {

				@Override
				public void run() {
					AppTools.setPhoneMode(getActivity(), false);
				}
			}).start();
		}else{
			if(speaker){
				btn_moshi.setText("  听筒模式");
			}else{
				btn_moshi.setText("  响铃模式");
			}
		}
	}
	
	//清理缓存
	private void showClearCacheDialog(){
		new MyAlertDialog(getActivity()).builder().setTitle("清理缓存").setMsg("是否确认要清理？").setPositiveButton("确定", new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toast is shown whatever the individual deletes return.
				deleteFilesByDirectory(getActivity().getCacheDir());
				ToastShow.shortMessage(getActivity(), "清理成功");
			}
		}).setNegativeButton("取消", new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		}).show();
	}
	//关于我们
	private void showAboutUsDialog(){
		new MyAlertDialog(getActivity()).builder().setTitle("关于我们").setMsg("示例工作室").setPositiveButton("确定", 
				new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		}).show();
	}
	private void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			// Only the directory's direct entries are removed; File.delete leaves a subdirectory
			// that still has contents in place.
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}

}
