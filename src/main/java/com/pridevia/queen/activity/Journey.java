/*
 * Runs one month of the character's schedule as a timed day loop and writes a coloured log entry
 * for each day into a scrolling text panel. onCreate binds the views with findView and sets up the
 * delay, the handler and two runnables with init, then calls working(). working either lets
 * DayEvent take the day or calls workingEvent, which picks the activity for the current third of
 * the month, applies illness and the high-"罪恶" branch, and passes the rest to handlerWork and
 * handlerWorkList. Those branches end in nextDay, or in a dialog click that leads there, and
 * nextDay posts nextRunnable after `speed` ms so that it advances the date and calls working
 * again. All game state lives in the static GirlInfo and GameInfo fields; the back key sets
 * pause_b, which swaps the day step for a wait step.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.event.DayEvent;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.RoleInfo;
import com.pridevia.queen.pojo.Work;
import com.pridevia.queen.util.AsyncBgMusicManager;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.ImageManager;
import com.pridevia.queen.util.RR;
import com.pridevia.queen.util.SaveRecord;

import java.util.Random;
import java.util.Timer;

/**
 * 游历，打工界面
 * 
 */
public class Journey extends Activity {

	/**
	 * Hidden in findView and shown only when nextRunnable rolls past day 30; its click returns
	 * result code 100 to the caller.
	 */
	public ImageButton backbtn;
	public boolean timeout;
	public int times;// 倒数结果时间
	/**
	 * Delay in milliseconds between one day's entry and the next, chosen in init from
	 * GirlInfo.speed (100 to 500).
	 */
	private int speed;// 面板刷新速度
	/**
	 * A 500 ms fade-in shared by both setTalking overloads, replayed on dialogLayout each time a
	 * line is shown.
	 */
	private Animation talkAnim;
	public EditText workET;// 工作面板
	/**
	 * Supplies every bitmap this screen shows; onDestroy clears its cache.
	 */
	private ImageManager imageManager;// 图片管理类

	public Timer timer;
	public int answer;
	public int sub_index;// 子事件计数
	/**
	 * Built in init with this activity; working asks it first whether a scripted event takes over
	 * the day, and onActivityResult calls its continueWork for result code 101.
	 */
	public DayEvent dayEvent;// 日常事件
	public int count;// 倒数计数

	// 小女孩头像跟名字，以及对话
	public RelativeLayout talkLayout;
	public TextView npc_name;
	public TextView npc_text;
	public ImageView npc_icon;
	public LinearLayout dialogLayout;

	// 选择题
	public LinearLayout chooseLayout;
	public RadioGroup chooseGroup;
	public RadioButton chooseBtn1;
	public RadioButton chooseBtn2;
	public RadioButton chooseBtn3;
	public RadioButton chooseBtn4;

	/**
	 * Each of these line pools is read with nextInt(length), so any entry can be added or removed
	 * without changing the code that picks one.
	 */
	private final String[] illSpeak = { "好难受，好象生病了。", "差点晕倒了，怎么回事。\n全身发热……", "生病了，好难受。",
			"头很晕，怎么办？" };
	private final String[] restSpeak = { "上街闲逛~", "跟伙伴一起玩耍。", "在家休息。", "在房间里看书。",
			"去河边散步。", "休息,玩什么好呢？", "睡了一天懒觉。", "到街上闲逛~" };
	private final String[] badSpeak = { "和邻街的地痞一起出去了。", "神神秘秘地出去了。", "跟朋友出去到处玩",
			"打架，被衙门送回来了。" };
	private final String[] weekSpeak = { "周末到了!今天休息，出去玩咯~", "周末到了!累呀~`，好好的睡上一天。~",
			"周末到了!上哪玩呢？~", "周末休息，找伙伴去玩咯。", "周末没事做，看书去咯。" };
	private final String[] studyFailSpeak = { "心不在焉，先生教的东西都没听进去。",
			"虽然很努力的在听，但是还是没听进去。", "不专心，迷迷糊糊地过了一天。", "打瞌睡了……",
			"跑出去玩了，没去上课。", "没用心上课，心里惦记着小说的内容。", "太难懂了，上课不得要领。" };
	private final String[] workFailSpeak = {
			"今天工作似乎都不顺利，全搞砸了~",
			"工作开小差了。",
			"偷懒了一个下午。",
			"一不小心，犯了错误。",
			"偷懒被老板发现了。",
			"工作真没意思。",
			"搞砸了，搞砸了……" };
	private final String[] studySucSpeak = { "认真的上课~", "今天专心地听讲。", "非常用心的听课，受益不浅~",
			"努力完成每一道题目~", "懂了一些新的东西。", "上课真有意思。", "很努力地做练习。" };
	private final String[] workSucSpeak = { "顺利完成今天的工作~", "努力的工作。", "对于今天的工作没有丝毫的懈怠。", "似乎完成得还不错。",
			"老板好象对今天工作还算满意。", "很专注地工作。", "嘿嘿，老板夸奖我了……" };

	// 图配字
	public RelativeLayout layoutbody1;
	public RelativeLayout layoutbody2;
	public RelativeLayout layoutbody3;

	private ImageView face1, face2, face3;
	private ImageView clothesshow1, clothesshow2, clothesshow3;
	private ImageView hairshow1, hairshow2, hairshow3;
	private ImageView earshow1, earshow2, earshow3;
	private ImageView neckshow1, neckshow2, neckshow3;

	// 事件
	public ImageView eventImage;// 事件场景
	public ImageView eventNPC;// 事件人物
	public ImageView eventNPC2;
	public Bitmap eventBitmap;// 事件图片
	public Bitmap npcBitmap;
	public Bitmap npcBitmap2;
	// 判断
	public LinearLayout answermb;
	public RelativeLayout answerLayout;
	public RadioGroup answerGroup;
	public RadioButton answer1;
	public RadioButton answer2;
	public RadioButton answer3;
	public TextView title;// 答题计时
	public ProgressBar answerPro;// 答题进度

	// 选书
	public RelativeLayout matchLayout;// 选书主视图
	public Button jydch;
	public Button qsgd;
	public Button hshms;
	public Button jchzhh;
	public Button bbchy;
	public Button wqby;
	public Button scgf;
	public Button tlzhy;
	public Button wlzhb;
	/**
	 * Filled in findView in its own order, which is not the order the fields are declared in.
	 */
	public Button[] matchBtn;
	public ProgressBar matchPro;
	public ImageView matchiv;
	public Bitmap matchBitmap;
	public TextView ranking;

	// 结果
	public RelativeLayout resultLayout;// 结果视图

