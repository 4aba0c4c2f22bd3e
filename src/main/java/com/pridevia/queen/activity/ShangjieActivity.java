/*
 * Runs a fullscreen hub screen whose buttons either open other activities, close the screen, or
 * play one of five one-shot evaluations. Each evaluation button fades out over 500 ms; then one
 * shared animation listener picks a remark from a GirlInfo attribute tier and shows it in a dialog
 * with an NPC from GameInfo's roleMap. State is shared through statics: Common holds the looping
 * background player and the sound switch, and GirlInfo holds the month flag and the five used
 * flags that init reads. onCreate must find the views, build the listener, attach it and only then
 * apply init. The isinshangjieactivity flag decides whether onStop pauses the track.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
import com.unionsy.view.SsjjAdsUnionPicker;
import com.youjiasj.analytic.YJAgent;

/**
 * Handles every button tap itself through onClick, which switches on the view id.
 */
public class ShangjieActivity extends Activity implements OnClickListener {
	private Button huichuntangbt;
	private Button hongbinloubt;
	private Button yunjinggebt;
	private Button datiejiebt;
	private Button jinyuxuanbt;
	private Button saigouchangbt;
	private Button qihuojubt;
	private Button baimashibt;
	private Button daminggongbt;
	private Button huijiabt;
	/**
	 * The five evaluation buttons; a used one stays GONE until init sees a new month.
	 */
	private Button pingjiabt1;
	private Button pingjiabt2;
	private Button pingjiabt3;
	private Button pingjiabt4;
	private Button pingjiabt5;

	/**
	 * One fade per evaluation button; onAnimationEnd tells them apart by comparing against these
	 * fields.
	 */
	private AlphaAnimation pingjia1;
	private AlphaAnimation pingjia2;
	private AlphaAnimation pingjia3;
	private AlphaAnimation pingjia4;
	private AlphaAnimation pingjia5;
	/**
	 * The remark dialog, hidden by init and by a tap on dialogLayout, and shown when a fade ends.
	 */
	private RelativeLayout talkLayout;
	private LinearLayout dialogLayout;

	private TextView npc_name;
	private TextView npc_text;
	private ImageView npc_icon;
	
	/**
	 * Indexed by reputation tier in onAnimationEnd; entries 2 to 5 are fragments that get the
	 * father's or girl's name joined before, after or around them.
	 */
	private final String talkTexts1[] = {"一个默默无闻的小姑娘。" ,"好象听人家说过。"
			,"的女儿，最近经常听说。" ,"算是在城里小有名气的人物了。"
			,"最近经常听说，关于","，可是个不得了的大人物。\n名声远过于她的父亲，"};
	/**
	 * This array and the next three are used whole, one entry per tier of their attribute.
	 */
	private final String talkTexts2[] = {"身材有点瘦小。" ,"看上去有点瘦，但是体型婀娜好看。"
			,"身材体形适中，玲珑有致。" ,"身材健壮，像男生一样俊秀。"
			,"略胖了一些，但却有着丰腴之美。" ,"庞大的身材，走动显得吃力。\n天啊，怎么会养成这样。"};
	private final String talkTexts3[] = {"身体看来并不是很好。" ,"身体还算不错。"
			,"这身板看起来挺健康的。" ,"身体健康，脸色红润。"
			,"隐约可以见到身上的肌肉。" ,"强壮的体格，不会比男生差多少。"};
	/**
	 * Only five entries, ordered from the highest 魅力/气质 tier down to the fallback.
	 */
	private final String talkTexts4[] = {"远远看到，跟天仙下凡一样。" ,"每次都不由地多看几眼，确实长得很动人。"
			,"真漂亮，而且有种说不出来的气质。" ,"长大以后，感觉漂亮了不少。"
			,"跟城里到处跑的小女生没什么区别。"};
	private final String talkTexts5[] = {"听说一直很乖。" ,"好象有点叛逆。"
			,"最近好象学坏了。" ,"整天跟地痞混在一起。"
			,"不知道，她父亲是怎么管教的。" ,"嘘~她来了。"};
	/**
	 * Built by loadAnim and shared by all five fades, so it must exist before setListener attaches
	 * it.
	 */
	private Animation.AnimationListener animListener;
	
