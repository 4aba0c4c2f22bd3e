package com.pridevia.queen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.pridevia.queen.R;
import com.pridevia.queen.util.Common;

public class AboutActivity extends Activity implements View.OnClickListener {

	private ImageView feedbackbt;
	private ImageView backbt;
	private EditText gameaboutet;
	private Handler handler;
	private volatile int flag = 0;
	private Boolean isinaboutactivity = true;
	private volatile Boolean isrun = true;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);
		findView();
		setListener();
		init();

	}

	/**
	 * 查找ID
	 */
	private void findView() {
		feedbackbt = (ImageView) findViewById(R.id.feedbackbt);
		backbt = (ImageView) findViewById(R.id.backbt);
		gameaboutet = (EditText) findViewById(R.id.gameabouttv);
		gameaboutet.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	/**
	 * 为按钮设置监听
	 */
	private void setListener() {
		feedbackbt.setOnClickListener(this);
		backbt.setOnClickListener(this);
	}

	/**
	 * 为控件初始化
	 */
	private void init() {
		// Runs on the UI thread. Each message moves the cursor 10 characters, which scrolls the
		// text. For 95 characters, flag goes 0, 10, …, 90, then reaches 100 and stops the thread.
		// That is about 10 steps of 300 ms. Messages queued behind the last step find flag past
		// the end and do nothing.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (flag > gameaboutet.getText().length()) {
					return;
				}
				gameaboutet.setSelection(flag, flag);
				flag += 10;
				if (flag > gameaboutet.getText().length()) {
					isrun = false;
				}
			}
		};
		new Go().start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if(Common.isSoundon)
			Common.mPlayer1.start();

		 isinaboutactivity = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The music is paused only when the app leaves without going back. Back and the back
		// button clear the flag first, so the music keeps playing. onRestart resumes it.
		if(isinaboutactivity)
		Common.mPlayer1.pause();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbt:
			isinaboutactivity = false;
			finish();
			break;
		}
	}

	class Go extends Thread {
		public void run() {
			while(isrun){
			if (flag < gameaboutet.getText().length()) {
				handler.sendEmptyMessage(1);
			}
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			}
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isinaboutactivity = false;
			finish();
		}
		// Keys other than Back go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
