/*
 * Shows a clinic scene: an entry dialogue first, then an NPC image that fades in with two buttons.
 * One button runs a tap-driven dialogue: if GirlInfo.ill is set, the girl is cured, fatigue is
 * cleared and a random fee is charged, and otherwise the NPC gives a random reply. Each step is
 * chained by replacing the click listener on dialogLayout, so one tap advances exactly one step.
 * Music in Common.mPlayer8 is paused when the screen stops and restarted when it comes back,
 * unless the screen was left by Back or the return button.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.RoleInfo;
import com.pridevia.queen.util.Common;

import java.util.Random;

/**
 * 回春堂
 */
public class HuichuntangActivity extends Activity implements OnClickListener{
	
	private Button ziliaobt;
	
	private Button fanhuibt;
	
	private RelativeLayout talkLayout;//对话界面总布局
	private ImageView npc_icon;//npc头像图片
	
	private TextView npc_name;//NPC姓名
	private TextView npc_text;//NPC对话内容
	private LinearLayout dialogLayout;//对话界面点击控制layout
	
	private ImageView hct_npc;
	
	/**
	 * Replies used when the girl is not ill; zhibing picks one uniformly with
	 * nextInt(noill.length), so an added entry needs no other change.
	 */
	private final String[] noill = { "脸色红润，不像有病的人。\n老夫不喜欢开这样的玩笑。", 
									 "你气色很好，没有生病。",
									 "你是来买药的？\n(生病的时候，点治疗才有治疗效果。)"};
	
	/**
	 * Stays true while the screen is only covered; set to false just before finish() on Back or
	 * the return button so onStop skips pausing mPlayer8.
	 */
	private Boolean isinhuichuntangactivity = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window settings must come before setContentView, and findView must run before
		// setListener and init because both use the fields it fills.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.huichuntang);
		findView();
		setListener();
		init();
	}
	
	/**
	 * The NPC image and buttons start hidden so only the entry line shows; the first tap on the
	 * dialogue swaps them in with a 500 ms fade of the image.
	 */
	private void init(){
		hct_npc.setVisibility(View.GONE);
		ziliaobt.setVisibility(View.GONE);
		fanhuibt.setVisibility(View.GONE);
		talkLayout.setVisibility(View.VISIBLE);
		setTalking(GameInfo.getInstance().roleMap.get("girl"), "门口挂着一幅对联。\n上联：妙手回春，有病来无病回；\n下联：悬壶济世，无人医有人喜。",R.drawable.icon0001);
		dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				talkLayout.setVisibility(View.GONE);
				hct_npc.setVisibility(View.VISIBLE);
				ziliaobt.setVisibility(View.VISIBLE);
				fanhuibt.setVisibility(View.VISIBLE);
				AlphaAnimation anim = new AlphaAnimation(0,1); 
				anim.setDuration(500);
				hct_npc.startAnimation(anim);//npc逐渐显现的动画
			}
		});
		
	}
	
	/**
	 * Uses the role's own icon; the overload below keeps the role's name but takes an explicit
	 * drawable, which is how the girl's lines show different icons.
	 */
	public void setTalking(RoleInfo role,String message){
		npc_icon.setImageResource(role.getIcon());
		npc_name.setText(role.getName());
		npc_text.setText(message);
	}
	
	public void setTalking(RoleInfo role,String message,int resid){
		npc_icon.setImageResource(resid);
		npc_name.setText(role.getName());
		npc_text.setText(message);
	}
	
	public void findView(){
		ziliaobt = (Button) findViewById(R.id.ziliaobt);
		fanhuibt = (Button) findViewById(R.id.fanhuibt);
		talkLayout = (RelativeLayout) findViewById(R.id.talkLayout_hct);
		npc_name = (TextView) findViewById(R.id.npc_name);
		npc_text = (TextView) findViewById(R.id.npc_text);
		npc_icon = (ImageView) findViewById(R.id.npc_img);
		dialogLayout = (LinearLayout) findViewById(R.id.dialog);
		hct_npc = (ImageView) findViewById(R.id.hctnpc);
	}
	
	public void setListener(){
		ziliaobt.setOnClickListener(this);
		fanhuibt.setOnClickListener(this);
		
	}
	
	/**
	 * Each step shows its line and then installs the listener for the next step on dialogLayout,
	 * so the ill path needs four taps to close and the other path one.
	 */
	public void zhibing(){
		talkLayout.setVisibility(View.VISIBLE);
		if(GirlInfo.ill){//生病的话
			setTalking(GameInfo.getInstance().roleMap.get("girl"), "医生，我好难受~", R.drawable.icon0008);
			dialogLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					setTalking(GameInfo.getInstance().roleMap.get("安神医"), "不担心，我看看~\n哦，疲劳过度了。要多多休息。\n我给你开个药方。");
					dialogLayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// The cure and the charge happen on this tap, before the last two
							// lines, so they stand even if the dialogue is not finished.
							// nextInt(100) gives 0 to 99, so the fee is 100 to 199; a draw of 42
							// charges 142.
							GirlInfo.attrMap.get("疲劳").value=0;
							GirlInfo.ill=false;
							int money = new Random().nextInt(100)+100;
							GirlInfo.attrMap.get("金钱").value -= money;
							setTalking(GameInfo.getInstance().roleMap.get("girl"), "谢谢医生了。\n(生病恢复，疲劳清空。)\n支付药费:"+money+"文", R.drawable.icon0003);
							dialogLayout.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									setTalking(GameInfo.getInstance().roleMap.get("安神医"), "一定要注意休息，总是生病总是不行。");
									dialogLayout.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View arg0) {
											talkLayout.setVisibility(View.GONE);
											// Restores the clothing saved in
											// Common.beforeillonputclothes, then resets that saved
											// value to 1.
											GirlInfo.clothesOnPuted=Common.beforeillonputclothes;
											Common.beforeillonputclothes=1;
										}
									});
								}
							});
						}
					});
				}
			});
		}else {
			setTalking(GameInfo.getInstance().roleMap.get("安神医"), noill[new Random().nextInt(noill.length)]);
			dialogLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					talkLayout.setVisibility(View.GONE);
				}
			});
		}

	}
	

	@Override
	protected void onRestart() {
		super.onRestart();
		isinhuichuntangactivity=true;
		// Starts mPlayer8 only when sound is enabled and it is not already playing.
		if(Common.isSoundon&&!Common.mPlayer8.isPlaying()){
			Common.mPlayer8.start();
		}
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		// Pauses only when the screen was left without Back or the return button, since both clear
		// the flag before finish().
		if(isinhuichuntangactivity){
			Common.mPlayer8.pause();
		}
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isinhuichuntangactivity=false;
			finish();
		}
		// Only Back is consumed; other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ziliaobt:
			zhibing();
			break;
		case R.id.fanhuibt:
			isinhuichuntangactivity=false;
			finish();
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
