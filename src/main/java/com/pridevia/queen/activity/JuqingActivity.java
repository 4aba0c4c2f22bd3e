/*
 * Shows a story text and scrolls through it by moving the cursor 10 characters every 200 ms. A
 * background thread, Go, posts a message while isrun is true and the cursor is short of the end.
 * The Handler moves the selection and ends the loop once flag passes the text length. Back or the
 * back image also stops the loop, and the image opens MainActivity.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.pridevia.queen.R;
import com.pridevia.queen.util.Common;

/**
 * 剧情
 */
public class JuqingActivity extends Activity implements OnClickListener{
	
	private EditText juqinget;
	private ImageView backbt;

	/**
	 * Next cursor position; volatile because the Handler writes it on the main thread while Go
	 * reads it.
	 */
	private volatile int flag=0;
	
	private Boolean isinjuqingactivity=true;
	
	private Handler handler;
	
	/**
	 * Loop condition for Go, cleared by the Handler at the end of the text and by both ways of
	 * leaving.
	 */
	private volatile Boolean isrun=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.juqing);
		findView();
		setListener();
		init();
	}
	
	private void findView(){
		backbt = (ImageView) findViewById(R.id.backbt);
		juqinget = (EditText) findViewById(R.id.juqingtv);
		juqinget.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
	
	private void setListener(){
		backbt.setOnClickListener(this);
	}
	
	private void init(){
		// Created on the main thread in onCreate, so handleMessage runs there and may change
		// juqinget.
		handler = new Handler(){
			public void handleMessage(Message msg) {
				// Moves the cursor 10 characters per tick to scroll the text. With length 25 it
				// stops at 0, 10 and 20, then flag reaches 30 and the loop ends. Messages queued
				// behind the last step find flag past the end and do nothing.
				if (flag>juqinget.getText().length()) {
					return;
				}
				juqinget.setSelection(flag, flag);
				flag=flag+10;
				if (flag>juqinget.getText().length()) {
					isrun=false;
				}
			};
		};
		new Go().start();
	}
	

	@Override
	protected void onRestart() {
		super.onRestart();
		// Starts mPlayer1 again on restart whenever sound is enabled.
		if(Common.isSoundon) Common.mPlayer1.start();
		isinjuqingactivity=true;
		
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		// The back image path leaves this flag true, so its finish still pauses mPlayer1; the Back
		// key clears it first.
		if(isinjuqingactivity){
			Common.mPlayer1.pause();
		}
	}
	
	
	
	class Go extends Thread{
		@Override
		public void run() {
			
			while (isrun) {
				// With empty text, flag 0 is not below 0, so nothing is posted and the loop only
				// sleeps until isrun is cleared.
				if (flag<juqinget.getText().length())
					handler.sendEmptyMessage(1);
				
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbt:
			isrun = false;
			Intent i = new Intent();  
	        i.setClass(JuqingActivity.this, MainActivity.class);  
	        startActivity(i); 
	        finish();
			break;

		default:
			break;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isinjuqingactivity=false;
			isrun=false;
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	

}
