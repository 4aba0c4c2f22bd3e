package com.pridevia.queen.event;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.activity.QihuojuActivity;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.RoleInfo;
import com.pridevia.queen.pojo.Subject;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class DayEvent {

	public Journey journey;

	
	/*小女儿生日 START*/
	public void girlBirthday(){
		final RoleInfo info;
		// The butler speaks while the daughter is 12 and before day 25 of month 1, or when
		// guanjialikai is set. Otherwise the other role speaks and its NPC image is shown.
		if(GirlInfo.age==12 && GirlInfo.month==1 && GirlInfo.day<25){
			info=GameInfo.getInstand().roleMap.get("老管家");
		}else if(GirlInfo.guanjialikai){
			info=GameInfo.getInstand().roleMap.get("老管家");
		}else{
			info=GameInfo.getInstand().roleMap.get("唐哲修");
			journey.setEventNPC(R.drawable.npc0002);
		}
		
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setTalking(info, "老爷，老爷……");
		// Each tap replaces this listener with the next one, so the dialog moves forward one line
		// per tap.
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("father"), "怎么了?");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						journey.setTalking(info, "小姐的生日到了，您要给她送个礼物吗?");
						journey.chooseGroup.setVisibility(View.VISIBLE);
						journey.chooseBtn1.setText("购买礼物");
						journey.chooseBtn2.setText("不送礼物");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// taps on the dialog do nothing while a choice is pending
							}
						});
						journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener(){
							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId) {
								// Both buttons are unchecked so the group starts with nothing
								// selected the next time it is shown.
								journey.chooseGroup.setVisibility(View.GONE);
								journey.chooseBtn1.setChecked(false);
								journey.chooseBtn2.setChecked(false);
								if (journey.chooseBtn1.getId()==checkedId) {
									Intent intent=new Intent();
									intent.setClass(journey, QihuojuActivity.class);
									intent.putExtra("type", 1);
									// Request code 0 with type 1; the birthday continues from the
									// result of that activity, not here.
									journey.startActivityForResult(intent,0);
									
								} else{
									journey.setTalking(info, "额……\n是，老爷。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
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
	/*小女儿生日 END*/
	
	
	
	/*老爷生日 START*/
	public void fatherBirthday(final int age){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0001);
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), "爸爸，这个给你~");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("father"), 
						fatherBirDay_speak[age-12]);
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
								"祝爸爸生日快乐!");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("father"), 
										fatherBirDay_speak1[age-12]);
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
	
	/*老爷生日 END*/
	/*猜灯谜 START*/
	public void guess(){
		journey.eventImage.setVisibility(View.GONE);
		journey.title.setText("灯谜规则如下：\n每次会出题，请在十秒内进行作答。\n答对，奖励200文钱。一共五题。");
		// The image view is hidden before the bitmap is recycled, and the field is nulled so a
		// later check does not recycle it twice.
		if (journey.eventBitmap!=null) {
			journey.eventBitmap.recycle();
			journey.eventBitmap=null;
		}
		journey.answerLayout.setVisibility(View.VISIBLE);
		journey.answermb.setVisibility(View.GONE);
		
		journey.setTalking(GameInfo.getInstand().roleMap.get("月羞花"), 
				"一年一度的云锦阁灯谜大会跟大家又见面了。\n欢迎父老乡亲们热情参与。规则写在板子上了，每人只有五道题哦。\n(作者说明：问答内容不仅限古代。)");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
						"爸爸，你也参加么~");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstand().roleMap.get("father"), 
								"额，这个……\n好吧。我试试看~");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstand().roleMap.get("girl"), 
										"爸爸加油~");
								journey.dialogLayout.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstand().roleMap.get("father"), 
												"我~");
										journey.dialogLayout.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstand().roleMap.get("月羞花"), 
														"好的，上来吧。\n那我开始出题~");
												journey.dialogLayout.setOnClickListener(new OnClickListener() {
													@Override
													public void onClick(View v) {
														// startAnswer increments sub_index first, so
														// starting at 0 makes the first title read question
														// 1.
														journey.sub_index=0;
														startAnswer();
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
	public void startAnswer(){
		journey.talkLayout.setVisibility(View.GONE);
		journey.answermb.setVisibility(View.VISIBLE);
		journey.sub_index++;
		
		Random r=new Random();
		// subjectList must hold at least one subject, or nextInt throws. Removing the picked
		// subject keeps it from being asked again, so five rounds need five subjects.
		int index=r.nextInt(GameInfo.getInstand().subjectList.size());
		final Subject sub=GameInfo.getInstand().subjectList.get(index);
		GameInfo.getInstand().subjectList.remove(index);
		journey.title.setText("第"+journey.sub_index+"题："+sub.title);

		// The checks are cleared while timeout is still true from the previous answerOver, so the
		// old group listener ignores these resets and cannot grade the new question.
		journey.answer1.setChecked(false);
		journey.answer2.setChecked(false);
		journey.answer3.setChecked(false);
		journey.answer1.setEnabled(true);
		journey.answer2.setEnabled(true);
		journey.answer3.setEnabled(true);
		journey.answer1.setText("(一) "+sub.choose[0]);
		journey.answer2.setText("(二) "+sub.choose[1]);
		journey.answer3.setText("(三) "+sub.choose[2]);
		
		journey.answerPro.setMax(100);
		journey.answer=0;
		journey.times=0;
		journey.timeout=false;
		journey.timer=new Timer();
		// ticks every 200 ms; 50 ticks make the ten-second limit
		TimerTask ttask=new TimerTask() {
			@Override
			public void run() {
				journey.times++;
				if (journey.times==50) {
					journey.handler.post(new Runnable() {
						@Override
						public void run() {
							answerOver(0);
						}
					});
				}else{
					// The timer thread cannot touch views, so progress goes to the handler as a
					// message. The first tick runs at once with times=1 and sends 98, tick 49
					// sends 2, and tick 50 ends the question instead.
					journey.handler.sendEmptyMessage(100-journey.times*2);
				}
			}
		};
		// A 200 ms period gives 50 ticks in ten seconds, matching the rule text.
		journey.timer.schedule(ttask, 0, 1000/5);
		journey.answerGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				System.out.println(checkedId);
				if(journey.timeout) return;
				switch (checkedId) {
				case R.id.answer1:
					journey.answer=1;
					journey.title.append("\n您选择的答案是：一");
					break;
				case R.id.answer2:
					journey.answer=2;
					journey.title.append("\n您选择的答案是：二");
					break;
				case R.id.answer3:
					journey.answer=3;
					journey.title.append("\n您选择的答案是：三");
					break;
				}if(journey.answer==sub.answer){
					// The prize is added before answerOver(1), so the money is counted even though
					// the next question only starts after the 3-second delay.
					GirlInfo.attrMap.get("金钱").value+=200;
					answerOver(1);
				}else{
					answerOver(2);
				}
			}
		});
		
	}
	public void answerOver(int index){
		// Cancelling the timer and setting timeout stops further ticks and makes later taps on the
		// answer group do nothing.
		journey.timer.cancel();
		journey.timeout=true;
		journey.answer1.setEnabled(false);
		journey.answer2.setEnabled(false);
		journey.answer3.setEnabled(false);
		
		if (index==0) {
			journey.talkLayout.setVisibility(View.VISIBLE);
			journey.setTalking(GameInfo.getInstand().roleMap.get("月羞花"), "时间到~\n这道题您算失败了。");
			journey.dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// sub_index is raised at the start of each question, so this allows exactly
					// five; the fifth leads to caimiOver.
					if (journey.sub_index<=4) {
						startAnswer();
					}else{
						caimiOver();
					}
				}
			});
		}else if (index==1) {
			journey.count++;
			showToast(R.drawable.wenda_xuanze_r);
			handler=new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (journey.sub_index<=4) {
						startAnswer();
					}else{
						caimiOver();
					}
					journey.answer1.setEnabled(true);
					journey.answer2.setEnabled(true);
					journey.answer3.setEnabled(true);
				}
			}, 3000);
		}else{
			showToast(R.drawable.wenda_xuanze_w);
			handler=new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (journey.sub_index<=4) {
						startAnswer();
					}else{
						caimiOver();
					}
				}
			}, 3000);
		}
	}

	private Handler handler;
	/**
	 * index is a drawable resource id, shown centred inside a custom toast view.
	 */
	public void showToast(int index){
		
		View extendLayout = journey.getLayoutInflater().inflate(R.layout.toast, null);
		Toast toast=new Toast(journey.getApplicationContext());
		toast.setView(extendLayout);
		toast.setDuration(Toast.LENGTH_SHORT);
		LinearLayout layout = (LinearLayout) extendLayout.findViewById(R.id.blanklayout);
		layout.setBackgroundResource(R.drawable.wenda_daan_bg);
		ImageView tv = (ImageView) extendLayout.findViewById(R.id.toastTxt);
		tv.setImageResource(index);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}	
}