	// 祈祷
	public RelativeLayout xuyuanLayout;// 许愿视图
	public RelativeLayout choose_xuyuan;
	public Button jieshi;
	public Button youya;
	public Button mingqi;
	public Button daodi;
	public Button qiangzhuang;
	public Button rongqia;
	public Button gongfu;
	public Button koucai;
	public Button zhihui;
	public Button qiancheng;
	public Button jiankang;
	public Button fengman;
	public Button piaoliang;
	public Button zixing;
	public Button caifu;
	public Button other;
	/**
	 * Filled in findView with all sixteen buttons above, in the order they are declared.
	 */
	public Button[] xuyuanBtn;
	/**
	 * Tier label from the most recent handlerWorkList call, used in that day's log header.
	 */
	private String level;
	/**
	 * One day step: advances the date and either runs the next day or, after day 30, ends the
	 * month.
	 */
	private Runnable nextRunnable;
	/**
	 * Wait step used while pause_b is set: it only calls nextDay again, so it keeps re-posting
	 * every `speed` ms without moving the date.
	 */
	private Runnable pauseRunnable;
	/**
	 * Created in init on the UI thread, so both runnables and the month-end message run there, one
	 * after another, never at the same time.
	 */
	public Handler handler;
	/**
	 * Set once the month has ended; after that the back key leaves at once instead of asking.
	 */
	private boolean over_b;
	/**
	 * Set by the back key and cleared by the dialog's cancel button; nextDay reads it to choose
	 * which runnable to post.
	 */
	private boolean pause_b;

	/**
	 * onStop pauses the looping track only while this is true; onRestart sets it back to true.
	 */
	private Boolean isinjourney = true;

