/*
 * Hosts four inventory pages as tabs of a TabHost and drives them from a RadioGroup rather than
 * the tab indicators. Checking a radio button selects the tab at the matching index, 0 to 3, in
 * the order the tabs are added. The fifth button does not switch tabs: it sets
 * Common.isbeibaobackbted and closes this screen.
 */
package com.pridevia.queen.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;

import com.pridevia.queen.R;
import com.pridevia.queen.util.Common;

public class BeibaoActivity extends TabActivity {
	public TabHost mth;
	public RadioGroup radiobtGroup;
	private RadioButton fuzhuanbt;
	private RadioButton zhuanbeibt;
	private RadioButton daojubt;
	private RadioButton toushibt;
	private RadioButton backbt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.beibao);
		mth=getTabHost();
		
		TabHost.TabSpec ts0=mth.newTabSpec("fuzhuan").setIndicator("fuzhuan");
		ts0.setContent(new Intent(this, FuzhuanActivity.class));
		mth.addTab(ts0);
		
		TabHost.TabSpec ts1=mth.newTabSpec("zhuanbei").setIndicator("zhuanbei");
		ts1.setContent(new Intent(this, ZhuanbeiActivity.class));
		mth.addTab(ts1);
		
		TabHost.TabSpec ts2=mth.newTabSpec("daoju").setIndicator("daoju");
		ts2.setContent(new Intent(this, DaojuActivity.class));
		mth.addTab(ts2);
		
		TabHost.TabSpec ts3=mth.newTabSpec("toushi").setIndicator("toushi");
		ts3.setContent(new Intent(this, ToushiActivity.class));
		mth.addTab(ts3);
		
		// A fifth tab added with the same content class as the fourth; the listener below selects
		// only indices 0 to 3, so it is never shown through the radio buttons.
		TabHost.TabSpec ts4=mth.newTabSpec("back").setIndicator("back");
		ts4.setContent(new Intent(this, ToushiActivity.class));
		mth.addTab(ts4);
		
		radiobtGroup=(RadioGroup) findViewById(R.id.radio_group);
		fuzhuanbt=(RadioButton) findViewById(R.id.fuzhuan);
		zhuanbeibt=(RadioButton) findViewById(R.id.zhuanbei);
		daojubt=(RadioButton) findViewById(R.id.daoju);
		toushibt=(RadioButton) findViewById(R.id.toushi);
		backbt=(RadioButton) findViewById(R.id.back);
		
		
		// Sets the starting state before the listener is attached, so this check does not run
		// onCheckedChanged.
		fuzhuanbt.setChecked(true);
		mth.setCurrentTab(0);
		
		radiobtGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId) {
				case R.id.fuzhuan:
					fuzhuanbt.setChecked(true);
					mth.setCurrentTab(0);
					break;
				case R.id.zhuanbei:
					zhuanbeibt.setChecked(true);
					mth.setCurrentTab(1);
					break;
				case R.id.daoju:
					daojubt.setChecked(true);
					mth.setCurrentTab(2);
					break;
				case R.id.toushi:
					toushibt.setChecked(true);
					mth.setCurrentTab(3);
					break;
				case R.id.back:
					// Leaves a static flag that this screen was closed through its own back button
					// before finishing.
					Common.isbeibaobackbted=true;
					BeibaoActivity.this.finish();
					break;
				}
			}
		});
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
