/*
 * Full-screen main menu that wires four image buttons to onClick, prepares the record and settings
 * dialogs, and loads game data, screen scale and music volume into static fields of GameInfo and
 * Common. It creates the looping menu music in Common.mPlayer1, which other screens find through
 * Common. The ad view is shown in onResume and hidden in onPause. onStop pauses the music unless
 * the About screen was opened, and onRestart resumes it. Back ends the whole process.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.view.RecordGamedialog;
import com.pridevia.queen.view.SetGamedialog;
import com.unionsy.view.SsjjAdsUnionPicker;
import com.youjiasj.analytic.YJAgent;

/**
 * 主页
 */
public class MenuActivity extends Activity implements OnClickListener{
	
	private AudioManager mAudioManager;
	
	private ImageView aboutbt,oldgamebt,newgamebt,setbt;
	
	private RecordGamedialog recordGamedialog;
	
	private SetGamedialog setGamedialog;
	
	private SsjjAdsUnionPicker adsPicker;
	
	/**
	 * Cleared only when About is opened, so onStop leaves the music running behind that screen;
	 * onRestart sets it back to true.
	 */
	private boolean isinmenuActivity=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu);// 加载布局
		
		
		findView();// 寻找控件
		setListener();// 设置监听
		init(); // 初始化
		loaddata();// 加载数据
		Common.initSound(this.getApplicationContext());
		
		// The looping menu music is built on the UI thread, so Common.mPlayer1 holds it before any
		// button can be tapped; onDestroy releases it.
		Common.mPlayer1 = MediaPlayer.create(
				MenuActivity.this.getApplicationContext(),
				R.raw.bg1);
		Common.mPlayer1.setLooping(true);
		if (Common.isSoundon) {
			Common.mPlayer1.start();
		}
	}

	/**
	 * 加载广告
	 */
	private void loadAd() {
		// Called from every onResume and undone in every onPause, so the ad is only up while this
		// screen is in front.
		adsPicker = SsjjAdsUnionPicker.getInstance(this);
		adsPicker.showAdsView(this, 1);
	}

	/**
	 * 销毁广告
	 */
	private void destroyAd() {
		// 销毁广告
		if (adsPicker != null) {
			adsPicker.hiddenAdsView();
		}
	}
	private void loaddata() {
		
	}

	private void findView() {
		aboutbt=(ImageView) findViewById(R.id.aboutbt);
		oldgamebt=(ImageView) findViewById(R.id.oldgamebt);
		newgamebt=(ImageView) findViewById(R.id.newgamebt);
		setbt=(ImageView) findViewById(R.id.setbt);
		
	}

	private void setListener() {
		aboutbt.setOnClickListener(this);
		oldgamebt.setOnClickListener(this);
		newgamebt.setOnClickListener(this);
		setbt.setOnClickListener(this);
	}

	private void init() {
		
		
		recordGamedialog = new RecordGamedialog(this);
		setGamedialog= new SetGamedialog(this);
		
		GameInfo.getInstance().init(this);// 初始化游戏基本信息
		GameInfo.sharedPreferences = this.getSharedPreferences("gameInfo",
				MODE_PRIVATE);
		
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Read once at creation; later changes to the system volume are not copied into Common
		// here.
		Common.maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		Common.currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The scale is based on height against a 480-pixel base, e.g. a 720-pixel-high display
		// gives 720 / 480 = 1.5, while the raw width is stored unscaled.
		GameInfo.widthScale = dm.heightPixels / 480f;// 缩放比,以高为缩放依据
		GameInfo.width = dm.widthPixels;
		
		GameInfo.parseImgByXml(this);
		GameInfo.getNumberImg(this);
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
		YJAgent.onResume(this);
		loadAd();
	}
	@Override
	protected void onPause() {
		super.onPause();
		destroyAd();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player created in onCreate; any later use of Common.mPlayer1 needs a new
		// player.
		Common.mPlayer1.release();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aboutbt:
			// With the flag false, onStop skips its pause, so the menu music keeps playing while
			// About is shown.
			isinmenuActivity=false;
			Intent intent= new Intent();
			intent.setClass(MenuActivity.this, AboutActivity.class);
			startActivity(intent);
			break;
			
		case R.id.oldgamebt:
			recordGamedialog.showDialog(false);
			break;
		case R.id.newgamebt:
			// The new-game path keeps the flag true, so the music is paused here and again by
			// onStop.
			Common.mPlayer1.pause();
			Intent intent2= new Intent();
			intent2.setClass(MenuActivity.this, RoleActivity.class);
			startActivity(intent2);
			break;
		case R.id.setbt:
			setGamedialog.showDialog(MenuActivity.this);
			break;
		}
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		// The null check guards onStop; the pause is skipped when About was opened.
		if(isinmenuActivity==true&&Common.mPlayer1!=null){
			Common.mPlayer1.pause();
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to the menu re-arms the pause-on-stop rule and resumes the shared player
		// while sound is on.
		isinmenuActivity=true;
		if(Common.isSoundon) Common.mPlayer1.start();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finish();
			// Killing the process after finish ends the whole app, including its static state, not
			// just this screen.
			android.os.Process.killProcess(android.os.Process.myPid());  //结束进程
		}
		// Only Back is reported as handled; other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
		
	}
}
