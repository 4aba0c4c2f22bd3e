/*
 * Shows the summary of a newly created father and daughter (names, birthdays, zodiac animal and
 * lunar mansion), then either starts a new game in the first free save slot or returns to role
 * creation. onCreate sets a fullscreen layout, binds the views, registers this activity as their
 * click listener and fills the texts from the static state in Common and GirlInfo. The
 * isincreateactivity flag decides whether onStop pauses the shared player Common.mPlayer2, and
 * each path that hands over to another screen clears it first.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.SaveRecord;
import com.pridevia.queen.view.RecordGamedialog;

public class CreateoverActivity extends Activity implements View.OnClickListener{
	private Button go;
	private Button back;
	private TextView name;  //父亲的名字
	private TextView birday; //父亲的生日
	private TextView daughtername;  // 女儿的名字
	private TextView daughterbirday; // 女儿的生日
	private TextView daughteranimal; //生肖
	private TextView daughterxinxiu; //星宿
	
	private RecordGamedialog recordGamedialog; //存档已满提示对话框
	
	/**
	 * True while leaving this screen counts as going to the background, so onStop pauses the
	 * music; onRestart sets it back to true.
	 */
	private Boolean isincreateactivity=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.createover);
		
		// findView must run first because setListener and init use the fields it sets.
		findView();
		setListener();
		init();
	}
	private void findView(){
		go=(Button)findViewById(R.id.go);
		back=(Button)findViewById(R.id.createoverback);
		
		name=(TextView)findViewById(R.id.name);
		birday=(TextView)findViewById(R.id.birday);
		daughtername=(TextView)findViewById(R.id.daughtername);
		daughterbirday=(TextView)findViewById(R.id.daughterbirday);
		daughteranimal=(TextView)findViewById(R.id.daughteranimal);
		daughterxinxiu=(TextView)findViewById(R.id.daughterxinxiu);
	}
	private void setListener(){
		go.setOnClickListener(this);
		back.setOnClickListener(this);
		
		name.setOnClickListener(this);
		birday.setOnClickListener(this);
		daughtername.setOnClickListener(this);
		daughterbirday.setOnClickListener(this);
		daughteranimal.setOnClickListener(this);
		daughterxinxiu.setOnClickListener(this);
	}
	private void init(){
		recordGamedialog=new RecordGamedialog(this); //存档提示界面
		
		String animalstr ="";//生肖
		// Common.animal is expected in 0..11, where 0 gives 鼠 and 11 gives 猪; any other value
		// leaves animalstr empty and the label blank.
		switch(Common.animal){
		case 0:
			animalstr="鼠";
			break;
		case 1:
			animalstr="牛";
			break;
		case 2:
			animalstr="虎";
			break;
		case 3:
			animalstr="兔";
			break;
		case 4:
			animalstr="龙";
			break;
		case 5:
			animalstr="蛇";
			break;
		case 6:
			animalstr="马";
			break;
		case 7:
			animalstr="羊";
			break;
        case 8:
        	animalstr="猴";
			break;
		case 9:
			animalstr="鸡";
			break;
		case 10:
			animalstr="狗";
			break;
		case 11:
			animalstr="猪";
			break;
		}
		
		String starstr="";//星宿
		// Common.star is expected in 0..27; a value outside that range leaves starstr empty, so
		// the label shows only the 星 suffix.
		switch(Common.star){
		case 0:
			starstr ="井"; break;
		case 1:
			starstr ="奎"; break;
		case 2:
			starstr ="娄"; break;
		case 3:
			starstr ="牛"; break;
		case 4:
			starstr ="觜"; break;
		case 5:
			starstr ="壁"; break;
		case 6:
			starstr ="轸"; break;
		case 7:
			starstr ="危"; break;
		case 8:
			starstr ="氐"; break;
		case 9:
			starstr ="室"; break;
		case 10:
			starstr ="胃"; break;
		case 11:
			starstr ="房"; break;
		case 12:
			starstr ="亢"; break;
		case 13:
			starstr ="女"; break;
		case 14:
			starstr ="柳"; break;
		case 15:
			starstr ="翼"; break;
		case 16:
			starstr ="鬼"; break;
		case 17:
			starstr ="箕"; break;
		case 18:
			starstr ="毕"; break;
		case 19:
			starstr ="斗"; break;
		case 20:
			starstr ="张"; break;
		case 21:
			starstr ="昴"; break;
		case 22:
			starstr ="心"; break;
		case 23:
			starstr ="虚"; break;
		case 24:
			starstr ="星"; break;
		case 25:
			starstr ="角"; break;
		case 26:
			starstr ="参"; break;
		case 27:
			starstr ="尾"; break;
		}
		/**
		 * 显示父亲和女儿的名字、生日，名字为空时使用默认名字
		 */

		GirlInfo.xingxiu=starstr;
		// Empty names are replaced by defaults written back into GirlInfo, so later screens and
		// the save record see the same names as this screen.
		if("".equals(GirlInfo.fatherName)){
			GirlInfo.fatherName="王元宝";
		}
		if("".equals(GirlInfo.name)){
			GirlInfo.name="王柳萱";
		}
		name.setText(GirlInfo.fatherName+"");
		// Birthdays render as month and day, for example month 3 and day 8 show as 3月8日.
		birday.setText(GirlInfo.fatherBirMonth+"月"+GirlInfo.fatherBirDay+"日");
		daughtername.setText(GirlInfo.name+"");
		daughterbirday.setText(GirlInfo.birMonth+"月"+GirlInfo.birDay+"日");
		daughteranimal.setText(animalstr);
		daughterxinxiu.setText(starstr+"星");
		
	}
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
		// When back or a button has cleared the flag, the music is left alone for the next screen.
		if(isincreateactivity)	Common.mPlayer2.pause();
		
	}
	@Override
	protected void onRestart() {
		
		super.onRestart();
		// Music resumes on return while sound is on, and the flag is reset for the next stop.
		if(Common.isSoundon&&!Common.mPlayer2.isPlaying()) Common.mPlayer2.start();
		isincreateactivity=true;
	}

	@Override
	protected void onPause() {	
		super.onPause();
	}
	/**
	 * Back is consumed, so it never closes this screen; it only clears the flag so the next onStop
	 * leaves the shared music playing. Other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			isincreateactivity=false;
		}
	 	return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.go:
			//查找第一个空的存档位
			boolean b=true;
			// Slots are keyed title1 to title6, and an empty title marks a free slot; record_index
			// is 1-based, so with title1 and title2 set and title3 empty it becomes 3.
			for(int i=0;i<6;i++){
				String str=GameInfo.sharedPreferences.getString("title"+(i+1), "");
				if("".equals(str)){
					GameInfo.record_index=i+1;
					b=false;
					break;
				}
			}
			// All six slots are taken, so the player stays here and is asked through the save
			// dialog and a toast to pick a slot to overwrite.
			if(b){
				recordGamedialog.showDialog(true);
				Toast.makeText(CreateoverActivity.this,"您的存档已满，请选择档位进行覆盖", Toast.LENGTH_SHORT).show();
				
			}else{	
				// The flag is cleared before finish so the coming onStop does not touch the
				// stopped player.
				isincreateactivity=false;
				Common.mPlayer2.stop();
				// new_b is set before initGame and the record is written after it, so the saved
				// data comes from the freshly initialised game.
				GameInfo.new_b=true;
				
				GameInfo.getInstance().initGame(this);//初始化游戏
				//将data信息存档
				SaveRecord.getInstance().writeRecord();
				
				Intent i=new Intent();
				i.setClass(CreateoverActivity.this, JuqingActivity.class);
				startActivity(i);
				
				// The earlier creation screens are finished through their static references, so
				// they are not left behind the story screen.
				DaughterRoleActivity.daughterrole.finish();
				RoleActivity.role.finish();
				this.finish();
			}
			break;
		case R.id.createoverback:
			// Cleared so onStop leaves alone the music of the RoleActivity started below.
			isincreateactivity=false;
			// Both creation screens are closed and role creation is started anew.
			DaughterRoleActivity.daughterrole.finish();
			RoleActivity.role.finish();
			Intent i=new Intent();
			i.setClass(this, RoleActivity.class);
			startActivity(i);
			
			this.finish();
			break;
		}
	}

}
