package com.pridevia.queen.event;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

/**
 * Dialogue event handlers that drive the talk layout, choice buttons and
 * follow-up scenes.
 */
public class DayEvent {
	/**
	 * Must be assigned before any event method runs; every step reads its views and calls
	 * setTalking through it.
	 */
	public Journey journey;

	/**
	 * Runs a scene as a chain of taps. Each tap on dialogLayout shows one line and replaces its
	 * own listener with the next step, so only one step is ever reachable. Reordering steps means
	 * moving the nested listener blocks.
	 */
	public void liyouEvent3() {
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0013);
		journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "李佑哼着小调，甩着玉佩正在靠近。");

		// After the opening line, the first tap leads into the choice prompt.
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "小姐会怎么办?", R.drawable.icon0010);

				// The scene stays paused until a radio button is checked, because the dialog
				// listener below is a no-op until then.
				journey.chooseGroup.setVisibility(View.VISIBLE);
				journey.chooseBtn1.setText("上前拍肩");
				journey.chooseBtn2.setText("赶紧躲开");
				
				// Taps on the dialog do nothing while a choice is pending
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				});

				// This listener stays on chooseGroup after the scene ends, until the next event
				// method sets its own. It fires only when a button becomes checked, not when the
				// group is merely shown.
				journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Hiding the group and unchecking both buttons leaves it unselected for
						// the next event that shows it.
						journey.chooseGroup.setVisibility(View.GONE);
						journey.chooseBtn1.setChecked(false);
						journey.chooseBtn2.setChecked(false);
						// Only the first button is matched by id; any other checked id falls
						// through to the "avoid" branch.
						if (journey.chooseBtn1.getId() == checkedId) {

							// The affinity bonus is added only on this branch, once per choice.
							// The else branch leaves GirlInfo.liyou unchanged.
							GirlInfo.liyou += 5;

							journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "嘿，李佑!");
							// From here each tap advances one line. The last tap calls
							// continueWork().
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "小娘子早。\n今天看来气色不错。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "呵呵，你又要上酒楼?");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"),
															"呵呵，今朝有酒今朝醉。小娘子同去?");
													journey.dialogLayout.setOnClickListener(new OnClickListener() {
														@Override
														public void onClick(View v) {
															journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "(再次与李佑在酒楼喝酒)");
															journey.dialogLayout.setOnClickListener(new OnClickListener() {
																@Override
																public void onClick(View v) {
																	journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
																			"(一番谈心之后，得知李佑之母田氏已逝世多年。\n李佑虽是王子，却无人约束。渐渐的过着半醉半醒的日子。",
																			R.drawable.icon0010);
																	journey.dialogLayout.setOnClickListener(new OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			// Both branches end the same way, so the journey
																			// resumes whichever option was picked.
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
						} else {

							// Choosing to avoid him gives a shorter chain with no stat change.
							journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "浪荡公子哥，躲着点好。", R.drawable.icon0010);
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "(哼着歌，走进了酒馆)");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "呼……", R.drawable.icon0010);
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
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
					}
				});
			}
		});

	}

	/**
	 * 李佑
	 */
	public void liyouEvent2() {
		// Same structure as liyouEvent3: opening line, a tap to reach a two-way choice, then a
		// tap-driven chain ending in continueWork().
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0013);
		journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "紧打鼓来慢打锣，停锣住鼓听唱歌。\n诸般闲言也唱歌，听我唱曲十八摸……");

		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "看见李佑哼着歌，正在走过来。小姐会怎么办?", R.drawable.icon0010);

				journey.chooseGroup.setVisibility(View.VISIBLE);
				journey.chooseBtn1.setText("假装遇见");
				journey.chooseBtn2.setText("赶紧躲开");

				// Taps on the dialog do nothing while a choice is pending
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				});

				journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						journey.chooseGroup.setVisibility(View.GONE);
						journey.chooseBtn1.setChecked(false);
						journey.chooseBtn2.setChecked(false);
						if (journey.chooseBtn1.getId() == checkedId) {

							// The first option adds 5 to GirlInfo.liyou, matching liyouEvent3. For
							// example, 10 becomes 15.
							GirlInfo.liyou += 5;

							journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "嘿，小娘子。");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "额，李公子早!");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"),
													"小娘子，爷正要去春香楼喝酒。\n陪爷去喝两杯。");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
															"这个……\n(有惊无险的饮酒闲谈)", R.drawable.icon0010);
													journey.dialogLayout.setOnClickListener(new OnClickListener() {
														@Override
														public void onClick(View v) {
															journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "李公子感觉不是很坏呢。", R.drawable.icon0018);
															journey.dialogLayout.setOnClickListener(new OnClickListener() {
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
						} else {
							journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "伸手摸姐面边丝，乌云飞了半天边，\n伸手摸姐脑前边，天庭饱满兮瘾人。 ");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "(躲进巷子里)", R.drawable.icon0010);
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "天庭饱满兮瘾人……\n(李佑哼着歌走远。)");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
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
					}
				});

			}
		});
	}

	/**
	 * Four-way variant. It uses a full event image instead of an NPC, and every branch ends in
	 * paiduanliyou() rather than continueWork().
	 */
	public void liyouEvent() {
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0054);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "啊~`\n谁？\n(被人推到墙角。)", R.drawable.icon0010);

		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "李佑。\n(被对方压在墙角，小姐会怎么办?)");
				journey.chooseGroup.setVisibility(View.VISIBLE);
				// The third and fourth buttons are shown only for this scene. The handler hides
				// them again so two-choice events see only two buttons.
				journey.chooseBtn3.setVisibility(View.VISIBLE);
				journey.chooseBtn4.setVisibility(View.VISIBLE);
				journey.chooseBtn1.setText("推");
				journey.chooseBtn2.setText("踩");
				journey.chooseBtn3.setText("踢");
				journey.chooseBtn4.setText("受");
				
				// Taps on the dialog do nothing while a choice is pending
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				});

				journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// All four buttons are hidden or unchecked here, not just the first two,
						// so none stays selected into the next scene.
						journey.chooseGroup.setVisibility(View.GONE);
						journey.chooseBtn3.setVisibility(View.GONE);
						journey.chooseBtn4.setVisibility(View.GONE);
						journey.chooseBtn1.setChecked(false);
						journey.chooseBtn2.setChecked(false);
						journey.chooseBtn3.setChecked(false);
						journey.chooseBtn4.setChecked(false);

						// Buttons 1 to 3 are matched by id. Any other id, in practice the fourth
						// button, takes the final else.
						if (journey.chooseBtn1.getId() == checkedId) {
							journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "用力推开，可是推不开。", R.drawable.icon0001);
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "越挣扎我会越喜欢的。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											paiduanliyou();
										}
									});
								}
							});
						} else if (journey.chooseBtn2.getId() == checkedId) {
							journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "踩了他一脚，可是他却浑然不觉。", R.drawable.icon0001);
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "越挣扎我会越喜欢的。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											paiduanliyou();
										}
									});
								}
							});
						} else if (journey.chooseBtn3.getId() == checkedId) {
							journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "恨恨的踢了一脚。", R.drawable.icon0001);
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "哦~`\n小姑娘脾气不小呢。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											paiduanliyou();
										}
									});
								}
							});
						} else {
							// Only the fourth choice sets this flag; the other three change no
							// state. It is never cleared here.
							GirlInfo.liyoushou = true;
							journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "反扑了过去~`", R.drawable.icon0001);
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "小娘子等等~`\n哦，脑袋敲到了。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											paiduanliyou();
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
	 * Shared ending for all four liyouEvent branches. Which character intervenes depends only on
	 * GirlInfo.wangziguanxi at the moment it is called.
	 */
	public void paiduanliyou() {
		// Strictly greater than 50. At exactly 50 or below, the else branch is taken instead.
		if (GirlInfo.wangziguanxi > 50) {
			journey.setTalking(GameInfo.getInstand().roleMap.get("李四"), "老五住手。");
			journey.dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "李四。");
					journey.dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "四哥，您管得太宽了吧。");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("李四"), "滚，这是我的女人。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "……");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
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
		} else {
			journey.setTalking(GameInfo.getInstand().roleMap.get("云锦鹤"), "五爷，住手。");
			journey.dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "小小侍卫敢坏大爷好事。");
					journey.dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							journey.setTalking(GameInfo.getInstand().roleMap.get("云锦鹤"), "这是皇上的腰牌，五爷请慎重。");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("李佑"), "……\n好吧。\n我喝酒去。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "……");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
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

}
