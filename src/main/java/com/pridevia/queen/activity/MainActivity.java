/*
 * The main game screen. It draws the daughter in one of three age-based body layouts, with layers
 * for clothes, hair, head ornaments, neck ornaments and face, and a header that shows age,
 * fatigue, money and date as images. onCreate finds the views, wires the buttons and runs init,
 * which builds the dialogs, the role entries, MonthEvent and EndEvent, then starts looping
 * background music in the shared Common.mPlayer3. When a returning activity reports result code
 * 100, the month advances through MonthEvent and setText redraws the screen, or the ending is
 * calculated once the girl is 18 or older. The game is then saved. The static isinMainActivity
 * flag decides whether leaving the screen pauses that music.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridevia.queen.R;
import com.pridevia.queen.event.EndEvent;
import com.pridevia.queen.event.MonthEvent;
import com.pridevia.queen.pojo.Attribute;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.RoleInfo;
import com.pridevia.queen.util.AsyncBgMusicManager;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.ImageManager;
import com.pridevia.queen.util.RR;
import com.pridevia.queen.util.SaveRecord;
import com.pridevia.queen.view.ImageNumberView;
import com.pridevia.queen.view.SetGamedialog;
import com.pridevia.queen.view.Shuojiaodialog;
import com.pridevia.queen.view.Xingchengdialog;
import com.pridevia.queen.view.Zhuantaidialog;
import com.unionsy.view.SsjjAdsUnionPicker;

import java.util.Iterator;

public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Read by onStop: while true, stopping this screen pauses Common.mPlayer3. The bag button, the
	 * end-back button and the exit confirmation set it to false first, and onRestart sets it back
	 * to true.
	 */
	public static Boolean isinMainActivity=true;
	
	/**广告推荐*/
	private SsjjAdsUnionPicker adsPicker;
	/**
	 * 人物对话模块
	 * */
	public TextView npc_name;
	public TextView npc_text;
	public ImageView npc_icon;
	public RelativeLayout talkLayout;
	public LinearLayout btnLayout;
	/**
	 * One half-second fade-in shared by both setTalking overloads and restarted on dialogLayout
	 * for every line shown. It is created in init before initTalking can use it.
	 */
	private Animation talkAnim;
	/**
	 * 人物模块
	 * */
	public RelativeLayout layoutbody1,layoutbody2,layoutbody3;

	/**
	 * Each layer has three views, suffixes 1 to 3, matching layoutbody1 to layoutbody3.
	 * dochangeclothes fills all three, and only the body layout chosen by age is visible.
	 */
	private ImageView clothesshow1,clothesshow2,clothesshow3;// 衣服
	private ImageView hairshow1,hairshow2,hairshow3;// 头发
	private ImageView earshow1,earshow2,earshow3;// 头上饰品
	private ImageView neckshow1,neckshow2,neckshow3;// 脖子上饰品
	private ImageView faceshow1,faceshow2,faceshow3;// 脸
	/**衣服换装动画*/
	public ImageView changeView;
	
	/**
	 * 底部按钮
	 * */
	private Button beibaobt, shuojiaobt, xingchengbt, shezhibt,shangjiebt;
	public Button endbackbtn;
	
	/** 换装*/
	private ImageView zhuantai;
	/**
	 * 上方列表页
	 */
	private TextView girlname;//妞妞名字
	/**
	 * Number views that draw digits from the GameInfo.number bitmap assigned in init, so setText
	 * must not run before init.
	 */
	private ImageNumberView agetxt,pilaotxt,jinqiantxt;
	/**
	 * year2 shows the age image, mon1 and mon2 the month's tens and units images, and riqi the
	 * weekday image, all set in setText.
	 */
	private ImageView year2,mon1,mon2,riqi;

	// 各种对话框
	private Shuojiaodialog shuojiaodialog;
	private Xingchengdialog xingchengdialog;
	private SetGamedialog setGamedialog;
	private Zhuantaidialog zhuantaidialog;
	
	public ImageView guqing;// 场景名
	public ImageView ditan;// 场景名
	public ImageView huaping ;
	public ImageView jijie ;
	
	/**
	 * Season and screen bitmaps are kept in fields so the most recent ones set by setjijie and
	 * sethuaping stay referenced.
	 */
	public Bitmap huaping_bit,jijie_bit;
	public LinearLayout dialogLayout;
	/**
	 * Replaced on every setEventImage call. setEventImage never hides eventImage.
	 */
	public Bitmap eventBitmap;//事件大图
	public ImageView eventImage;//事件大图显示器
	private Bitmap yearmap;
	private Bitmap monmap1,monmap2;
	private Bitmap riqimap;
	
	/**
	 * Built in init with this activity. onActivityResult refreshes it and fires its event for each
	 * month the girl is under 18.
	 */
	public MonthEvent monthEvent;
	private EndEvent endEvent;
	
	/**
	 * One-shot frame animation of seven frames at 100 ms each, so it runs about 700 ms. It is
	 * built once in changeClothesAnim and replayed by dochangeclothes.
	 */
	public AnimationDrawable changeAnim;	
	/**
	 * Nine digit images: index n-1 holds digit n. setText indexes it with age-11 for the year and
	 * with temp-1 for the month units.
	 */
	private final int []drawable={R.drawable.date1,R.drawable.date2,R.drawable.date3,R.drawable.date4,R.drawable.date5,R.drawable.date6,R.drawable.date7,R.drawable.date8,R.drawable.date9};
	/**
	 * Seven weekday images indexed directly by GirlInfo.weekDay, which must therefore be 0 to 6.
	 */
	private final int []riqidrawable={R.drawable.jing,R.drawable.mu,R.drawable.shui,R.drawable.huo,R.drawable.tu,R.drawable.mon,R.drawable.ri};
	/**
	 * Loads bitmaps by resource id. Its cache is cleared before going to the street screen and in
	 * onDestroy.
	 */
	private ImageManager imageManager;
	
	/**游戏结局*/
	public RelativeLayout overLayout;
	public TextView overtxt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout must be set before findView, and findView must run before
		// setListener and init, because both dereference the views it assigns.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Keeps the display awake while this screen is in front.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);		
		imageManager = new ImageManager();
		findView();
		setListener();
		init();
		/**背景音乐*/
		// Built on the UI thread, so Common.mPlayer3 is set before onStop or the street button can
		// reach it; the stopped player of an earlier game is released first.
		if (Common.mPlayer3 != null) Common.mPlayer3.release();
		Common.mPlayer3 = MediaPlayer.create(getApplicationContext(),
				R.raw.bg3);
		Common.mPlayer3.setLooping(true);
		if (Common.isSoundon) {
			Common.mPlayer3.start();
		}
		System.gc();
		// The ad view is shown only here, in onCreate. onPause hides it through destroyAd.
		loadAd();
	}
	
	/********* 读取广告界面 ***********/
	private void loadAd() {
		// The picker is obtained for this activity. The argument passed to showAdsView is handed
		// to the ad library unchanged.
		adsPicker = SsjjAdsUnionPicker.getInstance(this);
		// we show the ad UI
		adsPicker.showAdsView(this, 2);
	}

	/********* 销毁广告界面 ***********/
	private void destroyAd() {
		// Guards against onPause running before loadAd has assigned the picker.
		if (adsPicker != null) {
			adsPicker.hiddenAdsView();
		}
	}
	
	/**
	 * 
	 * @param drawableId 事件结果图
	 */
	public void setEventImage(int drawableId)
	{
		// Makes the event picture visible, loads the bitmap for drawableId and fades it in from
		// transparent to opaque over 500 ms. Hiding it is left to callers.
		eventImage.setVisibility(View.VISIBLE);
		eventBitmap=imageManager.getBitmap(drawableId);
		BitmapDrawable bjdrawable4=new BitmapDrawable(eventBitmap);
		eventImage.setBackgroundDrawable(bjdrawable4);
		Animation anim2 = new AlphaAnimation(0.0f, 1.0f);
		anim2.setDuration(500);// 设置动画显示时间
		eventImage.startAnimation(anim2);
	}
	
	private void init() {
		// changeClothesAnim must run before dochangeclothes, because dochangeclothes may play
		// changeAnim when Common.ischangeclothesplay is set.
		changeClothesAnim();
		talkAnim = new AlphaAnimation(0.0f, 1.0f);
		talkAnim.setDuration(500);// 设置动画显示时间
		dochangeclothes();
		//设置数字图片
		agetxt.setMyBitmap(GameInfo.number);
		pilaotxt.setMyBitmap(GameInfo.number);
		jinqiantxt.setMyBitmap(GameInfo.number);
		shuojiaodialog = new Shuojiaodialog(this);
		xingchengdialog = new Xingchengdialog(this);
		setGamedialog = new SetGamedialog(this);
		zhuantaidialog=new Zhuantaidialog(this);
		// The "girl" and "father" entries must exist before initTalking, checkshuojiao and
		// daojushuo look them up by these keys.
		GameInfo.getInstance().roleMap.put("girl", new RoleInfo(
				GirlInfo.name,R.drawable.icon0002));
		GameInfo.getInstance().roleMap.put("father", new RoleInfo(
				GirlInfo.fatherName,R.drawable.icon0048));
		monthEvent=new MonthEvent(this);
		endEvent=new EndEvent(this);
		// The three-line opening conversation appears only when GameInfo.new_b is true.
		if (GameInfo.new_b) {
			initTalking();	
		}
		monthEvent.refresh();
		// A game that loads at age 18 or older goes straight to the ending calculation instead of
		// waiting for the next month.
		if(GirlInfo.age>=18)
		{
			endEvent.calculateEnd();
		}
	}
	/*********** 衣服换装动画 ***********/
	private void changeClothesAnim(){
		System.out.println("--调用changeclothesAnim--");
		// Frame order is the array order. The last frame, abg, is what stays visible once the
		// one-shot animation ends.
		Bitmap[] bitmap={imageManager.getBitmap(R.drawable.change4) ,
				imageManager.getBitmap(R.drawable.change6),
				imageManager.getBitmap(R.drawable.change8) ,
				imageManager.getBitmap(R.drawable.change10) ,
				imageManager.getBitmap(R.drawable.change12), 
				imageManager.getBitmap(R.drawable.change13),
				imageManager.getBitmap(R.drawable.abg)};
        changeAnim =new AnimationDrawable();
		for (int i = 0; i < bitmap.length; i++) {
			BitmapDrawable mBitAnimation = new BitmapDrawable(bitmap[i]);
			changeAnim.addFrame(mBitAnimation, 100);			
		}
		// One-shot stops on the last frame. dochangeclothes calls stop before start so a second
		// play begins from the first frame again.
		changeAnim.setOneShot(true);		
	}	

	/**
	 * 找到所有控件
	 */
	public void findView() {
		npc_name = (TextView) findViewById(R.id.npc_name);
		npc_text = (TextView) findViewById(R.id.npc_text);
		npc_icon =(ImageView) findViewById(R.id.npc_img);
		talkLayout = (RelativeLayout) findViewById(R.id.talkLayout);
		btnLayout=(LinearLayout) findViewById(R.id.btnLayout);		
		
		/** 查找妞妞的人物部件*/
		layoutbody1=(RelativeLayout)findViewById(R.id.layoutbody1);
		layoutbody2=(RelativeLayout)findViewById(R.id.layoutbody2);
		layoutbody3=(RelativeLayout)findViewById(R.id.layoutbody3);

		clothesshow1=(ImageView)findViewById(R.id.mainclothes1);
		clothesshow2=(ImageView)findViewById(R.id.mainclothes2);
		clothesshow3=(ImageView)findViewById(R.id.mainclothes3);
		
		hairshow1=(ImageView)findViewById(R.id.main_body1_hair);
		hairshow2=(ImageView)findViewById(R.id.main_body2_hair);
		hairshow3=(ImageView)findViewById(R.id.main_body3_hair);
		
		earshow1=(ImageView)findViewById(R.id.main_body1_ears);
		earshow2=(ImageView)findViewById(R.id.main_body2_ears);
		earshow3=(ImageView)findViewById(R.id.main_body3_ears);
		
		neckshow1=(ImageView)findViewById(R.id.main_body1_neck);
		neckshow2=(ImageView)findViewById(R.id.main_body2_neck);
		neckshow3=(ImageView)findViewById(R.id.main_body3_neck);
		
		faceshow1=(ImageView)findViewById(R.id.face12);
		faceshow2=(ImageView)findViewById(R.id.face14);
		faceshow3=(ImageView)findViewById(R.id.face16);
		

		beibaobt = (Button) findViewById(R.id.beibaobt);
		shuojiaobt = (Button) findViewById(R.id.shuojiaobt);
		xingchengbt = (Button) findViewById(R.id.xingchengbt);
		shezhibt= (Button) findViewById(R.id.shezhibt);
		shangjiebt = (Button) findViewById(R.id.shangjiebt);
		zhuantai=(ImageView)findViewById(R.id.zhuantai);
		
		dialogLayout=(LinearLayout) findViewById(R.id.dialog);
 		eventImage=(ImageView)findViewById(R.id.eventimage);
 		
 		girlname=(TextView)findViewById(R.id.girlname);
 		guqing = (ImageView)findViewById(R.id.guqing_main);
		ditan = (ImageView)findViewById(R.id.ditan_main);	
		huaping = (ImageView)findViewById(R.id.huaping_main);
		jijie =(ImageView) findViewById(R.id.jijiebg_main);		
		
		agetxt=(ImageNumberView)findViewById(R.id.age_main);		
		pilaotxt=(ImageNumberView)findViewById(R.id.pilao_main);
		jinqiantxt=(ImageNumberView)findViewById(R.id.jinqian_main);
		year2 = (ImageView)findViewById(R.id.year2);
		mon1 = (ImageView)findViewById(R.id.mon1);
		mon2 = (ImageView)findViewById(R.id.mon2);
		riqi = (ImageView)findViewById(R.id.riqi);
		
		// The talk panel starts hidden. initTalking, checkshuojiao and daojushuo make it visible
		// and swap out btnLayout.
		talkLayout.setVisibility(View.GONE);
	//结局相关
		overLayout=(RelativeLayout)findViewById(R.id.overLayout);
		overtxt=(TextView)findViewById(R.id.overtxt);
		endbackbtn=(Button)findViewById(R.id.endbackbtn);
		changeView=(ImageView)findViewById(R.id.changeanim);
	}

	/**
	 * Every registered view is routed to onClick below, which dispatches on the view id.
	 */
	public void setListener() {				
		beibaobt.setOnClickListener(this);
		shuojiaobt.setOnClickListener(this);
		xingchengbt.setOnClickListener(this);
		shezhibt.setOnClickListener(this);
		shangjiebt.setOnClickListener(this);
		zhuantai.setOnClickListener(this);
		endbackbtn.setOnClickListener(this);
	}

	/**
	 * 设置季节
	 * */
	public void setjijie(int bjresid1)
	{
		// Replaces the season background with the bitmap for the given resource id.
		jijie_bit=imageManager.getBitmap(bjresid1);
		jijie.setImageBitmap(jijie_bit);
	}
	/**
	 * 设置画屏
	 * */
	public void sethuaping(int resid)
	{
		huaping_bit=imageManager.getBitmap(resid);
		huaping.setImageBitmap(huaping_bit);
	}
	/**设置文本框*/
	public void setText() {
		// The outfit is redrawn only while the girl is under 18. From 18 onward the figure stays
		// as last drawn.
		if(GirlInfo.age<18)
		{dochangeclothes();}
		// Clamps every attribute except "金钱" (money) into 0..limitValue by changing the Attribute
		// objects in place. For example, -3 becomes 0, and 130 with a limit of 100 becomes 100.
		// Money is left unclamped, so it can show negative.
		Iterator<String> iter = GirlInfo.attrMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			Attribute attr = GirlInfo.attrMap.get(key);
			if (!attr.name.equals("金钱")) {
				if (attr.value < 0) {
					attr.value = 0;
				} else if (attr.value > attr.limitValue) {
					attr.value = attr.limitValue;
				}
			}
		}
		
		agetxt.setText(GirlInfo.age + "");
		// The int cast truncates any fraction, so 12.7 displays as 12.
		pilaotxt.setText(((int)GirlInfo.attrMap.get("疲劳").value)+ "");
		jinqiantxt.setText(((int)GirlInfo.attrMap.get("金钱").value)+ "");
		girlname.setText(GirlInfo.name + "");
		// Index age-11 maps age 11 to drawable[0] and age 19 to drawable[8]. Any age outside
		// 11..19 throws ArrayIndexOutOfBoundsException.
		yearmap = imageManager.getBitmap(drawable[GirlInfo.age-11]);
		year2.setImageBitmap(yearmap);
		int temp;
		// Month 7 gives temp 7: mon1 is hidden and mon2 shows drawable[6]. Month 12 gives temp 2:
		// mon1 shows date10 and mon2 shows drawable[1]. Month 10 gives temp 0, which hides mon2
		// and leaves only mon1.
		if(GirlInfo.month<10)
		{
			temp=GirlInfo.month;
			mon1.setVisibility(View.GONE);
		}else{
			temp=GirlInfo.month-10;
			monmap1 = imageManager.getBitmap(R.drawable.date10);
			mon1.setImageBitmap(monmap1);
			mon1.setVisibility(View.VISIBLE);
		}		
		if(temp==0)
		{
			mon2.setVisibility(View.GONE);
		}else
		{
			mon2.setVisibility(View.VISIBLE);
			monmap2 = imageManager.getBitmap(drawable[temp-1]);
			mon2.setImageBitmap(monmap2);
		}
		riqimap = imageManager.getBitmap(riqidrawable[GirlInfo.weekDay]);
		riqi.setImageBitmap(riqimap);
	}

	/**
	 * 开始前对话显示
	 */
	public void initTalking() {
		talkLayout.setVisibility(View.VISIBLE);
		btnLayout.setVisibility(View.GONE);
		setTalking(GameInfo.getInstance().roleMap.get("girl"), "爸爸，早上好~");
		dialogLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTalking(GameInfo.getInstance().roleMap.get("father"),
						"要是能继续这样健康可爱就好了。\n成长,操烦总是无穷尽的。");
				
				// Each handler installs the next one before returning, which is what moves the
				// script forward. A tap therefore reaches only the handler installed for that
				// step.
				dialogLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						setTalking(GameInfo.getInstance().roleMap.get("father"),
								"那么，从现在起会培养出什么样的孩子呢？\n(提示：点选操作面板，安排女儿本月的行程。)");
						dialogLayout.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								talkLayout.setVisibility(View.GONE);
								btnLayout.setVisibility(View.VISIBLE);												
							}
						});						
					}
				});				
			}
		});
	}

	/**
	 * 添加对话内容
	 */
	public void setTalking(RoleInfo role, String text) {
		npc_icon.setImageResource(role.getIcon());
		npc_name.setText(role.getName());
		npc_text.setText(text);
		dialogLayout.startAnimation(talkAnim);
	}
	/**
	 * 添加对话内容
	 */
	public void setTalking(RoleInfo role, String text,int icon) {
		npc_icon.setImageResource(icon);
		npc_name.setText(role.getName());
		npc_text.setText(text);
		dialogLayout.startAnimation(talkAnim);
	}

	@Override
	protected void onStop() {		
		// Common.mPlayer3 is created in onCreate, so it is non-null by the time onStop runs.
		super.onStop();
		if(isinMainActivity)
		{
			Common.mPlayer3.pause();
		}
		System.out.println("==MainActivity==stop");
		System.gc();
	}

	@Override
	protected void onRestart() {		
		// Returning from another activity may have changed attributes, so the header and outfit
		// are redrawn first. Music restarts only if sound is on, the player is not already
		// playing, and the girl is under 18. A pending message set in Common is shown once through
		// daojushuo.
		super.onRestart();
		setText();
		isinMainActivity=true;
		if(Common.isSoundon&&!Common.mPlayer3.isPlaying()
				&&GirlInfo.age<18){
			Common.mPlayer3.start();
		}		
		if(Common.isdodaojushuo)
		{
			daojushuo();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		destroyAd();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.zhuantai:
			zhuantaidialog.showDialog(this);
			break;
		case R.id.beibaobt:
			// Cleared before leaving so onStop leaves the background music playing under the bag
			// screen.
			isinMainActivity=false;
			Intent i = new Intent();
			i.setClass(MainActivity.this, BeibaoActivity.class);
			startActivity(i);
			break;
		case R.id.shuojiaobt:
			checkshuojiao();
			break;
		case R.id.xingchengbt:
			xingchengdialog.showDialog(this);
			break;
		case R.id.shezhibt:
			setGamedialog.showDialog(this);
			break;
		case R.id.shangjiebt:
			// The street screen pauses the music itself, because isinMainActivity stays true here.
			// The bitmap cache is also freed before the next activity loads its own images.
			Common.mPlayer3.pause();
			imageManager.clearCache();
			Intent ii = new Intent();
			ii.setClass(MainActivity.this, ShangjieActivity.class);
			startActivity(ii);
			break;
		case R.id.endbackbtn:
			isinMainActivity=false;
			// Common.mPlayer6 is created inside the runnable submitted by endMusic, so it can
			// still be null here.
			if(Common.mPlayer6!=null&&Common.mPlayer6.isPlaying())
			{Common.mPlayer6.stop();}
			finish();
			break;
		case R.id.npc_text:
			MainActivity.this.notify();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);		
			switch(resultCode)
			{
				case 100:
					//调用事件
					if(GirlInfo.age>=18)
					{//	进入结局
						endMusic();
						endEvent.calculateEnd();					
					}
					else
					{	
						monthEvent.refresh();
						monthEvent.event();
						setText();
					}
					SaveRecord.getInstance().writeRecord();
					break;	
				case 101:	
				Toast.makeText(this, "请安排好本月的行程!", Toast.LENGTH_SHORT).show();
				break;
				default:
					break;
			}
		}
	public void endMusic()
	{
		// Background music is stopped synchronously. The game-over player is created and started
		// only when AsyncBgMusicManager runs the submitted runnable, and it loops until the
		// end-back button stops it.
		if(Common.mPlayer3.isPlaying())
		{
			Common.mPlayer3.stop();
		}		
		AsyncBgMusicManager.getInstance().submit(new Runnable() {
			
			@Override
			public void run() {
				Common.mPlayer6 = MediaPlayer.create(getApplicationContext(),
						R.raw.gameover);
				Common.mPlayer6.setLooping(true);
				if (Common.isSoundon) {
					Common.mPlayer6.start();
				}				
			}
		});

	}
	/**
	 * 更换穿着界面
	 */
	private void dochangeclothes()
	{
		if(Common.ischangeclothesplay)
		{
			changeView.setBackgroundDrawable(changeAnim); 
			changeAnim.stop();
			changeAnim.start();
			Common.soundPlay.play(Common.ID_SOUND_HUANYIFU, 0);
			Common.ischangeclothesplay=false;
		}
		
		if(GirlInfo.age<14)
		{
			layoutbody1.setVisibility(View.VISIBLE);
			layoutbody2.setVisibility(View.GONE);
			layoutbody3.setVisibility(View.GONE);	
		}else if(GirlInfo.age<16)
		{
			layoutbody1.setVisibility(View.GONE);
			layoutbody2.setVisibility(View.VISIBLE);
			layoutbody3.setVisibility(View.GONE);
		}else
		{
			layoutbody1.setVisibility(View.GONE);
			layoutbody2.setVisibility(View.GONE);
			layoutbody3.setVisibility(View.VISIBLE);
		}
			
		if (GirlInfo.ill)
		{
			faceshow1.setVisibility(View.VISIBLE);
			faceshow2.setVisibility(View.VISIBLE);
			faceshow3.setVisibility(View.VISIBLE);
			Bitmap facemap1 = imageManager.getBitmap(R.drawable.facecry12);
			Bitmap facemap2 = imageManager.getBitmap(R.drawable.facecry14);
			Bitmap facemap3 = imageManager.getBitmap(R.drawable.facecry16);
			faceshow1.setImageBitmap(facemap1);
			faceshow2.setImageBitmap(facemap2);
			faceshow3.setImageBitmap(facemap3);
		}
		else
		{
			faceshow1.setVisibility(View.GONE);
			faceshow2.setVisibility(View.GONE);
			faceshow3.setVisibility(View.GONE);
		}
		
		// 换衣服
			int resID11= RR.drawable(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).drawable1);
			int resID12= RR.drawable(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).drawable2);
			int resID13= RR.drawable(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).drawable3);
			System.out.println("--------------"+resID11);
			Bitmap clothesmap1 = imageManager.getBitmap(resID11);
			Bitmap clothesmap2 = imageManager.getBitmap(resID12);
			Bitmap clothesmap3 = imageManager.getBitmap(resID13);
			clothesshow1.setImageBitmap(clothesmap1);
			clothesshow2.setImageBitmap(clothesmap2);
			clothesshow3.setImageBitmap(clothesmap3);

		// 换头发
		int resID1,resID2,resID3;// 换头发		
		// hairOnPuted is 1-based into myhairsList, and 0 means no hair chosen. For example, 2
		// reads myhairsList.get(1), which is then the index into toushihairList. With 0, the
		// outfit's own hair name is used when non-empty, otherwise toushihairList entry 0, checked
		// separately for each body size.
		if (GirlInfo.hairOnPuted != 0) {
			resID1 = RR.drawable(GameInfo.toushihairList.get(
							GirlInfo.myhairsList.get(GirlInfo.hairOnPuted - 1)).drawable1);
			resID2 = RR.drawable(GameInfo.toushihairList.get(
					GirlInfo.myhairsList.get(GirlInfo.hairOnPuted - 1)).drawable2);
			resID3 = RR.drawable(GameInfo.toushihairList.get(
					GirlInfo.myhairsList.get(GirlInfo.hairOnPuted - 1)).drawable3);
		} else {
			if(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair1.length()>0)
			{
			resID1 = RR.drawable(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair1);
			}else
			{resID1 = RR.drawable(GameInfo.toushihairList.get(0).drawable1);}
			if(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair2.length()>0)
			{
			resID2 = RR.drawable(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair2);
			}else
			{resID2 = RR.drawable(GameInfo.toushihairList.get(0).drawable2);}
			if(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair3.length()>0)
			{
			resID3 = RR.drawable(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair3);
			}else
			{resID3 = RR.drawable(GameInfo.toushihairList.get(0).drawable3);}
		}		
		System.out.println("*******"+resID1);
		Bitmap hairmap1 = imageManager.getBitmap(resID1);
		Bitmap hairmap2 = imageManager.getBitmap(resID2);
		Bitmap hairmap3 = imageManager.getBitmap(resID3);
		hairshow1.setImageBitmap(hairmap1);
		hairshow2.setImageBitmap(hairmap2);
		hairshow3.setImageBitmap(hairmap3);

		// 发饰
		int resID21,resID22,resID23;// 换耳饰
		// Same 1-based scheme as the hair: earOnPuted 0 hides all three ornament views, and any
		// other value n reads myearsList.get(n-1).
		if (GirlInfo.earOnPuted != 0) {
			earshow1.setVisibility(View.VISIBLE);
			earshow2.setVisibility(View.VISIBLE);
			earshow3.setVisibility(View.VISIBLE);
			 resID21 = RR.drawable(GameInfo.toushiearList.get(
							GirlInfo.myearsList.get(GirlInfo.earOnPuted - 1)).drawable1);
			 resID22 = RR.drawable(GameInfo.toushiearList.get(
					GirlInfo.myearsList.get(GirlInfo.earOnPuted - 1)).drawable2);
			 resID23 = RR.drawable(GameInfo.toushiearList.get(
					GirlInfo.myearsList.get(GirlInfo.earOnPuted - 1)).drawable3);
			Bitmap earmap1 = imageManager.getBitmap(resID21);
			Bitmap earmap2 = imageManager.getBitmap(resID22);
			Bitmap earmap3 = imageManager.getBitmap(resID23);
			earshow1.setImageBitmap(earmap1);
			earshow2.setImageBitmap(earmap2);
			earshow3.setImageBitmap(earmap3);		
		} else {
			earshow1.setVisibility(View.GONE);
			earshow2.setVisibility(View.GONE);
			earshow3.setVisibility(View.GONE);		
		}
		
		// 换项链
		int resID31,resID32,resID33;// 换颈配饰
		// Neck ornaments use the same 1-based scheme through mynecksList. 0 hides all three views.
		if (GirlInfo.neckOnPuted != 0) {
			neckshow1.setVisibility(View.VISIBLE);
			neckshow2.setVisibility(View.VISIBLE);
			neckshow3.setVisibility(View.VISIBLE);
			 resID31 = RR.drawable(GameInfo.toushiearList.get(
							GirlInfo.mynecksList.get(GirlInfo.neckOnPuted - 1)).drawable1);
			 resID32 = RR.drawable(GameInfo.toushiearList.get(
					GirlInfo.mynecksList.get(GirlInfo.neckOnPuted - 1)).drawable2);
			 resID33 = RR.drawable(GameInfo.toushiearList.get(
					GirlInfo.mynecksList.get(GirlInfo.neckOnPuted - 1)).drawable3);
			Bitmap neckmap1 = imageManager.getBitmap(resID31);
			Bitmap neckmap2 = imageManager.getBitmap(resID32);
			Bitmap neckmap3 = imageManager.getBitmap(resID33);
			neckshow1.setImageBitmap(neckmap1);
			neckshow2.setImageBitmap(neckmap2);
			neckshow3.setImageBitmap(neckmap3);
		} else {
			neckshow1.setVisibility(View.GONE);
			neckshow2.setVisibility(View.GONE);
			neckshow3.setVisibility(View.GONE);
		}			
	}
	
	/**
	 * shuojiao判断
	 */
	public  void checkshuojiao()
	{
		if(GirlInfo.shuojiao)
		{
			talkLayout.setVisibility(View.VISIBLE);
			btnLayout.setVisibility(View.GONE);
			setTalking(GameInfo.getInstance().roleMap.get("girl"), "爸爸好罗嗦，不是刚说过吗？~",R.drawable.icon0005);
			dialogLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					talkLayout.setVisibility(View.GONE);
					btnLayout.setVisibility(View.VISIBLE);												
				}
			});		
		}else
		{
			shuojiaodialog.showDialog(this);
		}
	}
	/**
	 * 导剧说
	 */
	private  void daojushuo()
	{
		talkLayout.setVisibility(View.VISIBLE);
		btnLayout.setVisibility(View.GONE);
		setTalking(GameInfo.getInstance().roleMap.get("girl"), Common.daojushuo,R.drawable.icon0001);
		dialogLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Common.isdodaojushuo=false;
				Common.daojushuo="";
				talkLayout.setVisibility(View.GONE);
				btnLayout.setVisibility(View.VISIBLE);												
			}
		});			
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed here and returns true, so the activity closes only through the
		// confirmation dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExit();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}
	private void showExit() {
		// Confirming saves the record, clears isinMainActivity, stops the music and finishes.
		// Cancel only dismisses the dialog.
		new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出游戏?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						SaveRecord.getInstance().writeRecord();
						isinMainActivity=false;
						Common.mPlayer3.stop();
						MainActivity.this.finish();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
		}	
	/**游戏结束*/
	public void over(String gameOver,String jiexian,String text)
	{
		String miaoshu="";
		String shengcai="";
		String zhangdouzhi="";
		String shengwang="";		
		btnLayout.setVisibility(View.GONE);
		overLayout.setVisibility(View.VISIBLE);
		Animation anim2 = new AlphaAnimation(0.0f, 1.0f);
		anim2.setDuration(500);// 设置动画显示时间
		overLayout.startAnimation(anim2);
		// Thresholds use strict greater-than, so boundary values fall to the lower grade. Weight
		// 102 is not above 102, so it grades "均匀". A kill count of 150 grades "猎人". Reputation 800
		// grades "名震八方".
		if("正常结局".equals(text))
		{
		if (GirlInfo.attrMap.get("体重").value > 115) {
			shengcai = "肥胖";
		} else if (GirlInfo.attrMap.get("体重").value > 102) {
			shengcai = "偏胖";
		} else if (GirlInfo.attrMap.get("体重").value > 90) {
			shengcai = "均匀";
		} else if (GirlInfo.attrMap.get("体重").value > 80) {
			shengcai = "消瘦";
		} else {
			shengcai = "营养不良";
		}
		if (GirlInfo.shaguai_times > 300) {
			zhangdouzhi = "战斗狂人";
		} else if (GirlInfo.shaguai_times > 220) {
			zhangdouzhi = "侠客";
		} else if (GirlInfo.shaguai_times > 150) {
			zhangdouzhi = "勇士";
		} else if (GirlInfo.shaguai_times > 100) {
			zhangdouzhi = "猎人";
		} else if (GirlInfo.shaguai_times > 50) {
			zhangdouzhi = "战士";
		} else {
			zhangdouzhi = "凡人";
		}
		if (GirlInfo.attrMap.get("声望").value > 990) {
			shengwang = "青史留名";
		} else if (GirlInfo.attrMap.get("声望").value > 800) {
			shengwang = "名扬天下";
		} else if (GirlInfo.attrMap.get("声望").value > 700) {
			shengwang = "名震八方";
		} else if (GirlInfo.attrMap.get("声望").value > 500) {
			shengwang = "大名鼎鼎";
		} else if (GirlInfo.attrMap.get("声望").value > 300) {
			shengwang = "小有名气";
		} else if (GirlInfo.attrMap.get("声望").value > 100) {
			shengwang = "默默无闻";
		} else {
			shengwang = "无人问津";
		}
			miaoshu="";
	}	else
	if("生病结束".equals(text))
	{
		// The two early endings replace every grade with "-" and put a fixed explanation before
		// the result text.
		shengcai = "-";
		zhangdouzhi = "-";
		shengwang = "-";
		miaoshu="由于小孩生病的次数实在太多，李世民把孩子收回。\n您今后的日子得自己过了。\n提前结束了游戏。\n";
	}else
	if("赶出长安".equals(text))
	{
		
		shengcai = "-";
		zhangdouzhi = "-";
		shengwang = "-";
		miaoshu="由于您一身是债，被赶出了京城。\n很抱歉，您提前结束了游戏。\n";
	}
		
		// The description comes first, followed by the girl's name, the game and marriage results,
		// the three grades, and a fixed closing message.
		overtxt.setText(miaoshu+GirlInfo.name + "的游戏结局是："
				+ gameOver + "。婚姻结局是:" + jiexian +"\n" +
						"身材评价:"+shengcai+"。战斗评价："+zhangdouzhi+"。声望评价:"
				+shengwang+"\n感谢您完成了本游戏。\n您可以查询本游戏五十八种游戏结局，该结局属于什么等级。\n有什么意见或建议，您可以留言告诉我，非常感谢。");

	}
	
	@Override
	protected void onDestroy() {
		// The image cache is cleared before super.onDestroy, so the bitmaps loaded for this screen
		// are released with it.
		System.out.print("调用MainActivity的OnDestory方法。。。");
		imageManager.clearCache();
		super.onDestroy();
	}

}
