package com.pridevia.queen.event;
import android.view.View;
import android.widget.RadioGroup;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import java.util.Random;

/**
 * Scripted daytime events. journey must be assigned before any method is called, since every step
 * reads its views and calls its methods.
 */
public class DayEvent {
	public Journey journey;

	/**
	 * 奇怪的推销员
	 */
	public void tuixiao() {
		// The talk panel is shown first so the opening line set just below is visible.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0021);
		// nextInt(2) yields 0 or 1, so about half the time the stranger walks past and the offer
		// scene is skipped.
		int roll = new Random().nextInt(2);//为1时直接走过
		if(roll==1) {
			journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"远处来了一个奇怪的人。", R.drawable.icon0010);
			// Each tap replaces the dialog listener with the next step's, so the scene advances
			// one line per tap and the nesting order is the script order.
			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"走过去了。", R.drawable.icon0010);
					journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							continueWork();
						}
					});
				}
			});
			// Stops here so the offer scene below never runs after the walk-past lines.
			return;
		}
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"远处来了一个奇怪的人。", R.drawable.icon0010);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("奇怪推销员"),"小姐，这是我们的宣传单。\n您有兴趣看看么?");
				journey.chooseGroup.setVisibility(View.VISIBLE);
				journey.chooseBtn1.setText("看一下");
				journey.chooseBtn2.setText("不想看");
				// While the choice buttons are visible, taps on the dialog do nothing, so only
				// picking an option can move the scene on.
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				journey.chooseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The buttons are hidden and unchecked so the shared choice group starts
						// blank for the next event.
						journey.chooseGroup.setVisibility(View.GONE);
						journey.chooseBtn1.setChecked(false);
						journey.chooseBtn2.setChecked(false);
						// Only the first option has a branch here.
						if(journey.chooseBtn1.getId()==checkedId){
							journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"恩，好吧。\n都是些什么东西?");
							journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The NPC sprite is hidden while item pictures are shown and
									// restored after the last one.
									journey.eventNPC.setVisibility(View.GONE);
									journey.setEventImage(R.drawable.zb3);
									journey.setTalking(GameInfo.getInstand().roleMap.get("奇怪推销员"),"这是两款抱枕和杯子。");
									journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setEventImage(R.drawable.zb1);
											journey.setTalking(GameInfo.getInstand().roleMap.get("奇怪推销员"),"T恤和另一款杯子。");
											journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													journey.setEventImage(R.drawable.zb5);
													journey.setTalking(GameInfo.getInstand().roleMap.get("奇怪推销员"),"Q版人物的钱包。");
													journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															journey.setEventImage(R.drawable.zb4);
															journey.setTalking(GameInfo.getInstand().roleMap.get("奇怪推销员"),"自行车画面的钱包。");
															journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	journey.setEventImage(R.drawable.zb2);
																	journey.setTalking(GameInfo.getInstand().roleMap.get("奇怪推销员"),"北野晴绘画的扇子，附精美扇套和挂坠。");
																	journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			// Image and NPC swap back before the closing line so
																			// the seller is on screen when speaking.
																			journey.eventImage.setVisibility(View.GONE);
																			journey.eventNPC.setVisibility(View.VISIBLE);
																			journey.setTalking(GameInfo.getInstand().roleMap.get("奇怪推销员"),"目前大概就是这些。\n感谢您的参观，这有黑色泳装一件，送给您做纪念。");
																			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																				@Override
																				public void onClick(View v) {
																					// The item is added on the step after the closing
																					// line, so the player only gets it by tapping on.
																					GirlInfo.myClothesList.add(Integer.valueOf(35));
																					journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"谢谢了。\n话说，这衣服布料好少。");
																					journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																						@Override
																						public void onClick(View v) {
																							// continueWork is the only way out of this event, so
																							// it runs only after the final line.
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
							});
						}
					}
				});
			}
		});
	}

	/**
	 * 李佑
	 */
	public void liyouliqu(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0003);
		journey.setTalking(GameInfo.getInstand().roleMap.get("云锦鹤"),"小姐，小姐。");
		// Same chain pattern: each tap installs the next line's handler in place of the current
		// one.
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"云侍长怎么如此慌张。", R.drawable.icon0010);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("云锦鹤"),"五爷整日游手好闲，皇上很生气。\n封他淮南王，命他立即出京。\n小姐素来与五爷交情不错，要去送送他么?");
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"这个……\n(小姐会如何决定呢?)", R.drawable.icon0005);
								journey.chooseGroup.setVisibility(View.VISIBLE);
								journey.chooseBtn1.setText("去");
								journey.chooseBtn2.setText("不去");
								// Dialog taps are ignored until a choice is made.
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								});
								// Choosing the first option changes state at once, before any
								// following dialogue is shown.
								journey.chooseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
									@Override
									public void onCheckedChanged(RadioGroup group, int checkedId) {
										journey.chooseGroup.setVisibility(View.GONE);
										journey.chooseBtn1.setChecked(false);
										journey.chooseBtn2.setChecked(false);
										if(journey.chooseBtn1.getId()==checkedId){
											// liyou rises by 10 and liyoushong is set as soon as
											// the first option is picked, even if the player never
											// taps through to the end.
											GirlInfo.liyou+=10;
											GirlInfo.liyoushong = true;
											journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"李佑!", R.drawable.icon0001);
											journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"),"小娘子去哪。");
													journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"听说你被封淮南王，所以就赶来送送你?");
															journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"),"发配封地，调出京城。\n我从来都只是一个多余的人。\n小娘子不必费心。");
																	journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"别这么说。", R.drawable.icon0003);
																			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																				@Override
																				public void onClick(View v) {
																					journey.setTalking(GameInfo.getInstand().roleMap.get(""),"两人坐在草场的石块上，一人一葫芦酒。\n聊到黄昏。");
																					journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																						@Override
																						public void onClick(View v) {
																							journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"),"父皇要求今天一定要出京城。\n要出发了，后会有期。");
																							journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																								@Override
																								public void onClick(View v) {
																									journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"招手。\n马车队伍很快的消失在地平线。");
																									journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																										@Override
																										public void onClick(View v) {
																											journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"保重。");
																											journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																												@Override
																												public void onClick(View v) {
																													// Leaves the event only after the last farewell
																													// line.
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

	/**
	 * 因为某个人喝醉了
	 */
	public void hezuijiu(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0002);
		journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"),"老爷，老爷……\n小姐回来了。");
		// No choice in this event; five taps run the fixed script and the sixth calls
		// continueWork.
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"睡~", R.drawable.icon0007);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"哗~`  这个，这个怎么醉成这样。");
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"睡~", R.drawable.icon0007);
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"太不像话了。");
										journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
											@Override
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
}
