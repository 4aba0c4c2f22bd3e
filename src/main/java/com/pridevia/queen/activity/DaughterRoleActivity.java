/*
 * Runs the full-screen character creation step, where the player names the daughter and picks
 * birth month, day, zodiac animal and star sign before moving to CreateoverActivity. init builds a
 * date dialog and two AnimalGamedialog instances over drawable lists, then assigns a random
 * birthday into GirlInfo and shows it using labels from GameInfo's month_china and day_china
 * arrays. Clicks on the date, animal and star text views open the matching dialog, and the next
 * button copies the typed name into GirlInfo.name. Music in Common.mPlayer2 pauses in onStop
 * unless the flag was cleared by back or next.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.view.AnimalGamedialog;
import com.pridevia.queen.view.SelectDateDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DaughterRoleActivity extends Activity implements OnClickListener {
	private ImageView nextbt;
	private ImageView backbt;
	private SelectDateDialog dialog;// 日期选择boxDialog
	private TextView monthtv;
	private TextView daytv;
	private TextView animaltv; // 生肖
	public EditText girlname;
	private List<Integer> animallist;
	private List<Integer> starlist;
	private TextView startv; // 星座
	private AnimalGamedialog animalGamedialog;
	private AnimalGamedialog starGameDialog;
	
	/**
	 * Both static fields point to the most recent instance: daughterrole is set in init and role
	 * at the end of onCreate.
	 */
	public static DaughterRoleActivity daughterrole;// 角色捏脸界面
	/**
	 * Cleared by the back key and the next button so that onStop keeps the music running across
	 * those transitions.
	 */
	private Boolean isindaughterroleactivity=true;
	public static DaughterRoleActivity role;// 角色捏脸主界面
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.daughterrole);
		findView();
		setListener();
		init();
		// role is assigned only after init, so while init runs only daughterrole refers to this
		// instance.
		role = this;
	}

	private void findView() {
		nextbt = (ImageView) findViewById(R.id.role_nextbt);
		backbt = (ImageView) findViewById(R.id.role_backbt);
		animaltv = (TextView) findViewById(R.id.animaltv);
		startv = (TextView) findViewById(R.id.startv);
		girlname = (EditText) findViewById(R.id.girlnameEt);
		monthtv = (TextView) findViewById(R.id.month_d);
		daytv = (TextView) findViewById(R.id.day_d);
	}

	private void setListener() {
		nextbt.setOnClickListener(this);
		backbt.setOnClickListener(this);
		animaltv.setOnClickListener(this);
		startv.setOnClickListener(this);
		monthtv.setOnClickListener(this);
		daytv.setOnClickListener(this);
	}

	private void init() {
		daughterrole = this;
		dialog = new SelectDateDialog(this);
		// Twelve animal drawables, in order from animal1 to animal12.
		animallist = new ArrayList<Integer>();
		animallist.add(R.drawable.animal1);
		animallist.add(R.drawable.animal2);
		animallist.add(R.drawable.animal3);
		animallist.add(R.drawable.animal4);
		animallist.add(R.drawable.animal5);
		animallist.add(R.drawable.animal6);
		animallist.add(R.drawable.animal7);
		animallist.add(R.drawable.animal8);
		animallist.add(R.drawable.animal9);
		animallist.add(R.drawable.animal10);
		animallist.add(R.drawable.animal11);
		animallist.add(R.drawable.animal12);
		// Twenty-eight star drawables, in order from star1 to star28.
		starlist = new ArrayList<Integer>();
		starlist.add(R.drawable.star1);
		starlist.add(R.drawable.star2);
		starlist.add(R.drawable.star3);
		starlist.add(R.drawable.star4);
		starlist.add(R.drawable.star5);
		starlist.add(R.drawable.star6);
		starlist.add(R.drawable.star7);
		starlist.add(R.drawable.star8);
		starlist.add(R.drawable.star9);
		starlist.add(R.drawable.star10);
		starlist.add(R.drawable.star11);
		starlist.add(R.drawable.star12);
		starlist.add(R.drawable.star13);
		starlist.add(R.drawable.star14);
		starlist.add(R.drawable.star15);
		starlist.add(R.drawable.star16);
		starlist.add(R.drawable.star17);
		starlist.add(R.drawable.star18);
		starlist.add(R.drawable.star19);
		starlist.add(R.drawable.star20);
		starlist.add(R.drawable.star21);
		starlist.add(R.drawable.star22);
		starlist.add(R.drawable.star23);
		starlist.add(R.drawable.star24);
		starlist.add(R.drawable.star25);
		starlist.add(R.drawable.star26);
		starlist.add(R.drawable.star27);
		starlist.add(R.drawable.star28);
		// Both dialogs receive the same two text views, so either one can update the animal or the
		// star label.
		animalGamedialog = new AnimalGamedialog(this, animallist, animaltv,
				startv);
		starGameDialog = new AnimalGamedialog(this, starlist, animaltv, startv);
		// nextInt(12) yields 0..11, so birMonth is 1..12; birDay is likewise 1..30 and is never
		// 31.
		GirlInfo.birMonth = new Random().nextInt(12) + 1;
		GirlInfo.birDay = new Random().nextInt(30) + 1;
		// Subtracting one turns the 1-based value into an array index, so birMonth 1 reads
		// month_china[0].
		monthtv.setText(GameInfo.getInstance().month_china[GirlInfo.birMonth - 1]);
		daytv.setText(GameInfo.getInstance().day_china[GirlInfo.birDay - 1]);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(isindaughterroleactivity){
			Common.mPlayer2.pause();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts the music only when sound is on and the player is not already playing.
		if(Common.isSoundon&&!Common.mPlayer2.isPlaying()){
			Common.mPlayer2.start();
		}
		isindaughterroleactivity=true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			isindaughterroleactivity=false;
			finish();
		}
		return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.month_d:
			dialog.showDialog(monthtv,
					GameInfo.getInstance().month_china, 3);
			break;
		case R.id.day_d:
			dialog.showDialog(daytv, GameInfo.getInstance().day_china, 4);
			break;
		case R.id.animaltv:
			animalGamedialog.showDialog(this, Common.animallist);
			break;
		case R.id.startv:
			starGameDialog.showDialog(this, Common.starlist);
			break;
		case R.id.role_nextbt:
			isindaughterroleactivity=false;
			// The typed name is copied into GirlInfo before the next activity starts. This screen
			// is not finished, so it stays on the back stack.
			GirlInfo.name = girlname.getText().toString();
			Intent i = new Intent();
			i.setClass(this, CreateoverActivity.class);
			startActivity(i);
			break;
		case R.id.role_backbt:
			// Finishes without clearing the music flag, so onStop pauses mPlayer2.
			finish();
			break;
		default:
			break;
		}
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
