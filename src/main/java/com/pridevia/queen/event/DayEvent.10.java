package com.pridevia.queen.event;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.ImageManager;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs story events as chains of dialog steps. Each tap on dialogLayout swaps in the listener for
 * the next step, so the lines play in strict order. The chain ends with continueWork() or the next
 * stage of the festival.
 */
public class DayEvent {

	/**
	 * Must be set before any event method runs, because every step reads views and data through
	 * it.
	 */
	public Journey journey;


	private ImageManager imageManager;

	private Timer timer_match;
	private int index, time_match;
	//重阳节所选的比赛项目
	private String choose_match; 


	/**
	 * event
	 * 被戏弄事件
	 */
	public void teased(){

		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0012);
		journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"),"老爷，老爷……\n小姐被欺负了。",R.drawable.icon0015);
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"怎么做？");
				journey.chooseGroup.setVisibility(View.VISIBLE);
				journey.chooseBtn1.setText("解围");
				journey.chooseBtn2.setText("旁观");
				// Tapping the dialog does nothing while the choice is shown. Only a selection in
				// chooseGroup moves the event on.
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {}
				});
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {}});
				journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						journey.chooseGroup.setVisibility(View.GONE);
						// Clears both buttons so the group appears unselected the next time it is
						// shown.
						journey.chooseBtn1.setChecked(false);
						journey.chooseBtn2.setChecked(false);
						if (journey.chooseBtn1.getId() == checkedId) {
							journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"这帮兔崽子！\n抓到一个个弄死。(提着斧头就上街了)");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {

									journey.setTalking(GameInfo.getInstand().roleMap.get("地痞"),"额，不好…… 快跑~\n这下完蛋了。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {

											journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"京城里能跑哪去~\n唐管家，让家丁前面堵着追。");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {

													journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"),"收到。");
													journey.dialogLayout.setOnClickListener(new OnClickListener() {
														public void onClick(View v) {

															journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"爸爸好帅~\n(属性发生变化)");
															// Only the rescue branch changes this stat. The
															// onlooker branch ends with no change.
															GirlInfo.funvguanxi += 20;
															journey.dialogLayout.setOnClickListener(new OnClickListener() {
																public void onClick(View v) {
																	continueWork();
																}});
														}
													});
												}
											});
										}
									});
								}
							});
						}else{
							journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"看看情况。");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"),"可是……");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {

											journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"爸爸……");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {

													journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"),"小姐哭着回来了。");
													journey.dialogLayout.setOnClickListener(new OnClickListener() {
														public void onClick(View v) {

															continueWork();
														}
													});
												}
											});
										}
									});
								}
							});
						}
					}
				});
			}
		});
	}
	/**
	 * event
	 * 再次遇到奇怪的男人
	 */
	public void meetEvent2(){

		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0005);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"咦~\n上次那个奇怪的人。");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstand().roleMap.get("卫兵"),"快，前面追~");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						journey.setTalking(GameInfo.getInstand().roleMap.get("奇怪的男人"),"嘘~别出声~\n(捂住了"+GirlInfo.name+"的嘴，片刻……)\n小朋友，不好意思。(那个奇怪的人跑掉了)");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {

								journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"……");
								journey.dialogLayout.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										continueWork();
									}
								});
							}
						});
					}
				});
			}
		});
	}

	/**
	 * event
	 * 遇到问路的奇怪男人
	 */
	public void meetEvent(){

		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0001);
		journey.setTalking(GameInfo.getInstand().roleMap.get("奇怪的男人"),"小姐等等……\n您知道皇宫怎么走吗?");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"碰到了一个奇怪的问路人~");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						continueWork();
					}
				});
			}
		});
	}
	/**
	 * event
	 * 重阳节秋收大典
	 */
	public void theDoubleNinthFestival(){

		// 重阳节点击对话
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.matchLayout.setVisibility(View.VISIBLE);
		Animation mAnimation = new AlphaAnimation(0, 1);
		mAnimation.setDuration(500);
		journey.matchLayout.startAnimation(mAnimation);
		journey.chooseLayout.setVisibility(View.GONE);
		journey.resultLayout.setVisibility(View.GONE);
		// Creates and starts the festival music on a separate thread. mPlayer7 is paused only when
		// sound is on, and mPlayer4 loops until stopped elsewhere.
		new Thread(new Runnable() {

			@Override
			public void run() {

				Common.mPlayer4 = MediaPlayer.create(journey.getApplicationContext(), R.raw.saigou);
				Common.mPlayer4.setLooping(true);
				if(Common.isSoundon){
					if(Common.mPlayer7.isPlaying())
						Common.mPlayer7.pause();
					Common.mPlayer4.start();
				}	
			}}).start(); 
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"爸爸，重阳节秋收大典开始了。",R.drawable.icon0001);
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"走，去看看。");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"我好想参加哦~");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {

								startChongyang();
							}
						});
					}
				});
			}
		});

	}

	//重阳节比赛报名
	public void startChongyang(){
		String[] match_desc = {"一场年轻人比试厨艺的大赛，皇宫的御厨大师傅权威评选。","参赛者来自各个拳馆的少年，大赛评委由南拳大师田宗显担当。","得胜者，必须要骑兵营头领耶律保生觉得不错才行。","评委边防军总兵粱荣曾五次卫冕冠军。","盲眼棋手肖云，是围棋界里最权威的人物了。","诗仙李白将会在参赛者当中选出佼佼者。","皇后将亲自筛选姿色，条件优质的少女。","在起居郎吕才的面前滥竽充数，是个很不明智的做法。","舞林争霸，想跳就跳~"};
		journey.chooseLayout.setVisibility(View.VISIBLE);
		journey.resultLayout.setVisibility(View.GONE);
		Animation mAnimation = new AlphaAnimation(0, 1);
		mAnimation.setDuration(500);
		journey.chooseLayout.startAnimation(mAnimation);
		journey.setTalking(GameInfo.getInstand().roleMap.get("礼部尚书"),"一年一度的秋收大典开始了。\n全城的年轻男女均能参加。\n每个人可以报一个比赛项目。\n好好的展现我们大唐的活力吧~");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstand().roleMap.get("礼部尚书"),"本次比赛的第一名，将会在皇帝的金銮殿颁奖。\n请大家务必用心。~");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("礼部尚书"),"那么，开始选择你们要参加的项目吧。~");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {

								journey.talkLayout.setVisibility(View.GONE);
								// The match buttons get their handlers only after the third line
								// of this dialog is dismissed.
								for(int i=0;i<journey.matchBtn.length;i++){
									// Each handler keeps its own button's label. That label
									// becomes choose_match and is shown in the ranking text.
									final String index = journey.matchBtn[i].getText().toString();
									journey.matchBtn[i].setOnClickListener(new OnClickListener() {
										public void onClick(View v) {

											choose_match = index;
											startGame();
										}
									});
								}
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Shows the match scene and runs a 10-second progress bar, then calls matchOver().
	 */
	public void startGame(){

		// The tick counter is shared with waitMatch(), so it must restart at 0 for each countdown.
		time_match = 0;
		journey.matchPro.setMax(100);
		journey.talkLayout.setVisibility(View.GONE);
		journey.chooseLayout.setVisibility(View.GONE);
		journey.resultLayout.setVisibility(View.VISIBLE);
		journey.matchBitmap = imageManager.getBitmap(R.drawable.event0007);
		Drawable bg = new BitmapDrawable(journey.matchBitmap);
		journey.matchiv.setBackgroundDrawable(bg);
		Animation mAnimation = new AlphaAnimation(0, 1);
		mAnimation.setDuration(500);
		journey.matchiv.startAnimation(mAnimation);
		journey.ranking.setVisibility(View.VISIBLE);
		journey.ranking.setText("您的女儿"+GirlInfo.name+"已进入"+choose_match+"的比赛现场，请耐心等待。\n……");
		// 每200毫秒前进一格，第50格时比赛结束
		final Handler handler = new Handler(){

			// This Handler is created in startGame(), which is called from a click, so ticks from
			// the Timer thread are handled on the UI thread. That is why views can be touched
			// here.
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// With one tick every 200 ms, tick 50 arrives after 10 s. Progress is tick*2, so
				// tick 25 shows 50 of the max 100.
				if(msg.what==50){
					timer_match.cancel();
					journey.ranking.setVisibility(View.GONE);
					matchOver();
				}else{
					journey.matchPro.setProgress(msg.what*2);
				}
			}
		};
		// Replaces the shared timer reference. The previous countdown has already cancelled its
		// own timer by the time this runs.
		timer_match = new Timer();
		TimerTask task = new TimerTask(){  
			public void run() {  
				time_match++;
				handler.sendEmptyMessage(time_match);  
			}  
		};  
		// The first tick fires at once, so the bar moves on the first frame.
		timer_match.schedule(task, 0, 200);
	}

	/**
	 * Swaps the match picture for the result picture and plays the short talk before the ranking.
	 */
	public void matchOver(){

		// Frees the match bitmap before the result bitmap is loaded into the same field.
		if(journey.matchBitmap!=null){
			journey.matchBitmap.recycle();
		}
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.matchBitmap = imageManager.getBitmap(R.drawable.event0008);
		Drawable bg = new BitmapDrawable(journey.matchBitmap);
		journey.matchiv.setBackgroundDrawable(bg);
		Animation mAnimation = new AlphaAnimation(0, 1);
		mAnimation.setDuration(500);
		journey.matchiv.startAnimation(mAnimation);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"爸爸，比赛结束了。");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"发挥得怎样?");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"感觉还行……",R.drawable.icon0001);
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {

								journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"等等看，名次就要公布了。");
								journey.dialogLayout.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {

										journey.talkLayout.setVisibility(View.GONE);
										waitMatch();
									}
								});
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Runs a second 10-second countdown with the same tick rule as startGame(). It ends by showing
	 * the posting notice, and the next tap calls kaibang().
	 */
	public void waitMatch(){

		// Resets the counter left at 50 by the match countdown. Without it, the first tick would
		// not start from 1.
		time_match = 0;
		journey.matchPro.setMax(100);
		journey.ranking.setVisibility(View.VISIBLE);
		journey.ranking.setText("请安静等待，名次即将公布。\n……");
		final Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Same end tick as the match: 50 ticks of 200 ms each.
				if(msg.what==50){
					timer_match.cancel();
					journey.ranking.setVisibility(View.GONE);
					journey.talkLayout.setVisibility(View.VISIBLE);
					journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"爸爸看，开始贴榜了。",R.drawable.icon0010);
					journey.dialogLayout.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							kaibang();
						}
					});
				}else{
					journey.matchPro.setProgress(msg.what*2);
				}
			}
		};
		timer_match = new Timer();
		TimerTask task = new TimerTask() {  
			public void run() {  
				time_match++;
				handler.sendEmptyMessage(time_match);  
			}  
		};  
		timer_match.schedule(task, 0, 200);
	}

}