	/**
	 * While true, onStop pauses the track; false means the screen is leaving with the track
	 * stopped or meant to keep playing.
	 */
	private Boolean isinshangjieactivity = true;
	private SsjjAdsUnionPicker adsPicker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    System.gc();
	    super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.shangjie);
		findView();
		// loadAnim must precede setListener; otherwise setListener attaches a null listener and no
		// remark would ever appear.
		loadAnim();
		setListener();
		init();
		
		// The track is created on the UI thread, so Common.mPlayer8 is set before any tap or Back can
		// reach it. It is reassigned every time this screen is created, after the stopped player of
		// the last visit is released. Playback starts only while sound is on.
		if(Common.mPlayer8 != null) Common.mPlayer8.release();
		Common.mPlayer8 = MediaPlayer.create(getApplicationContext(), R.raw.shangjie);
		Common.mPlayer8.setLooping(true);
		if(Common.isSoundon) {
			Common.mPlayer8.start();
		}
		
		System.gc();
	}
	
	private void loadAd() {
		adsPicker = SsjjAdsUnionPicker.getInstance(this);
		// Called from onResume, so the ad view is requested again on every return to the
		// foreground.
		adsPicker.showAdsView(this, 1);
	}
	
	private void destroyAd() {
		// Guards the case where onResume has not yet set adsPicker.
		if(adsPicker != null) {
			adsPicker.hiddenAdsView();
		}
	}

	/**
	 * In a new month all five evaluation buttons are shown and none counts as used. Otherwise
	 * each button already used stays hidden for as long as isnewmonth remains false.
	 */
	private void init(){
		// The dialog starts hidden on every creation, even if it was open when the screen was last
		// left.
		talkLayout.setVisibility(View.GONE);
		if(GirlInfo.isnewmonth){
			pingjiabt1.setVisibility(View.VISIBLE);
			pingjiabt2.setVisibility(View.VISIBLE);
			pingjiabt3.setVisibility(View.VISIBLE);
			pingjiabt4.setVisibility(View.VISIBLE);
			pingjiabt5.setVisibility(View.VISIBLE);
			// Clearing all five flags here means a recreated screen in the same month still starts
			// from none used until a tap sets isnewmonth false.
			GirlInfo.pingjiaed1=GirlInfo.pingjiaed2=GirlInfo.pingjiaed3=GirlInfo.pingjiaed4=GirlInfo.pingjiaed5=false;

		}
		else{
			if(GirlInfo.pingjiaed1){
				pingjiabt1.setVisibility(View.GONE);
			}
			if(GirlInfo.pingjiaed2){
				pingjiabt2.setVisibility(View.GONE);
			}
			if(GirlInfo.pingjiaed3){
				pingjiabt3.setVisibility(View.GONE);
			}
			if(GirlInfo.pingjiaed4){
				pingjiabt4.setVisibility(View.GONE);
			}
			if(GirlInfo.pingjiaed5){
				pingjiabt5.setVisibility(View.GONE);
			}

		}
	}
	/**
	 * role must be non-null, so the roleMap key passed in must exist or getName throws.
	 */
	public void setTalking(RoleInfo role, String content, int imgid) {
		npc_icon.setImageResource(imgid);
		npc_name.setText(role.getName());
		npc_text.setText(content);
	}
	
	public void findView(){
		huichuntangbt = (Button)findViewById(R.id.huichuntangbt);
		hongbinloubt = (Button)findViewById(R.id.hongbinloubt);
		yunjinggebt = (Button)findViewById(R.id.yunjinggebt);
		datiejiebt = (Button)findViewById(R.id.datiejiebt);
		jinyuxuanbt = (Button)findViewById(R.id.jinyuxuanbt);
		saigouchangbt = (Button)findViewById(R.id.saigouchangbt);
		qihuojubt = (Button)findViewById(R.id.qihuojubt);
		baimashibt = (Button)findViewById(R.id.baimashibt);
		daminggongbt = (Button)findViewById(R.id.daminggongbt);
		huijiabt = (Button)findViewById(R.id.huijiabt);
		pingjiabt1 = (Button)findViewById(R.id.pingjiabt1);
		pingjiabt2 = (Button)findViewById(R.id.pingjiabt2);
		pingjiabt3 = (Button)findViewById(R.id.pingjiabt3);
		pingjiabt4 = (Button)findViewById(R.id.pingjiabt4);
		pingjiabt5 = (Button)findViewById(R.id.pingjiabt5);
		talkLayout = (RelativeLayout)findViewById(R.id.talkLayout_hct);
		
		npc_name = (TextView) findViewById(R.id.npc_name);
		npc_text = (TextView) findViewById(R.id.npc_text);
		npc_icon = (ImageView) findViewById(R.id.npc_img);
		dialogLayout = (LinearLayout) findViewById(R.id.dialog);
	}
	
	private void loadAnim() {
		// Only onAnimationEnd does work; each branch hides its button, opens the dialog, picks a
		// tiered line and sets the dialog to close on tap.
		animListener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The fades are distinct objects, so at most one branch matches; an animation not
				// among the five falls through all of them and nothing happens.
				if(animation.hashCode() == pingjia1.hashCode()) {
					pingjiabt1.setVisibility(View.GONE);
					talkLayout.setVisibility(View.VISIBLE);
					// Undoes the setClickable(false) from onClick; the button is already GONE, so
					// it cannot be tapped again this month.
					pingjiabt1.setClickable(true);
					String talkText = "";
					// Tiers are checked from the lowest up, so the first bound above the value
					// wins: 声望 420 fails 100, 200 and 350, passes 500, and gives GirlInfo.name +
					// talkTexts1[3]; 650 or more reaches the last case.
					if(GirlInfo.attrMap.get("声望").value < 100) {
						talkText = talkTexts1[0];
					} else if(GirlInfo.attrMap.get("声望").value < 200) {
						talkText = talkTexts1[1];
					} else if(GirlInfo.attrMap.get("声望").value < 350) {
						talkText = GirlInfo.fatherName  + talkTexts1[2];
					} else if(GirlInfo.attrMap.get("声望").value < 500) {
						talkText = GirlInfo.name  + talkTexts1[3];
					} else if(GirlInfo.attrMap.get("声望").value < 650) {
						talkText = talkTexts1[4] + GirlInfo.name  + "的事迹，。";
					} else {
						talkText  = GirlInfo.name + talkTexts1[5] + GirlInfo.fatherName;
					}
					
					setTalking(GameInfo.getInstance().roleMap.get("路人甲"), talkText, R.drawable.icon0032);
					// Replaced on every reveal; all five versions only hide the dialog, so
					// whichever was set last behaves the same.
					dialogLayout.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {
							talkLayout.setVisibility(View.GONE);
						}
					});
					
				} else if (animation.hashCode() == pingjia2.hashCode()) {
					pingjiabt2.setVisibility(View.GONE);
					talkLayout.setVisibility(View.VISIBLE);
					pingjiabt2.setClickable(true);
					String talkText = "";
					// 体重 90 fails 75 and 84 and passes 95, giving talkTexts2[2]; 110 or more gives
					// the last entry.
					if(GirlInfo.attrMap.get("体重").value < 75) {
						talkText = talkTexts2[0];
					} else if(GirlInfo.attrMap.get("体重").value < 84) {
						talkText = talkTexts2[1];
					} else if(GirlInfo.attrMap.get("体重").value < 95) {
						talkText = talkTexts2[2];
					} else if(GirlInfo.attrMap.get("体重").value < 105) {
						talkText = talkTexts2[3];
					} else if(GirlInfo.attrMap.get("体重").value < 110) {
						talkText = talkTexts2[4];
					} else {
						talkText  = talkTexts2[5];
					}
					
					setTalking(GameInfo.getInstance().roleMap.get("路人乙"), talkText, R.drawable.icon0036);
					dialogLayout.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {
							talkLayout.setVisibility(View.GONE);
						}
					});
					
				} else if ( animation.hashCode() == pingjia3.hashCode()) {
					pingjiabt3.setVisibility(View.GONE);
					talkLayout.setVisibility(View.VISIBLE);
					pingjiabt3.setClickable(true);
					String talkText = "";
					// Bounds are exclusive: 体力 exactly 480 fails that test and lands on
					// talkTexts3[4].
					if(GirlInfo.attrMap.get("体力").value < 100) {
						talkText = talkTexts3[0];
					} else if(GirlInfo.attrMap.get("体力").value < 200) {
						talkText = talkTexts3[1];
					} else if(GirlInfo.attrMap.get("体力").value < 350) {
						talkText = talkTexts3[2];
					} else if(GirlInfo.attrMap.get("体力").value < 480) {
						talkText = talkTexts3[3];
					} else if(GirlInfo.attrMap.get("体力").value < 600) {
						talkText = talkTexts3[4];
					} else {
						talkText  = talkTexts3[5];
					}
					
					setTalking(GameInfo.getInstance().roleMap.get("路人丙"), talkText, R.drawable.icon0034);
					dialogLayout.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {
							talkLayout.setVisibility(View.GONE);
						}
					});
					
				} else if ( animation.hashCode() == pingjia4.hashCode() ) {
					pingjiabt4.setVisibility(View.GONE);
					talkLayout.setVisibility(View.VISIBLE);
					pingjiabt4.setClickable(true);
					String talkText = "";
					// highest tier first, so each description is reachable
					if(GirlInfo.attrMap.get("魅力").value > 750 && GirlInfo.attrMap.get("气质").value > 750) {
						talkText = talkTexts4[0];
					} else if(GirlInfo.attrMap.get("魅力").value > 550 && GirlInfo.attrMap.get("气质").value > 550) {
						talkText = talkTexts4[1];
					} else if(GirlInfo.attrMap.get("魅力").value > 320 && GirlInfo.attrMap.get("气质").value > 320) {
						talkText = talkTexts4[2];
					} else if(GirlInfo.attrMap.get("魅力").value > 120 && GirlInfo.attrMap.get("气质").value > 120) {
						talkText = talkTexts4[3];
					}  else {
						talkText  = talkTexts4[4];
					}
					
					setTalking(GameInfo.getInstance().roleMap.get("路人丁"), talkText, R.drawable.icon0037);
					dialogLayout.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {
							talkLayout.setVisibility(View.GONE);
						}
					});
					
				} else if ( animation.hashCode() == pingjia5.hashCode() ) {
					pingjiabt5.setVisibility(View.GONE);
					talkLayout.setVisibility(View.VISIBLE);
					pingjiabt5.setClickable(true);
					String talkText = "";
					// 罪恶 150 fails the 150 test and passes 180, giving talkTexts5[4]; below 30
					// gives the first entry.
					if(GirlInfo.attrMap.get("罪恶").value < 30) {
						talkText = talkTexts5[0];
					} else if(GirlInfo.attrMap.get("罪恶").value < 60) {
						talkText = talkTexts5[1];
					} else if(GirlInfo.attrMap.get("罪恶").value < 120) {
						talkText = talkTexts5[2];
					} else if(GirlInfo.attrMap.get("罪恶").value < 150) {
						talkText = talkTexts5[3];
					} else if(GirlInfo.attrMap.get("罪恶").value < 180) {
						talkText = talkTexts5[4];
					} else {
						talkText  = talkTexts5[5];
					}
					setTalking(GameInfo.getInstance().roleMap.get("路人戊"), talkText, R.drawable.icon0035);

					dialogLayout.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {
							talkLayout.setVisibility(View.GONE);
						}
					});
				}	
			}
		};
	}

	public void setListener(){
		huichuntangbt.setOnClickListener(this);
		hongbinloubt.setOnClickListener(this);
		yunjinggebt.setOnClickListener(this);
		datiejiebt.setOnClickListener(this);
		jinyuxuanbt.setOnClickListener(this);
		saigouchangbt.setOnClickListener(this);
		qihuojubt.setOnClickListener(this);
		baimashibt.setOnClickListener(this);
		daminggongbt.setOnClickListener(this);
		huijiabt.setOnClickListener(this);
		pingjiabt1.setOnClickListener(this);
		pingjiabt2.setOnClickListener(this);
		pingjiabt3.setOnClickListener(this);
		pingjiabt4.setOnClickListener(this);
		pingjiabt5.setOnClickListener(this);
		// From full opacity to zero in 500 ms; with no fill-after the button would snap back at
		// the end, which is why onAnimationEnd sets it GONE.
		pingjia1 = new AlphaAnimation(1f, 0);
		pingjia1.setDuration(500);
		pingjia2 = new AlphaAnimation(1f, 0);
		pingjia2.setDuration(500);
		pingjia3 = new AlphaAnimation(1f, 0);
		pingjia3.setDuration(500);
		pingjia4 = new AlphaAnimation(1f, 0);
		pingjia4.setDuration(500);
		pingjia5 = new AlphaAnimation(1f, 0);
		pingjia5.setDuration(500);
		// Sharing one listener is what forces onAnimationEnd to identify the finished animation.
		pingjia1.setAnimationListener(animListener);
		pingjia2.setAnimationListener(animListener);
		pingjia3.setAnimationListener(animListener);
		pingjia4.setAnimationListener(animListener);
		pingjia5.setAnimationListener(animListener);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// The flag goes back to true so that onStop pauses the music again. The track resumes on
		// return from any screen while sound is on.
		isinshangjieactivity = true;
		// Relies on onCreate having created mPlayer8; the isPlaying check skips start when the
		// track kept playing through a screen opened with the flag cleared.
		if(Common.isSoundon&&!Common.mPlayer8.isPlaying())
			Common.mPlayer8.start();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Skipped when leaving by Back, huijiabt or a flag-clearing button, so a stopped track is
		// not paused and a playing one carries on; leaving any other way, such as Home, pauses it.
		if(isinshangjieactivity){
			if( Common.mPlayer8 != null ) {
				Common.mPlayer8.pause();
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
	/**
	 * Only Back is consumed: it stops the track before finishing. Other keys reach the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Cleared before finish so the onStop that follows does not call pause on the stopped
			// player.
			isinshangjieactivity = false;
			Common.mPlayer8.stop();
		   	finish();
		   }
		// True consumes Back; the short-circuit means super is never asked about Back.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
       
	@Override
	public void onClick(View v) {
		// Three destinations pause the track here and keep the flag true; six clear the flag
		// instead, so onStop leaves the track playing into the next screen.
		switch(v.getId()){
		case R.id.daminggongbt:
			// Paused directly with the flag left true, so onStop's pause repeats on an already
			// paused player.
			Common.mPlayer8.pause();
			Intent daminggongIntent = new Intent();
			daminggongIntent.setClass(ShangjieActivity.this,DaminggongActivity.class);
			startActivity(daminggongIntent);
			break;
		case R.id.huichuntangbt:
			// Clearing the flag keeps this screen's track running behind the opened screen until
			// onRestart sets it back.
			isinshangjieactivity = false;
			Intent huichuntangIntent = new Intent();
			huichuntangIntent.setClass(ShangjieActivity.this,HuichuntangActivity.class);
			startActivity(huichuntangIntent);
			break;
		case R.id.hongbinloubt:
			isinshangjieactivity = false;
			Intent hongbinlouIntent = new Intent();
			hongbinlouIntent.setClass(ShangjieActivity.this,HongbinlouActivity.class);
			startActivity(hongbinlouIntent);
			break;
		case R.id.yunjinggebt:
			isinshangjieactivity = false;
			Intent yunjinggeIntent = new Intent();
			yunjinggeIntent.setClass(ShangjieActivity.this,YunjingeActivity.class);
			startActivity(yunjinggeIntent);
			break;
		case R.id.datiejiebt:
			isinshangjieactivity = false;
			Intent datiejieIntent = new Intent();
			datiejieIntent.setClass(ShangjieActivity.this,DatiejieActivity.class);
			startActivity(datiejieIntent);
			break;
		case R.id.jinyuxuanbt:
			isinshangjieactivity = false;
			Intent jinyuxuanIntent = new Intent();
			jinyuxuanIntent.setClass(ShangjieActivity.this,JinyuxuanActivity.class);
			startActivity(jinyuxuanIntent);
			break;
		case R.id.saigouchangbt:
			Common.mPlayer8.pause();
			Intent saigouchangIntent = new Intent();
			saigouchangIntent.setClass(ShangjieActivity.this,RacingDog.class);
			startActivity(saigouchangIntent);
			break;
		case R.id.qihuojubt:
			isinshangjieactivity = false;
			Intent qihuojuIntent = new Intent();
			qihuojuIntent.setClass(ShangjieActivity.this,QihuojuActivity.class);
			startActivity(qihuojuIntent);
			break;
		case R.id.baimashibt:
			Common.mPlayer8.pause();
			Intent baimashiIntent = new Intent();
			baimashiIntent.setClass(ShangjieActivity.this,BaimashiActivity.class);
			startActivity(baimashiIntent);
			break;
		case R.id.pingjiabt1:
				// Blocks a second tap during the 500 ms fade, which would restart the animation.
				pingjiabt1.setClickable(false);
				// Any single evaluation ends the new month, so a later init this month hides used
				// buttons instead of resetting all five.
				GirlInfo.isnewmonth=false;
				// Saved before the fade starts, so leaving mid-fade still counts this evaluation
				// as used on the next visit.
				GirlInfo.pingjiaed1=true;

				// The remark appears only when this fade ends, through the shared listener.
				pingjiabt1.startAnimation(pingjia1);						  
			break;
		case R.id.pingjiabt2:
				pingjiabt2.setClickable(false);
				GirlInfo.isnewmonth=false;
				GirlInfo.pingjiaed2=true;
				pingjiabt2.startAnimation(pingjia2);	 
			break;
		case R.id.pingjiabt3:
				pingjiabt3.setClickable(false);

				GirlInfo.isnewmonth=false;
				GirlInfo.pingjiaed3=true;

				pingjiabt3.startAnimation(pingjia3);	
				
			break;
		case R.id.pingjiabt4:
				pingjiabt4.setClickable(false);

				GirlInfo.isnewmonth=false;
				GirlInfo.pingjiaed4=true;

				pingjiabt4.startAnimation(pingjia4);							
			break;
		case R.id.pingjiabt5:
				pingjiabt5.setClickable(false);

				GirlInfo.isnewmonth=false;
				GirlInfo.pingjiaed5=true;
				pingjiabt5.startAnimation(pingjia5);						
			break;
		case R.id.huijiabt:
			isinshangjieactivity = false;
			// Same exit as Back: the flag is cleared first so onStop leaves the stopped player
			// alone.
			Common.mPlayer8.stop();
		   	finish();
			break;
		}		
	}
		
	@Override
    protected void onResume() {
		super.onResume();
		// Paired with nothing in onPause, which only hides the ad view.
		YJAgent.onResume(this);
		// Shows the ad view each time the screen comes to the foreground.
		loadAd();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the ad view whenever the screen leaves the foreground; onResume shows it again.
		destroyAd();
	}
}
