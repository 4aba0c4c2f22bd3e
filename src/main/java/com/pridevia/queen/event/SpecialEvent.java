/*
 * Plays the game's scripted special events as short dialogues on the journey screen of the
 * DayEvent passed in. Each method shows a first line through event.journey.setTalking, then chains
 * anonymous click listeners on dialogLayout. Each tap replaces the listener with the next step,
 * and the last step calls event.continueWork to hand control back. A few events show the shared
 * two-button chooseGroup and branch on which button was checked. Some events set flags, add
 * clothing or work ids, or change attribute values in the static GirlInfo state. All steps share
 * one dialogLayout listener slot, so starting an event while another is mid-way would replace the
 * first event's pending step.
 */
package com.pridevia.queen.event;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

import java.util.Random;

// 特殊事件库
public class SpecialEvent {
	
	/**
	 * The DayEvent that owns the screen. Every method reaches the widgets through event.journey
	 * and ends through event.continueWork, so this field must be non-null before any event method
	 * runs.
	 */
	private DayEvent event;
	
	/**
	 * Only stores the reference and checks nothing. A null event therefore fails only when an
	 * event method first dereferences event.journey.
	 */
	public SpecialEvent(final DayEvent event){
		this.event = event;
	}
	
	/**
	 * Plays the fight that follows the kidnapping choice in yuwendie, and both branches of that
	 * choice enter here. It never shows talkLayout itself, so it relies on yuwendie having made
	 * the panel visible. It changes no GirlInfo state, and its twelfth tap calls continueWork.
	 */
	public void yuwenaction(){
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), 
				"紧紧握住拳头。\n真气在心中荡起旋涡。");
		// Each nested listener set on dialogLayout replaces the one before it on the same view. So
		// every tap advances exactly one step, and a step that has run cannot fire again from a
		// later tap.
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get(""), 
						"早已包围的道士人阵将最后一点空气挤压得透不过气。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// GirlInfo.name is read when this tap runs, not when yuwenaction was
						// called, so the current name is shown.
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
								"啊~\n道士的尖刀划破了"+GirlInfo.name+"的脖子。\n不自觉的挣扎，叫声脱口而出。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Frees the previous event image before event0066 is set. The
								// field is nulled right after recycle so no later code draws or
								// recycles a bitmap that has already been released; drawing a
								// recycled Bitmap throws.
								if(event.journey.eventBitmap!=null){
									event.journey.eventBitmap.recycle();
									event.journey.eventBitmap = null;
								}
								// Set after the release above, so at most one event bitmap from
								// this scene is held at a time.
								event.journey.setEventImage(R.drawable.event0066);
								event.journey.setTalking(GameInfo.getInstance().roleMap.get("道士丙"), 
										"道士趁宇文长庆走神，一刀刺入宇文的后背。\n血与真气一同喷溅而出。");
								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										event.journey.setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), 
												"抓住机会了。\n宇文长庆看到了道士头目的笑脸和松动的手。\n拳头中的真气，瞬间像闪电一样击中头目。\n暴毙。");
										event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												event.journey.setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), 
														"其余道士众纷纷逃散，宇文已用尽了最后一股力量。");
												event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
													
													@Override
													public void onClick(View v) {
														event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																"……", R.drawable.icon0009);
														event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
															
															@Override
															public void onClick(View v) {
																// The same release step as before event0066, now
																// done before the scene switches to event0067.
																if(event.journey.eventBitmap!=null){
																	event.journey.eventBitmap.recycle();
																	event.journey.eventBitmap = null;
																}
																event.journey.setEventImage(R.drawable.event0067);
																event.journey.setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), 
																		"……");
																event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																	
																	@Override
																	public void onClick(View v) {
																		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																				"……", R.drawable.icon0009);
																		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																			
																			@Override
																			public void onClick(View v) {
																				// Shows the full four-line verse. The next tap
																				// repeats only its first two lines, and the tap
																				// after that shows an ellipsis before the scene
																				// ends.
																				event.journey.setTalking(GameInfo.getInstance().roleMap.get(""), 
																						"谁家翩翩少年郎，\n修行未满恋海棠。\n无情不似多情苦，\n梦断溪谷白发长。");
																				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																					
																					@Override
																					public void onClick(View v) {
																						event.journey.setTalking(GameInfo.getInstance().roleMap.get(""), 
																								"谁家翩翩少年郎，\n修行未满恋海棠。");
																						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																							
																							@Override
																							public void onClick(View v) {
																								event.journey.setTalking(GameInfo.getInstance().roleMap.get(""), 
																										"……");
																								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																									
																									@Override
																									public void onClick(View v) {
																										// Final step, reached on the twelfth tap after the
																										// first line. It returns control to DayEvent without
																										// touching any flag or attribute.
																										event.continueWork();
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
		});
	}
	
	/**
	 * Sets the yuwen_die flag before anything is shown, so the flag is already true while the
	 * lead-up plays. It then walks through six tapped lines to a two-way choice, and both branches
	 * go on into yuwenaction on the next tap.
	 */
	public void yuwendie(){
		
		GirlInfo.yuwen_die = true;
		// Makes the talk panel visible. yuwenaction relies on the panel staying visible because it
		// never sets it.
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventNPC(R.drawable.npc0020);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), 
				"终于赶到了。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// GirlInfo.name is read twice in this line, both times when this tap runs. Event
				// image event0065 is set at this step rather than when the scene starts.
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("道士众"), 
						"押上来。\n("+GirlInfo.name+"在街上被莫名绑架了)" +
								"\n此时，出现在宇文长庆面前的是一帮道士和"+GirlInfo.name);
				event.journey.setEventImage(R.drawable.event0065);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), 
								"放开她!");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.journey.setTalking(GameInfo.getInstance().roleMap.get("道士头目"), 
										"放开她!");
								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										event.journey.setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), 
												"你的女人在我们手上。\n最好别轻举妄动，我们的命跟蝼蚁一样。");
										event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												event.journey.setTalking(GameInfo.getInstance().roleMap.get("宇文长庆"), 
														"宇文长庆将真气收在手上。");
												event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
													
													@Override
													public void onClick(View v) {
														// The button labels are set on every use because
														// xp_event1, xp_event2 and zeiEvent reuse the same
														// two buttons with their own texts.
														event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																"道士众用力押住小姐。\n小姐怎么办?");
														event.journey.chooseGroup.setVisibility(View.VISIBLE);
														event.journey.chooseBtn1.setText("大声呼叫");
														event.journey.chooseBtn2.setText("假装镇静");
														// Replaces any checked-change listener left by an
														// earlier choice, so only this scene's branches
														// react to the next selection.
														event.journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
															
															@Override
															public void onCheckedChanged(RadioGroup group,
																	int checkedId) {
																// Hides the group and unchecks both buttons before
																// branching. The next scene that shows this shared
																// group therefore starts with neither button
																// selected.
																event.journey.chooseGroup.setVisibility(View.GONE);
																event.journey.chooseBtn1.setChecked(false);
																event.journey.chooseBtn2.setChecked(false);
																// checkedId is compared only with the first button's
																// id. Any other id, including the second button's,
																// takes the else branch.
																if(event.journey.chooseBtn1.getId() == checkedId){
																	// The first button gives a call for help with
																	// icon0009. The else branch shows a silent line with
																	// icon0004. The two branches differ only in that
																	// line and icon.
																	event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																			"宇文救我！", R.drawable.icon0009);
																	event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																		
																		@Override
																		public void onClick(View v) {
																			// Both branches enter the same fight scene on the
																			// next tap, so the choice changes no outcome or
																			// state.
																			yuwenaction();
																		}
																	});
																}else{
																	event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																			GirlInfo.name+"咬住了牙。\n一点声音都没有。", R.drawable.icon0004);
																	event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																		
																		@Override
																		public void onClick(View v) {
																			yuwenaction();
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
	
	/**
	 * Sets the ditan flag at the moment the first line appears, before any tap. Two taps later the
	 * scene hands back through continueWork.
	 */
	public void xp_event37(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		// The event image is never set here, so whatever the screen already shows stays in place.
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"今天逛街的时候碰到丝路女商人，送我一块波斯地毯。");
		GirlInfo.ditan = true;
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"总觉得很不好意思。\n老是人家送东西。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * A gift visit that ends with the guqing flag set. The flag is written only when the fourth
	 * tap runs, not when the scene starts, and a fifth tap continues.
	 */
	public void xp_event36(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventNPC(R.drawable.npc0010);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("钱万三"), 
				"不好意思，这么晚了上门打扰。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This is the three-argument setTalking form, which also passes a drawable
				// resource with the girl's line.
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"额，钱公子找我有事?", R.drawable.icon0010);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("钱万三"), 
								"今日府中得先秦梨花古琴一把，古琴配知音。\n所以就到府上送与小姐。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
										"如此贵重之物，钱公子太客气了。" +
										"\n(得先秦梨花古琴一把)");
								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										// This tap sets the flag and installs the final step but
										// shows no new line. The previous text stays on screen for
										// one extra tap before continueWork.
										GirlInfo.guqing = true;
										event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												event.continueWork();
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
	 * A night-thief scene with four possible endings. The first button means shouting. The second
	 * button means chasing, which splits on whether 武术 is above 600 and, if it is not, on a coin
	 * flip. Three endings change 金钱, and one of them also changes 疲劳. The rescue ending changes
	 * nothing.
	 */
	public void zeiEvent(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		// Sets the thief's portrait before the first line. No event image is set anywhere in this
		// scene.
		event.journey.setEventNPC(R.drawable.npc0019);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"谁?", R.drawable.icon0010);
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("夜贼"), 
						"糟糕，被发现了。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
								"我的钱，别跑。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.journey.setTalking(GameInfo.getInstance().roleMap.get("夜贼"), 
										"跳到窗户上，开始逃跑。");
								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										// A prompt line shown together with the choice buttons.
										event.journey.setTalking(GameInfo.getInstance().roleMap.get(""), 
												"小姐会怎么做呢?");
										// Shows the shared group with this scene's labels, first
										// shouting and then chasing.
										event.journey.chooseGroup.setVisibility(View.VISIBLE);
										event.journey.chooseBtn1.setText("大声喊人");
										event.journey.chooseBtn2.setText("上前追赶");
										// 选择期间屏蔽对话点击
										event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
											}
										});
										// This listener is registered after the dialog click has
										// been emptied. While the buttons are up, only a button
										// selection can move the scene on.
										event.journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
											
											@Override
											public void onCheckedChanged(RadioGroup group,
													int checkedId) {
												// The same reset as in the other choices: hide the
												// group, then uncheck both buttons, then branch.
												event.journey.chooseGroup.setVisibility(View.GONE);
												event.journey.chooseBtn1.setChecked(false);
												event.journey.chooseBtn2.setChecked(false);
												// On the shouting path, money falls by 3000 at once,
												// before the neighbours' lines play. Nothing here
												// clamps the value, so a balance of 1000 becomes
												// -2000. Seven more taps follow, and the last one
												// calls continueWork.
												if(event.journey.chooseBtn1.getId() == checkedId){
													GirlInfo.attrMap.get("金钱").value -= 3000;
													event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
															"小偷，小偷~\n(附近的房子，逐渐灯点亮了)", R.drawable.icon0010);
													event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
														
														@Override
														public void onClick(View v) {
															event.journey.setTalking(GameInfo.getInstance().roleMap.get("隔壁"), 
																	"侯爷家闹贼了?");
															event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																
																@Override
																public void onClick(View v) {
																	event.journey.setTalking(GameInfo.getInstance().roleMap.get("隔壁"), 
																			"大牛，快去看看怎么回事。");
																	event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																		
																		@Override
																		public void onClick(View v) {
																			event.journey.setTalking(GameInfo.getInstance().roleMap.get("隔壁"), 
																					"什么贼那么厉害。\n偷到侯爷府。");
																			event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																				
																				@Override
																				public void onClick(View v) {
																					event.journey.setTalking(GameInfo.getInstance().roleMap.get("家丁"), 
																							"小姐，小姐怎么了。");
																					event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																						
																						@Override
																						public void onClick(View v) {
																							event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																									"我的钱……", R.drawable.icon0008);
																							event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																								
																								@Override
																								public void onClick(View v) {
																									event.journey.setTalking(GameInfo.getInstance().roleMap.get(""), 
																											"小偷在远方的屋顶中消失了。");
																									event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																										
																										@Override
																										public void onClick(View v) {
																											event.continueWork();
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
												}else if(GirlInfo.attrMap.get("武术").value > 600){
													// Reached when the second button was chosen and 武术
													// is strictly above 600. A value of exactly 600
													// falls through to the rooftop fall in the else
													// branch.
													event.journey.setTalking(GameInfo.getInstance().roleMap.get(""), 
															GirlInfo.name+"跃上屋顶，取屋檐上行走。\n片刻，已堵在夜贼面前。\n手中竹签早已搭在夜贼颈上。");
													event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
														
														@Override
														public void onClick(View v) {
															event.journey.setTalking(GameInfo.getInstance().roleMap.get("夜贼"), 
																	"好犀利的身手，碰到女侠了。\n扑通！甩下袋子，磕头便拜。");
															event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																
																@Override
																public void onClick(View v) {
																	event.journey.setTalking(GameInfo.getInstance().roleMap.get("夜贼"), 
																			"侠女饶命，小的不识泰山。\n求侠女放一条生路。");
																	event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																		
																		@Override
																		public void onClick(View v) {
																			event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																					"传闻妙手空身手如何了得。\n呸，浪得虚名！\n不好意思，姑姑我，今天钱要人也要。");
																			event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																				
																				@Override
																				public void onClick(View v) {
																					event.journey.setTalking(GameInfo.getInstance().roleMap.get(""), 
																							"竹签打在夜贼头上。\n夜贼晕倒在屋顶。\n背起夜贼到衙门口，丢下便走。\n得包内赃银一千八百文。");
																					// The recovered silver is added in the same tap that
																					// announces it, so a balance of 5000 ends at 6800.
																					// Nothing was taken from the player on this path.
																					GirlInfo.attrMap.get("金钱").value += 1800;
																					event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																						
																						@Override
																						public void onClick(View v) {
																							event.continueWork();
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
													// Drawn once, when the chase begins, and kept final
													// so every later tap in this branch sees the same
													// value. nextInt(2) yields 0 or 1, each about half
													// the time.
													final int random = new Random().nextInt(2);
													// This opening line plays for both coin outcomes.
													// The paths only split two taps later.
													event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
															"小心翼翼上了房檐。", R.drawable.icon0001);
													event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
														
														@Override
														public void onClick(View v) {
															event.journey.setTalking(GameInfo.getInstance().roleMap.get("夜贼"), 
																	"呵呵，小姑娘有胆量呢?\n(拿起一块瓦片飞掷而来)");
															event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																
																@Override
																public void onClick(View v) {
																	event.journey.setTalking(GameInfo.getInstance().roleMap.get(""), 
																			"瓦片击中肩膀，应声摔下屋子。" + (random == 1 ? "\n(疲劳增加200，银子损失3000)" : ""));
																	// If random is 1, fatigue rises by 200 and money
																	// falls by 3000, for example 疲劳 100 to 300 and 金钱
																	// 4000 to 1000. Two more taps follow: the girl's
																	// pained line, then continueWork.
																	if(random == 1){
																		GirlInfo.attrMap.get("疲劳").value += 200;
																		GirlInfo.attrMap.get("金钱").value -= 3000;
																		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																			
																			@Override
																			public void onClick(View v) {
																				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																						"疼~", R.drawable.icon0009);
																				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																					
																					@Override
																					public void onClick(View v) {
																						event.continueWork();
																					}
																				});
																			}
																		});
																	}else{
																		// If random is 0, no attribute changes. Instead a
																		// longer rescue dialogue plays, and the eighth tap
																		// after the fall line calls continueWork.
																		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																			
																			@Override
																			public void onClick(View v) {
																				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																						"什么情况?");
																				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																					
																					@Override
																					public void onClick(View v) {
																						event.journey.setTalking(GameInfo.getInstance().roleMap.get("云锦鹤"), 
																								"小姐受惊了");
																						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																							
																							@Override
																							public void onClick(View v) {
																								event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																										"啊~`\n云侍长，我的钱。", R.drawable.icon0010);
																								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																									
																									@Override
																									public void onClick(View v) {
																										event.journey.setTalking(GameInfo.getInstance().roleMap.get(""), 
																												"云锦鹤放下小姐，踏步上了屋顶。\n片刻，五花大绑的夜贼从屋顶被丢了下来。");
																										event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																											
																											@Override
																											public void onClick(View v) {
																												event.journey.setTalking(GameInfo.getInstance().roleMap.get("夜贼"), 
																														"这是什么情况，快手云锦鹤！我跟你无冤无仇。\n抓我做甚?");
																												event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																													
																													@Override
																													public void onClick(View v) {
																														event.journey.setTalking(GameInfo.getInstance().roleMap.get("云锦鹤"), 
																																"再罗嗦，就把你埋在这里。");
																														event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																															
																															@Override
																															public void onClick(View v) {
																																event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																																		"……\n云侍长……", R.drawable.icon0010);
																																event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																																	
																																	@Override
																																	public void onClick(View v) {
																																		event.continueWork();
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
	 * Shows event0055 and then five more lines, including the poem on the fan. No game state
	 * changes, and the sixth tap calls continueWork.
	 */
	public void xp_event35(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0055);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"今天南宫让约我出去采风。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("南宫让"), 
						"小姐稍等，我同方丈说下。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get(""), 
								"远远看见南宫让扇子上的图案。\n一张熟悉的画面。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
										"那扇子上的人是我么?", R.drawable.icon0010);
								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										// The two string parts are joined into one line, so the
										// whole poem appears in a single dialog step with
										// icon0001.
										event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
												"扇子右边有诗一篇。\n人间四月芳菲尽，忽见桃花始盛开。" +
												"\n端阳一别心不静，月老何时牵线来。", R.drawable.icon0001);
										event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
														"……", R.drawable.icon0018);
												event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
													
													@Override
													public void onClick(View v) {
														event.continueWork();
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
	 * Shows event0051 with three lines, and the third tap hands back. No GirlInfo state changes.
	 */
	public void xp_event34(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0051);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
				"文泽兄，太不好意思了……");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"去白马寺上香，路上突然下了暴雨。" +
						"\n南宫让把伞借给我们。", R.drawable.icon0001);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("南宫让"), 
								"没事，小姐您先回去。\n小生等雨停了再走。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.continueWork();
							}
						});
					}
				});
			}
		});
	}
	
	/**
	 * Shows event0050 and four lines, and the fourth tap continues. The scene is purely narrative.
	 */
	public void xp_event33(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0050);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("路人"), 
				"迎宾楼开业居然找了京城大才子南宫文泽来题字。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("南宫让"), 
						"南宫让在大红纸上飞笔题字。\n上联：有名店店有名名扬天下，\n下联：迎宾楼楼迎宾楼满一堂。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("路人"), 
								"好，果然每一笔都苍劲有力。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
										"南宫让好厉害。", R.drawable.icon0018);
								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										event.continueWork();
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
	 * A three-tap scene that sets the npc0002 portrait instead of an event image and changes no
	 * state.
	 */
	public void xp_event32(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventNPC(R.drawable.npc0002);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
				"小姐今天弹的古琴。\n大家都很喜欢呢。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"感觉大家最喜欢唐管家教的那首《拔萝卜》。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
								"小姐天资聪明，弹什么都好听。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.continueWork();
							}
						});
					}
				});
			}
		});
	}
	
	/**
	 * The girl's line is set before the portrait, the reverse of the other NPC scenes. The scene
	 * takes four taps to hand back.
	 */
	public void xp_event31(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"皇上，您怎么出宫了。");
		event.journey.setEventNPC(R.drawable.npc0017);
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("李世民"), 
				"这些天朕心情愉快，所以到处走动走动。\n陪朕逛逛吧。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// This step shows no new line and only installs the next listener. The
						// emperor's line stays up for one more tap before the girl answers.
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
										"是。");
								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										event.continueWork();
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
	 * Shows event0047 and two lines. The second tap continues.
	 */
	public void xp_event30(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0047);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"唐管家~");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
						"额，小姐。", R.drawable.icon0013);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * Shows event0046 and two lines. The second tap continues, and no state changes.
	 */
	public void xp_event29(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0046);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"唐管家，你看。\n这个零件好象有点动静了。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
						"小姐果然聪惠，很快就懂了机器的原理。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * Shows event0042 and two lines. The second tap continues.
	 */
	public void xp_event28(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0042);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("钱万三"), 
				"这条街全是我的。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"钱万三带我去看了他家的钱庄和商铺。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * The shortest scripted form: one image, one line, and a single tap straight to continueWork.
	 */
	public void xp_event27(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0044);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"不好……\n撞在一起了。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.continueWork();
			}
		});
	}
	
	/**
	 * Shows event0048 and three lines, and the third tap continues. The girl's last line uses
	 * icon0010.
	 */
	public void xp_event26(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0048);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"你怎么来长安城了。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("杨复"), 
				"嘿嘿，好几天不见你了。\n进城看看。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
								"额，这个……\n(城里闲逛了一天，幸好没事。", R.drawable.icon0010);
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.continueWork();
							}
						});
					}
				});
			}
		});
	}
	
	/**
	 * Shows event0043 and two lines. The second tap continues.
	 */
	public void xp_event25(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0043);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("杨复"), 
				"嘿嘿，打中山猪了。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"今天偷偷跟杨复一起上山打猎了。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * Sets the huanghoujinggao flag before the panel is even shown, so the flag is recorded
	 * regardless of how the three lines play out.
	 */
	public void xp_event24(){
		GirlInfo.huanghoujinggao = true;
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventNPC(R.drawable.npc0003);
		// The three string parts are joined into one message and shown as a single step.
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("云锦鹤"), 
				"你经常去皇上那，皇后对此很有意见。" +
				"\n你出身平民，那不是你该去的地方。" +
				"\n这是皇后的口喻。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"可是，我只是去找皇上叔叔聊天。", R.drawable.icon0005);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
								"小姐，我也是建议您不要再去找皇上了。\n太危险了。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.continueWork();
							}
						});
					}
				});
			}
		});
	}
	
	/**
	 * Sets the shizhong flag while the first line is shown. The second tap continues.
	 */
	public void xp_event23(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"比目鱼太客气了，送来了一块洋钟。");
		GirlInfo.shizhong = true;
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"好吧，挂墙壁上吧。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * Shows event0041 and four lines, alternating speakers. The fourth tap continues.
	 */
	public void xp_event22(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0041);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("李四"), 
				"对不起，约你出来放风筝，\n却让你受伤了。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"都是我不好，不该跑那么快。", R.drawable.icon0003);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("李四"), 
								"我先背你去安神医那。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
										"和你在一起很开心。", R.drawable.icon0018);
								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										event.continueWork();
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
	 * Appends clothing id 25 to myClothesList before the first line is shown. The second tap
	 * continues.
	 */
	public void xp_event21(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		
		GirlInfo.myClothesList.add(25);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"丝路女商人来到长安，送我了一件纯白的婚纱。", R.drawable.icon0010);
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"外国人结婚都穿白色的么?\n不管怎么说，挺好看的。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * A one-tap scene. The line mentions a rise in reputation, but no attribute is changed here.
	 */
	public void xp_event20(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0036);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"射箭比赛居然百步穿杨。\n声望上升。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.continueWork();
			}
		});
	}
	
	/**
	 * A one-tap scene over event0035 with no state change.
	 */
	public void xp_event19(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0035);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"喜欢跟爸爸在一起。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.continueWork();
			}
		});
	}
	
	/**
	 * Shows event0034 and two lines. The second tap continues.
	 */
	public void xp_event18(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0034);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"这东西跑得好快，是你做的?");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
						"嗯。\n小姐，不要站着，那样危险。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * A one-tap scene over event0033.
	 */
	public void xp_event17(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0033);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"牡丹花会上的花都好美好香。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.continueWork();
			}
		});
	}
	
	/**
	 * A one-tap scene over event0032.
	 */
	public void xp_event16(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0032);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"在庙会上打了会花鼓，居然吸引了那么多的人。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.continueWork();
			}
		});
	}
	
	/**
	 * Adds clothing id 9. The first line is shown before the add, which makes no difference here
	 * because both happen before any tap.
	 */
	public void xp_event15(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"茅山道观送来了一件道士服。", R.drawable.icon0010);
		
		GirlInfo.myClothesList.add(9);
		
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"拿在手上，好象可以感觉到真气在流动。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * Shows the npc0015 portrait, then on the first tap a girl's reply picked at random. The
	 * second tap continues.
	 */
	public void xp_event14(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventNPC(R.drawable.npc0015);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("济德大师"), 
				"阿弥陀佛~");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds the array on each tap so the pick is fresh each time this step runs.
				// nextInt(3) returns 0, 1 or 2, which covers exactly the three entries; for
				// example 1 shows the second reply.
				String[] talks = new String[]{"阿弥陀佛\n大师觉得我很有潜质?", "大师早", "阿弥陀佛~"};
				Random random = new Random();
				int dex = random.nextInt(3);
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						talks[dex]);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * Adds clothing id 14 while the first, two-part line is shown. The second tap continues.
	 */
	public void xp_event13(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"牛头山的山贼，给我送来了一件猎户装。" +
				"\n说穿这上山比较安全。");
		GirlInfo.myClothesList.add(14);
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"呵呵，叛军大营真是个危险的地方。");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * A one-tap scene over event0031.
	 */
	public void xp_event12(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0031);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"又是这奇怪的梦。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.continueWork();
			}
		});
	}
	
	/**
	 * A one-tap scene over event0030.
	 */
	public void xp_event11(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0030);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"有钱人的感觉真好。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.continueWork();
			}
		});
	}
	
	/**
	 * A one-tap scene over event0029, with the steward as the speaker.
	 */
	public void xp_event10(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0029);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
				"老爷，老爷。\n小姐，自己去了胭脂巷!");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.continueWork();
			}
		});
	}
	
	/**
	 * A one-tap scene over event0028, with icon0003 on the girl's line.
	 */
	public void xp_event9(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0028);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"爸爸都很久没给我零用钱了。", R.drawable.icon0003);
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.continueWork();
			}
		});
	}
	
	/**
	 * A one-tap scene over event0027, with icon0003.
	 */
	public void xp_event8(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0027);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"为什么我没有妈妈?", R.drawable.icon0003);
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.continueWork();
			}
		});
	}
	
	/**
	 * Adds clothing id 10 while the steward's line is shown. The girl's thank-you follows on the
	 * first tap, and the second tap continues.
	 */
	public void xp_event7(){
		
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventNPC(R.drawable.npc0002);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
				"小姐，这件皮装送你。\n料子都是皮革制的，冒险的时候可以穿上。");
		GirlInfo.myClothesList.add(10);
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"谢谢唐管家。\n(皮装获得)");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * Adds clothing id 24 while the three-part gift line is shown. The second tap continues.
	 */
	public void xp_event6(){
		
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventNPC(R.drawable.npc0014);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("月羞花"), 
				"上次在习舞房见你跳舞，感觉看到了年轻的自己。" +
				"\n这我亲自做的舞服，送给你了" +
				"\n要多努力哦。");
		GirlInfo.myClothesList.add(24);
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"谢谢老板娘。\n(舞服获得)");
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.continueWork();
					}
				});
			}
		});
	}
	
	/**
	 * Sets the npc0010 portrait, the same one used by xp_event3 and xp_event36, for a four-tap
	 * conversation with no state change.
	 */
	public void xp_event5(){
		
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventNPC(R.drawable.npc0010);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("杨小环"), 
				"听说你见到皇上了?");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"你消息很灵通呢。\n嗯，见到了。", R.drawable.icon0010);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("杨小环"), 
								"下次进皇宫一定要叫我一下。\n我跟你去看看。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
										"这个……", R.drawable.icon0001);
								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										event.continueWork();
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
	 * A recruitment conversation with the npc0009 portrait. It takes eight taps to continueWork
	 * and changes no GirlInfo state.
	 */
	public void xp_event4(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventNPC(R.drawable.npc0009);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("肥老虎"), 
				"丫头，等会走。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"你是什么人?", R.drawable.icon0010);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("肥老虎"), 
								"本人白鲸帮帮主肥老虎。\n最近市井上流传着你的名声，我希望能吸纳你进我们帮派。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
										"你们都是干什么的?", R.drawable.icon0010);
								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										event.journey.setTalking(GameInfo.getInstance().roleMap.get("肥老虎"), 
												"坑蒙拐骗抢，样样都干。\n我可以给你一个小头目当当，你看怎样。");
										event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
														"额，我考虑考虑。", R.drawable.icon0010);
												event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
													
													@Override
													public void onClick(View v) {
														event.journey.setTalking(GameInfo.getInstance().roleMap.get("肥老虎"), 
																"嗯，你好好考虑下。");
														event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
															
															@Override
															public void onClick(View v) {
																event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																		"……", R.drawable.icon0003);
																event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
																	
																	@Override
																	public void onClick(View v) {
																		event.continueWork();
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
	 * A four-tap introduction with the npc0010 portrait. No state changes.
	 */
	public void xp_event3(){
		
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventNPC(R.drawable.npc0010);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("钱万三"), 
				"这不是侯爷的千金吗?");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"你是……\n", R.drawable.icon0010);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("钱万三"), 
								"在下 通号钱庄的钱万三，正要到府上拜访侯爷。\n早已听闻小姐秀气可人，今日一见，确实名不虚传。");
						event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
										"过奖了，我带您进去吧。", R.drawable.icon0010);
								event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										event.continueWork();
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
	 * Shows event0017 and two lines, then the shared choice. Neither branch changes any state;
	 * each shows a line and its icon, and one tap later hands back through continueWork.
	 */
	public void xp_event2(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0017);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("father"), 
				"你一个人打2个?");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"……", R.drawable.icon0005);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("father"), 
								"打架被人家找上门了，怎么做?");
						// The group is shown while the father's question line is still on screen.
						// The labels are rewritten because other scenes put their own texts on
						// these buttons.
						event.journey.chooseGroup.setVisibility(View.VISIBLE);
						event.journey.chooseBtn1.setText("揍一顿");
						event.journey.chooseBtn2.setText("讲道理");
						event.journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								// Hides the group and clears both buttons before branching, so the
								// next scene that uses them starts with none selected.
								event.journey.chooseGroup.setVisibility(View.GONE);
								event.journey.chooseBtn1.setChecked(false);
								event.journey.chooseBtn2.setChecked(false);
								// The first button's branch shows the girl's line with icon0009.
								// Any other checked id shows the shorter line with icon0005.
								if(event.journey.chooseBtn1.getId() == checkedId){
									event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
											"55555~\n再也不敢了……", R.drawable.icon0009);
									event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											event.continueWork();
										}
									});
								}else{
									event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
											"再也不敢了……", R.drawable.icon0005);
									event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											event.continueWork();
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
	 * Follows the same choice script as xp_event2, but over event0016 and with an opening line
	 * that includes the girl's name. Its branches likewise change no state.
	 */
	public void xp_event1(){
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setEventImage(R.drawable.event0016);
		// GirlInfo.name is read when the method is called and joined into the father's first line.
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("father"), 
				GirlInfo.name+"出来，这怎么回事。");
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"……\n我怎么知道。", R.drawable.icon0005);
				event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						event.journey.setTalking(GameInfo.getInstance().roleMap.get("father"), 
								"打架被人家找上门了，怎么做?");
						event.journey.chooseGroup.setVisibility(View.VISIBLE);
						event.journey.chooseBtn1.setText("揍一顿");
						event.journey.chooseBtn2.setText("讲道理");
						event.journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
									// Same reset before branching as in xp_event2: hide the group,
									// then uncheck both buttons.
									event.journey.chooseGroup.setVisibility(View.GONE);
									event.journey.chooseBtn1.setChecked(false);
									event.journey.chooseBtn2.setChecked(false);
									if(event.journey.chooseBtn1.getId() == checkedId){
										event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
												"55555~\n再也不敢了……", R.drawable.icon0009);
										event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												event.continueWork();
											}
										});
									}else{
										event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
												"再也不敢了……", R.drawable.icon0005);
										event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												event.continueWork();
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
	 * 				事件库结束
	 */
	
	public void xp_event(String text, int id){
		// A generic one-line event. The caller supplies the girl's text and an id to record, and
		// one tap continues.
		event.journey.talkLayout.setVisibility(View.VISIBLE);
		event.journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				text);
		// The id is added to GirlInfo.myWorkList as soon as the line is shown, before the tap. The
		// tap itself only calls continueWork.
		GirlInfo.myWorkList.add(id);
		event.journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				event.continueWork();
			}
		});
	}
}
