/*
 * Splash screen that shows the start layout and sets the phone mode, then opens BaseActivity and
 * closes itself after a two-second timer, unless the back key cancels the timer first.
 */
package com.tools.songs.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Window;

import com.pelrera.util.JumpEventUtil;
import com.tools.songs.R;
import com.tools.songs.utils.AppTools;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.kymjs.kjframe.KJActivity;

public class StartActivity extends KJActivity {

	private Intent intent;
	private Timer timer;
	/**
	 * A single TimerTask instance, which Java allows to be scheduled only once; run executes on
	 * the Timer's own thread.
	 */
	private TimerTask task = new TimerTask() {

		@Override
		public void run() {
			intent = new Intent(StartActivity.this, BaseActivity.class);
			startActivity(intent);
			finish();
		}
	};
	@Override
	public void setRootView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);
	}
	
	@Override
	public void initDataFromThread() {
		super.initDataFromThread();
		AppTools.setPhoneMode(StartActivity.this, true);//设置手机模式
	}
	
	@Override
	public void initData() {
		super.initData();
		timer = new Timer();
		timer.schedule(task, 2000);
		JumpEventUtil.initSetviceAct(this);
		// Turns off Umeng's automatic activity tracking so the onPageStart/onPageEnd calls below
		// record this screen instead.
		MobclickAgent.openActivityDurationTrack(false);

	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("StartActivity");
		MobclickAgent.onResume(this);
	};
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("StartActivity");
		MobclickAgent.onPause(this);
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
			// Cancelling drops the pending task, so leaving with back does not still launch
			// BaseActivity two seconds later.
			if(timer!=null) timer.cancel();
			timer=null;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