	/**
	 * findView must run before init and working, because the first day's entry is written at once
	 * into workET and the other bound views. The looping track is built on the background music
	 * manager; if sound is on, it pauses mPlayer3 before starting mPlayer7, so only one of the two
	 * tracks plays.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageManager = new ImageManager();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.journey);
		findView();
		init();
		working();
		AsyncBgMusicManager.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				Common.mPlayer7 = MediaPlayer.create(getApplicationContext(),
						R.raw.gongzuogundong);
				Common.mPlayer7.setLooping(true);
				if (Common.isSoundon) {
					if (Common.mPlayer3.isPlaying()) {
						Common.mPlayer3.pause();
					}
					Common.mPlayer7.start();
				}
			}
		});

	}

	/**
	 * Binds every view used later, hides the dialog, answer and back-button views so the screen
	 * opens on the log panel, and groups the book and wish buttons into arrays.
	 */
	public void findView() {
		workET = (EditText) findViewById(R.id.worktv);// 面板
		// Without a movement method the EditText would not scroll, and older entries would be
		// unreachable once the log outgrows the panel.
		workET.setMovementMethod(ScrollingMovementMethod.getInstance());

		talkLayout = (RelativeLayout) findViewById(R.id.talkLayout);// 对话视图
		talkLayout.setVisibility(View.GONE);
		npc_name = (TextView) findViewById(R.id.npc_name);
		npc_text = (TextView) findViewById(R.id.npc_text);
		npc_icon = (ImageView) findViewById(R.id.npc_img);

		chooseGroup = (RadioGroup) findViewById(R.id.choosegroup);
		chooseBtn1 = (RadioButton) findViewById(R.id.choosebtn1);
		chooseBtn2 = (RadioButton) findViewById(R.id.choosebtn2);
		chooseBtn3 = (RadioButton) findViewById(R.id.choosebtn3);
		chooseBtn4 = (RadioButton) findViewById(R.id.choosebtn4);

		eventImage = (ImageView) findViewById(R.id.eventimage);// 事件场景
		dialogLayout = (LinearLayout) findViewById(R.id.dialog);// 对话框
		eventNPC = (ImageView) findViewById(R.id.eventnpc);// 事件人物
		eventNPC2 = (ImageView) findViewById(R.id.eventnpc2);

		answerGroup = (RadioGroup) findViewById(R.id.answergroup);
		answer1 = (RadioButton) findViewById(R.id.answer1);
		answer2 = (RadioButton) findViewById(R.id.answer2);
		answer3 = (RadioButton) findViewById(R.id.answer3);
		title = (TextView) findViewById(R.id.title);
		answerLayout = (RelativeLayout) findViewById(R.id.midLayout);
		answerPro = (ProgressBar) findViewById(R.id.answerpro);
		answerLayout.setVisibility(View.GONE);
		answermb = (LinearLayout) findViewById(R.id.answermb);

		matchLayout = (RelativeLayout) findViewById(R.id.matchLayout);
		jydch = (Button) findViewById(R.id.jydch);
		qsgd = (Button) findViewById(R.id.qsgd);
		hshms = (Button) findViewById(R.id.hshms);
		bbchy = (Button) findViewById(R.id.bbchy);
		wqby = (Button) findViewById(R.id.wqby);
		scgf = (Button) findViewById(R.id.scgf);
		jchzhh = (Button) findViewById(R.id.jchzhh);
		tlzhy = (Button) findViewById(R.id.tlzhy);
		wlzhb = (Button) findViewById(R.id.wlzhb);
		// Array order here is jydch, qsgd, hshms, bbchy, wqby, scgf, jchzhh, tlzhy, wlzhb, so any
		// code that indexes matchBtn follows this order rather than the field order.
		matchBtn = new Button[] { jydch, qsgd, hshms, bbchy, wqby, scgf, jchzhh,
				tlzhy, wlzhb };

		chooseLayout = (LinearLayout) findViewById(R.id.chooseLayout);
		resultLayout = (RelativeLayout) findViewById(R.id.resultLayout);
		matchiv = (ImageView) findViewById(R.id.matchiv);
		matchPro = (ProgressBar) findViewById(R.id.matchpro);
		ranking = (TextView) findViewById(R.id.ranking);

		xuyuanLayout = (RelativeLayout) findViewById(R.id.xuyuanLayout);
		choose_xuyuan = (RelativeLayout) findViewById(R.id.choose_xuyuan);
		jieshi = (Button) findViewById(R.id.jieshi);
		youya = (Button) findViewById(R.id.youya);
		mingqi = (Button) findViewById(R.id.mingqi);
		daodi = (Button) findViewById(R.id.daodi);
		qiangzhuang = (Button) findViewById(R.id.qiangzhuang);
		rongqia = (Button) findViewById(R.id.rongqia);
		gongfu = (Button) findViewById(R.id.gongfu);
		koucai = (Button) findViewById(R.id.koucai);
		zhihui = (Button) findViewById(R.id.zhihui);
		qiancheng = (Button) findViewById(R.id.qiancheng);
		jiankang = (Button) findViewById(R.id.jiankang);
		fengman = (Button) findViewById(R.id.fengman);
		piaoliang = (Button) findViewById(R.id.piaoliang);
		zixing = (Button) findViewById(R.id.zixing);
		caifu = (Button) findViewById(R.id.caifu);
		other = (Button) findViewById(R.id.other);
		xuyuanBtn = new Button[] { jieshi, youya, mingqi, daodi, qiangzhuang,
				rongqia, gongfu, koucai, zhihui, qiancheng, jiankang, fengman,
				piaoliang, zixing, caifu, other };

		// 返回按钮
		backbtn = (ImageButton) findViewById(R.id.backbtn_jr);
		// Stays hidden until the month ends, so before that the only way out is the back key and
		// its confirmation dialog.
		backbtn.setVisibility(View.GONE);
		backbtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Stops the looping work track before going back, because nothing else here stops
				// it on this path.
				Common.mPlayer7.stop();
				// 返回上一页
				Intent intent = new Intent();
				intent.setClass(Journey.this, MainActivity.class);
				// Result code 100 marks a completed month; the confirm-exit path in showExit sets
				// no result at all.
				Journey.this.setResult(100, intent);
				Journey.this.finish();
				System.gc();
			}
		});

		// 图片
		layoutbody1 = (RelativeLayout) findViewById(R.id.layoutbody1_j);// 身体
		layoutbody2 = (RelativeLayout) findViewById(R.id.layoutbody2_j);// 身体
		layoutbody3 = (RelativeLayout) findViewById(R.id.layoutbody3_j);// 身体

		clothesshow1 = (ImageView) findViewById(R.id.mainclothes1_j);
		clothesshow2 = (ImageView) findViewById(R.id.mainclothes2_j);
		clothesshow3 = (ImageView) findViewById(R.id.mainclothes3_j);

		hairshow1 = (ImageView) findViewById(R.id.main_body1_hair_j);
		hairshow2 = (ImageView) findViewById(R.id.main_body2_hair_j);
		hairshow3 = (ImageView) findViewById(R.id.main_body3_hair_j);

		earshow1 = (ImageView) findViewById(R.id.main_body1_ears_j);
		earshow2 = (ImageView) findViewById(R.id.main_body2_ears_j);
		earshow3 = (ImageView) findViewById(R.id.main_body3_ears_j);

		neckshow1 = (ImageView) findViewById(R.id.main_body1_neck_j);
		neckshow2 = (ImageView) findViewById(R.id.main_body2_neck_j);
		neckshow3 = (ImageView) findViewById(R.id.main_body3_neck_j);

		face1 = (ImageView) findViewById(R.id.face12_j);
		face2 = (ImageView) findViewById(R.id.face14_j);
		face3 = (ImageView) findViewById(R.id.face16_j);
	}

	/**
	 * Must run before working(), because it creates dayEvent, handler and both runnables that the
	 * day loop depends on. A higher GirlInfo.speed gives a shorter delay: below 20 gives 500 ms,
	 * then 400, 300 and 200 in steps of 20, and 80 or more gives 100 ms. For example, a speed of
	 * 45 falls in the under-60 band and gives 300 ms per day.
	 */
	public void init() {
		// 面板刷新
		if (GirlInfo.speed < 20) {
			speed = 500;
		} else if (GirlInfo.speed < 40) {
			speed = 400;
		} else if (GirlInfo.speed < 60) {
			speed = 300;
		} else if (GirlInfo.speed < 80) {
			speed = 200;
		} else {
			speed = 100;
		}

		// 动画
		talkAnim = new AlphaAnimation(0f, 1f);
		talkAnim.setDuration(500);
		dayEvent = new DayEvent(this);

		// Every message first sets answerPro to its what value; what == 0 is the month-end signal
		// and drops any queued day or wait step so the loop cannot start again.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				answerPro.setProgress(msg.what);
				switch (msg.what) {
				case 0:
					removeCallbacks(nextRunnable);
					removeCallbacks(pauseRunnable);
					break;
				}
			}
		};

		// Each run moves the calendar forward by one day before doing anything else, so every log
		// entry printed afterwards uses the new date.
		nextRunnable = new Runnable() {
			@Override
			public void run() {
				GirlInfo.day++;
				GirlInfo.weekDay++;
				// 判断星期
				if (GirlInfo.weekDay > 6) {
					GirlInfo.weekDay = 0;
				}
				// 判断月份
				if (GirlInfo.day > 30) {
					over_b = true;
					GirlInfo.day = 1;
					GirlInfo.month++;
					// Year rollover: month 12 becomes month 1 and the age rises by one. For
					// example, an age-13 character finishing month 12 starts the next run as 14 in
					// month 1, which changes the travel scenes and body layout chosen later.
					if (GirlInfo.month > 12) {
						GirlInfo.month = 1;
						GirlInfo.age++;
					}
					backbtn.setVisibility(View.VISIBLE);
					// 停止每日刷新
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.sendToTarget();

				}
				// 工作
				else {
					working();
				}
			}
		};

		// Does not touch the date; it only asks nextDay again, which switches back to nextRunnable
		// as soon as pause_b is cleared.
		pauseRunnable = new Runnable() {
			@Override
			public void run() {
				nextDay();
			}
		};
	}

	/**
	 * Gives slot 0 of GirlInfo.workList to days 1 to 10, slot 1 to days 11 to 20 and slot 2 to
	 * days 21 to 30, so day 30 uses slot 2. It then checks for illness, runs a sick day, or runs
	 * the normal activity, and finally scrolls the panel to the newest text.
	 */
	public void workingEvent() {
		workET.setVisibility(View.VISIBLE);
		// 更改工作
		Work work = null;
		if (GirlInfo.day < 11) {
			work = GameInfo.getInstance().workList.get(GirlInfo.workList[0]);
		} else if (GirlInfo.day < 21) {
			work = GameInfo.getInstance().workList.get(GirlInfo.workList[1]);
		} else {
			work = GameInfo.getInstance().workList.get(GirlInfo.workList[2]);
		}

		// 判断生病
		int maxPower = (int) (150 + GirlInfo.attrMap.get("体力").value / 10);
		if (!GirlInfo.ill && GirlInfo.attrMap.get("疲劳").value > maxPower) {
			GirlInfo.ill = true;
			// Only shows the dialog; the day itself runs when the dialog is tapped and
			// workingEvent is called again, this time taking the ill branch because GirlInfo.ill
			// is now true.
			illEvent();
		}
		// 生病中
		else if (GirlInfo.ill) {
			// While ill, every day becomes a sick day with no work done, no matter which activity
			// is scheduled.
			GirlInfo.ill_times++;

			// The date label indexes month_china with month - 1 and day_china with day - 1, so
			// month must stay in 1..12 and day in 1..30.
			workET.append(textColor((GameInfo.getInstance().month_china[GirlInfo.month - 1]
					+ "月" + GameInfo.getInstance().day_china[GirlInfo.day - 1]),
					"green"));
			workET.append(":\n");
			// The two draws together take 1 to 5 from 体力: 0 to 2 from the first and 1 to 3 from
			// the second.
			GirlInfo.attrMap.get("体力").value -= new Random().nextInt(3);
			GirlInfo.attrMap.get("体力").value -= new Random().nextInt(3) + 1;
			// A sick study day still costs a flat 10 money even though nothing is learned; sick
			// work and other activities cost nothing.
			if (work.type.equals("学习")) {
				workET.append("生病了，根本无法正常学习。\n");
				GirlInfo.attrMap.get("金钱").value -= 10;
			} else if (work.type.equals("工作")) {
				workET.append("生病了，根本无法正常工作。\n");
			} else {
				workET.append("生病了，行程活动不得不暂停。\n");
			}
			workET.append("-------------------------\n");

			nextDay();
		} else {
			// 血脉罪恶值
			if (GirlInfo.attrMap.get("罪恶").value > 180) {
				int random = new Random().nextInt(10);
				if (random != 0) {
					handlerWork(work);
				} else {
					workET.append(textColor((GameInfo.getInstance().month_china[GirlInfo.month - 1]
							+ "月" + GameInfo.getInstance().day_china[GirlInfo.day - 1]),
							"red"));
					workET.append(":\n");
					workET.append("学坏了。\n");
					workET.append(
							badSpeak[new Random().nextInt(badSpeak.length)]
									+ "\n");
					workET.append("-------------------------\n");

					nextDay();
				}
			} else {
				handlerWork(work);
			}
		}
		// Moves the cursor to the end of the text so the scrolling panel shows the entry just
		// added.
		workET.setSelection(workET.getText().length(), workET.getText()
				.length());
	}

	/**
	 * 工作事件
	 */
	public void working() {
		// 通知树事件
		if (dayEvent.checkEvent()) {

		} else {
			// Runs only when checkEvent returns false; when it returns true, this method schedules
			// no next day, and the loop waits for the event flow to resume it, for example through
			// onActivityResult.
			workingEvent();
		}
	}

	/**
	 * 进入下一天
	 */
	public void nextDay() {
		// Every day's branch ends here or in a dialog tap that calls this. Once pause_b is set,
		// each call posts pauseRunnable instead of nextRunnable, so the date stops moving after
		// the current step.
		if (!pause_b) {
			handler.postDelayed(nextRunnable, speed);
		} else {
			handler.postDelayed(pauseRunnable, speed);
		}
		System.gc();
	}

	/**
	 * 生病事件
	 */
	public void illEvent() {
		// Swaps the log panel for the dialog and draws the character with the crying face, because
		// dochangeclothes is called with true.
		talkLayout.setVisibility(View.VISIBLE);// 显示对话框
		workET.setVisibility(View.GONE);
		dochangeclothes(true);

		setTalking(GameInfo.getInstance().roleMap.get("girl"),
				illSpeak[new Random().nextInt(illSpeak.length)],
				R.drawable.icon0003);

		// Replaces any earlier click listener on dialogLayout. The tap records the sick day
		// through workingEvent, which also schedules the next day, and then hides the body layers
		// and the dialog.
		dialogLayout.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				workingEvent();
				layoutbody1.setVisibility(View.GONE);
				layoutbody2.setVisibility(View.GONE);
				layoutbody3.setVisibility(View.GONE);
				talkLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 对话
	 * 
	 * @param roleInfo
	 * @param talkStr
	 */
	public void setTalking(RoleInfo roleInfo, String talkStr) {
		// Takes the portrait from the role itself; the overload below lets the caller supply a
		// different icon for the same name.
		npc_icon.setImageResource(roleInfo.getIcon());
		npc_name.setText(roleInfo.getName());
		npc_text.setText(talkStr);
		dialogLayout.startAnimation(talkAnim);
	}

	/**
	 * 对话
	 * 
	 * @param roleInfo
	 * @param talkStr
	 * @param icon
	 */
	public void setTalking(RoleInfo roleInfo, String talkStr, int icon) {
		// Used when the portrait must show a mood the role's default icon lacks, such as the sick
		// icon in illEvent.
		npc_icon.setImageResource(icon);
		npc_name.setText(roleInfo.getName());
		npc_text.setText(talkStr);
		dialogLayout.startAnimation(talkAnim);
	}

	/**
	 * 工作逻辑，学习，工作逻辑，一般打工逻辑处理
	 * 
	 * @param work
	 */
	public void handlerWork(Work work) {
		// 休息
		if (work.type.equals("休息")) {
			// Rest day: pocket money is 1 to 3 and is taken from 金钱 with no lower limit, so the
			// balance can go below zero.
			int pocketMoney = new Random().nextInt(3) + 1;// 零花钱

			workET.append(textColor((GameInfo.getInstance().month_china[GirlInfo.month - 1]
					+ "月" + GameInfo.getInstance().day_china[GirlInfo.day - 1]),
					"green"));
			workET.append(":\n");
			workET.append(GameInfo.getInstance().weekDay_china[GirlInfo.weekDay]
					+ "." + "休息。" + "零花钱：" + pocketMoney + "。\n");
			GirlInfo.attrMap.get("金钱").value -= pocketMoney;
			// Rest removes 5 to 8 疲劳 and then clamps it at 0; for example, 疲劳 3 minus 7 is stored
			// as 0.
			GirlInfo.attrMap.get("疲劳").value -= new Random().nextInt(4) + 5;
			if (GirlInfo.attrMap.get("疲劳").value < 0) {
				GirlInfo.attrMap.get("疲劳").value = 0;
			}
			// Each rest day adds 0 or 1 to 叛逆, so long stretches of rest slowly raise it.
			GirlInfo.attrMap.get("叛逆").value += new Random().nextInt(2);

			workET.append(textColor(GirlInfo.name, "pink"));
			workET.append(":" + restSpeak[new Random().nextInt(restSpeak.length)]
					+ "\n");
			workET.append("-------------------------\n");
			nextDay();
		}
		// 旅游
		else if (work.type.equals("旅游")) {
			workET.append(textColor((GameInfo.getInstance().month_china[GirlInfo.month - 1]
					+ "月" + GameInfo.getInstance().day_china[GirlInfo.day - 1]),
					"red"));
			workET.append(":\n");
			workET.append(GameInfo.getInstance().weekDay_china[GirlInfo.weekDay]
					+ "." + "旅游进行中。\n");
			workET.append("-------------------------\n");
			// Travel and adventure trigger their event only on days 1, 11 and 21, the first day of
			// each ten-day slot; the other days of the slot only log the activity and advance.
			if (GirlInfo.day == 1 || GirlInfo.day == 11 || GirlInfo.day == 21) {
				travelEvent();
			} else {
				nextDay();
			}
		}// 冒险
		else if (work.type.equals("冒险")) {
			workET.append(textColor((GameInfo.getInstance().month_china[GirlInfo.month - 1]
					+ "月" + GameInfo.getInstance().day_china[GirlInfo.day - 1]),
					"blue"));
			workET.append(":\n");
			workET.append(GameInfo.getInstance().weekDay_china[GirlInfo.weekDay]
					+ "." + "外出冒险。\n");
			workET.append("-------------------------\n");
			if (GirlInfo.day == 1 || GirlInfo.day == 11 || GirlInfo.day == 21) {
				adventure();
			} else {
				nextDay();
			}
		} else {
			handlerWorkList(work);
		}
	}

	/**
	 * 旅游事件
	 */
	public void travelEvent() {
		// A trip removes 100 to 149 疲劳, clamped at 0, and costs 100 to 149 money without a clamp,
		// so money can go negative, while 感受 gains 0 to 9.
		GirlInfo.attrMap.get("疲劳").value -= new Random().nextInt(50) + 100;
		if (GirlInfo.attrMap.get("疲劳").value < 0) {
			GirlInfo.attrMap.get("疲劳").value = 0;
		}
		GirlInfo.attrMap.get("金钱").value -= new Random().nextInt(50) + 100;
		GirlInfo.attrMap.get("感受").value += new Random().nextInt(10);

		// The draw is 0, 1 or 2: 1 and 2 pick the first two scenes, and 0 falls to the else
		// branch. Ages 12 and 13 and ages 14 and 15 have their own three scenes, and any other age
		// uses the last set.
		int random = new Random().nextInt(3);
		talkLayout.setVisibility(View.VISIBLE);// 显示对话框
		if (GirlInfo.age == 12 || GirlInfo.age == 13) {
			if (random == 1) {
				setEventImage(R.drawable.dujia1);
				setTalking(GameInfo.getInstance().roleMap.get("girl"),
						"长安城西边的枫叶林\n这片枫叶真好看。");
			} else if (random == 2) {
				setEventImage(R.drawable.dujia6);
				setTalking(GameInfo.getInstance().roleMap.get("girl"),
						"长安城东边的风雪岭。\n小马冬天没干草吃。");
			} else {
				setEventImage(R.drawable.dujia7);
				setTalking(GameInfo.getInstance().roleMap.get("girl"),
						"长安城南边的野草坡。\n这只蝴蝶好漂亮啊。");
			}
		} else if (GirlInfo.age == 14 || GirlInfo.age == 15) {
			if (random == 1) {
				setEventImage(R.drawable.dujia2);
				setTalking(GameInfo.getInstance().roleMap.get("girl"),
						"长安城南边的野草坡。\n“飞舞的萤火虫真好看。”");
			} else if (random == 2) {
				setEventImage(R.drawable.dujia4);
				setTalking(GameInfo.getInstance().roleMap.get("girl"),
						"长安城南边的野草坡。\n“一朵漂亮的花朵”。");
			} else {
				setEventImage(R.drawable.dujia8);
				setTalking(GameInfo.getInstance().roleMap.get("girl"),
						"长安城东边的风雪岭。\n“下雪了，老人家说，瑞雪兆丰年“。");
			}
		} else {
			if (random == 1) {
				setEventImage(R.drawable.dujia3);
				setTalking(GameInfo.getInstance().roleMap.get("girl"),
						"长安城东边的风雪岭。\n“好可爱的小鸟。”。");
			} else if (random == 2) {
				setEventImage(R.drawable.dujia5);
				setTalking(GameInfo.getInstance().roleMap.get("girl"),
						"长安城南边的野草坡。\n“喜欢迎风吹的感觉。”。");
			} else {
				setEventImage(R.drawable.dujia9);
				setTalking(GameInfo.getInstance().roleMap.get("girl"),
						"长安城南边的野草坡。\n“今年的荷花，开得真好看！”");
			}
		}
		// The day only advances once the player taps, which hides the scene and the dialog and
		// then calls nextDay.
		dialogLayout.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				eventImage.setVisibility(View.GONE);
				talkLayout.setVisibility(View.GONE);
				nextDay();
			}
		});
	}

	/**
	 * 冒险事件、隐藏关卡
	 */
	public void adventure() {
		// Request code 3 is not checked on return; onActivityResult acts on the result code alone,
		// so Adventure must finish with RESULT_OK for the day loop to continue.
		Intent intent = new Intent();
		intent.setClass(Journey.this, Adventure.class);
		Journey.this.startActivityForResult(intent, 3);
	}

	/**
	 * 子界面返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK resumes the loop with nextDay, and 101 passes control back to DayEvent. Any
		// other result code, including a cancelled child screen, leaves no runnable posted, so the
		// day loop stays stopped.
		switch (resultCode) {
		case RESULT_OK:
			nextDay();
			break;
		case 101:
			dayEvent.continueWork();
			break;
		}
	}

	/**
	 * 工作升级
	 * 
	 * @param work
	 */
	public void levelUp(Work work) {
		// Reached from handlerWorkList when xp is exactly 40, 90 or 200. It adds one to xp so the
		// same day, run again after the tap, falls into the next tier instead of hitting the
		// threshold again: for example, 40 becomes 41, which is 中级.
		workET.setVisibility(View.GONE);
		String talkStr;

		// Only the type "工作" gets the boss message; every other type, not only "学习", gets the
		// teacher message.
		if ("工作".equals(work.type)) {
			talkStr = "老板，夸我工作做得不错。\n" + work.name + "的工作升级了。\n嘿嘿~";
		} else {
			talkStr = "学校的先生，觉得我进步很快。\n" + work.name + "晋级了。\n得更加努力。";
		}

		// Unboxing the looked-up value requires xpMap to already hold an entry for work.name.
		Integer i = GirlInfo.xpMap.get(work.name);
		i = i + 1;
		GirlInfo.xpMap.put(work.name, i);

		talkLayout.setVisibility(View.VISIBLE);// 显示对话框
		dochangeclothes(false);
		setTalking(GameInfo.getInstance().roleMap.get("girl"), talkStr);
		// Tapping reruns workingEvent for the same date, so the level-up costs no day; that rerun
		// then does the day's work at the new tier and calls nextDay.
		dialogLayout.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				workingEvent();
				layoutbody1.setVisibility(View.GONE);
				layoutbody2.setVisibility(View.GONE);
				layoutbody3.setVisibility(View.GONE);
				talkLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 工作逻辑，，学习，工作逻辑，一般打工逻辑处理
	 * 
	 * @param work
	 */
	public void handlerWorkList(Work work) {
		// xpMap must hold an entry for work.name, or unboxing the null value throws a
		// NullPointerException.
		int xp = GirlInfo.xpMap.get(work.name);
		System.out.println(xp);
		// 升级
		if (xp == 40 || xp == 90 || xp == 200) {
			levelUp(work);

		} else {
			float count;
			int post;// 学费
			int random;// 失败判定范围
			// Each tier sets the pay multiplier, the study fee and the range of the failure roll.
			// A day fails when nextInt(random) is below 15, so the failure chance is 15/50 = 30%
			// at 初级, about 19% at 中级, about 14% at 高级 and about 11% at 专家.
			if (xp < 40) {
				level = "初级";
				count = 1f;
				post = 10;
				random = 50;
			}
			else if (xp < 90) {
				level = "中级";
				count = 1.4f;
				post = 14;
				random = 80;
			}
			else if (xp < 200) {
				level = "高级";
				count = 1.8f;
				post = 16;
				random = 110;
			}
			else {
				level = "专家";
				count = 2.2f;
				post = 20;
				random = 140;
			}

			// 周末休息
			if (GirlInfo.weekDay == 6) {
				int pocketMoney = new Random().nextInt(3);
				workET.append(textColor((GameInfo.getInstance().month_china[GirlInfo.month - 1]
						+ "月" + GameInfo.getInstance().day_china[GirlInfo.day - 1]),
						"red"));
				workET.append(":\n");
				workET.append(GameInfo.getInstance().weekDay_china[GirlInfo.weekDay]
						+ "." + "周末休息。" + "零花钱：" + pocketMoney + "。\n");
				GirlInfo.attrMap.get("金钱").value -= pocketMoney;

				workET
						.append(textColor(GirlInfo.name, "pink"));
				workET
						.append(":"
								+ weekSpeak[new Random().nextInt(weekSpeak.length)]
								+ "\n");
				workET.append("-------------------------\n");
			} else {
				workET.append(textColor((GameInfo.getInstance().month_china[GirlInfo.month - 1]
						+ "月" + GameInfo.getInstance().day_china[GirlInfo.day - 1]),
						"blue"));
				workET.append(":\n");
				// Only the types "学习" and "工作" go on past this header; for any other type the day
				// logs only this line and advances.
				workET.append(GameInfo.getInstance().weekDay_china[GirlInfo.weekDay]
						+ "."
						+ level
						+ "."
						+ work.name + "." + work.type + "\n");
				// 不计工作额
				if (new Random().nextInt(random) < 15) {
					// 学习
					if ("学习".equals(work.type)) {
						// 交学费
						if (GirlInfo.attrMap.get("金钱").value > 0) {

							// A failed study day still charges the full tier fee whenever money is
							// above zero, and adds 2 to 4 fatigue. Because the only check is > 0,
							// a balance of 5 still pays a fee of 14 and ends at -9.
							GirlInfo.attrMap.get("疲劳").value += new Random()
									.nextInt(3) + 2;
							workET.append("学费:");
							workET.append(textColor(post + "文。", "green"));
							workET.append("\n");

							GirlInfo.attrMap.get("金钱").value -= post;
							workET
									.append(textColor(GirlInfo.name, "pink"));
							workET
									.append("："
											+ studyFailSpeak[new Random()
													.nextInt(studyFailSpeak.length)]
											+ "\n");
						} else {
							GirlInfo.attrMap.get("疲劳").value += new Random()
									.nextInt(2);
							workET
									.append(" 不足交纳学费，上课失败\n");
						}
						workET.append("-------------------------\n");
					}
					// 工作
					else if ("工作".equals(work.type)) {

						// A failed work day pays nothing and adds 3 to (tired + 2) fatigue;
						// nextInt requires (int) work.tired to be at least 1.
						GirlInfo.attrMap.get("疲劳").value += new Random()
								.nextInt((int) work.tired) + 3;

						workET.append(textColor(" 没拿到工钱。", "green"));
						workET.append("\n");
						workET.append(textColor(GirlInfo.name, "pink"));
						workET
								.append(":"
										+ workFailSpeak[new Random()
												.nextInt(workFailSpeak.length)]
										+ "\n");
						workET.append("-------------------------\n");
					}

				} else {
					// 学习
					if ("学习".equals(work.type)) {
						// Successful study: xp goes up by one, fatigue rises by 1 to 3, the fee is
						// paid, the first attribute in addAttr gains 2 to 4, each other listed
						// attribute gains 2 to 3, and each attribute in lessen loses 0 to 2.
						if (GirlInfo.attrMap.get("金钱").value > 0) {

							// This counter is the one checked against 40, 90 and 200, so after
							// enough successful days a later day lands exactly on a threshold and
							// shows levelUp.
							Integer study_xp = GirlInfo.xpMap.get(work.name);
							study_xp = study_xp + 1;
							GirlInfo.xpMap.put(work.name, study_xp);

							GirlInfo.attrMap.get("疲劳").value += new Random()
									.nextInt(3) + 1;
							workET.append("学费:");
							workET.append(textColor(post + "文。", "green"));
							workET.append("\n");

							GirlInfo.attrMap.get("金钱").value -= post;
							workET
									.append(textColor(GirlInfo.name, "pink"));
							workET
									.append(":"
											+ studySucSpeak[new Random()
													.nextInt(studySucSpeak.length)]
											+ "\n");

							// 随机获得效果
							StringBuffer addSB = new StringBuffer();
							// Every name in addAttr and lessen must be a key in attrMap, because
							// the looked-up value is dereferenced without a check.
							for (int i = 0; i < work.addAttr.length; i++) {
								if (i == 0) {
									GirlInfo.attrMap.get(work.addAttr[i]).value += new Random()
											.nextInt(3) + 2;
								} else {
									GirlInfo.attrMap.get(work.addAttr[i]).value += new Random()
											.nextInt(2) + 2;
								}
								addSB.append(work.addAttr[i] + ",");
							}
							StringBuffer lessSB = new StringBuffer();
							for (int i = 0; i < work.lessen.length; i++) {
								GirlInfo.attrMap.get(work.lessen[i]).value -= new Random()
										.nextInt(3);
								lessSB.append(work.lessen[i] + ",");
							}
							workET.append("-------------------------\n");
							workET.append(addSB.toString() + "属性成长了。"
									+ "\n");
							// The reduction line is printed only when work.lessen is non-empty.
							if (!"".equals(lessSB.toString())) {
								workET.append(lessSB.toString() + "属性降低了。"
										+ "\n");
							}
						} else {
							GirlInfo.attrMap.get("疲劳").value += new Random()
									.nextInt(2);
							workET
									.append(" 不足交纳学费，上课失败\n");
						}

						// Successful entries close with a line of '=' and failed ones with '-', so
						// the two can be told apart in the log.
						workET.append("=========================\n");
					}
					// 工作
					else if ("工作".equals(work.type)) {

						// Work xp rises only on success, like study, so failed days do not move a
						// job toward its next tier.
						Integer study_xp = GirlInfo.xpMap.get(work.name);
						study_xp = study_xp + 1;
						GirlInfo.xpMap.put(work.name, study_xp);

						// Pay is the job's price times the tier multiplier, rounded to the nearest
						// whole number. For example, a price of 12 at 高级 gives 12 × 1.8 = 21.6,
						// which rounds to 22.
						int money = Math.round(work.price * count);

						workET.append(" 工钱:");
						workET.append(textColor(money + "文。", "green"));
						workET.append("\n");
						GirlInfo.attrMap.get("金钱").value += money;
						// Successful work adds 2 to (tired + 1) fatigue, one point less at each
						// end than a failed day's 3 to (tired + 2).
						GirlInfo.attrMap.get("疲劳").value += new Random()
								.nextInt((int) work.tired) + 2;
						workET
								.append(textColor(GirlInfo.name, "pink"));
						workET
								.append(":"
										+ workSucSpeak[new Random()
												.nextInt(workSucSpeak.length)]
										+ "\n");

						// 随机获得效果
						StringBuffer addSB = new StringBuffer();
						for (int i = 0; i < work.addAttr.length; i++) {
							if (i == 0) {
								GirlInfo.attrMap.get(work.addAttr[i]).value += new Random()
										.nextInt(3) + 2;
							} else {
								GirlInfo.attrMap.get(work.addAttr[i]).value += new Random()
										.nextInt(2) + 2;
							}
							addSB.append(work.addAttr[i] + ",");
						}
						StringBuffer lessSB = new StringBuffer();
						for (int i = 0; i < work.lessen.length; i++) {
							GirlInfo.attrMap.get(work.lessen[i]).value -= new Random()
									.nextInt(3);
							lessSB.append(work.lessen[i] + ",");
						}
						workET.append("-------------------------\n");
						workET.append(addSB.toString() + "属性成长了。"
								+ "\n");
						if (!"".equals(lessSB.toString())) {
							workET.append(lessSB.toString() + "属性降低了。"
									+ "\n");
						}

						workET.append("=========================\n");
					}
				}
			}
			// 进入下一天
			nextDay();
		}
	}

	/**
	 * Spanned类型，用于textView显示各种颜色的效果
	 * 
	 * @param text
	 * @param color
	 * @return
	 */
	public Spanned textColor(String text, String color) {
		// Looks up the colour name, such as "green" or "pink", in colorMap and wraps the text in a
		// font tag. The returned Spanned keeps the colour when appended to workET; the text goes
		// into the markup as given, without escaping.
		return Html.fromHtml("<font color='" + GameInfo.getInstance().colorMap.get(color) + "'>" + text
				+ "</font>");
	}

	/**
	 * 置换 场景图片
	 * 
	 * @param id
	 */
	public void setEventImage(int id) {
		// Shows the scene as the view's background, not as its image source, and keeps the bitmap
		// in eventBitmap; travelEvent's tap handler hides the view again.
		eventImage.setVisibility(View.VISIBLE);
		eventBitmap = imageManager.getBitmap(id);
		BitmapDrawable draw = new BitmapDrawable(eventBitmap);
		eventImage.setBackgroundDrawable(draw);

		Animation _animation = new AlphaAnimation(0.0f, 1.0f);
		_animation.setDuration(500);
		eventImage.startAnimation(_animation);
	}

	/**
	 * Same fade-in as setEventImage, but the bitmap is set as the view's image and kept in
	 * npcBitmap.
	 */
	public void setEventNPC(int id) {
		eventNPC.setVisibility(View.VISIBLE);
		npcBitmap = imageManager.getBitmap(id);
		eventNPC.setImageBitmap(npcBitmap);

		Animation _animation = new AlphaAnimation(0.0f, 1.0f);
		_animation.setDuration(500);
		eventNPC.startAnimation(_animation);
	}

	/**
	 * Second character slot, working like setEventNPC but through eventNPC2 and npcBitmap2.
	 */
	public void setEventNPC2(int id) {
		eventNPC2.setVisibility(View.VISIBLE);
		npcBitmap2 = imageManager.getBitmap(id);
		eventNPC2.setImageBitmap(npcBitmap2);

		Animation _animation = new AlphaAnimation(0.0f, 1.0f);
		_animation.setDuration(500);
		eventNPC2.startAnimation(_animation);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pauses rather than stops the track, so onRestart can resume it from where it left off;
		// the null check covers a stop that happens before the async task has created the player.
		if (isinjourney) {
			if (Common.mPlayer7 != null) {
				Common.mPlayer7.pause();
			}
		}
		System.gc();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		isinjourney = true;
		// Resumes only if sound is enabled and the track is not already playing.
		if (Common.isSoundon && !Common.mPlayer7.isPlaying()) {
			Common.mPlayer7.start();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, so the system never finishes the activity by
		// itself while this screen is open.
		boolean isReturn = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			isReturn = true;
			// During the month, back sets pause_b first and then asks, so the loop holds its date
			// while the dialog is open: any step already queued still runs once, then only wait
			// steps are posted.
			if (!over_b) {
				pause_b = true;
				showExit();
			} else {
				// After the month ends, back behaves exactly like backbtn, except that the music
				// is not stopped here.
				Intent intent = new Intent();
				intent.setClass(Journey.this, MainActivity.class);
				Journey.this.setResult(100, intent);
				Journey.this.finish();
				System.gc();
			}
			break;

		default:
			isReturn = super.onKeyDown(keyCode, event);
			break;

		}
		return isReturn;
	}

	@Override
	protected void onDestroy() {
		// The cache is cleared before super.onDestroy so the bitmaps held for the views are
		// released along with this screen.
		imageManager.clearCache();
		System.out.println("==Journey ondestory==");
		System.gc();
		super.onDestroy();
	}

	/*
	 * 人物换装
	 */
	private void dochangeclothes(boolean bool) {

		// The outfit sound plays only when Common.ischangeclothesplay is set, and the flag is then
		// cleared, so later calls stay silent until something sets it again.
		if (Common.ischangeclothesplay) {
			Common.soundPlay.play(Common.ID_SOUND_HUANYIFU, 0);
			Common.ischangeclothesplay = false;
		}
		// 判断表情
		// 判断人物
		if (GirlInfo.age < 14) {
			// Age picks one of three body layouts (under 14, under 16, or older) and hides the
			// other two; the flag chooses a crying face when true and a laughing face when false,
			// on the visible body only.
			layoutbody1.setVisibility(View.VISIBLE);
			layoutbody2.setVisibility(View.GONE);
			layoutbody3.setVisibility(View.GONE);
			if (bool) {
				face1.setImageResource(R.drawable.facecry12);
			} else {
				face1.setImageResource(R.drawable.facelaught12);
			}
		} else if (GirlInfo.age < 16) {
			layoutbody1.setVisibility(View.GONE);
			layoutbody2.setVisibility(View.VISIBLE);
			layoutbody3.setVisibility(View.GONE);
			if (bool) {
				face2.setImageResource(R.drawable.facecry14);
			} else {
				face2.setImageResource(R.drawable.facelaught14);
			}
		} else {
			layoutbody1.setVisibility(View.GONE);
			layoutbody2.setVisibility(View.GONE);
			layoutbody3.setVisibility(View.VISIBLE);
			if (bool) {
				face3.setImageResource(R.drawable.facecry16);
			} else {
				face3.setImageResource(R.drawable.facelaught16);
			}
		}

		// 衣服
		int resID11 = RR.drawable(GameInfo.getInstance().clothesList
				.get(GirlInfo.clothesOnPuted).drawable1);
		int resID12 = RR.drawable(GameInfo.getInstance().clothesList
				.get(GirlInfo.clothesOnPuted).drawable2);
		int resID13 = RR.drawable(GameInfo.getInstance().clothesList
				.get(GirlInfo.clothesOnPuted).drawable3);

		// The current outfit's images are loaded for all three body sizes even though only one
		// body is visible, so a later age change still shows the right outfit.
		Bitmap clothesmap1 = imageManager.getBitmap(resID11);
		Bitmap clothesmap2 = imageManager.getBitmap(resID12);
		Bitmap clothesmap3 = imageManager.getBitmap(resID13);
		clothesshow1.setImageBitmap(clothesmap1);
		clothesshow2.setImageBitmap(clothesmap2);
		clothesshow3.setImageBitmap(clothesmap3);

		// 头发
		int resID21;
		int resID22;
		int resID23;
		// A hairOnPuted of 0 means no hairpiece is equipped. In that case each body uses the
		// outfit's own hair image when its name is non-empty, or else entry 0 of toushihairList.
		// Otherwise hairOnPuted is 1-based into myhairsList, whose value indexes toushihairList.
		if (GirlInfo.hairOnPuted != 0) {
			resID21 = RR.drawable(GameInfo.toushihairList.get(
					GirlInfo.myhairsList.get(GirlInfo.hairOnPuted - 1)).drawable1);
			resID22 = RR.drawable(GameInfo.toushihairList.get(
					GirlInfo.myhairsList.get(GirlInfo.hairOnPuted - 1)).drawable2);
			resID23 = RR.drawable(GameInfo.toushihairList.get(
					GirlInfo.myhairsList.get(GirlInfo.hairOnPuted - 1)).drawable3);
		} else {
			// Each of the three sizes is checked on its own, so an outfit can supply hair for some
			// sizes and fall back to the default for the others.
			if (GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair1
					.length() > 0) {
				resID21 = RR.drawable(GameInfo.getInstance().clothesList
						.get(GirlInfo.clothesOnPuted).hair1);
			} else {
				resID21 = RR.drawable(GameInfo.toushihairList.get(0).drawable1);
			}
			if (GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair2
					.length() > 0) {
				resID22 = RR.drawable(GameInfo.getInstance().clothesList
						.get(GirlInfo.clothesOnPuted).hair2);
			} else {
				resID22 = RR.drawable(GameInfo.toushihairList.get(0).drawable2);
			}
			if (GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair3
					.length() > 0) {
				resID23 = RR.drawable(GameInfo.getInstance().clothesList
						.get(GirlInfo.clothesOnPuted).hair3);
			} else {
				resID23 = RR.drawable(GameInfo.toushihairList.get(0).drawable3);
			}
		}

		Bitmap hairmap1 = imageManager.getBitmap(resID21);
		Bitmap hairmap2 = imageManager.getBitmap(resID22);
		Bitmap hairmap3 = imageManager.getBitmap(resID23);
		hairshow1.setImageBitmap(hairmap1);
		hairshow2.setImageBitmap(hairmap2);
		hairshow3.setImageBitmap(hairmap3);

		// 耳环
		int resID31;
		int resID32;
		int resID33;
		// Earrings use the same 1-based scheme as hair; 0 hides all three ear layers instead of
		// falling back to a default.
		if (GirlInfo.earOnPuted != 0) {
			earshow1.setVisibility(View.VISIBLE);
			earshow2.setVisibility(View.VISIBLE);
			earshow3.setVisibility(View.VISIBLE);
			resID31 = RR.drawable(GameInfo.toushiearList.get(
					GirlInfo.myearsList.get(GirlInfo.earOnPuted - 1)).drawable1);
			resID32 = RR.drawable(GameInfo.toushiearList.get(
					GirlInfo.myearsList.get(GirlInfo.earOnPuted - 1)).drawable2);
			resID33 = RR.drawable(GameInfo.toushiearList.get(
					GirlInfo.myearsList.get(GirlInfo.earOnPuted - 1)).drawable3);

			Bitmap earmap1 = imageManager.getBitmap(resID31);
			Bitmap earmap2 = imageManager.getBitmap(resID32);
			Bitmap earmap3 = imageManager.getBitmap(resID33);
			earshow1.setImageBitmap(earmap1);
			earshow2.setImageBitmap(earmap2);
			earshow3.setImageBitmap(earmap3);
		} else {
			earshow1.setVisibility(View.GONE);
			earshow2.setVisibility(View.GONE);
			earshow3.setVisibility(View.GONE);
		}

		// 颈
		int resID41;
		int resID42;
		int resID43;
		// Necklaces also use a 1-based index into mynecksList, 0 hides the layers, and the
		// looked-up value is used as an index into toushiearList.
		if (GirlInfo.neckOnPuted != 0) {
			neckshow1.setVisibility(View.VISIBLE);
			neckshow2.setVisibility(View.VISIBLE);
			neckshow3.setVisibility(View.VISIBLE);
			resID41 = RR.drawable(GameInfo.toushiearList.get(
					GirlInfo.mynecksList.get(GirlInfo.neckOnPuted - 1)).drawable1);
			resID42 = RR.drawable(GameInfo.toushiearList.get(
					GirlInfo.mynecksList.get(GirlInfo.neckOnPuted - 1)).drawable2);
			resID43 = RR.drawable(GameInfo.toushiearList.get(
					GirlInfo.mynecksList.get(GirlInfo.neckOnPuted - 1)).drawable3);

			Bitmap neckmap1 = imageManager.getBitmap(resID41);
			Bitmap neckmap2 = imageManager.getBitmap(resID42);
			Bitmap neckmap3 = imageManager.getBitmap(resID43);
			neckshow1.setImageBitmap(neckmap1);
			neckshow2.setImageBitmap(neckmap2);
			neckshow3.setImageBitmap(neckmap3);
		} else {
			neckshow1.setVisibility(View.GONE);
			neckshow2.setVisibility(View.GONE);
			neckshow3.setVisibility(View.GONE);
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

	/*
	 * 跳转提示
	 */
	private void showExit() {
		// While this dialog is open, pause_b stays set and the loop spins on pauseRunnable; the
		// date does not move until the player chooses.
		new AlertDialog.Builder(Journey.this).setTitle("提示").setMessage(
				"确定终止行程?").setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Confirming ends the day loop, calls readRecord before finishing and sets
						// no result code, unlike the month-end path.
						handler.removeCallbacks(nextRunnable);
						handler.removeCallbacks(pauseRunnable);
						SaveRecord.getInstance().readRecord();
						Common.mPlayer7.stop();
						Journey.this.finish();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Clearing the flag lets the next pauseRunnable call to nextDay post nextRunnable
				// again, so the month resumes from the date it stopped on.
				pause_b = false;
			}
		}).show();
	}

}
