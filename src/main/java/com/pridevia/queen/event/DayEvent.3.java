package com.pridevia.queen.event;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import java.util.Random;

/**
 * Each dialogue step swaps the listener on dialogLayout for the next step, so one tap advances one
 * line. Every branch ends in continueWork.
 */
public class DayEvent {

	public Journey journey;
	private int index;
	private Handler handler;
	private char[] pic;
	public void jiuxian() {
		//醉酒仙
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0018);

		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "谁?",R.drawable.icon0010);

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("张铁嘴"),
						"贫道张铁嘴，人称张半仙。\n路过贵宝地，米尽酒空。\n小姐能不能施舍贫道一葫芦酒。");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						journey.chooseGroup.setVisibility(View.VISIBLE);
						journey.chooseBtn1.setText("送他一壶");
						journey.chooseBtn2.setText("家里没酒");
						// An empty listener stops taps from advancing the dialogue while the
						// choice is shown. Only the radio group moves the scene on.
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
							}
						});
						journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"小姐会怎么做呢?",R.drawable.icon0010);
						journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(RadioGroup arg0,
									int arg1) {
								// Both buttons are unchecked so the next choice shown through this
								// shared group starts with nothing selected.
								journey.chooseGroup.setVisibility(View.GONE);
								journey.chooseBtn1.setChecked(false);
								journey.chooseBtn2.setChecked(false);

								// Any checked id other than chooseBtn1's takes the refusal branch.
								if (journey.chooseBtn1.getId() == arg1) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"我去厨房偷一壶酒给你吧。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											journey.setTalking(GameInfo.getInstand().roleMap.get("张铁嘴"),
													"小姐真是好心人。\n天地万物无所不知，人生祸福无一不晓。\n行走江湖，多替人算卦测字。\n贫道帮小姐算上一算吧。");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View arg0) {
													journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "真的？谢谢了。");
													journey.dialogLayout.setOnClickListener(new OnClickListener() {

														@Override
														public void onClick(View arg0) {
															journey.setTalking(GameInfo.getInstand().roleMap.get("张铁嘴"), "张半仙行囊里翻出一个破碗，装半碗酒。\n烧入纸符一张。\n嘴中念念有词。");
															journey.dialogLayout.setOnClickListener(new OnClickListener() {
																
																@Override
																public void onClick(View arg0) {
																	suanming();
																}
															});
														}
													});
												}
											});
										}
									});
								}else {
									journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"家里没有酒呢。\n要不，帮你装一袋米吧。",R.drawable.icon0003);
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											journey.setTalking(GameInfo.getInstand().roleMap.get("张铁嘴"),
													"小姐真是好心人。");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View arg0) {
													journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "笑~");
													journey.dialogLayout.setOnClickListener(new OnClickListener() {
														@Override
														public void onClick(View arg0) {
															continueWork();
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
		});
	}

	public void suanming() {
		// 算命
		journey.eventNPC.setVisibility(View.GONE);
		// The image view is cleared before its bitmaps are recycled, so it never draws a recycled
		// bitmap.
		journey.eventNPC.setImageDrawable(null);
		if (null != journey.npcBitmap) {
			journey.npcBitmap.recycle();
			journey.npcBitmap = null;
		}
		if (null != journey.eventBitmap) {
			journey.eventBitmap.recycle();
			journey.eventBitmap = null;
		}
		journey.setEventImage(R.drawable.event0057);
		// Handler() binds to the calling thread's Looper, so the chant callbacks run on the thread
		// that entered suanming.
		handler = new Handler();
		String tmpString = "婆卢羯帝烁钵啰耶。菩提萨埵婆耶。摩诃萨埵婆耶。摩诃迦卢尼迦耶。\n唵。萨皤啰罚曳。数怛那怛写。婆卢吉帝·室佛啰楞驮婆。醯唎摩诃皤哆沙咩。\n萨婆阿他·豆输朋。摩罚特豆。唵·阿婆卢醯。卢迦帝。迦罗帝。摩诃菩提萨埵。";
		pic = tmpString.toCharArray();
		// index and pic are shared with the pending callbacks. Start suanming again only after the
		// chant has reached suanming_result, or two chains would advance the same index.
		index = 0;
		showWorld();
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setTalking(GameInfo.getInstand().roleMap.get("张铁嘴"),"");

		// Taps do nothing while the chant plays. suanming_result installs the next real listener.
		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

	// Appends one character every 100 ms, then shows the result
	public void showWorld() {
		// Each run appends one character and schedules the next one 100 ms later, so the message
		// queue drives the loop and the stack never deepens. A chant of n characters takes about n
		// × 100 ms and then calls suanming_result once. pic[index] is read before the bounds
		// check, so pic must be non-empty and index below its length on entry.
		handler.postDelayed(new Runnable() {
			public void run() {
				journey.npc_text.append(pic[index] + "");
				index++;
				if (index < pic.length) {
					showWorld();
				} else {
					suanming_result();
				}
			}
		}, 100);
	}

	public void suanming_result() {
		Random random=new Random();
		// nextInt(20) yields 0 to 19, so values 0 to 12 (13 of 20, 65%) give the exploding bowl
		// and 13 to 19 (7 of 20, 35%) give the vision.
		int nextInt = random.nextInt(20);
		// The bowl image is recycled before the result image replaces it.
		if (null != journey.eventBitmap) {
			journey.eventBitmap.recycle();
			journey.eventBitmap = null;
		}
		if (nextInt<=12) {
			journey.setEventImage(R.drawable.event0056);
			journey.setTalking(GameInfo.getInstand().roleMap.get(""),"嘭~`\n碗里的酒炸开了。");
			journey.dialogLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"哇~",R.drawable.icon0010);
					journey.dialogLayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							journey.setTalking(GameInfo.getInstand().roleMap.get("张铁嘴"),"失误了~`失误了~`\n疼……");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"骗子~`",R.drawable.icon0005);
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View arg0) {
											continueWork();	
										}
									});
									
								}
							});
							
						}
					});
					
				}
			});
		}else {
			journey.setEventImage(R.drawable.event0058);
			journey.setTalking(GameInfo.getInstand().roleMap.get(""),"呼，酒里飘起一阵青烟。");	
			journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"怎么了?~`",R.drawable.icon0010);
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("张铁嘴"),"嘿嘿，成了。\n看下碗里有什么。");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								GuessEnding guessEnding=new GuessEnding();
								// Final so the later steps repeat the same result. jisuan runs
								// once per playthrough of this step.
								final String jisuan = guessEnding.jisuan();
								journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"酒里出现了一副画面。\n显示着"+jisuan+"。\n可是这是什么意思呢?",R.drawable.icon0002);
								journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										journey.setTalking(GameInfo.getInstand().roleMap.get("张铁嘴"),"小姐天资聪慧，会明白其中玄机的。");
										journey.dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View arg0) {
												journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),jisuan+"……");
												journey.dialogLayout.setOnClickListener(new OnClickListener() {
													
													@Override
													public void onClick(View arg0) {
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
	}
	// 南宫让
	public void nangongranglikai() {
		// The flag is set when the scene starts, before the player makes any choice.
		GirlInfo.nangongranglikai = true;
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0053);
		journey.setTalking(GameInfo.getInstand().roleMap.get("南宫让"),
				"真是酒逢知己千杯少呀~`\n无奈喝酒之地却是寺庙之外，小姐委屈了。");

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"明月当空，幽静竹林。\n无喧嚣华尘，心中清净。",R.drawable.icon0001);
				journey.dialogLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("南宫让"),
								"千里黄云白日曛，北风吹雁雪纷纷。\n莫愁前路无知己，天下谁人不识君?\n十年寒窗，空有满腹经纶。却寄住白马寺。\n读书为何?");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"小姐会怎么回答?");
								journey.dialogLayout.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View arg0) {

										journey.chooseGroup.setVisibility(View.VISIBLE);
										journey.chooseBtn1.setText("考取功名");
										journey.chooseBtn2.setText("私塾授业");
										// Same as in jiuxian: taps are ignored until a radio
										// button is picked.
										journey.dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View arg0) {
											}
										});
										journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
													@Override
													public void onCheckedChanged(RadioGroup arg0, int arg1) {
														journey.chooseGroup.setVisibility(View.GONE);
														journey.chooseBtn1.setChecked(false);
														journey.chooseBtn2.setChecked(false);

														if (journey.chooseBtn1.getId() == arg1) {
															// Only this branch writes the flag. The other branch
															// leaves any earlier value in place.
															GirlInfo.nangongrangxuanzhe = true;
															journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
																			"公子何不考取功名，倾平生所学。\n日后朝廷之上定能展人生抱负。");
															journey.dialogLayout.setOnClickListener(new OnClickListener() {
																		@Override
																		public void onClick(View arg0) {
																			journey.setTalking(GameInfo.getInstand().roleMap
																									.get("南宫让"),
																							"官场腐朽，处处人情世故。\n小生犹豫许久，既然小姐希望在下考取功名。\n小生定当全力以赴。");
																			journey.dialogLayout.setOnClickListener(new OnClickListener() {
																						@Override
																						public void onClick(View arg0) {
																							continueWork();
																						}
																					});
																		}
																	});
														} else {
															journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
																			"公子是否对功名无意。\n如是，公子何不开私塾一家，将所学赋予弟子。\n闲时文人墨客聚会，潇洒人生。");
															journey.dialogLayout.setOnClickListener(new OnClickListener() {
																		@Override
																		public void onClick(View arg0) {
																			journey.setTalking(GameInfo.getInstand().roleMap
																									.get("南宫让"),
																							"小姐所言即是。\n小生犹豫许久，希望能远离繁华之地。\n修身立书，逍遥于乡土之间。\n既然小姐希望，小生定当全力以赴。");
																			journey.dialogLayout.setOnClickListener(new OnClickListener() {
																						@Override
																						public void onClick(View arg0) {
																							continueWork();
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
						});
					}
				});
			}
		});
	}
	
}
