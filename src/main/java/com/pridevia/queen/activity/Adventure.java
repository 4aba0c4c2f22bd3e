/*
 * Runs the outdoor adventure screen of the game. A day counter, a map of destination buttons, a
 * dialogue panel and a turn-based fight panel all live in one layout and are swapped by toggling
 * visibility. A destination tap starts either a scripted random event or a monster encounter;
 * encounters offer talk, hide or ambush, and ambushes or failed choices enter combat. Almost every
 * step works by replacing the single click listener on dialogLayout, so each tap advances one line
 * of a dialogue chain. Results are written straight into the static GirlInfo and GameInfo state,
 * and the screen ends by returning RESULT_OK to its caller.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.Monster;
import com.pridevia.queen.pojo.RoleInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.ImageManager;
import com.pridevia.queen.util.RR;
import com.pridevia.queen.view.ShakeAnimation;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Adventure extends Activity {
	
	/**
	 * Holds the destination buttons; it is hidden whenever the talk or fight panel takes over the
	 * screen.
	 */
	private RelativeLayout btnLayout;
	
	private TextView daytxt;
	private Button milin,qinling,niutoushan,saibei,caochang,huijia,zhangpeng,zhongnanshan,yandingshan,quanhuzhen,heishuizhen;
	/**
	 * Current day of the trip, starting at 1; nextDay and refresh force the trip to end once it
	 * reaches 9.
	 */
	private int day = 1;
	/**
	 * Morning lines; nextDay picks one of the four uniformly with nextInt(4).
	 */
	public final String[] speak = {"早晨的空气真好~\n今天去哪冒险呢？","天气真好~\n今天要上哪呢？",
			"有点毛毛雨。\n要去哪冒险呢？","昨晚睡得真舒服呀~\n今天去哪冒险呢？"};
	/**
	 * Riding-skill threshold per destination, indexed in btnList order and filled by setListener.
	 */
	private int[] limit = new int[11];
	/**
	 * Destination buttons in map order. Index 0 goes home and 10 pitches the tent. Indexes 1 to 9
	 * are fight maps whose index selects limit and space, and whose index minus one selects
	 * spaceicon and GameInfo.monster.
	 */
	public Button[] btnList;
	//talk
	private RelativeLayout talkLayout;
	/**
	 * Tapping this panel advances dialogue; each piece of code that shows a line also sets what
	 * the next tap does.
	 */
	public LinearLayout dialogLayout;
	public TextView npc_name,npc_text;
	public LinearLayout layout1;
	public ImageView npc_icon;
	//战斗
	private Button touxi,duocang,jiaotan;//询问时出现
	/**
	 * Opening shouts for an ambush, picked at random in touxi.
	 */
	private final String[] first_speak = {"呀~\n先下手为强~","看打~","呀~\n受死吧。","本姑娘来也~"};
	/**
	 * Place names in the same order as btnList, so fight(j) shows space[j+1] for the map that was
	 * tapped.
	 */
	private final String[] space = {"回家","草场","黑水镇","牛头山","泉湖镇","终南山","雁顶山","塞北","秦陵","密林","帐篷"};
	/**
	 * Main-thread handler that delays the monster's reply after a player action, so the attack
	 * animation plays first.
	 */
	private Handler handler = new Handler();

	private TextView actype,type,map,guaiwu;
	private Button gongjibtn,fashubtn,fangyubtn,taopaobtn;
	private ProgressBar mybloodpb,monsterpb;
	private Monster monster;
	private ImageView guaiwuiv;
	/**
	 * Player combat stats, recomputed from attributes and equipment by fighting() at the start of
	 * each fight.
	 */
	private int myblood_max,myblood,mywugong,myfagong,wufang,fafang;
	private TextView mybloodtxt,monstbloodtxt,fighttxt;
	private RelativeLayout fightLayout,guaiwuLayout;
	private ImageView advImage,hurtbg,guaiAnim,darkiv,eventImage,eventNPC;
	private Bitmap advBit,eventBitmap,guaiwubit,npcBitmap;
	private LinearLayout doLayout1;
	private RelativeLayout doLayout2;
	/**
	 * anim fades the dialogue in and is shared by both setTalking overloads; shake jolts the
	 * monster image when it is hit; darkAnim fades the night overlay out at dawn.
	 */
	private Animation anim,shake,darkAnim;
	/**
	 * Hurt flash: hurtbg fades in for 500 ms, then out for 500 ms, about one second overall.
	 */
	private AnimationSet hurtset;
	/**
	 * One-shot frame animations built in init: frameAnimation1 for physical attacks,
	 * frameAnimation for spells.
	 */
	private AnimationDrawable frameAnimation,frameAnimation1;
	/**
	 * Index of the tapped destination button; guaiwudie uses it to scale the fame reward, so later
	 * maps can pay more.
	 */
	private int mapLevel;
	private Bitmap advlayout;
	/**
	 * 16 MB, passed to VMRuntime as the minimum heap size in onCreate.
	 */
	int CWJ_HEAP_SIZE = 16*1024*1024;
	
	/**
	 * Loads bitmaps by resource id and keeps a cache that onDestroy clears.
	 */
	private ImageManager imageManager;
	
	/**
	 * Window feature and flags are set before setContentView, because Android requires
	 * requestWindowFeature before content is added. findView must run before setListener, since
	 * setListener reads the button fields that findView fills. init builds the animations that
	 * setTalking and the attack methods use later.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置堆的最小大小
		VMRuntime.getRuntime().setMinimumHeapSize(CWJ_HEAP_SIZE);
		// 设置堆的目标利用率
		float TargetHeapUtilization = 0.75f;
		// Heap tuning uses the Dalvik-internal VMRuntime class. It asks for a 16 MB floor and a
		// 0.75 target utilization before any large bitmaps are loaded.
		VMRuntime.getRuntime().setTargetHeapUtilization(TargetHeapUtilization);
		
		imageManager = new ImageManager();
		
		System.gc();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.adventure);
		findView();
		setListener();
		System.gc();
		init();
	}
	
	/**
	 * Binds every view from R.layout.adventure. It hides the talk and fight panels, so the
	 * destination map is the first thing shown.
	 */
	public void findView(){
		daytxt = (TextView) findViewById(R.id.daytxt);
		milin = (Button) findViewById(R.id.milin);
		qinling = (Button) findViewById(R.id.qinling);
		niutoushan = (Button) findViewById(R.id.niutoushan);
		saibei = (Button) findViewById(R.id.saibei);
		caochang = (Button) findViewById(R.id.caochang);
		huijia = (Button) findViewById(R.id.huijia);
		zhangpeng = (Button) findViewById(R.id.zhangpeng);
		zhongnanshan = (Button) findViewById(R.id.zhongnanshan);
		yandingshan = (Button) findViewById(R.id.yandingshan);
		quanhuzhen = (Button) findViewById(R.id.quanhuzhen);
		heishuizhen = (Button) findViewById(R.id.heishuizhen);
		btnLayout = (RelativeLayout) findViewById(R.id.btnLayout);
		
		talkLayout = (RelativeLayout) findViewById(R.id.talkLayout);
		npc_name = (TextView) findViewById(R.id.npc_name);
		npc_text = (TextView)findViewById(R.id.npc_text);
		npc_icon = (ImageView) findViewById(R.id.npc_img);
		dialogLayout = (LinearLayout) findViewById(R.id.dialog);
		
		talkLayout.setVisibility(View.GONE);
		fightLayout = (RelativeLayout) findViewById(R.id.fightLayout);
		fightLayout.setVisibility(View.GONE);
		doLayout1 = (LinearLayout) findViewById(R.id.doLayout1);
		doLayout2 = (RelativeLayout) findViewById(R.id.doLayout2);
		guaiwuiv = (ImageView) findViewById(R.id.guaiwuiv);
		guaiwuLayout = (RelativeLayout) findViewById(R.id.guaiwuLayout);
		map = (TextView) findViewById(R.id.map_fight);
		guaiwu = (TextView) findViewById(R.id.guaiwu_fight);
		actype = (TextView) findViewById(R.id.actype_fight);
		type = (TextView) findViewById(R.id.type_fight);
		touxi = (Button) findViewById(R.id.touxi_fight);
		duocang = (Button) findViewById(R.id.duocang_fight);
		jiaotan = (Button) findViewById(R.id.jiaotan_fight);
		eventImage = (ImageView) findViewById(R.id.eventimage);
		
		gongjibtn = (Button) findViewById(R.id.gongji_fight);
		fashubtn = (Button) findViewById(R.id.fashu_fight);
		fangyubtn = (Button) findViewById(R.id.fangyu_fight);
		taopaobtn = (Button) findViewById(R.id.taopao_fight);
		mybloodtxt = (TextView) findViewById(R.id.mybloodtxt);
		monstbloodtxt = (TextView) findViewById(R.id.monsterbloodtxt);
		fighttxt = (TextView) findViewById(R.id.fighttxt);
		monsterpb = (ProgressBar) findViewById(R.id.monsterbloodpb);
		advImage = (ImageView) findViewById(R.id.advimage);
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		guaiAnim = (ImageView) findViewById(R.id.guaianim);
		mybloodpb = (ProgressBar) findViewById(R.id.mybloodpb);
		eventNPC = (ImageView) findViewById(R.id.eventnpc);
		hurtbg = (ImageView) findViewById(R.id.hurtbg);
		darkiv = (ImageView) findViewById(R.id.darkaim);
	}
	
	/**
	 * Builds the reusable animations once. frameAnimation1 has seven frames of 40 ms each, 280 ms
	 * in total. frameAnimation has sixteen frames, 640 ms in total. Both are one-shot, so the
	 * attack methods stop and restart them to replay.
	 */
	public void init(){
		System.gc();
		darkAnim = new AlphaAnimation(1, 0);
		darkAnim.setDuration(500);
		shake = new ShakeAnimation(500);
		anim = new AlphaAnimation(0, 1);
		anim.setDuration(500);
		frameAnimation1 = new AnimationDrawable();
		for(int i=1; i<=7; i++){
			int id = RR.drawable("wugong_0"+i);
			Drawable drawable = getResources().getDrawable(id);
		    frameAnimation1.addFrame(drawable,40);
		}
		frameAnimation1.setOneShot(true);
		System.gc();
		//动画
		frameAnimation = new AnimationDrawable();
		for(int i=1; i<=16; i++){
			int id;
			// The sixteenth spell frame reuses the last physical-attack frame.
			if(i == 16){
				id = RR.drawable("wugong_07");
			}else{
				id = RR.drawable("fashu_"+i);
			}
			Drawable drawable = getResources().getDrawable(id);
		    frameAnimation.addFrame(drawable,40);
		}
		frameAnimation.setOneShot(true);
		// Both alpha steps share one set; the second is offset by 500 ms so it starts when the
		// first ends.
		hurtset = new AnimationSet(true);
		Animation aim1 = new AlphaAnimation(0, 1);
		aim1.setDuration(500);
		Animation aim2 = new AlphaAnimation(1, 0);
		aim2.setDuration(500);
		aim2.setStartOffset(500);
		hurtset.addAnimation(aim1);
		hurtset.addAnimation(aim2);
		
		System.gc();
	}
	
	/**
	 * Puts the buttons in map order and gives each a listener that captures its index j. Home and
	 * tent open a one-line dialogue whose tap either exits or starts the next day. Every other
	 * button checks riding skill against limit[j] and calls fuzhitu with j - 1, the zero-based
	 * fight map index.
	 */
	public void setListener(){
		btnList = new Button[]{huijia,caochang,heishuizhen,niutoushan,quanhuzhen,zhongnanshan,yandingshan,saibei,qinling,milin,zhangpeng};
		for(int i=0;i<btnList.length;i++){
			// limit grows by 50 per step, starting from -50. Index 1 needs 0, index 2 needs 50,
			// and index 9 needs 400. Indexes 0 and 10 are never checked.
			limit[i] = (i-1)*50;
			// Copied to a final local so the anonymous listener can capture it; the changing loop
			// variable cannot be captured.
			final int j = i;
			btnList[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stored before branching, so guaiwudie later knows which map the fight
					// happened on.
					mapLevel = j;
					if(j == 0){//回家
						btnLayout.setVisibility(View.GONE);
						talkLayout.setVisibility(View.VISIBLE);
						setTalking(GameInfo.getInstance().roleMap.get("girl"), "嗯，回家去咯~");
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								exit();
							}
						});
					}else if(j == 10){//帐篷
						btnLayout.setVisibility(View.GONE);
						talkLayout.setVisibility(View.VISIBLE);
						setTalking(GameInfo.getInstance().roleMap.get("girl"), "搭好帐篷了~\n好好休息一下，野营真好玩。");
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								nextDay();
							}
						});
					}else{
						// Example: with 马术 at 120, tapping index 3 (limit 100) proceeds. Tapping
						// index 4 (limit 150) only shows a toast naming the required 150.
						if(GirlInfo.attrMap.get("马术").value < limit[j]){
							Toast.makeText(Adventure.this, "马术不足"+limit[j], Toast.LENGTH_SHORT).show();
						}else{
							fuzhitu(j-1);
						}
					}
				}
			});
		}
	}
	
	/**
	 * Applies the same day-9 cut-off as nextDay without advancing the day, then repaints the day
	 * label.
	 */
	public void refresh(){
		if(day >= 9){
			btnLayout.setVisibility(View.GONE);
			talkLayout.setVisibility(View.VISIBLE);
			setTalking(GameInfo.getInstance().roleMap.get("girl"),"哦~\n出来好多天了，得回去了。");
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					exit();
				}
			});
		}
		daytxt.setText("第"+day+"天");
	}
	
	/**
	 * Ends the current outing by hiding the fight and map panels and showing a tired line whose
	 * tap calls nextDay. Events, talks, hiding, escapes and victories all funnel here.
	 */
	public void xiuxi(){
		fightLayout.setVisibility(View.GONE);
		talkLayout.setVisibility(View.VISIBLE);
		btnLayout.setVisibility(View.GONE);
		setTalking(GameInfo.getInstance().roleMap.get("girl"), "逛了一整天，累了~\n搭帐篷休息吧~");
		dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				nextDay();
			}
		});
	}
	
	/**
	 * Advances the day with a bird-call sound and a fade from dark. From day 9 on, the only
	 * remaining choice is to go home. Otherwise a random morning line appears, and its tap brings
	 * back the destination buttons.
	 */
	public void nextDay(){
		System.gc();
		Common.soundPlay.play(Common.ID_SOUND_NIAOJIAO, 0);
		darkiv.setVisibility(View.INVISIBLE);
		darkiv.startAnimation(darkAnim);
		// Incremented before the check, so the tap that ends day 8 leads straight to the
		// return-home line.
		day++;
		if(day >= 9){
			btnLayout.setVisibility(View.GONE);
			talkLayout.setVisibility(View.VISIBLE);
			setTalking(GameInfo.getInstance().roleMap.get("girl"),"哦~\n出来好多天了，得回去了。");
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					exit();
				}
			});
		}else{
			int random = new Random().nextInt(4);
			setTalking(GameInfo.getInstance().roleMap.get("girl"),speak[random]);
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					talkLayout.setVisibility(View.GONE);
					btnLayout.setVisibility(View.VISIBLE);
				}
			});
		}
		daytxt.setText("第"+day+"天");
	}
	
	/**
	 * Returns RESULT_OK, with an intent naming Journey, to the activity that started this one,
	 * then closes the screen. Every exit path in this class leaves through here.
	 */
	public void exit(){
		Intent intent = new Intent();
		intent.setClass(Adventure.this, Journey.class);
		setResult(RESULT_OK,intent);
		finish();		
	}
	
	/**
	 * Applies the cost of a trip: 感受 drops by 0 to 29, 体力 and 自信 each drop by 0 to 4, and 疲劳 rises
	 * by 10 to 39. backhome applies the same numbers.
	 */
	public void goback(){
		GirlInfo.attrMap.get("感受").value -= new Random().nextInt(30);
		GirlInfo.attrMap.get("体力").value -= new Random().nextInt(5);
		GirlInfo.attrMap.get("自信").value -= new Random().nextInt(5);
		GirlInfo.attrMap.get("疲劳").value += 10+new Random().nextInt(30);
	}
	
	/**
	 * Shows a scene picture with a 500 ms fade-in; the bitmap comes from imageManager and is kept
	 * in advBit.
	 */
	public void setAdvImage(int drawable){
		advImage.setVisibility(View.VISIBLE);
		advBit = imageManager.getBitmap(drawable);
		Drawable draw = new BitmapDrawable(advBit);
		advImage.setBackgroundDrawable(draw);
		Animation anim = new AlphaAnimation(0, 1);
		anim.setDuration(500);
		advImage.startAnimation(anim);
	}
	
	/**
	 * Sets the fight panel's backdrop to the map picture, without a fade, since the panel is being
	 * shown at the same moment.
	 */
	public void setAdvLayout(int drawable){
		advlayout= imageManager.getBitmap(drawable);
		Drawable draw = new BitmapDrawable(advlayout);
		fightLayout.setBackgroundDrawable(draw);
	}
	
	/**
	 * j is the zero-based fight map index, the button index minus one. Every branch below ends in
	 * xiuxi, except the monster path, which carries on into fight.
	 */
	public void fuzhitu(final int j){
		fightLayout.setVisibility(View.VISIBLE);
		// Both action rows and the monster view start hidden; check and fighting reveal them
		// later.
		doLayout1.setVisibility(View.GONE);
		doLayout2.setVisibility(View.GONE);
		guaiwuLayout.setVisibility(View.GONE);
		btnLayout.setVisibility(View.GONE);
		// spaceicon has nine entries, one per fight map, so j must be 0 to 8.
		setAdvLayout(spaceicon[j]);
		advImage.setVisibility(View.GONE);
		
		// nextInt(30) > 25 holds only for 26 to 29, so 4 outings in 30 become a random event.
		if(new Random().nextInt(30)>25){//随机事件
			// nextInt(25) splits events as: 21 to 24 spring, 16 to 20 hot spring, 11 to 15 river,
			// 6 to 10 cave, and 0 to 5 treasure chest (6 in 25).
			int randomevent = new Random().nextInt(25);
			if(randomevent>20){//泉水
				setAdvImage(R.drawable.adv0005);
				// Below 120 魔性 the spring is a plain rest. At or above 120, a two-stage story
				// runs, keyed on GirlInfo.heilong.
				if(GirlInfo.attrMap.get("魔性").value < 120){
					talkLayout.setVisibility(View.VISIBLE);
					setTalking(GameInfo.getInstance().roleMap.get("girl"), "好安静的泉水~",R.drawable.icon0010);
					dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							setTalking(GameInfo.getInstance().roleMap.get("girl"),"洗把脸，真舒服~");
							// nextInt(5) lowers 疲劳 by 0 to 4.
							GirlInfo.attrMap.get("疲劳").value -= new Random().nextInt(5);
							dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									talkLayout.setVisibility(View.GONE);
									xiuxi();
								}
							});
						}
					});
				}else{
					// heilong acts as a stage counter. At 0 the first scene plays and the counter
					// moves to 5; at 5 the second plays and it moves to 10; any other value falls
					// back to the plain rest. The counter is bumped before the dialogue starts, so
					// leaving mid-scene still counts the stage as seen.
					if(GirlInfo.heilong == 0){
						GirlInfo.heilong += 5;
						talkLayout.setVisibility(View.VISIBLE);
						setTalking(GameInfo.getInstance().roleMap.get("girl"), "安静清澈的泉水~",R.drawable.icon0001);
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								setTalking(GameInfo.getInstance().roleMap.get("girl"),"好吧，洗个澡吧~\n(啦……啦……啦……)");
								dialogLayout.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										setAdvImage(R.drawable.adv0013);
										setTalking(GameInfo.getInstance().roleMap.get("girl"), "啊~什么东西?",R.drawable.icon0010);
										dialogLayout.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												setTalking(GameInfo.getInstance().roleMap.get("黑龙"), "胆敢在我的泉水里洗澡。\n玷污泉水不可饶恕。");
												dialogLayout.setOnClickListener(new OnClickListener() {
													@Override
													public void onClick(View v) {
														setTalking(GameInfo.getInstance().roleMap.get("girl"), "呀~不要过来~\n(挣扎中，皇家通行令在阳光中闪耀。)",R.drawable.icon0010);
														dialogLayout.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(View v) {
																setTalking(GameInfo.getInstance().roleMap.get("黑龙"), "这是什么?你是皇家后裔?");
																dialogLayout.setOnClickListener(new OnClickListener() {
																	@Override
																	public void onClick(View v) {
																		setTalking(GameInfo.getInstance().roleMap.get("girl"), "呜~",R.drawable.icon0009);
																		dialogLayout.setOnClickListener(new OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				setTalking(GameInfo.getInstance().roleMap.get("黑龙"), "黑龙遁回了水中。");
																				dialogLayout.setOnClickListener(new OnClickListener() {
																					@Override
																					public void onClick(View v) {
																						xiuxi();
																					}
																				});
																			}
																		});
																	}
																});
															}
														});
													}
												});
											}
										});
									}
								});
							}
						});
					}else if(GirlInfo.heilong == 5){
						GirlInfo.heilong += 5;
						setAdvImage(R.drawable.adv0005);
						setEventNPC(R.drawable.npc0016);
						talkLayout.setVisibility(View.VISIBLE);
						setTalking(GameInfo.getInstance().roleMap.get("敖澈"), "在下敖澈见过小姐。");
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								setTalking(GameInfo.getInstance().roleMap.get("girl"), "啊~你是?\n姓敖，好象很少见到这个姓呢。");
								dialogLayout.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										setTalking(GameInfo.getInstance().roleMap.get("敖澈"), "敖是本族独有姓氏。\n希望可以跟小姐做个朋友。");
										dialogLayout.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												setTalking(GameInfo.getInstance().roleMap.get("girl"), "(结识关内道泉护使敖澈)");
												dialogLayout.setOnClickListener(new OnClickListener() {
													@Override
													public void onClick(View v) {
														// The NPC portrait shown by setEventNPC is hidden
														// before the day ends.
														eventNPC.setVisibility(View.GONE);
														xiuxi();
													}
												});
											}
										});
									}
								});
							}
						});
					}else{
						talkLayout.setVisibility(View.VISIBLE);
						setTalking(GameInfo.getInstance().roleMap.get("girl"), "好安静的泉水~",R.drawable.icon0010);
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								setTalking(GameInfo.getInstance().roleMap.get("girl"),"洗把脸，真舒服~");
								GirlInfo.attrMap.get("疲劳").value -= new Random().nextInt(5);
								dialogLayout.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										talkLayout.setVisibility(View.GONE);
										xiuxi();
									}
								});
							}
						});
					}
				}
			}else if(randomevent>15){//温泉
				talkLayout.setVisibility(View.VISIBLE);
				// The picture is chosen by age: under 14, 14 to 15, or 16 and older.
				if(GirlInfo.age < 14){
					setAdvImage(R.drawable.adv0001);
				}else if(GirlInfo.age < 16){
					setAdvImage(R.drawable.wenquan1);
				}else{
					setAdvImage(R.drawable.wenquan2);
				}
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "这地方居然有热气腾腾的温泉！~",R.drawable.icon0010);
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setTalking(GameInfo.getInstance().roleMap.get("girl"), "泡着温泉，真舒服~");
						// The hot spring lowers 疲劳 by 10 to 39, well beyond the 0 to 4 of the
						// plain spring.
						GirlInfo.attrMap.get("疲劳").value -= 10+new Random().nextInt(30);	
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								talkLayout.setVisibility(View.GONE);
								xiuxi();
							}
						});
					}
				});
			}else if(randomevent>10){//小河
				talkLayout.setVisibility(View.VISIBLE);
				setAdvImage(R.drawable.adv0005);
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "清澈的小河流。\n休息一会吧。",R.drawable.icon0010);
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setTalking(GameInfo.getInstance().roleMap.get("girl"), "闲逛了一天。\n什么事都没发生~");
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								talkLayout.setVisibility(View.GONE);
								xiuxi();
							}
						});
					}
				});
			}else if(randomevent>5){//地下工作
				// Fires at most once. It requires more than 85 kills (shaguai_times, incremented
				// in guaiwudie) and sets the flag immediately; otherwise the river scene is
				// reused.
				if(GirlInfo.shaguai_times>85&&!GirlInfo.shengmigongzuzhu){
					GirlInfo.shengmigongzuzhu = true;
					setAdvImage(R.drawable.adv0015);
					talkLayout.setVisibility(View.VISIBLE);
					setTalking(GameInfo.getInstance().roleMap.get("girl"), "啊，这是哪里?\n奇怪的山洞，一群奇怪的人。",R.drawable.icon0010);
					dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							setTalking(GameInfo.getInstance().roleMap.get("青石"), "欢迎来到青石工作组。");
							dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									setTalking(GameInfo.getInstance().roleMap.get("girl"), "工作组?\n干什么的呢?",R.drawable.icon0010);
									dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											setTalking(GameInfo.getInstance().roleMap.get("青石"), "皇后成长计划的主创人员。\n我是青石，感谢您对游戏的关注和支持。\n这些是我们制作组成员。");
											dialogLayout.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													setTalking(GameInfo.getInstance().roleMap.get("quietHeron"), "游戏设计及原画 quietHeron");
													dialogLayout.setOnClickListener(new OnClickListener() {
														@Override
														public void onClick(View v) {
															setTalking(GameInfo.getInstance().roleMap.get("云豆"), "插画绘制 Pine");
															dialogLayout.setOnClickListener(new OnClickListener() {
																@Override
																public void onClick(View v) {
																	setTalking(GameInfo.getInstance().roleMap.get("-o- KT"), "调试员 数值策划 -o- KT");
																	dialogLayout.setOnClickListener(new OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			setTalking(GameInfo.getInstance().roleMap.get("girl"), "真是一群奇怪的人。");
																			dialogLayout.setOnClickListener(new OnClickListener() {
																				@Override
																				public void onClick(View v) {
																					talkLayout.setVisibility(View.GONE);
																					xiuxi();
																				}
																			});
																		}
																	});
																}
															});
														}
													});
												}
											});
										}
									});
								}
							});
						}
					});
				}else{
					talkLayout.setVisibility(View.VISIBLE);
					setAdvImage(R.drawable.adv0005);
					setTalking(GameInfo.getInstance().roleMap.get("girl"), "清澈的小河流。\n休息一会吧。",R.drawable.icon0010);
					dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							setTalking(GameInfo.getInstance().roleMap.get("girl"), "闲逛了一天。\n什么事都没发生~");
							dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									talkLayout.setVisibility(View.GONE);
									xiuxi();
								}
							});
						}
					});
				}
			}else{//宝箱
				talkLayout.setVisibility(View.VISIBLE);
				setAdvImage(R.drawable.adv0004);
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "这是什么？",R.drawable.icon0010);
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setTalking(GameInfo.getInstance().roleMap.get("girl"), "检到一个宝箱。里面居然有宝贝……\n(道具获得)");
						// The stored value is a random index within the size of
						// GameInfo.daojuList.
						GirlInfo.mydaojuList.add(new Random().nextInt(GameInfo.daojuList.size()));
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								talkLayout.setVisibility(View.GONE);
								xiuxi();
							}
						});
					}
				});
			}
		}else{//遇怪
			// The remaining 26 outings in 30 meet a monster on map j.
			fight(j);
		}
	}
	
	/**
	 * Fight-map backdrops, one for each map index 0 to 8 passed to fuzhitu.
	 */
	private final int[] spaceicon = new int[]{R.drawable.fightbg0001,R.drawable.fightbg0002,R.drawable.fightbg0003,R.drawable.fightbg0004,
			R.drawable.fightbg0005,R.drawable.fightbg0006,R.drawable.fightbg0007,R.drawable.fightbg0008,R.drawable.fightbg0009};
	
	
	/**
	 * Picks a monster for map j and builds a separate Monster from its template, so combat can
	 * lower this one's blood without changing GameInfo.monsterList. It then applies two story
	 * overrides and plays the approach dialogue, which ends in check(). The nextInt(100) roll
	 * gives regional monsters for 11 to 99 (89 in 100), monster_goodness for 6 to 10 (5 in 100),
	 * and monster_neutral for 0 to 5 (6 in 100).
	 */
	public void fight(int j){ 
		// Drawn before knowing which list is used, so GameInfo.monster[j] must be non-empty even
		// when a rarer branch wins.
		int guai = new Random().nextInt(GameInfo.monster[j].size());
		int random = new Random().nextInt(100);
		int id;
		if(random>10){//更多的是地区怪
			id = GameInfo.monster[j].get(guai);
		}else if(random>5){//1/20遇见善良怪物
			id = GameInfo.monster_goodness.get(new Random().nextInt(GameInfo.monster_goodness.size()));
		}else{//小概率遇见中立怪物
			id = GameInfo.monster_neutral.get(new Random().nextInt(GameInfo.monster_neutral.size()));
		}
		guaiwuLayout.setVisibility(View.VISIBLE);
		Monster m = GameInfo.monsterList.get(id);
		monster = new Monster(m.name,m.type,m.attacktype,
				m.blood,m.gongju,m.wufang,m.fafang,m.fashi,m.id,m.price,m.drawable);
		// Monster 18 is shown under a new name and portrait once yangfu passes 30, which happens
		// in jiaotan after the yangfu == 30 scene.
		if(id==18){
			if(GirlInfo.yangfu>30){
				monster.name = "杨复";
				monster.drawable = R.drawable.npc0007;
			}
		}else if(id==55){
			if(GirlInfo.yuwen_die){
				// Another neutral monster takes his place: k skips 55's own slot in monster_neutral.
				int k = new Random().nextInt(GameInfo.monster_neutral.size() - 1);
				Monster n = GameInfo.monsterList.get(GameInfo.monster_neutral.get(k < GameInfo.monster_neutral.indexOf(55) ? k : k + 1));
				monster = new Monster(n.name,n.type,n.attacktype,
						n.blood,n.gongju,n.wufang,n.fafang,n.fashi,n.id,n.price,n.drawable);
			}else if(GirlInfo.yumenchangqing==0){
				GirlInfo.yumenchangqing+=5;
				guaiwuLayout.setVisibility(View.GONE);
				setAdvImage(R.drawable.adv0009);
				talkLayout.setVisibility(View.VISIBLE);
				setTalking(GameInfo.getInstance().roleMap.get("神秘男子"), "小姐留步，可以帮忙照看下这两只兔子吗?");
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setTalking(GameInfo.getInstance().roleMap.get("girl"), "这兔子好象受伤了。\n你去做什么?",R.drawable.icon0010);
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								setTalking(GameInfo.getInstance().roleMap.get("神秘男子"), "我去找点草药，片刻就回。");
								dialogLayout.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										setTalking(GameInfo.getInstance().roleMap.get("girl"), "你是什么人?",R.drawable.icon0010);
										dialogLayout.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), "宇文长庆。");
												dialogLayout.setOnClickListener(new OnClickListener() {
													@Override
													public void onClick(View v) {
														setTalking(GameInfo.getInstance().roleMap.get(""), "(半个时辰之后，宇文长庆摘取草药回来。)");
														dialogLayout.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(View v) {
																setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), "谢谢了，我来给兔子包扎吧。");
																dialogLayout.setOnClickListener(new OnClickListener() {
																	@Override
																	public void onClick(View v) {
																		setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), "包扎术真好，真是个细心的人。");
																		dialogLayout.setOnClickListener(new OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				talkLayout.setVisibility(View.GONE);
																				xiuxi();
																			}
																		});
																	}
																});
															}
														});
													}
												});
											}
										});
									}
								});
							}
						});
					}
				});
				return;
			}
		}
		// Reached only for a real encounter. The monster image loads now but stays hidden until
		// the second tap fades it in.
		guaiwubit = imageManager.getBitmap(monster.drawable);
		guaiwuiv.setImageBitmap(guaiwubit);
		map.setText(space[j+1]);
		guaiwu.setText(monster.name);
		actype.setText(monster.attacktype);
		type.setText(monster.type);	
		talkLayout.setVisibility(View.VISIBLE);
		// Kept hidden so the rustling line comes first and the monster appears on the next tap.
		guaiwuiv.setVisibility(View.GONE);
		Common.soundPlay.play(Common.ID_SOUND_SHASHASHA, 0);
		setTalking(GameInfo.getInstance().roleMap.get("girl"), "沙沙沙~`\n好象附近有什么东西在动。",R.drawable.icon0001);
		dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setTalking(GameInfo.getInstance().roleMap.get("girl"), monster.name+"正在靠近。\n该怎么办？",R.drawable.icon0001);
				guaiwuiv.setVisibility(View.VISIBLE);
				Animation anim = new AlphaAnimation(0, 1);
				anim.setDuration(500);
				guaiwuiv.startAnimation(anim);
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						talkLayout.setVisibility(View.GONE);
						check();
					}
				});
			}
		});
	}
	
	/**
	 * Two-line exchange for the random chats in jiaotan: the first speaker's line, then the reply.
	 * name1 and name2 are keys into roleMap, while drawable1 and drawable2 replace the portrait.
	 */
	class Duihua{
		public String name1,speak1,name2,speak2;
		public int drawable1,drawable2;
		public Duihua(String name1,int drawable1,String speak1,String name2,int drawable2,String speak2){
			this.name1 = name1;
			this.drawable1 = drawable1;
			this.speak1 = speak1;
			
			this.name2 = name2;
			this.drawable2 = drawable2;
			this.speak2 = speak2;
		}
	}
	
	
	/**
	 * Handles talking to the monster. Monsters 18 and 55 advance story counters by 5 per visit.
	 * Any other hostile (恶) monster starts a fight in which it strikes first. Any other monster
	 * chats, may give a gift, and ends the day.
	 */
	public void jiaotan(){
		talkLayout.setVisibility(View.VISIBLE); //事件检查
		if(monster.id==18){
			// yangfu stages: 0 gives a first greeting, 5 to 25 mean being ignored, exactly 30
			// plays the snake scene, and above 30 gives a random chat. Counting from 0, the snake
			// scene is the seventh talk.
			if(GirlInfo.yangfu == 0){
				GirlInfo.yangfu += 5;
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇怪的人，打招呼都没回应。\n真是个没礼貌的人。");
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						xiuxi();
					}
				});
			}else if(GirlInfo.yangfu < 30){
				GirlInfo.yangfu += 5;
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "喂，你好。\n(使劲的招手)");
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setTalking(GameInfo.getInstance().roleMap.get("神秘人"), "……");
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								setTalking(GameInfo.getInstance().roleMap.get("girl"), "……\n被无视了");
								dialogLayout.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										xiuxi();
									}
								});
							}
						});
					}
				});
			}else if(GirlInfo.yangfu == 30){//巨螫出现
				GirlInfo.yangfu += 5;
				setAdvImage(R.drawable.adv0007);
				guaiwuiv.setVisibility(View.GONE);
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "啊,巨螫~\n危险！\n(一条巨螫突然出现。)",R.drawable.icon0010);
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setTalking(GameInfo.getInstance().roleMap.get("杨复"), "孽畜！\n给我滚开。",R.drawable.icon0062);
						setAdvImage(R.drawable.adv0008);
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								setTalking(GameInfo.getInstance().roleMap.get("girl"), "不要……",R.drawable.icon0009);
								dialogLayout.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										setTalking(GameInfo.getInstance().roleMap.get("杨复"), "一刀下去，螫蛇好象受了伤，掉头跑掉。\n同时他的面具也掉落了。",R.drawable.icon0062);
										dialogLayout.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												setTalking(GameInfo.getInstance().roleMap.get("girl"), "哦，是个少年。",R.drawable.icon0009);
												dialogLayout.setOnClickListener(new OnClickListener() {
													@Override
													public void onClick(View v) {
														setTalking(GameInfo.getInstance().roleMap.get("杨复"), "我叫杨复，牛头山大当家。\n不要怕，这是我的山头。\n没什么会伤害你的。");
														dialogLayout.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(View v) {
																setTalking(GameInfo.getInstance().roleMap.get("girl"), "谢谢了。",R.drawable.icon0009);
																dialogLayout.setOnClickListener(new OnClickListener() {
																	@Override
																	public void onClick(View v) {
																		setTalking(GameInfo.getInstance().roleMap.get("杨复"), "到我山寨上坐一会吧。\n(牛头山所有兵众，阵营改变。)");
																		// These writes change the shared monster templates,
																		// so later copies made in fight() for ids 14 to 16
																		// are friendly; the flag records the change.
																		GameInfo.monsterList.get(14).type="善";
																		GameInfo.monsterList.get(15).type="善";
																		GameInfo.monsterList.get(16).type="善";
																		GirlInfo.niutoumonster = true;
																		dialogLayout.setOnClickListener(new OnClickListener() {
																			@Override
																			public void onClick(View v) {
																				xiuxi();
																			}
																		});
																	}
																});
															}
														});
													}
												});
											}
										});
									}
								});
							}
						});
					}
				});
			}else{
				GirlInfo.yangfu += 5;
				List<Duihua> list = new ArrayList<Duihua>();
				list.add(new Duihua("杨复", R.drawable.icon0061,"今天带你上山狩猎","girl", R.drawable.icon0002, "哇，太好了。"));
				list.add(new Duihua("girl", R.drawable.icon0002, "这是我亲手做的糕点，试试味道怎么样？", "杨复", R.drawable.icon0061, "我先尝一块看看。"));
				list.add(new Duihua("girl", R.drawable.icon0002, "怎么一个人站在寨口。", "杨复", R.drawable.icon0061, "哈哈，等你来呢。\n下午去钓鱼怎样?"));
				list.add(new Duihua("girl", R.drawable.icon0002, "这是从我爹书房拿来的书，挺好看的。", "杨复", R.drawable.icon0061, "看书……\n还是骑马射箭好一点。"));
				list.add(new Duihua("杨复", R.drawable.icon0061,"又出来冒险了?\n到山寨里聊会吧，最近都闷坏了~","girl", R.drawable.icon0002, "与杨复聊天很愉快。"));
				list.add(new Duihua("杨复", R.drawable.icon0061,"前段时间逮住一只老虎，带你去看看。","girl", R.drawable.icon0002, "关在笼子里么?"));
				list.add(new Duihua("杨复", R.drawable.icon0061,"朝廷的军队隔段时间就围剿一次。\n呵呵，一群乌合之众。","girl", R.drawable.icon0002, "牛头山是个易守难攻的地方。"));

				// One of the seven exchanges, chosen uniformly.
				final Duihua duihua = list.get(new Random().nextInt(list.size()));
				setTalking(GameInfo.getInstance().roleMap.get(duihua.name1), duihua.speak1, duihua.drawable1);
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setTalking(GameInfo.getInstance().roleMap.get(duihua.name2), duihua.speak2, duihua.drawable2);
						dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								xiuxi();
							}
						});
					}
				});
			}
		}else if(monster.id==55){
			// yumenchangqing is 5 after the first meeting in fight() and grows by 5 per chat. It
			// equals 55 on the eleventh talk after that meeting, which plays the whirlwind scene
			// once; later talks fall back to random chats.
			if(GirlInfo.yumenchangqing > 0){
				if(GirlInfo.yumenchangqing == 55){
					GirlInfo.yumenchangqing += 5;
					setTalking(GameInfo.getInstance().roleMap.get("girl"), "与宇文长庆愉快地聊天。");
					dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							setTalking(GameInfo.getInstance().roleMap.get(""), "(一群道士悄悄围了上来)");
							dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									setTalking(GameInfo.getInstance().roleMap.get("道士1"), "呦，妹子不错呢。");
									dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											setTalking(GameInfo.getInstance().roleMap.get("道士2"), "修炼三年多了，头一次见到姑娘。\n公子，借借如何?");
											dialogLayout.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), "放肆！");
													dialogLayout.setOnClickListener(new OnClickListener() {
														@Override
														public void onClick(View v) {
															setAdvImage(R.drawable.adv0011);
															setTalking(GameInfo.getInstance().roleMap.get("道士3"), "啊……怎么回事，气流在逆转！");
															dialogLayout.setOnClickListener(new OnClickListener() {
																@Override
																public void onClick(View v) {
																	setTalking(GameInfo.getInstance().roleMap.get(""), "一阵气流卷起，宇文长庆抱住"+GirlInfo.name+"。\n气流生成的旋涡迅速扩张。");
																	dialogLayout.setOnClickListener(new OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			setTalking(GameInfo.getInstance().roleMap.get("girl"), "啊~怎么回事?");
																			dialogLayout.setOnClickListener(new OnClickListener() {
																				@Override
																				public void onClick(View v) {
																					xiuxi();
																				}
																			});
																		}
																	});
																}
															});
														}
													});
												}
											});
										}
									});
								}
							});
						}
					});
				}else{//其他
					GirlInfo.yumenchangqing += 5;
					List<Duihua> list = new ArrayList<Duihua>();
					list.add(new Duihua("宇文长庆", R.drawable.icon0064,"这里怪兽很多","girl", R.drawable.icon0002, "我才不怕"));
					list.add(new Duihua("girl", R.drawable.icon0002, "泉湖里真有玄武么？", "宇文长庆", R.drawable.icon0064, "你可以下去看看。"));
					list.add(new Duihua("girl", R.drawable.icon0002, "总感觉你身上一股寒气。", "宇文长庆", R.drawable.icon0064, "真气在身边游荡，就是这样的。"));
					list.add(new Duihua("girl", R.drawable.icon0002, "为什么你不会骑马?", "宇文长庆", R.drawable.icon0064, "踏剑比骑畜生踏实。"));
					list.add(new Duihua("宇文长庆", R.drawable.icon0064,"出来这里透透气。","girl", R.drawable.icon0002, "与宇文长庆聊天很愉快。"));
					list.add(new Duihua("宇文长庆", R.drawable.icon0064,"又遇见你了。","girl", R.drawable.icon0002, "与宇文长庆的相处很愉快。"));
					final Duihua duihua = list.get(new Random().nextInt(list.size()));
					setTalking(GameInfo.getInstance().roleMap.get(duihua.name1), duihua.speak1, duihua.drawable1);
					dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							setTalking(GameInfo.getInstance().roleMap.get(duihua.name2), duihua.speak2, duihua.drawable2);
							dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									xiuxi();
								}
							});
						}
					});
				}
			}
		}else{
			// A hostile monster answers a greeting by attacking; fighting() resets the panel, and
			// turnMonster gives the monster the first strike.
			if(monster.type.equals("恶")){
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "我向他打了个招呼，"+monster.name+"居然冲了过来。\n战斗开始~");
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						talkLayout.setVisibility(View.GONE);
						fighting();
						turnMonster();
					}
				});
			}else{
				// A friendly or neutral monster counts as a conversation and raises 谈吐 and 交际 by 1
				// or 2 each.
				GirlInfo.jiaotan_times++;
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "与"+monster.name+"亲切地交谈。\n很愉快的一天~");
				GirlInfo.attrMap.get("谈吐").value += 1+new Random().nextInt(2);
				GirlInfo.attrMap.get("交际").value += 1+new Random().nextInt(2);
				// nextInt(10) > 5 gives a gift 4 times in 10. Its line replaces the earlier text
				// rather than appending to it.
				if(new Random().nextInt(10)>5){
					setTalking(GameInfo.getInstance().roleMap.get("girl"), "\n临走的时候，他送我一件道具。真开心……");
					GirlInfo.attrMap.get("感受").value += 1+new Random().nextInt(2);
					// Friendly monsters draw from tool_goodness; all other monsters that reach
					// this branch draw from tool_neutral.
					if(monster.type.equals("善")){
						GirlInfo.mydaojuList.add(GameInfo.tool_goodness[new Random().nextInt(GameInfo.tool_goodness.length)]);
					}else{
						GirlInfo.mydaojuList.add(GameInfo.tool_neutral[new Random().nextInt(GameInfo.tool_neutral.length)]);
					}
				}
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						xiuxi();
					}
				});
			}
		}
	}
	
	/**
	 * Shows the three encounter choices and rebinds their buttons. Each handler hides the choice
	 * row after the chosen method has set up its own panel. The counter for one named monster is
	 * bumped as soon as the choices appear, whichever choice is then made.
	 */
	public void check(){
		if(monster.name.equals("丝路女商")){
			GirlInfo.times++;
		}
		doLayout1.setVisibility(View.VISIBLE);
		jiaotan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				jiaotan();
				doLayout1.setVisibility(View.GONE);
			}
		});
		duocang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				duocang();
				doLayout1.setVisibility(View.GONE);
			}
		});
		touxi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				touxi();
				doLayout1.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Ambush: adds 1 or 2 to 罪恶, shows a battle cry, and opens combat with the player moving
	 * first. The talk and hide paths instead call turnMonster right after fighting().
	 */
	public void touxi(){
		talkLayout.setVisibility(View.VISIBLE);
		GirlInfo.attrMap.get("罪恶").value += 1+new Random().nextInt(2);
		setTalking(GameInfo.getInstance().roleMap.get("girl"), first_speak[new Random().nextInt(first_speak.length)]);
		dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				talkLayout.setVisibility(View.GONE);
				fighting();
			}
		});
	}
	
	/**
	 * Hide: random > 50 succeeds for 51 to 99, 49 times in 100. Against a friendly (善) monster
	 * both outcomes end the day. Against any other type, being found starts a fight in which the
	 * monster strikes first.
	 */
	public void duocang(){
		int random = new Random().nextInt(100);
		talkLayout.setVisibility(View.VISIBLE);
		if(monster.type.equals("善")){
			if(random>50){
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "还好，他没有发现我~");
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						xiuxi();
					}
				});
			}else{
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "不好，被发现了。\n他冲我笑了笑，好象并无恶意。");
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						xiuxi();
					}
				});
			}
		}else{
			if(random>50){
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "好险，躲过去了~");
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						xiuxi();
					}
				});
			}else{
				setTalking(GameInfo.getInstance().roleMap.get("girl"), "不好，被发现了。\n看来只能开打了。\n对方看起来很强大。");
				dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						talkLayout.setVisibility(View.GONE);
						fighting();
						turnMonster();
					}
				});
			}
		}
	}
	
	/**
	 * Resets the fight panel, derives every player stat from attributes, then binds the four
	 * action buttons. Example: 体力 50 gives 60 blood. 臂力 40 plus 武术 50 × 0.4 gives a base of 60,
	 * and 武攻 200 scales it by 1.1 to 66. Each defence adds 0.4 of the matching skill to the raw 武防
	 * or 法防.
	 */
	public void fighting(){
		doLayout2.setVisibility(View.VISIBLE);
		layout1.setVisibility(View.VISIBLE);
		fighttxt.setText("");
		myblood_max = Math.round(GirlInfo.attrMap.get("体力").value*1.2f);
		myblood = myblood_max;
		mybloodtxt.setText(""+myblood);
		monstbloodtxt.setText(""+monster.blood);
		monsterpb.setMax(monster.blood);
		monsterpb.setProgress(monster.blood);
		// Max and progress both come from the freshly reset blood, so the bar starts full in each
		// fight.
		mybloodpb.setMax(myblood);
		mybloodpb.setProgress(myblood);
		
		float wugong = GirlInfo.attrMap.get("臂力").value+GirlInfo.attrMap.get("武术").value*0.4f;
		mywugong = Math.round(wugong*((GirlInfo.attrMap.get("武攻").value/2000f)+1));
		float fagong = GirlInfo.attrMap.get("智力").value+GirlInfo.attrMap.get("灵力").value*0.4f;
		myfagong = Math.round(fagong*((GirlInfo.attrMap.get("法攻").value/2000f)+1));
		float wufangf = GirlInfo.attrMap.get("武防").value;
		wufang = Math.round(wufangf+GirlInfo.attrMap.get("武术").value*0.4f);
		float fafangf = GirlInfo.attrMap.get("法防").value;
		fafang = Math.round(fafangf+GirlInfo.attrMap.get("灵力").value*0.4f);
		
		// The weapon's bonus goes to physical attack when its addAttr is 物理攻击, and to magic attack
		// for any other value. The armour below works the same way for the two defences.
		if(GameInfo.equipList.get(GirlInfo.equipOnputed).addAttr.equals("物理攻击")){
			mywugong += GameInfo.equipList.get(GirlInfo.equipOnputed).addNumber;
		}else{
			myfagong += GameInfo.equipList.get(GirlInfo.equipOnputed).addNumber;
		}
		if(GameInfo.equipList.get(GirlInfo.fangjuOnputed).addAttr.equals("物理防御")){
			wufang += GameInfo.equipList.get(GirlInfo.fangjuOnputed).addNumber;
		}else{
			fafang += GameInfo.equipList.get(GirlInfo.fangjuOnputed).addNumber;
		}
		
		gongjibtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				wugong();
			}
		});
		fashubtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fagong();
			}
		});
		fangyubtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fangyu();
			}
		});
		taopaobtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				taopao();
			}
		});
	}
	
	public void guaiwuhurt(){
		
	}
	
	/**
	 * Physical attack. Damage is mywugong times a random 1.00 to 1.19, minus the monster's
	 * physical defence, floored at 0. A roll of 8 or 9 on nextInt(10), 1 in 5, then forces it to
	 * 1. Example: mywugong 66 with roll 15 gives 76, and against defence 20 deals 56.
	 */
	public void wugong(){
		guaiwuhurt();
		Common.soundPlay.play(Common.ID_SOUND_ZHUJUEWULIGONGJI, 0);
		int monsterhurt;
		monsterhurt = Math.round(mywugong*(1+new Random().nextInt(20)/100f));//20%浮动
		int hurtvalue = Math.round(monsterhurt-monster.wufang);
		if(hurtvalue<0)hurtvalue=0;
		if(new Random().nextInt(10)>=8)hurtvalue=1;//MISS
		monster.blood -= hurtvalue;
		monstbloodtxt.setText(""+monster.blood);
		monsterpb.setProgress(monster.blood);
		guaiAnim.setVisibility(View.VISIBLE);
		guaiAnim.setBackgroundDrawable(frameAnimation1);
		// Stopping first makes the one-shot animation restart from its first frame on every hit.
		frameAnimation1.stop();
		frameAnimation1.start();
		guaiwuiv.startAnimation(shake);
		// The action row hides so no second action can be queued during the one-second delay.
		layout1.setVisibility(View.INVISIBLE);
		// After 1000 ms the monster either answers or dies; blood is read inside the runnable, at
		// 0 or below meaning death.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(monster.blood>0){
					turnMonster();
				}else{
					guaiwudie();
				}
			}
		}, 1000);
	}
	
	/**
	 * Works like wugong but uses myfagong against the monster's 法防 and plays the longer spell
	 * animation.
	 */
	public void fagong(){
		guaiwuhurt();
		Common.soundPlay.play(Common.ID_SOUND_ZHUJUEFASHUGONGJI, 0);
		int monsterhurt = Math.round(myfagong*(1+new Random().nextInt(20)/100f));//20%浮动
		int hurtvalue = Math.round(monsterhurt-monster.fafang);
		if(hurtvalue<0)hurtvalue=0;
		if(new Random().nextInt(10)>=8)hurtvalue=1;//MISS
		monster.blood -= hurtvalue;
		monstbloodtxt.setText(""+monster.blood);
		monsterpb.setProgress(monster.blood);
		guaiAnim.setVisibility(View.VISIBLE);
		guaiAnim.setBackgroundDrawable(frameAnimation);
		frameAnimation.stop();
		frameAnimation.start();
		guaiwuiv.startAnimation(shake);
		layout1.setVisibility(View.INVISIBLE);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(monster.blood>0){
					turnMonster();
				}else{
					guaiwudie();
				}
			}
		}, 1000);
	}
	
	
	/**
	 * Rewards a kill. 金钱 grows by nextInt(price), 0 to price-1, which needs a positive price. 声望
	 * grows by nextInt(mapLevel)/2, so map 5 gives 0 to 2; mapLevel is at least 1 on fight maps.
	 * An item drops when nextInt(20) > 10, 9 times in 20.
	 */
	public void guaiwudie(){
		GirlInfo.shaguai_times++;
		GirlInfo.attrMap.get("金钱").value += new Random().nextInt(monster.price);
		GirlInfo.attrMap.get("声望").value += new Random().nextInt(mapLevel)/2;
		if(new Random().nextInt(20)>10){
			GirlInfo.mydaojuList.add(new Random().nextInt(GameInfo.daojuList.size()));
		}
		talkLayout.setVisibility(View.VISIBLE);
		// Killing a hostile (恶) monster adds 1 to 罪恶. Neutral (中) and friendly (善) kills add more
		// and also lower 道德, and friendly ones raise 叛逆 too. Any other type gets neither a line
		// nor an attribute change.
		if(monster.type.equals("恶")){
			setTalking(GameInfo.getInstance().roleMap.get("girl"), "嘿，战斗胜利~");
			GirlInfo.attrMap.get("罪恶").value += 1;
		}else if(monster.type.equals("中")){
			setTalking(GameInfo.getInstance().roleMap.get("girl"), "杀掉了？~",R.drawable.icon0003);
			GirlInfo.attrMap.get("罪恶").value += 1+new Random().nextInt(2);
			GirlInfo.attrMap.get("道德").value -= 1+new Random().nextInt(2);
		}else if(monster.type.equals("善")){
			setTalking(GameInfo.getInstance().roleMap.get("girl"), "呃~\n我杀了他……",R.drawable.icon0009);
			GirlInfo.attrMap.get("罪恶").value += 2+new Random().nextInt(5);
			GirlInfo.attrMap.get("道德").value -= 2+new Random().nextInt(5);
			GirlInfo.attrMap.get("叛逆").value += 3+new Random().nextInt(3);
		}
		dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				xiuxi();
			}
		});
	}
	
	/**
	 * Defend heals 1 percent and gives the monster its turn after 800 ms. The float sum is
	 * narrowed back to int: 150 blood becomes 151, while anything under 100 gains nothing. Blood
	 * is capped at myblood_max.
	 */
	public void fangyu(){
		myblood += myblood*0.01f;
		if(myblood>myblood_max){
			myblood = myblood_max;
		}
		layout1.setVisibility(View.INVISIBLE);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				turnMonster();
			}
		}, 800);
	}
	
	/**
	 * Flee: nextInt(10) > 4 escapes half the time and ends the day. On failure a line is shown,
	 * and its tap gives the monster a free turn.
	 */
	public void taopao(){
		layout1.setVisibility(View.GONE);
		if(new Random().nextInt(10)>4){//没赶上
			guaiwuLayout.setVisibility(View.GONE);
			talkLayout.setVisibility(View.VISIBLE);
			setTalking(GameInfo.getInstance().roleMap.get("girl"), "好险，逃掉了~");
			Common.soundPlay.play(Common.ID_SOUND_TAOPAO, 0);
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					xiuxi();
				}
			});
		}else{
			talkLayout.setVisibility(View.VISIBLE);
			setTalking(GameInfo.getInstance().roleMap.get("girl"), "被追上了~\n逃跑失败。");
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					layout1.setVisibility(View.VISIBLE);
					talkLayout.setVisibility(View.GONE);
					turnMonster();
				}
			});
		}
	}
	
	/**
	 * Monster's turn: monsterAct applies the damage at once, then the red flash plays for about a
	 * second. Only when the flash ends is defeat checked or the action row shown again. The
	 * listener on the shared hurtset is replaced on each call, so one end handler is active at a
	 * time.
	 */
	public void turnMonster(){
		monsterAct();
		hurtbg.setVisibility(View.VISIBLE);
		hurtbg.startAnimation(hurtset);
		hurtset.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {}
			@Override
			public void onAnimationRepeat(Animation arg0) {}
			@Override
			public void onAnimationEnd(Animation arg0) {
				hurtbg.setVisibility(View.GONE);
				if(myblood<=0){
					die();
				}else{
					layout1.setVisibility(View.VISIBLE);
				} 
			}
		});
	}
	
	/**
	 * Damage is the monster's gongju minus the player's physical defence for attack type 物, or
	 * magic defence for any other type. It is floored at 0, then forced to 1 on a 1-in-5 miss
	 * roll. Example: gongju 40 against a physical defence of 25 deals 15.
	 */
	public void monsterAct(){
		int monsthurt;
		if(monster.attacktype.equals("物")){
			monsthurt = monster.gongju-wufang;
		}else{
			monsthurt = monster.gongju-fafang;
		}
		if(monsthurt<0)monsthurt=0;
		if(new Random().nextInt(10)>=8)monsthurt=1;//MISS

		myblood -= monsthurt;
		String txt="";
		if(monsthurt<0){
		}else if(monsthurt<2){//miss
		}else{
			txt = ""+monsthurt;
		}
		Common.soundPlay.play(Common.ID_SOUND_ZHUJUEBEIGONGJI, 0);
		// The text shows blood even when it drops below 0; turnMonster treats 0 or below as
		// defeat.
		mybloodtxt.setText(""+myblood);
		mybloodpb.setProgress(myblood);
		fighttxt.setText(monster.name+"发动"+monster.fashi+"攻击。损失生命："+monsthurt);
	}
	
	/**
	 * Defeat. The guanjialikai flag decides whether the girl escapes on her own or a rescuer's
	 * line plays first. Both paths hide the fight panel and continue in guanjiahelp.
	 */
	public void die(){
		talkLayout.setVisibility(View.VISIBLE);
		if(GirlInfo.guanjialikai){
			setTalking(GameInfo.getInstance().roleMap.get("girl"),"5555~\n不要~\n扯爆烟雾弹，狼狈逃跑。",R.drawable.icon0009);
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					fightLayout.setVisibility(View.GONE);
					guanjiahelp();
				}
			});
		}else{
			setTalking(GameInfo.getInstance().roleMap.get("girl"),"5555~\n不要~",R.drawable.icon0009);
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), "小姐小心。\n(“一枚烟雾弹炸开”)\n快走~");
					dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							fightLayout.setVisibility(View.GONE);
							guanjiahelp();
						}
					});
				}
			});
		}
	}
	
	/**
	 * Aftermath scene before heading home. With the flag set, only the girl's lines play.
	 * Otherwise guanjiaguanxi rises by 4 and a short exchange follows. Either way backhome ends
	 * the trip early.
	 */
	public void guanjiahelp(){
		if(GirlInfo.guanjialikai){
			setEventImage(R.drawable.adv0014);
			setTalking(GameInfo.getInstance().roleMap.get("girl"), "……",R.drawable.icon0003);
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setTalking(GameInfo.getInstance().roleMap.get("girl"), "唐管家……",R.drawable.icon0003);
					dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							backhome();
						}
					});
				}
			});
		}else{
			setEventImage(R.drawable.adv0006);
			GirlInfo.guanjiaguanxi+=4;
			setTalking(GameInfo.getInstance().roleMap.get("girl"), "谢谢唐管家。\n可是……\n你怎么知道我在这的?");
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), "老爷让我跟着你的。\n怕你有危险……");
					dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							setTalking(GameInfo.getInstance().roleMap.get("girl"), "……",R.drawable.icon0005);
							dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									backhome();
								}
							});
						}
					});
				}
			});
		}
	}
	
	/**
	 * Applies the same attribute cost as goback, then exits, so a defeat ends the whole trip
	 * whatever the day.
	 */
	public void backhome(){
		GirlInfo.attrMap.get("感受").value -= new Random().nextInt(30);
		GirlInfo.attrMap.get("体力").value -= new Random().nextInt(5);
		GirlInfo.attrMap.get("自信").value -= new Random().nextInt(5);
		GirlInfo.attrMap.get("疲劳").value += 10+new Random().nextInt(30);
		exit();
	}
	
	/**
	 * Works like setAdvImage but on the separate eventImage view, keeping the bitmap in
	 * eventBitmap.
	 */
	public void setEventImage(int drawable){
		eventImage.setVisibility(View.VISIBLE);
		eventBitmap = imageManager.getBitmap(drawable);
		Drawable draw = new BitmapDrawable(eventBitmap);
		eventImage.setBackgroundDrawable(draw);
		Animation anim = new AlphaAnimation(0, 1);
		anim.setDuration(500);
		eventImage.startAnimation(anim);
	}
	
	/**
	 * Shows one dialogue line with the role's own icon and name and fades the panel in with the
	 * shared anim. The caller then replaces dialogLayout's click listener to choose what the next
	 * tap does.
	 */
	public void setTalking(RoleInfo role,String content){
		npc_icon.setImageResource(role.getIcon());
		npc_name.setText(role.getName());
		npc_text.setText(content);
		dialogLayout.startAnimation(anim);
	}
	
	/**
	 * Same as the two-argument form, except the icon argument replaces the role's portrait, for
	 * showing a different expression.
	 */
	public void setTalking(RoleInfo role,String content,int icon){
		npc_icon.setImageResource(icon);
		npc_name.setText(role.getName());
		npc_text.setText(content);
		dialogLayout.startAnimation(anim);
	}
	
	/**
	 * Shows an NPC portrait over the scene with a 500 ms fade. Callers hide it themselves when the
	 * scene ends.
	 */
	public void setEventNPC(int drawable){
		eventNPC.setVisibility(View.VISIBLE);
		npcBitmap = imageManager.getBitmap(drawable);
		eventNPC.setImageBitmap(npcBitmap);
		Animation anim = new AlphaAnimation(0, 1);
		anim.setDuration(500);
		eventNPC.startAnimation(anim);
	}
	
	/**
	 * The back key leaves through exit, so the caller still receives RESULT_OK; every other key
	 * gets the default handling.
	 */
	@Override 
      public boolean onKeyDown(int keyCode, KeyEvent event) { 
           
          boolean flag; 
          switch (keyCode) { 
               
              case KeyEvent.KEYCODE_BACK: 
            	  exit();
                  flag = true; 
                  break; 
              default: 
                  flag = super.onKeyDown(keyCode, event); 
                  break; 
          } 
          return flag; 
      } 
    
   @Override
   protected void onDestroy() { 
       // Releases the bitmaps that imageManager loaded during the trip before the activity goes
       // away.
       imageManager.clearCache();//清理缓存
       System.gc();//请求垃圾回收
       super.onDestroy(); 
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
