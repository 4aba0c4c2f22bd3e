package com.pridevia.queen.event;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

/**
 * Scripted story events played on the Journey screen. Each method shows the talk panel, steps
 * through a dialogue one line per tap, and hands control back through continueWork. The journey
 * field must be assigned before any event runs, since every method dereferences it without a
 * check.
 */
public class DayEvent {
	
	private int index;
	
	public Journey journey;
	
	public void zuijiuEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0013);
		journey.setTalking(GameInfo.getInstand().roleMap.get("醉酒的公子"), "呦小妹长得不错呢?随爷回去。\n(一个醉酒的公子档在面前)", R.drawable.icon0060);
		// Each tap on dialogLayout shows the next line and replaces its own listener with the one
		// for the step after it. The nesting order is therefore the dialogue order, and only the
		// most recently set listener is live.
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "糟了，遇见酒鬼了。", R.drawable.icon0010);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("醉酒的公子"), "爷会好好待你的……\n呃~(扶着墙就吐了。)", R.drawable.icon0060);
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "赶紧跑~\n(溜开了)", R.drawable.icon0010);
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstand().roleMap.get("醉酒的公子"), "爷，给你最好的……\n人呢?", R.drawable.icon0060);
										journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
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
		});
	}
	
	public void shushengEvent1(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0023);
		// This is set as soon as the event starts, not at the end of the dialogue, so the value
		// holds even if the conversation is never tapped through.
		GirlInfo.nangongrang = 5;
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "嘿嘿，端午节的龙舟比赛。\n一大早就在这等了。\n咦？ 那不是那个天斋院学生么?");
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("书生"), "您今天也是来看赛龙舟?\n上次因考试走得匆忙，撞上小姐真是非常抱歉。\n小生复姓南宫，名 让,字 文泽。");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "（与南宫让相谈甚欢）");
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("南宫让"), "（龙舟赛结束了）\n我住在东城白马寺，有时间可以过来玩。");
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "你怎么会住在寺庙里?");
										journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstand().roleMap.get("南宫让"), "来京城读书，多亏承蒙老方丈照顾。\n所以暂居在那。");
												journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
													public void onClick(View v) {
														journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "嗯。\n(白马寺.南宫让住处开启)");
														journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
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
						});
					}
				});
			}
		});
	}
	
	public void lyyEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0012);
		journey.setTalking(GameInfo.getInstand().roleMap.get("柳云瑛"), GirlInfo.name + "，最近我爹又去清剿牛头山了。\n你可要少去哪地方。", R.drawable.icon0050);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "为什么?", R.drawable.icon0010);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("柳云瑛"), "听说前朝叛军多聚集在那。\n反正不要去就是了。", R.drawable.icon0050);
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "哦，知道了。", R.drawable.icon0010);
										journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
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
		});
	}
	
	public void shushengEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0008);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "呀~\n(被人撞了一下，退了两步。)", R.drawable.icon0010);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("书生"), "小姐，没事吧。");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "干嘛，走路不看路的。", R.drawable.icon0004);
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("书生"), "小生，天斋书院学生。\n赶回书院考试。走得急了，对不起。");
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstand().roleMap.get("书生"), "改天见到小姐，一定赔罪。");
										journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "什么人，这样就走了。", R.drawable.icon0004);
												journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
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
				});
			}
		});
	}
	
	public void funvEvent(){
		// Stats change before the line is shown; the text only reports them. The relationship
		// grows by 10 on every call with no upper bound here.
		GirlInfo.funvguanxi += 10;
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "爸爸真好，给我送吃的来了。\n真开心。\n(疲劳清空，父女关系增加。)");
		GirlInfo.ill = false;
		// attrMap must already hold this key; otherwise get returns null and the assignment
		// throws.
		GirlInfo.attrMap.get("疲劳").value = 0;
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				continueWork();
			}
		});
	}
	
	public void longnvEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.xuyuanLayout.setVisibility(View.VISIBLE);
		// Fades the wish panel from fully transparent to opaque over 500 ms.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(500);
		journey.xuyuanLayout.startAnimation(anim);
		// The wish choices stay hidden until the dragon girl asks for a wish.
		journey.choose_xuyuan.setVisibility(View.GONE);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "凌晨，一个仙女突然出现在自己面前。\n“你是谁?”", R.drawable.icon0010);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "我是西河龙王之女，经常化身鲤鱼到岸边游玩。\n一次意外被老鹰抓住，在空中的时候用尽法力将老鹰击伤，老鹰松爪。\n我就掉落在你家树上了。");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "啊~", R.drawable.icon0010);
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "两年的调养，终于元气恢复，可以化人型回西河了。\n临别前现身见下恩人，以感激您两年来对我的照顾。");
										journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "我也只是投投饵料而已。");
												journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
													public void onClick(View v) {
														journey.setTalking(GameInfo.getInstand().roleMap.get("龙女"), "为了报答您的救命之恩，我可以满足您一个愿望。\n你想实现什么愿望呢?");
														journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
															public void onClick(View v) {
																// Same 500 ms fade as the panel, applied to the
																// choice buttons when they first appear.
																journey.choose_xuyuan.setVisibility(View.VISIBLE);
																Animation anim = new AlphaAnimation(0.0f, 1.0f);
																anim.setDuration(500);
																journey.choose_xuyuan.startAnimation(anim);
																journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "许什么愿望呢?", R.drawable.icon0001);
																journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																	public void onClick(View v) {
																		// The talk panel is hidden so only the wish buttons
																		// remain. The buttons get these handlers only from
																		// this tap on; earlier taps on them run whatever
																		// listener they already had.
																		journey.talkLayout.setVisibility(View.GONE);
																		for(int i=0;i<journey.xuyuanBtn.length;i++){
																			// This copies the loop counter for the inner class,
																			// which needs an effectively final value. It shadows
																			// the field of the same name.
																			final int index = i;
																			journey.xuyuanBtn[i].setOnClickListener(new View.OnClickListener() {
																				public void onClick(View v) {
																					journey.talkLayout.setVisibility(View.VISIBLE);
																					journey.choose_xuyuan.setVisibility(View.GONE);
																					Common.soundPlay.play(2, 0);
																					// The branch keys on the button's displayed label.
																					// Changing that text changes which choice counts as
																					// the greedy wish.
																					if(journey.xuyuanBtn[index].getText().toString().equals("十个愿望")){
																						journey.setTalking(GameInfo.getInstand().roleMap.get("龙女")
																								, "没想到你是个贪婪的人。\n我看错人了。\n(龙女消失在半空中)");
																						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																							public void onClick(View v) {
																								journey.setTalking(GameInfo.getInstand().roleMap.get("girl")
																										, "骗人，还说可以实现愿望。", R.drawable.icon0005);
																								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																									public void onClick(View v) {
																										// This branch hides the wish panel itself before
																										// returning to continueWork.
																										journey.xuyuanLayout.setVisibility(View.GONE);
																										continueWork();
																									}
																								});
																							}
																						});
																					}
																					else{
																						// Every other wish is passed on by its label text.
																						longnvtalk(journey.xuyuanBtn[index].getText().toString());
																					}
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
}
