package com.pridevia.queen.event;
import android.view.View;
import android.widget.RadioGroup;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

/**
 * Day-time story scenes.
 */
public class DayEvent {
	public Journey journey;
	
	/**
	 * Every scene runs one line per tap. Each click handler shows the next line and then replaces
	 * the dialog listener with the handler for the line after it. The nesting order is the script
	 * order, so moving a block reorders the dialogue. The last tap calls continueWork().
	 */
	public void goOutPlay(){
		// Show the talk panel first so the opening line is visible before any tap.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0018);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
				"爸爸，我想出去玩……",R.drawable.icon0003);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"怎么做?");
				journey.chooseGroup.setVisibility(View.VISIBLE);
				journey.chooseBtn1.setText("允许去玩");
				journey.chooseBtn2.setText("回屋看书");
				// While the choice is open, a tap on the dialog must do nothing. Without this
				// no-op, the handler now running would stay installed and a tap would run it
				// again, redrawing this line and resetting the buttons.
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						
					}
				});
				// Only an answer installs the next dialog listener, so the story cannot resume by
				// tapping until one button is picked.
				journey.chooseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
					public void onCheckedChanged(RadioGroup group, int id)
			           {					
						// Hide the group and clear both buttons so the shared buttons start
						// unselected the next time a choice scene shows them.
						journey.chooseGroup.setVisibility(View.GONE);	
						journey.chooseBtn1.setChecked(false);
						journey.chooseBtn2.setChecked(false);
			            // Only the first button takes this branch; any other id falls to the else
			            // branch.
			            if(journey.chooseBtn1.getId() == id){
			            	journey.setTalking(GameInfo.getInstand().roleMap.get("father"),
			            			"去吧，但是别又给我闯祸了。");
			            	journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"是。(转头就跑出去了)\n快走,快走。");
									journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstand().roleMap.get("杨小环"), "今天去哪?");
											journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
												public void onClick(View v) {
													journey.setTalking(GameInfo.getInstand().roleMap.get("柳云瑛"),
															"去那里……");
													journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
														public void onClick(View v) {
															journey.setTalking(GameInfo.getInstand().roleMap.get("father"),
																	"……\n真让人头疼。");		
															journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
																public void onClick(View v) {
																	// The last tap of the allowed branch ends the scene.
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
			            }else{
			            	journey.setTalking(GameInfo.getInstand().roleMap.get("father"),
			            			"不行，这几个月闯的祸还不少呀。\n回屋看书!");
			            	// The refusal branch is two taps shorter than the allowed branch
			            	// before it ends the scene.
			            	journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"……",R.drawable.icon0005);
			            			journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
										public void onClick(View v) {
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
	
	/**
	 * Linear scene with no choice. Nine taps after the opening line lead to continueWork().
	 */
	public void guanjiaEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0039);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
				"嘿~唐管家。");
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"), 
						"吓~",R.drawable.icon0015);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
								"唐管家搬的那是什么东西?",R.drawable.icon0001);
						journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"), 
										"额，小姐。\n这……",R.drawable.icon0014);
								journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
												"告诉我嘛，这是什么宝贝?");
										journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"), 
														"好吧……\n(唐哲修把自己来调查唐朝的繁华历史，之后时光机出了故障。" +
														"本想以未来的身份来争取皇帝的帮助，结果没进皇宫就被当刺客被追捕，" +
														"后碰见侯爷招管家，所以就进入了侯爷府，如此这般都说了一遍。)",R.drawable.icon0014);
												journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
													public void onClick(View v) {
														journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
																"不是很明白……\n这东西，是坏的么?", R.drawable.icon0005);
														journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
															public void onClick(View v) {
																journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"), 
																		"嗯，坏掉了。\n没有仪器检查，哪出故障都不晓得。\n运回来，有时间就修看看。", R.drawable.icon0014);
																journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
																	public void onClick(View v) {
																		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
																				"我来帮唐管家修理吧。\n客厅那把椅子坏了，我弄几下就好了~");
																		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
																			public void onClick(View v) {
																				journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"), 
																						"……\n这个……",R.drawable.icon0015);
																				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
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
						});
					}
				});										
			}
		});
		
	}
	
	/**
	 * Goldfish scene. After three lines a two-way choice changes game state, and that state
	 * differs by branch.
	 */
	public void goldfishEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0025);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
				"爸爸，你看。\n树上有一条鱼。",R.drawable.icon0010);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("father"),
						"好奇怪，树上怎么会有鱼?");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
								"爸爸，我抓下来了。\n现在要怎么办?",R.drawable.icon0001);
						journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("father"),"怎么做？");
								journey.chooseGroup.setVisibility(View.VISIBLE);
								journey.chooseBtn1.setText("红烧鲤鱼");
								journey.chooseBtn2.setText("养在水缸");
								// No-op for the same reason as in goOutPlay: it stops a tap from
								// rerunning this handler while the choice is open.
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {					
									@Override
									public void onClick(View v) {
										
									}
								});
								journey.chooseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
									public void onCheckedChanged(RadioGroup group, int id)
							           {					
										journey.chooseGroup.setVisibility(View.GONE);	
										journey.chooseBtn1.setChecked(false);
										journey.chooseBtn2.setChecked(false);
							            if(journey.chooseBtn1.getId() == id){
							            	journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
							            			"嘿嘿，我现在就拿去厨房。");
							            	// This needs the key "罪恶" in attrMap, because get
							            	// returns null for a missing key and the += would
							            	// throw. For example, a value of 35 becomes 55. Only
							            	// this branch changes the attribute.
							            	GirlInfo.attrMap.get("罪恶").value += 20;
							            	journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
												public void onClick(View v) {
													continueWork();
												}
											});
							            }else{
							            	// Only the second choice sets this flag, and this
							            	// method never clears it.
							            	GirlInfo.longnvEvent = true;
							            	journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"嗯，我现在就把它放水缸里。");
							            	journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
												public void onClick(View v) {
													continueWork();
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
	 * This scene uses NPC portraits, not an event image. The second portrait is added on the
	 * second tap, when the second speaker enters.
	 */
	public void friendEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0004);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
				"谁在那?");
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("杨小环"),"果然被发现了……");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						// The second portrait appears together with the first line spoken by 柳云瑛.
						journey.setEventNPC2(R.drawable.npc0005);
						journey.setTalking(GameInfo.getInstand().roleMap.get("柳云瑛"),"都是你，动静那么大……");
						journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
										"为什么躲在那呢?");
								journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstand().roleMap.get("柳云瑛"),
												"好奇咯，想看看宅子搬进了什么人。\n不要担心，我们是住隔壁的，刚翻墙过来的。");
										journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
														"我就觉得眼熟，前几天路过的时候见过你们。");
												journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
													public void onClick(View v) {
														journey.setTalking(GameInfo.getInstand().roleMap.get("杨小环"),
																"听说这边搬了户新人家。\n所以我们就偷爬过来看看。");
														journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
															public void onClick(View v) {
																journey.setTalking(GameInfo.getInstand().roleMap.get("柳云瑛"),
																		"我叫柳云瑛，住墙的后面，她叫杨小环，住我们家左边那屋。\n你呢，你叫什么名字?");
																journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
																	public void onClick(View v) {
																		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
																				GirlInfo.name + "。",R.drawable.icon0001);
																		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
																			public void onClick(View v) {
																				journey.setTalking(GameInfo.getInstand().roleMap.get("柳云瑛"),
																						"这里没什么好玩的。\n一起去我家玩吧，梯子在那边。");
																				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
																					public void onClick(View v) {
																						journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
																								"好呀。\n(结识了新的伙伴。)");
																						journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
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
								});
							}
						});
					}
				});										
			}
		});
		
	}
	
	/**
	 * Short linear scene: the opening line plus two taps, then continueWork() on the third tap.
	 */
	public void addGuanjia(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0013);
		journey.setTalking(GameInfo.getInstand().roleMap.get("father"),
				"这是新来的管家 唐哲修。\n以后会照顾你的学习生活。");
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
						"看起来，感觉有点眼熟~",R.drawable.icon0001);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"),
								"小姐好~");
						journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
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
