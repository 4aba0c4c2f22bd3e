package com.pridevia.queen.event;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.ImageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class DayEvent {
	public Journey journey;
	private ImageManager imageManager;
	private int index;
	private String choose_match;
	
	/**
	 * Orders users by score, highest first. Equal scores compare as 0, and Collections.sort is
	 * stable, so tied users keep their insertion order.
	 */
	class ComparatorUser implements Comparator<User> {

		@Override
		public int compare(User lhs, User rhs) {
			int flag;
			if (lhs.score > rhs.score) {
				flag = -1;
			} else if (lhs.score == rhs.score) {
				flag = 0;
			} else {
				flag = 1;
			}
			return flag;
		}
	}

	/**
	 * One entry in the ranking. index is 1 for generated contestants and 2 for the player; the
	 * rank lookup below finds the player by that value.
	 */
	class User {

		public User(String name, int score, int index) {
			super();
			this.name = name;
			this.score = score;
			this.index = index;
		}

		public String name;
		public int score;
		public int index;
	}

	/**
	 * Ranks the player against generated contestants in the chosen match and pays rewards by rank.
	 * It then plays a chain of dialogue steps, one per tap, that ends with continueWork().
	 */
	public void kaibang() {
		journey.matchPro.setVisibility(View.GONE);
		// choose_match must be one of the nine names below, because the three attributes read next
		// are indexed from this array.
		String[] pingxuan = new String[] {};
		if (choose_match.equals("家有大厨")) {
			pingxuan = new String[] { "亲和", "家务", "气质" };
		} else if (choose_match.equals("拳术格斗")) {
			pingxuan = new String[] { "臂力", "武术", "自信" };
		} else if (choose_match.equals("花式马术")) {
			pingxuan = new String[] { "勇气", "马术", "感受" };
		} else if (choose_match.equals("百步穿杨")) {
			pingxuan = new String[] { "射箭", "自信", "臂力" };
		} else if (choose_match.equals("围棋博弈")) {
			pingxuan = new String[] { "棋艺", "智力", "创意" };
		} else if (choose_match.equals("诗词歌赋")) {
			pingxuan = new String[] { "文学", "书法", "绘画" };
		} else if (choose_match.equals("京城之花")) {
			pingxuan = new String[] { "魅力", "气质", "礼仪" };
		} else if (choose_match.equals("天籁之音")) {
			pingxuan = new String[] { "乐器", "谈吐", "感受" };
		} else if (choose_match.equals("舞林争霸")) {
			pingxuan = new String[] { "魅力", "舞蹈", "乐器" };
		}
		// Sets the scale for the generated scores. Only ages 12 to 17 set it; any other age leaves
		// it at 0, so every generated score is 0.
		int jishu = 0;
		if (GirlInfo.age == 12) {
			jishu = 200;
		} else if (GirlInfo.age == 13) {
			jishu = 350;
		} else if (GirlInfo.age == 14) {
			jishu = 500;
		} else if (GirlInfo.age == 15) {
			jishu = 650;
		} else if (GirlInfo.age == 16) {
			jishu = 800;
		} else if (GirlInfo.age == 17) {
			jishu = 900;
		}
		float f = GirlInfo.attrMap.get(pingxuan[0]).value
				+ GirlInfo.attrMap.get(pingxuan[1]).value;
		// The cast applies to the whole sum before dividing, so this is a truncated integer mean.
		// Example: 90.5 + 80 + 70 = 240.5, which becomes 240, then 80.
		int attr = (int) (GirlInfo.attrMap.get(pingxuan[2]).value + f) / 3;

		String[] girls = new String[] { "李碧霞", "王彩华", "田琼均", "马凤红", "杨彩云",
				"周雅月", "卢长秀", "邓宁波", "徐梅凤", "石淳佩", "陈惠雯", "钱靖媛", "何秀灵", "张蓉君",
				"蒋芙蓉", "林水仙", "赵文姬", "方萍安", "吕津宁", "刘萍安", "黄桂芳", "蔡贞乔", "高成兰",
				"席湘云", "许寒钟", "阎林儿", "孙慕娘", "苏靖枫", "司马红" };
		List<User> userList = new ArrayList<User>();
		// Each contestant scores 60 to 99 percent of jishu, using integer arithmetic. Example: age
		// 14 gives jishu 500, and a roll of 75 gives 75 * 500 / 100 = 375, within the range 300 to
		// 495.
		for (int i = 0; i < girls.length; i++) {
			User user = new User(girls[i], Math.round((new Random()
					.nextInt(40) + 60) * jishu / 100), 1);
			userList.add(user);
		}
		User user2 = new User(GirlInfo.name, attr, 2);
		// The player is added last, so on a tie with a generated contestant the player ranks
		// lower.
		userList.add(user2);

		ComparatorUser comparator = new ComparatorUser();
		Collections.sort(userList, comparator);
		// myRank is 0-based, where 0 is first place.
		int myRank = 0;
		for (int i = 0; i < userList.size(); i++) {
			System.out.println(userList.get(i).name + " " + userList.get(i).score);
			if (userList.get(i).index == 2) {
				myRank = i;
			}
		}
		
		// Payout tiers: first, second, third, then everyone else.
		if (myRank == 0) {
			GirlInfo.attrMap.get("金钱").value += 3500;
			GirlInfo.attrMap.get("声望").value += 80;
		} else if (myRank == 1) {
			GirlInfo.attrMap.get("金钱").value += 1500;
			GirlInfo.attrMap.get("声望").value += 40;
		} else if (myRank == 2) {
			GirlInfo.attrMap.get("金钱").value += 500;
			GirlInfo.attrMap.get("声望").value += 20;
		} else {
			GirlInfo.attrMap.get("金钱").value += 100;
			GirlInfo.attrMap.get("声望").value += 5;
		}

		// This runs for every rank, before the results are shown.
		GirlInfo.attrMap.get("疲劳").value -= 30;
		journey.ranking.setVisibility(View.VISIBLE);
		journey.ranking.setText("现在公布前六名的名单：\n");
		// There are 30 entries in all, so the first six always exist. month_china is read as the
		// ordinal for each place and must hold at least six entries.
		for (int i = 0; i < 6; i++) {
			journey.ranking.append("第"
					+ GameInfo.getInstand().month_china[i] + "名 "
					+ userList.get(i).name + "\n");
		}
		// Releases the previous match image before it is replaced.
		if (journey.matchBitmap != null) {
			journey.matchBitmap.recycle();
		}
		if (myRank == 0) {
			journey.matchBitmap = imageManager
					.getBitmap(R.drawable.event0011);
			Drawable drawable = new BitmapDrawable(journey.matchBitmap);
			journey.matchiv.setBackgroundDrawable(drawable);
			Animation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(500);
			journey.matchiv.startAnimation(anim);
			journey.setTalking(GameInfo.getInstand().roleMap
					.get("father"), "哇……\n第一名~");
			// Each tap installs the listener for the next step, so the dialogue advances one line
			// per tap.
			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstand().roleMap
							.get("girl"), "耶~",R.drawable.icon0001);
					journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (journey.matchBitmap != null) {
								journey.matchBitmap.recycle();
							}
							journey.ranking.setVisibility(View.GONE);
							journey.matchBitmap = imageManager
									.getBitmap(R.drawable.event0014);
							Drawable drawable = new BitmapDrawable(
									journey.matchBitmap);
							journey.matchiv.setBackgroundDrawable(drawable);
							Animation anim = new AlphaAnimation(0.0f, 1.0f);
							anim.setDuration(500);
							journey.matchiv.startAnimation(anim);
							journey.setTalking(GameInfo.getInstand().roleMap
									.get("李世民"), choose_match + "第一名："
									+ GirlInfo.name
									+ "。\n好样的，年轻人。\n今天所有获胜者，陪朕一起参加歌舞大会。");
							journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											journey.resultLayout
													.setVisibility(View.GONE);
											journey.setTalking(
															GameInfo.getInstand().roleMap
																	.get("girl"),
															"申时的钟声敲响了。\n长安城在节日的氛围中欢腾。\n不管身份如何，\n都享受着节日的快乐，秋天丰收的喜悦。");
											journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

														public void onClick(
																View v) {
															journey.setTalking(GameInfo.getInstand().roleMap
																			.get("girl"),
																	"真是愉快的一天~");
															journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

																		public void onClick(
																				View v) {
																			// The last step of each branch closes the match view
																			// and switches from the festival music back to
																			// mPlayer7 before handing control back through
																			// continueWork().
																			journey.matchLayout.setVisibility(View.GONE);
																			if (Common.mPlayer4
																					.isPlaying()) {
																				Common.mPlayer4.stop();
																			}
																			if (!Common.mPlayer7
																					.isPlaying()) {
																				Common.mPlayer7.start();
																			}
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
		} else if (myRank < 6) {
			journey.matchBitmap = imageManager
					.getBitmap(R.drawable.event0010);
			Drawable drawable = new BitmapDrawable(journey.matchBitmap);
			journey.matchiv.setBackgroundDrawable(drawable);
			Animation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(500);
			journey.matchiv.startAnimation(anim);
			journey.setTalking(GameInfo.getInstand().roleMap
					.get("father"),
					"看，名字在那。\n前六名了，还不错嘛。");
			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstand().roleMap
							.get("girl"), "嘿~上榜了。",R.drawable.icon0001);
					journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (journey.matchBitmap != null) {
								journey.matchBitmap.recycle();
							}
							journey.matchBitmap = imageManager
									.getBitmap(R.drawable.event0004);
							Drawable drawable = new BitmapDrawable(
									journey.matchBitmap);
							journey.matchiv.setBackgroundDrawable(drawable);
							journey.setTalking(GameInfo.getInstand().roleMap
									.get("girl"), "比赛结束了，一会去庙会逛逛。");
							journey.ranking.setVisibility(View.GONE);
							journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstand().roleMap
															.get("girl"),
															"申时的钟声敲响了。\n长安城在节日的氛围中欢腾。\n不管身份如何，\n都享受着节日的快乐，秋天丰收的喜悦。");
											journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

														public void onClick(
																View v) {
															journey.setTalking(GameInfo.getInstand().roleMap
																			.get("girl"),
																	"今天过得真开心~",R.drawable.icon0001);
															journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

																		public void onClick(
																				View v) {
																			journey.matchLayout.setVisibility(View.GONE);
																			if (Common.mPlayer4
																					.isPlaying()) {
																				Common.mPlayer4.stop();
																			}
																			if (!Common.mPlayer7
																					.isPlaying()) {
																				Common.mPlayer7.start();
																			}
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
			journey.matchBitmap = imageManager
					.getBitmap(R.drawable.event0009);
			Drawable drawable = new BitmapDrawable(journey.matchBitmap);
			journey.matchiv.setBackgroundDrawable(drawable);
			Animation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(500);
			journey.matchiv.startAnimation(anim);
			journey.setTalking(GameInfo.getInstand().roleMap
					.get("father"), "名字都看不到……");
			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstand().roleMap
							.get("girl"), "……",R.drawable.icon0003);
					journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (journey.matchBitmap != null) {
								journey.matchBitmap.recycle();
							}
							journey.resultLayout.setVisibility(View.GONE);
							journey.setTalking(GameInfo.getInstand().roleMap
									.get("girl"), "到处逛逛，得不得奖没关系。");
							journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstand().roleMap
															.get("girl"),
															"申时的钟声敲响了。\n长安城在节日的氛围中欢腾。\n不管身份如何，\n都享受着节日的快乐，秋天丰收的喜悦。");
											journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

														public void onClick(
																View v) {
															journey.setTalking(GameInfo.getInstand().roleMap
																			.get("girl"),
																	"秋收大典终于结束了~",R.drawable.icon0001);
															journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

																		public void onClick(
																				View v) {
																			journey.matchLayout.setVisibility(View.GONE);
																			if (Common.mPlayer4
																					.isPlaying()) {
																				Common.mPlayer4.stop();
																			}
																			if (!Common.mPlayer7
																					.isPlaying()) {
																				Common.mPlayer7.start();
																			}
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

	public void getRedPacket() {
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0015);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
				"外面好热闹~\n真想出去玩。",R.drawable.icon0001);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("father"),
						"这是今年的压岁钱，不要乱跑~");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap
								.get("girl"), "嘿嘿，出去玩咯~");
						// Going out costs 30 fatigue and 30 money. This is applied on the second
						// tap, not when the event opens.
						GirlInfo.attrMap.get("疲劳").value -= 30;
						GirlInfo.attrMap.get("金钱").value -= 30;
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

	public void getWageEvent() {
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0003);
		journey.setTalking(GameInfo.getInstand().roleMap.get("云锦鹤"),
				"侯爷，今年宫里的俸禄发放了。\n这是您的。\n(俸禄金2500文)");
		// The 2500 is credited as soon as the event opens, matching the amount stated in the
		// dialogue, so it is counted even if the player never taps.
		GirlInfo.attrMap.get("金钱").value += 2500;
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				continueWork();
			}
		});
	}

	public void midAutumnEvent() {
		// Creates the looping festival track off the UI thread. mPlayer7 is paused and the new
		// track started only when sound is on. kaibang later stops mPlayer4 and restarts mPlayer7.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Common.mPlayer4 = MediaPlayer.create(
						journey.getApplicationContext(), R.raw.saigou);
				Common.mPlayer4.setLooping(true);
				if (Common.isSoundon) {
					if (Common.mPlayer7.isPlaying()) {
						Common.mPlayer7.pause();
					}
					Common.mPlayer4.start();
				}

			}
		}).start();
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0004);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),
				"爸爸，中秋猜灯谜活动开始了。",R.drawable.icon0001);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("father"),
						"嗯，我们去看看。");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap
								.get("girl"), "好象很热闹哦~");
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								guess();
							}
						});
					}
				});
			}
		});
	}
}
