package com.pridevia.queen.event;

import android.view.View;
import android.view.View.OnClickListener;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

/**
 * Scripted dialogue sequences for story events.
 */
public class DayEvent {

	/**
	 * Must be assigned before any event method runs, because every method reads it on its first
	 * line and again inside each click handler.
	 */
	public Journey journey;

	/**
	 * 南宫让中状元事件.
	 */
	public void nangongrang() {
		// The talk layout is made visible before any text is set, so the first line appears
		// together with its panel.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0052);
		journey.setTalking(
				GameInfo.getInstand().roleMap.get("差役"),
				"哐~\n“回避~`”。\n哐~`");

		// Each tap on dialogLayout shows one line and then replaces this same listener with the
		// next step. That is why one tap advances exactly one line. Starting another event before
		// this one ends would overwrite the chain and drop the remaining lines.
		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(
						GameInfo.getInstand().roleMap.get("路人"),
						"南宫公子果然才高八斗，居然第一次科考就中了状元及第。");

				journey.dialogLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(
								GameInfo.getInstand().roleMap.get("路人"),
								"看，帽子上的装饰和以前的状元不一样。");

						journey.dialogLayout
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										journey.setTalking(
												GameInfo.getInstand().roleMap
														.get("路人"), "难道是金花。");

										journey.dialogLayout
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(
															View v) {
														journey.setTalking(
																GameInfo.getInstand().roleMap
																		.get("路人"),
																"这么说南宫公子是驸马爷了。");

														journey.dialogLayout
																.setOnClickListener(new OnClickListener() {

																	@Override
																	public void onClick(
																			View v) {
																		journey.setTalking(
																				GameInfo.getInstand().roleMap
																						.get("路人"),
																				"南宫公子太厉害了。");

																		journey.dialogLayout
																				.setOnClickListener(new OnClickListener() {

																					@Override
																					public void onClick(
																							View v) {
																						// Role keys mix plain identifiers ("girl", "father")
																						// with character names. A lookup only works if the
																						// key matches the roleMap entry exactly.
																						journey.setTalking(
																								GameInfo.getInstand().roleMap
																										.get("girl"),
																								"南宫让……");

																						journey.dialogLayout
																								.setOnClickListener(new OnClickListener() {

																									@Override
																									public void onClick(
																											View v) {
																										journey.setTalking(
																												GameInfo.getInstand().roleMap
																														.get("差役"),
																												"哐~\n“回避~`”。\n哐~`");

																										journey.dialogLayout
																												.setOnClickListener(new OnClickListener() {

																													@Override
																													public void onClick(
																															View v) {
																														// This is the end of the sequence. This last
																														// listener is never replaced here, so later taps on
																														// dialogLayout call continueWork() again until other
																														// code installs a different listener.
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

	/**
	 * 皇后驾崩事件.
	 */
	public void huanghousi() {
		// The flag is set when the event starts, not after the last line. Leaving the dialogue
		// early still counts the event as having happened.
		GirlInfo.huanghousi = true;
		journey.talkLayout.setVisibility(View.VISIBLE);

		journey.setEventImage(R.drawable.event0045);

		// This overload also takes a drawable resource, unlike the two-argument calls in
		// nangongrang. The speaker and the image are passed together for each line.
		journey.setTalking(
				GameInfo.getInstand().roleMap.get("唐哲修"),
				"听说长孙皇后驾崩了。\n今天举行葬礼。", R.drawable.icon0014);

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(
						GameInfo.getInstand().roleMap.get("girl"),
						"好可惜，皇上一定很伤心。",R.drawable.icon0005);

				journey.dialogLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						continueWork();
					}
				});
			}
		});

	}

	/**
	 * 管家离开事件.
	 */
	public void guanjiaEvent4() {
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0040);
		// Like huanghousi, the flag is raised before the dialogue is shown, so it holds even if
		// the sequence is not finished.
		GirlInfo.guanjialikai = true;
		journey.setTalking(
				GameInfo.getInstand().roleMap.get("唐哲修"),
				"这一晃就过了六年。\n没有不散的宴席，现在小姐长大了。\n我也该回去了……", R.drawable.icon0014);

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(
						GameInfo.getInstand().roleMap.get("girl"),
						"唐管家……", R.drawable.icon0009);

				journey.dialogLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(
								GameInfo.getInstand().roleMap.get("唐哲修"),
								"小姐保重……", R.drawable.icon0014);

						journey.dialogLayout
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										journey.setTalking(
												GameInfo.getInstand().roleMap
														.get("girl"),
												"……", R.drawable.icon0009);

										journey.dialogLayout
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(
															View v) {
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
	 * 管家修机器事件.
	 */
	public void guanjiaEvent3() {
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0038);
		journey.setTalking(GameInfo.getInstand().roleMap.get("唐哲修"),
				"哇哦……启动了。\n灯，灯亮了。");

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(
						GameInfo.getInstand().roleMap.get("girl"),
						"终于修好了，你可以回去了。");

				journey.dialogLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(
								GameInfo.getInstand().roleMap.get("唐哲修"),
								"嗯。\n修了六年，终于把机器修理好了。");

						journey.dialogLayout
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Earlier steps in this event use the two-argument
										// setTalking. From here on each line passes a drawable, so
										// the overloads are mixed within one sequence.
										journey.setTalking(
												GameInfo.getInstand().roleMap
														.get("girl"),
												"你可以回去了?", R.drawable.icon0003);

										journey.dialogLayout
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(
															View v) {
														journey.setTalking(
																GameInfo.getInstand().roleMap
																		.get("唐哲修"),
																"我……\n我得把唐朝的历史资料交回我那个时代。",
																R.drawable.icon0014);

														journey.dialogLayout
																.setOnClickListener(new OnClickListener() {

																	@Override
																	public void onClick(
																			View v) {
																		journey.setTalking(
																				GameInfo.getInstand().roleMap
																						.get("girl"),
																				"……",
																				R.drawable.icon0003);

																		journey.dialogLayout
																				.setOnClickListener(new OnClickListener() {

																					@Override
																					public void onClick(
																							View v) {
																						journey.setTalking(
																								GameInfo.getInstand().roleMap
																										.get("唐哲修"),
																								"……",
																								R.drawable.icon0014);

																						journey.dialogLayout
																								.setOnClickListener(new OnClickListener() {

																									@Override
																									public void onClick(
																											View v) {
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

	/**
	 * 父女事件：嫁衣.
	 */
	public void funvEvent2() {
		journey.talkLayout.setVisibility(View.VISIBLE);
		// The item is added as soon as the event starts. Running the event twice adds 26 again
		// unless myClothesList rejects duplicates.
		GirlInfo.myClothesList.add(26);
		journey.setTalking(
				GameInfo.getInstand().roleMap.get("father"),
				"前几天让云锦阁的师傅做了件嫁衣，你看看合身不。");

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(
						GameInfo.getInstand().roleMap.get("girl"),
						"嫁衣?\n爸爸，急着把我嫁出去了吗?");

				journey.dialogLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(
								GameInfo.getInstand().roleMap.get("father"),
								"女大当嫁嘛，今年媒婆都快把家里的门槛踏破了。\n总得准备准备。");

						journey.dialogLayout
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										journey.setTalking(
												GameInfo.getInstand().roleMap
														.get("girl"),
												"我才不想那么早出嫁呢。\n我要留在家里，照顾爸爸。");

										journey.dialogLayout
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(
															View v) {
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
	 * 千海湖游玩结束.
	 */
	public void youwanover(){
		// This event sets an event image, while meetyjh and youwan show NPC sprites instead.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0059);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
				"千海湖之旅很愉快~");
		
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("杨小环"), 
						"我们下次再过来玩怎样。");
				
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("柳云瑛"), 
								"下次我们去万灵洞。");
						
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
										"柳大小姐，是不是玩上瘾了。\n哪都想去呢……");
								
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
	
	/**
	 * 遇见云锦鹤.
	 */
	public void meetyjh(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		// This uses setEventNPC rather than setEventImage, so the scene shows an NPC sprite
		// instead of a full event picture.
		journey.setEventNPC(R.drawable.npc0003);
		
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
				"鹤侍长早，今天出宫办事么?");
		
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("云锦鹤"), 
						"小姐早，皇上让我去丞相府跑跑腿。");
				
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
								"嗯，那不耽误侍长了。");
						
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("云锦鹤"), 
										"先告辞了。");
								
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
	
	/**
	 * 邀请去千湖海游玩.
	 */
	public void youwan(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0012);
				
		// GirlInfo.name is read once, when this line is built. A later rename does not change text
		// already shown, and a null name is printed as "null" by string concatenation.
		journey.setTalking(GameInfo.getInstand().roleMap.get("柳云瑛"), 
				GirlInfo.name+"，终于找到你了。\n我们半个月后要去千湖海游玩，你也一起去吧。");
		
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("杨小环"), 
						"我也一起去哦。");
				
				// The second NPC is added only when 杨小环 starts speaking, not when the event opens.
				// Moving this call changes when the sprite appears.
				journey.setEventNPC2(R.drawable.npc0011);
				
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
								"千湖海没去过呢，那地方好玩吗?");
						
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("柳云瑛"), 
										"洞澈随清浅，皎镜无冬春。 \n千仞写乔树，百丈见游鳞。\n应该是个山清水秀的地方。");
								
								journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
												"嗯，我也一起去。");
										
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
