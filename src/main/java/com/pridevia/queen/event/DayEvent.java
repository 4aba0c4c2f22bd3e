/*
 * Runs the scripted day events of the game. checkEvent is the entry point: it tries the fixed-date
 * events in noRepeatEvent first and the one-shot threshold events in repeatEvent second, and both
 * read and write the static GirlInfo state. Each event is a chain of dialog steps in which each
 * tap on journey.dialogLayout installs the listener for the next step, and choices go through
 * journey.chooseGroup. A chain normally ends in continueWork, which clears the event views and
 * calls repeatEvent again, so ready events play back to back before the work screen and its music
 * return. The autumn contest, the lantern quiz and the fortune chant add timers or delayed posts
 * that hand their results back to the UI thread.
 */
package com.pridevia.queen.event;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.ImageManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;


// 事件类
public class DayEvent {
	// 事件图片
	private ImageManager imageManager;
	// 特殊事件
	private SpecialEvent sevent;
	/**
	 * Name of the contest picked in startChongyang, copied from the text of the tapped button.
	 * startGame shows it in the waiting line and kaibang maps it to three scored attributes, so it
	 * has to be one of the nine names that kaibang recognises.
	 */
	private String choose_match;
	/**
	 * Main-thread handler shared by two flows: suanming creates one that the chant in showWord
	 * posts through, and answerOver replaces it after each answered quiz question to delay the
	 * next question by three seconds.
	 */
	private Handler handler;
	/**
	 * Position of the next chant character. suanming resets it to 0, and each showWord step reads
	 * chant at this position and then advances it by one.
	 */
	private int index;
	private char[] chant;
	/**
	 * Tick counter shared by startGame and waitMatch. The timer thread increments it and sends it
	 * as the message code, so the handler sees 1, 2, 3 and so on, and code 50 ends the wait.
	 */
	private int time_match;
	/**
	 * Only one of the two contest waits uses this timer at a time: waitMatch starts from a dialog
	 * tap after matchOver has run, and matchOver runs only once the first timer has been
	 * cancelled.
	 */
	private Timer timer_match;
	/**
	 * Father's first line at his birthday, indexed by age - 12 in fatherBirthday, so its six
	 * entries cover ages 12 to 17.
	 */
	private String[] fatherBirDay_speak = { "这是什么东西？", "生日礼物？", "呵呵，又老了一岁了。",
			"呵呵，生日又到了。", "呵呵，又老了一岁了。", "哦，生日到了。\n呵呵，差点给忘了。" };
	/**
	 * Father's second line, read two taps later at the same age - 12 index. Both arrays need an
	 * entry for every age that can reach fatherBirthday.
	 */
	private String[] fatherBirDay_speak1 = { "呵呵，差点忘了！今天是我的生日呢。", "呵呵，今年的生日又忘了。",
			"哈哈，我可没那么老。", "哈哈，我买了烧鹅一起吃。", "哈哈，一年一年过得真快。", "哈哈，时间过得真快。\n闺女都长那么大了。" };
	/**
	 * Activity whose views, bitmaps, quiz fields, timers and handler every event here drives. It
	 * is the only link from this class to the screen and to the activity's own state.
	 */
	public Journey journey;

	/**
	 * The journey is stored before SpecialEvent is built, and SpecialEvent receives a back
	 * reference to this object. ImageManager is created once and supplies the contest pictures in
	 * startGame, matchOver and kaibang.
	 */
	public DayEvent(Journey journey) {
		this.journey = journey;
		imageManager = new ImageManager();
		sevent = new SpecialEvent(this);
	}

	// 事件判断
	public boolean checkEvent() {
		// Fixed-date events win over threshold events: repeatEvent runs only when noRepeatEvent
		// matched nothing. Each of the two methods starts at most one event, so a call to
		// checkEvent starts zero or one.
		boolean t = false;
		// 检测是否是节日事件
		if (noRepeatEvent()) {
			t = true;
		} else {
			t = repeatEvent();
		}
		return t;

	}

	// 检测不是每年重复的事件
	public boolean noRepeatEvent() {
		// Calendar events. Four festival dates are tested first and apply at every age. On any
		// other day the age selects one of event12 to event17, and an age outside 12 to 17 matches
		// no case, so t stays false.
		boolean t = false;
		// Mid-autumn returns at once and skips the music block at the end, because midAutumnEvent
		// starts its own looping track on a background thread and also hides nothing else that
		// this block would need.
		if (GirlInfo.month == 8 && GirlInfo.day == 15) {
			System.out.println("中秋猜谜活动。检测到了。");
			midAutumnEvent();// 中秋节事件
			journey.workET.setVisibility(View.GONE);
			t = true;
			return t;
		} else if (GirlInfo.month == 12 && GirlInfo.day == 2) {
			System.out.println("送俸禄事件。检测到了。");
			getWageEvent();
			t = true;
		} else if (GirlInfo.month == 12 && GirlInfo.day == 30) {
			System.out.println("过年红包事件");
			getRedPacket();
			t = true;
		} else if (GirlInfo.month == 9 && GirlInfo.day == 9) {
			System.out.println("重阳节大赛事件");
			theDoubleNinthFestival();
			journey.workET.setVisibility(View.GONE);
			t = true;
			return t;
		} else {
			// Only the age-specific methods run here. Each returns true only when it also started
			// a scene, and that result drives the music switch below.
			switch (GirlInfo.age) {
			case 12:
				t = event12();
				break;
			case 13:
				t = event13();
				break;
			case 14:
				t = event14();
				break;
			case 15:
				t = event15();
				break;
			case 16:
				t = event16();
				break;
			case 17:
				t = event17();
				break;
			}
		}
		// Reached for every matched date except the two festivals that returned early. mPlayer7 is
		// paused before the event track starts, so the work track and the event track do not play
		// together.
		if (t == true) {
			journey.workET.setVisibility(View.GONE);
			if (Common.mPlayer7.isPlaying()) {
				Common.mPlayer7.pause();
			}
			Common.getEventPlay(journey).start();
		}
		return t;
	}

	/**
	 * Age-12 story events, one per listed date, tested in date order with else-if so one date
	 * starts one scene. The arrival of the steward on the 26th of month 1 is the date around which
	 * girlBirthday switches its speaker.
	 */
	public boolean event12() {
		boolean t = false;
		if (GirlInfo.month == 1 && GirlInfo.day == 5) {
			meetEvent();
			t = true;
		} else if (GirlInfo.month == 1 && GirlInfo.day == 12) {
			meetEvent2();
			t = true;
		} else if (GirlInfo.month == 1 && GirlInfo.day == 26) {
			addGuanjia();
			t = true;
		} else if (GirlInfo.month == 2 && GirlInfo.day == 4) {
			friendEvent();
			t = true;
		} else if (GirlInfo.month == 6 && GirlInfo.day == 19) {
			goldfishEvent();
			t = true;
		} else if (GirlInfo.month == 7 && GirlInfo.day == 3) {
			teased();
			t = true;
		} else if (GirlInfo.month == 10 && GirlInfo.day == 3) {
			guanjiaEvent();
			t = true;
		}
		return t;
	}

	/**
	 * Age-13 story event: a single date, the 4th of month 2.
	 */
	public boolean event13() {
		boolean t = false;
		if (GirlInfo.month == 2 && GirlInfo.day == 4) {
			goOutPlay();
			t = true;
		}
		return t;
	}

	/**
	 * Age-14 story events. The visit on the 5th of month 7 also requires GirlInfo.longnvEvent,
	 * which only the second answer in goldfishEvent at age 12 sets; without it that date starts
	 * nothing and noRepeatEvent returns false.
	 */
	public boolean event14() {
		boolean t = false;
		if (GirlInfo.month == 2 && GirlInfo.day == 19) {
			gongdagaoli();
			t = true;
		} else if (GirlInfo.month == 7 && GirlInfo.day == 5 && GirlInfo.longnvEvent) {
			longnvEvent();
			t = true;
		} else if (GirlInfo.month == 10 && GirlInfo.day == 2) {
			guanjiaEvent2();
			t = true;
		}

		return t;
	}

	/**
	 * Two separate if-chains: the first covers month 2 and the second the later months. Their
	 * dates do not overlap, so on any one date at most one branch in the whole method runs.
	 */
	public boolean event15() {
		boolean t = false;
		if (GirlInfo.month == 2 && GirlInfo.day == 10) {
			lyyEvent();
			t = true;
		} else if (GirlInfo.month == 2 && GirlInfo.day == 12) {
			zuijiuEvent();
			t = true;
		}

		if (GirlInfo.month == 4 && GirlInfo.day == 2) {
			shushengEvent();
			t = true;
		} else if (GirlInfo.month == 4 && GirlInfo.day == 21) {
			// liyou is set, not added to, before the first meeting, so any earlier value is
			// replaced by 5. liyouEvent2 and liyouEvent3 later add 5 each when the player chooses
			// to approach.
			GirlInfo.liyou = 5;
			liyouEvent();
			t = true;
		} else if (GirlInfo.month == 5 && GirlInfo.day == 5) {
			shushengEvent1();
			t = true;
		} else if (GirlInfo.month == 8 && GirlInfo.day == 2 && GirlInfo.liyoushou) {
			liyouEvent2();
			t = true;
		} else if (GirlInfo.month == 10 && GirlInfo.day == 25) {
			funvEvent();
			t = true;
		} else if (GirlInfo.month == 11 && GirlInfo.day == 3 && GirlInfo.liyoushou) {
			liyouEvent3();
			t = true;
		}
		return t;
	}

	/**
	 * Age-16 story events. hezuijiu and liyouliqu also need liyoushou; youwan and youwanover are a
	 * pair exactly one week apart.
	 */
	public boolean event16() {
		boolean t = false;
		if (GirlInfo.month == 2 && GirlInfo.day == 3 && GirlInfo.liyoushou) {
			hezuijiu();
			t = true;
		} else if (GirlInfo.month == 2 && GirlInfo.day == 15) {

			youwan();
			t = true;
		} else if (GirlInfo.month == 2 && GirlInfo.day == 22) {
			youwanover();
			t = true;
		} else if (GirlInfo.month == 2 && GirlInfo.day == 28) {
			meetyjh();
			t = true;
		} else if (GirlInfo.month == 4 && GirlInfo.day == 2 && GirlInfo.liyoushou) {
			liyouliqu();
			t = true;
		} else if (GirlInfo.month == 6 && GirlInfo.day == 7) {
			tuixiao();
			t = true;
		}
		return t;
	}

	/**
	 * Age-17 story events, each tested with else-if in date order.
	 */
	public boolean event17() {
		boolean t = false;

		if (GirlInfo.month == 1 && GirlInfo.day == 14) {
			huanghousi();
			t = true;
		} else if (GirlInfo.month == 1 && GirlInfo.day == 28) {
			jiuxian();
			t = true;
		} else if (GirlInfo.month == 2 && GirlInfo.day == 12 && GirlInfo.nangongrang>40) {
			nangongranglikai();
			t = true;
		} else if (GirlInfo.month == 4 && GirlInfo.day == 2 && GirlInfo.liyoushong) {
			liyouEvent4();
			t = true;
		} else if (GirlInfo.month == 4 && GirlInfo.day == 9) {
			// The dress scene adds clothing id 26 to the wardrobe as soon as it opens.
			funvEvent2();
			t = true;
		} else if (GirlInfo.month == 9 && GirlInfo.day == 13) {
			// Played on the 13th of month 9, one month before guanjiaEvent4 on the 12th of month
			// 10, which sets guanjialikai.
			guanjiaEvent3();
			t = true;
		} else if (GirlInfo.month == 10 && GirlInfo.day == 12) {
			guanjiaEvent4();
			t = true;
		} else if (GirlInfo.month == 12 && GirlInfo.day == 25 && GirlInfo.nangongranglikai && GirlInfo.nangongrangxuanzhe) {
			nangongrang();
			t = true;
		}
		return t;
	}

	
	//状态恢复
	public void continueWork() {
		// Closing step of the event chains. It hides the event views, drops the image references
		// and then either starts the next ready threshold event or returns to work with the work
		// music.
		journey.workET.setVisibility(View.VISIBLE);
		journey.talkLayout.setVisibility(View.GONE);
		journey.eventImage.setVisibility(View.GONE);		
		journey.eventNPC.setVisibility(View.GONE);
		journey.eventNPC2.setVisibility(View.GONE);
		// The bitmaps stay in ImageManager's cache, which hands them out again for the next
		// event that uses the same image, so they are let go here but not recycled.
		journey.eventImage.setImageDrawable(null);
		journey.eventNPC.setImageDrawable(null);		
		journey.eventNPC2.setImageDrawable(null);
		//清空图像
		if(journey.eventBitmap!=null){
			journey.eventBitmap=null;
		}
		if(journey.npcBitmap!=null){
			journey.npcBitmap = null;
		}	
		if(journey.npcBitmap2!=null){
			journey.npcBitmap2 = null;
		}
		
		//判断重复事件
		if(!repeatEvent()){
			//没有事件产生时，恢复工作状态
			journey.workingEvent();
			// Reached only when no threshold event started. If one did, repeatEvent has already
			// hidden the work controls and started the event track, so the event music keeps
			// playing across back-to-back events.
			Common.getEventPlay(journey).pause();
			Common.mPlayer7.start();
		}			
	}
	//李佑对话4
	public void liyouEvent4() {	
		// Two-step letter scene with no choice and no state change. event17 picks it on the 2nd of
		// month 4 when liyoushong is set.
		journey.talkLayout.setVisibility(View.VISIBLE);				
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"收到李佑从淮南寄来信笺，看来一切都好。");
		// The first tap swaps the line and installs the second listener, and the second tap closes
		// the scene through continueWork.
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"还有一葫芦酒。\n真香~");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						continueWork();
						
					}});
			}});
	}
	//重复事件过滤
	public boolean repeatEvent() {
		// Threshold events in a fixed order. The first branch whose flag is still false and whose
		// condition holds sets its flag and starts, so each fires at most once and at most one
		// starts per call. Because continueWork calls this again when a scene ends, several ready
		// events play one after another.
		boolean result = false;
		// fatherbir_b and girlbir_b are indexed by age - 12, so age must be at least 12 and within
		// the arrays. Setting the flag before the scene starts means the same birthday date
		// reached again at the same age is skipped.
		if(GirlInfo.fatherBirMonth==GirlInfo.month&&GirlInfo.fatherBirDay==GirlInfo.day&&!GirlInfo.fatherbir_b[GirlInfo.age-12]){
			//父亲生日事件
			System.out.println("父亲生日了。检测到了。");
			GirlInfo.fatherbir_b[GirlInfo.age-12]=true;
			fatherBirthday(GirlInfo.age);
			result = true;
		}else if(GirlInfo.birMonth==GirlInfo.month&&GirlInfo.birDay==GirlInfo.day&&!GirlInfo.girlbir_b[GirlInfo.age-12]){			
        	//女儿生日事件
        	System.out.println("女儿生日了。检测到了。");
        	GirlInfo.girlbir_b[GirlInfo.age-12]=true;
        	girlBirthday();
        	result = true;
        }else if(!GirlInfo.event_b[0]&&GirlInfo.xpMap.get("育幼堂")>120){
    		//修行事件篇
	        //育幼堂能力超过120
			GirlInfo.event_b[0]=true;
    		sevent.xp_event("爸爸，我回来了。\n育幼堂的老师介绍我去私塾上班。\n嘿嘿，教书真有趣~\n(私塾 工作开启)",32);
    		result = true;
    	}else if(!GirlInfo.event_b[1]&&GirlInfo.xpMap.get("戏班")>120){
    		GirlInfo.event_b[1]=true;
    		sevent.xp_event("爸爸，我回来了。\n戏班的班头介绍我到戏院里去工作。\n听说那里的舞台很大~\n(戏院 工作开启)",33);
    		result = true;
    	}else if(!GirlInfo.event_b[2]&&GirlInfo.xpMap.get("工地")>120){
    		GirlInfo.event_b[2]=true;
    		sevent.xp_event("爸爸，我回来了。\n工地的工头介绍我去打更，那个工作敲敲锣，不辛苦的。\n(打更 工作开启)",38);
    		result = true;
    	}
    	else if(!GirlInfo.event_b[3]&&GirlInfo.xpMap.get("打更")>120){
    		GirlInfo.event_b[3]=true;
    		sevent.xp_event("爸爸，我回来了。\n打更的王老头说我胆子大，他介绍我去乱葬岗守墓，据说工钱可不少。\n(守墓 工作开启)",39);
    		result = true;
    	}
        else if(!GirlInfo.event_b[4]&&GirlInfo.xpMap.get("市场")>120){
    		GirlInfo.event_b[4]=true;
    		sevent.xp_event("爸爸，我回来了。\n市场的王大娘介绍我去武器呆内卖武器，感觉好象还不错。\n(武器铺 工作开启)",40);
    		result = true;
    	}
        else if(!GirlInfo.event_b[5]&&GirlInfo.xpMap.get("客栈")>120&&GirlInfo.xpMap.get("算术")>120){
    		GirlInfo.event_b[5]=true;
    		sevent.xp_event("爸爸，我回来了。\n客栈的帐房先生病了，老板说我也可以兼职做帐房。\n(帐房 工作开启)",41);
    		result = true;
    	}
        else if(!GirlInfo.event_b[6]&&GirlInfo.xpMap.get("佣人")>120&&GirlInfo.xpMap.get("亲和")>120){
    		GirlInfo.event_b[6]=true;
    		sevent.xp_event("爸爸，我回来了。\n王员外开了一家都是女仆酒馆，他希望我能去。\n(女仆酒馆 工作开启)",43);
    		result = true;
    	}
        else if(!GirlInfo.event_b[7]&&GirlInfo.xpMap.get("耕种")>120){
    		GirlInfo.event_b[7]=true;
    		sevent.xp_event("爸爸，我回来了。\n这段时间，王婶婶教我了不少木匠活，我想我可以去木匠店打工了。\n(木工 工作开启)",42);
    		result = true;
    	}
        else if(!GirlInfo.event_b[8]&&GirlInfo.xpMap.get("茅山术")>120){
    		GirlInfo.event_b[8]=true;
    		sevent.xp_event("爸爸，我回来了。\n茅山术的师傅让我有空可以去给他做法事助手。\n(法事助手 工作开启)",44);
    		result = true;
    	}
        else if(!GirlInfo.event_b[9]&&GirlInfo.attrMap.get("罪恶").value>140){
        	GirlInfo.event_b[9]=true;
        	sevent.xp_event1();
        	result = true;
        }
        else if(!GirlInfo.event_b[10]&&GirlInfo.attrMap.get("罪恶").value>190){
        	GirlInfo.event_b[10]=true;
        	sevent.xp_event2();
        	result = true;
        }
        else if(!GirlInfo.event_b[11]&&GirlInfo.attrMap.get("金钱").value>10000&&GirlInfo.attrMap.get("魅力").value>400&&GirlInfo.attrMap.get("声望").value>300){
        	GirlInfo.event_b[11]=true;
    		sevent.xp_event3();
    		result = true;
        }else if(!GirlInfo.event_b[12]&&GirlInfo.attrMap.get("罪恶").value>220&&GirlInfo.attrMap.get("体力").value>300&&GirlInfo.attrMap.get("臂力").value>400){
        	GirlInfo.event_b[12]=true;
    		sevent.xp_event4();
    		result = true;
        }else if(!GirlInfo.event_b[13]&&GirlInfo.shipMap.get("皇帝")==1){
        	GirlInfo.event_b[13]=true;
    		sevent.xp_event5();
    		result = true;
        }
        else if(!GirlInfo.event_b[14]&&GirlInfo.attrMap.get("舞蹈").value>500){
        	GirlInfo.event_b[14]=true;
    		sevent.xp_event6();
    		result = true;
        }
        else if(!GirlInfo.event_b[15]&&GirlInfo.guanjiaguanxi>40&&GirlInfo.age>=14){
        	GirlInfo.event_b[15]=true;
    		sevent.xp_event7();
    		result = true;
        }
        else if(!GirlInfo.event_b[16]&&GirlInfo.attrMap.get("感受").value>600){
        	GirlInfo.event_b[16]=true;
    		sevent.xp_event8();
    		result = true;
        }
        else if(!GirlInfo.event_b[17]&&GirlInfo.attrMap.get("金钱").value<0){
        	//欠债事件
        	GirlInfo.event_b[17]=true;
    		sevent.xp_event9();
    		result = true;
        }
        
        else if(!GirlInfo.event_b[18]&&GirlInfo.attrMap.get("叛逆").value>400){
        	GirlInfo.event_b[18]=true;
    		sevent.xp_event10();
    		result = true;
        }
        else if(!GirlInfo.event_b[19]&&GirlInfo.attrMap.get("金钱").value>20000){
        	GirlInfo.event_b[19]=true;
        	sevent.xp_event11();
    		result = true;
        }
        else if(!GirlInfo.event_b[20]&&GirlInfo.attrMap.get("魔性").value>600){
        	GirlInfo.event_b[20]=true;
        	sevent.xp_event12();
    		result = true;
        }
        else if(!GirlInfo.event_b[21]&&GirlInfo.yangfu>70){
        	GirlInfo.event_b[21]=true;
        	sevent.xp_event13();
    		result = true;
        }
        else if(!GirlInfo.event_b[22]&&GirlInfo.attrMap.get("道德").value>400){
        	GirlInfo.event_b[22]=true;
        	sevent.xp_event14();
    		result = true;
        }
        else if(!GirlInfo.event_b[23]&&GirlInfo.attrMap.get("灵力").value>400){
        	GirlInfo.event_b[23]=true;
        	sevent.xp_event15();
    		result = true;
        }
        else if(!GirlInfo.event_b[24]&&GirlInfo.attrMap.get("乐器").value>500){
	        GirlInfo.event_b[24]=true;
	        sevent.xp_event16();
			result = true;
	    }
	    else if(!GirlInfo.event_b[25]&&GirlInfo.attrMap.get("魅力").value>500){
	        GirlInfo.event_b[25]=true;
	        sevent.xp_event17();
			result = true;
	    }
	    else if(!GirlInfo.event_b[26]&&GirlInfo.guanjiaguanxi>20){
	        GirlInfo.event_b[26]=true;
	        sevent.xp_event18();
			result = true;
	    }
	    else if(!GirlInfo.event_b[27]&&GirlInfo.funvguanxi>40&&GirlInfo.age>13){
	        GirlInfo.event_b[27]=true;
	        sevent.xp_event19();
			result = true;
	    }
	    else if(!GirlInfo.event_b[28]&&GirlInfo.attrMap.get("射箭").value>500){
	        GirlInfo.event_b[28]=true;
	        sevent.xp_event20();
			result = true;
	    }
	    else if(!GirlInfo.event_b[29]&&GirlInfo.times>3){
	        GirlInfo.event_b[29]=true;
	        sevent.xp_event21();
			result = true;
	    }
	    else if(!GirlInfo.event_b[30]&&GirlInfo.wangziguanxi>40&&GirlInfo.day==4){
	        GirlInfo.event_b[30]=true;
	        sevent.xp_event22();
			result = true;
	    }
	    else if(!GirlInfo.event_b[31]&&GirlInfo.shengmigongzuzhu){
	        GirlInfo.event_b[31]=true;
	        sevent.xp_event23();
			result = true;
	    }
	    else if(!GirlInfo.event_b[32]&&GirlInfo.shipMap.get("皇帝")>3&&GirlInfo.age<17){
	        GirlInfo.event_b[32]=true;
	        sevent.xp_event24();
			result = true;
	    }
	    else if(!GirlInfo.event_b[33]&&GirlInfo.yangfu>80){
	        GirlInfo.event_b[33]=true;
	        sevent.xp_event25();
			result = true;
	    }
	    else if(!GirlInfo.event_b[34]&&GirlInfo.yangfu>100){
	        GirlInfo.event_b[34]=true;
	        sevent.xp_event26();
			result = true;
	    }
	    else if(!GirlInfo.event_b[35]&&GirlInfo.yangfu>120&&GirlInfo.wangziguanxi>60){
	        GirlInfo.event_b[35]=true;
	        sevent.xp_event27();
			result = true;
	    }
	    else if(!GirlInfo.event_b[36]&&GirlInfo.attrMap.get("金钱").value>18000){
	        GirlInfo.event_b[36]=true;
	        sevent.xp_event28();
			result = true;
	    }
	    else if(!GirlInfo.event_b[37]&&GirlInfo.guanjiaguanxi>40&&GirlInfo.age<=15){
	        GirlInfo.event_b[37]=true;
	        sevent.xp_event29();
			result = true;
	    }
	    else if(!GirlInfo.event_b[38]&&GirlInfo.guanjiaguanxi>45&&GirlInfo.age<=16){
	        GirlInfo.event_b[38]=true;
	        sevent.xp_event30();
			result = true;
	    }
	    else if(!GirlInfo.event_b[39]&&GirlInfo.shipMap.get("皇帝")>10&&GirlInfo.huanghoujinggao){
	        //皇后警告
	        GirlInfo.event_b[39]=true;
	        sevent.xp_event31();
			result = true;
	    }
	    else if(!GirlInfo.event_b[40]&&GirlInfo.age<17&&GirlInfo.attrMap.get("乐器").value>500&&GirlInfo.guanjiaguanxi>50){
	        GirlInfo.event_b[40]=true;
	        sevent.xp_event32();
			result = true;
	    }
	    else if(!GirlInfo.event_b[41]&&GirlInfo.nangongrang>30){
	        GirlInfo.event_b[41]=true;
	        sevent.xp_event33();
			result = true;
	    }
	    else if(!GirlInfo.event_b[42]&&GirlInfo.nangongrang>20){
	        GirlInfo.event_b[42]=true;
	        sevent.xp_event34();
			result = true;
	    }
	    else if(!GirlInfo.event_b[43]&&GirlInfo.nangongrang>40){
	        GirlInfo.event_b[43]=true;
	        sevent.xp_event35();
			result = true;
	    }
	    else if(!GirlInfo.event_b[44]&&GirlInfo.attrMap.get("金钱").value>22000&&GirlInfo.age>16){
	        GirlInfo.event_b[44]=true;
	        sevent.zeiEvent();
			result = true;
	    }
	    else if(!GirlInfo.event_b[45]&&GirlInfo.attrMap.get("金钱").value>24000&&GirlInfo.attrMap.get("魅力").value>400&&GirlInfo.attrMap.get("声望").value>300){
	        GirlInfo.event_b[45]=true;
	        sevent.xp_event36();
			result = true;
	    }
	    else if(!GirlInfo.event_b[46]&&GirlInfo.times>5){
	        GirlInfo.event_b[46]=true;
	        sevent.xp_event37();
			result = true;
	    }
	    else if(!GirlInfo.event_b[47]&&GirlInfo.yumenchangqing>=100){
	        //玉门长情
	        GirlInfo.event_b[47]=true;
	        sevent.yuwendie();
			result = true;
	    }
		
		//事件产生时，隐藏工作界面并切换到事件音乐
		if(result){
			journey.workET.setVisibility(View.GONE);
			if(Common.mPlayer7!=null&&Common.mPlayer7.isPlaying()){
				Common.mPlayer7.pause();
			}
			Common.getEventPlay(journey).start();
		}
		return result;
	}
	

	/**
	 * Choice scene: the first answer leads into the fortune chant in suanming, the second ends at
	 * continueWork after two more taps. An NPC image is shown for the visitor.
	 */
	public void jiuxian() {
		//醉酒仙
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0018);

		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "谁?",R.drawable.icon0010);

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("张铁嘴"),
						"贫道张铁嘴，人称张半仙。\n路过贵宝地，米尽酒空。\n小姐能不能施舍贫道一葫芦酒。");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The choice group is shown and the button labels are set before the
						// prompt line, and the prompt appears underneath as the girl's line.
						journey.chooseGroup.setVisibility(View.VISIBLE);
						journey.chooseBtn1.setText("送他一壶");
						journey.chooseBtn2.setText("家里没酒");
						// While the choice is shown, the dialog listener is replaced by an empty
						// one, so taps on the text cannot skip past the choice.
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
							}
						});
						journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"小姐会怎么做呢?",R.drawable.icon0010);
						journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(RadioGroup arg0,
									int arg1) {
								// Both buttons are unchecked after a pick, so the next scene that
								// reuses the group starts with no visible selection.
								journey.chooseGroup.setVisibility(View.GONE);
								journey.chooseBtn1.setChecked(false);
								journey.chooseBtn2.setChecked(false);

								// arg1 is the id of the checked button; any id other than
								// chooseBtn1 is taken as the second answer.
								if (journey.chooseBtn1.getId() == arg1) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"我去厨房偷一壶酒给你吧。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											journey.setTalking(GameInfo.getInstance().roleMap.get("张铁嘴"),
													"小姐真是好心人。\n天地万物无所不知，人生祸福无一不晓。\n行走江湖，多替人算卦测字。\n贫道帮小姐算上一算吧。");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View arg0) {
													journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "真的？谢谢了。");
													journey.dialogLayout.setOnClickListener(new OnClickListener() {

														@Override
														public void onClick(View arg0) {
															journey.setTalking(GameInfo.getInstance().roleMap.get("张铁嘴"), "张半仙行囊里翻出一个破碗，装半碗酒。\n烧入纸符一张。\n嘴中念念有词。");
															journey.dialogLayout.setOnClickListener(new OnClickListener() {
																
																@Override
																public void onClick(View arg0) {
																	// The fortune sequence takes over from here;
																	// suanming and suanming_result install the remaining
																	// listeners, and the scene ends inside
																	// suanming_result.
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
									journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"家里没有酒呢。\n要不，帮你装一袋米吧。",R.drawable.icon0003);
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											journey.setTalking(GameInfo.getInstance().roleMap.get("张铁嘴"),
													"小姐真是好心人。");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View arg0) {
													journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "笑~");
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
		// A fresh Handler is created on the calling thread, which is the UI thread because
		// suanming is reached from a click listener, so every chant step runs there.
		handler = new Handler();
		chant = "婆卢羯帝烁钵啰耶。菩提萨埵婆耶。摩诃萨埵婆耶。摩诃迦卢尼迦耶。\n唵。萨皤啰罚曳。数怛那怛写。婆卢吉帝·室佛啰楞驮婆。醯唎摩诃皤哆沙咩。\n萨婆阿他·豆输朋。摩罚特豆。唵·阿婆卢醯。卢迦帝。迦罗帝。摩诃菩提萨埵。".toCharArray();
		// index and chant are shared with the pending callbacks. Start suanming again only after the
		// chant has reached suanming_result, or two chains would advance the same index.
		index = 0;
		showWord();
		journey.talkLayout.setVisibility(View.VISIBLE);
		// The speaker is set with empty text so that showWord can append the chant into npc_text
		// one character at a time.
		journey.setTalking(GameInfo.getInstance().roleMap.get("张铁嘴"),"");

		// The empty listener stops taps from interrupting the chant; suanming_result installs the
		// next real listener when the chant ends.
		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
	}

	// Appends one character every 100 ms, then shows the result
	public void showWord() {
		// Each run appends one character and schedules the next one 100 ms later, so the message
		// queue drives the loop and the stack never deepens. A chant of n characters takes about n
		// × 100 ms and then calls suanming_result once. chant[index] is read before the bounds
		// check, so chant must be non-empty and index below its length on entry.
		handler.postDelayed(new Runnable() {
			public void run() {
				journey.npc_text.append(chant[index] + "");
				index++;
				if (index < chant.length) {
					showWord();
				} else {
					suanming_result();
				}
			}
		}, 100);
	}

	public void suanming_result() {
		// nextInt(20) returns 0 to 19. Values 0 to 12, thirteen of the twenty, take the first
		// branch; the remaining seven show a GuessEnding result.
		Random random=new Random();
		int nextInt = random.nextInt(20);
		// The chant image is recycled before the outcome image is loaded into the same slot.
		if (null != journey.eventBitmap) {
			journey.eventBitmap.recycle();
			journey.eventBitmap = null;
		}
		// The first branch shows the burst bowl and ends after four taps; the second shows the
		// smoke image and quotes the GuessEnding text over five taps.
		if (nextInt<=12) {
			journey.setEventImage(R.drawable.event0056);
			journey.setTalking(GameInfo.getInstance().roleMap.get(""),"嘭~`\n碗里的酒炸开了。");
			journey.dialogLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"哇~",R.drawable.icon0010);
					journey.dialogLayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							journey.setTalking(GameInfo.getInstance().roleMap.get("张铁嘴"),"失误了~`失误了~`\n疼……");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"骗子~`",R.drawable.icon0005);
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
			journey.setTalking(GameInfo.getInstance().roleMap.get(""),"呼，酒里飘起一阵青烟。");	
			journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"怎么了?~`",R.drawable.icon0010);
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("张铁嘴"),"嘿嘿，成了。\n看下碗里有什么。");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								// The GuessEnding result is computed once and kept in a final
								// local, so the two lines that quote it show the same text.
								GuessEnding guessEnding=new GuessEnding();
								final String jisuan = guessEnding.jisuan();
								journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"酒里出现了一副画面。\n显示着"+jisuan+"。\n可是这是什么意思呢?",R.drawable.icon0002);
								journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										journey.setTalking(GameInfo.getInstance().roleMap.get("张铁嘴"),"小姐天资聪慧，会明白其中玄机的。");
										journey.dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View arg0) {
												journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),jisuan+"……");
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
		// The flag is set as soon as the scene starts, whichever answer is later picked; only
		// nangongrangxuanzhe depends on the answer.
		GirlInfo.nangongranglikai = true;
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0053);
		journey.setTalking(GameInfo.getInstance().roleMap.get("南宫让"),
				"真是酒逢知己千杯少呀~`\n无奈喝酒之地却是寺庙之外，小姐委屈了。");

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"明月当空，幽静竹林。\n无喧嚣华尘，心中清净。",R.drawable.icon0001);
				journey.dialogLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("南宫让"),
								"千里黄云白日曛，北风吹雁雪纷纷。\n莫愁前路无知己，天下谁人不识君?\n十年寒窗，空有满腹经纶。却寄住白马寺。\n读书为何?");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"小姐会怎么回答?");
								journey.dialogLayout.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View arg0) {

										// The choice is shown one tap after the prompt line, and
										// the dialog listener is emptied so only the buttons can
										// move the scene on.
										journey.chooseGroup.setVisibility(View.VISIBLE);
										journey.chooseBtn1.setText("考取功名");
										journey.chooseBtn2.setText("私塾授业");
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
															// Only this answer sets nangongrangxuanzhe, which
															// event17 requires together with nangongranglikai
															// for the scene on the 25th of month 12.
															GirlInfo.nangongrangxuanzhe = true;
															journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
																			"公子何不考取功名，倾平生所学。\n日后朝廷之上定能展人生抱负。");
															journey.dialogLayout.setOnClickListener(new OnClickListener() {
																		@Override
																		public void onClick(View arg0) {
																			journey.setTalking(GameInfo.getInstance().roleMap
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
															journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
																			"公子是否对功名无意。\n如是，公子何不开私塾一家，将所学赋予弟子。\n闲时文人墨客聚会，潇洒人生。");
															journey.dialogLayout.setOnClickListener(new OnClickListener() {
																		@Override
																		public void onClick(View arg0) {
																			journey.setTalking(GameInfo.getInstance().roleMap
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
	

	/**
	 * 南宫让中状元事件.
	 */
	public void nangongrang() {
		// Linear scene of eight taps with no choices and no state changes; each tap replaces the
		// line and the listener, and the last one calls continueWork.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0052);
		journey.setTalking(
				GameInfo.getInstance().roleMap.get("差役"),
				"哐~\n“回避~`”。\n哐~`");

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(
						GameInfo.getInstance().roleMap.get("路人"),
						"南宫公子果然才高八斗，居然第一次科考就中了状元及第。");

				journey.dialogLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(
								GameInfo.getInstance().roleMap.get("路人"),
								"看，帽子上的装饰和以前的状元不一样。");

						journey.dialogLayout
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										journey.setTalking(
												GameInfo.getInstance().roleMap
														.get("路人"), "难道是金花。");

										journey.dialogLayout
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(
															View v) {
														journey.setTalking(
																GameInfo.getInstance().roleMap
																		.get("路人"),
																"这么说南宫公子是驸马爷了。");

														journey.dialogLayout
																.setOnClickListener(new OnClickListener() {

																	@Override
																	public void onClick(
																			View v) {
																		journey.setTalking(
																				GameInfo.getInstance().roleMap
																						.get("路人"),
																				"南宫公子太厉害了。");

																		journey.dialogLayout
																				.setOnClickListener(new OnClickListener() {

																					@Override
																					public void onClick(
																							View v) {
																						journey.setTalking(
																								GameInfo.getInstance().roleMap
																										.get("girl"),
																								"南宫让……");

																						journey.dialogLayout
																								.setOnClickListener(new OnClickListener() {

																									@Override
																									public void onClick(
																											View v) {
																										journey.setTalking(
																												GameInfo.getInstance().roleMap
																														.get("差役"),
																												"哐~\n“回避~`”。\n哐~`");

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
		});

	}

	/**
	 * 皇后驾崩事件.
	 */
	public void huanghousi() {
		// huanghousi is set on entry, before the first tap, so it is recorded once the scene
		// opens.
		GirlInfo.huanghousi = true;
		journey.talkLayout.setVisibility(View.VISIBLE);

		journey.setEventImage(R.drawable.event0045);

		journey.setTalking(
				GameInfo.getInstance().roleMap.get("唐哲修"),
				"听说长孙皇后驾崩了。\n今天举行葬礼。", R.drawable.icon0014);

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(
						GameInfo.getInstance().roleMap.get("girl"),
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
		// Four-tap farewell scene without choices.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0040);
		// guanjialikai makes girlBirthday use the old steward role as speaker in every later
		// birthday.
		GirlInfo.guanjialikai = true;
		journey.setTalking(
				GameInfo.getInstance().roleMap.get("唐哲修"),
				"这一晃就过了六年。\n没有不散的宴席，现在小姐长大了。\n我也该回去了……", R.drawable.icon0014);

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(
						GameInfo.getInstance().roleMap.get("girl"),
						"唐管家……", R.drawable.icon0009);

				journey.dialogLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(
								GameInfo.getInstance().roleMap.get("唐哲修"),
								"小姐保重……", R.drawable.icon0014);

						journey.dialogLayout
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										journey.setTalking(
												GameInfo.getInstance().roleMap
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
		// Seven-step linear scene without state changes; event17 plays it one month before
		// guanjiaEvent4.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0038);
		journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"),
				"哇哦……启动了。\n灯，灯亮了。");

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(
						GameInfo.getInstance().roleMap.get("girl"),
						"终于修好了，你可以回去了。");

				journey.dialogLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(
								GameInfo.getInstance().roleMap.get("唐哲修"),
								"嗯。\n修了六年，终于把机器修理好了。");

						journey.dialogLayout
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										journey.setTalking(
												GameInfo.getInstance().roleMap
														.get("girl"),
												"你可以回去了?", R.drawable.icon0003);

										journey.dialogLayout
												.setOnClickListener(new OnClickListener() {

													@Override
													public void onClick(
															View v) {
														journey.setTalking(
																GameInfo.getInstance().roleMap
																		.get("唐哲修"),
																"我……\n我得把唐朝的历史资料交回我那个时代。",
																R.drawable.icon0014);

														journey.dialogLayout
																.setOnClickListener(new OnClickListener() {

																	@Override
																	public void onClick(
																			View v) {
																		journey.setTalking(
																				GameInfo.getInstance().roleMap
																						.get("girl"),
																				"……",
																				R.drawable.icon0003);

																		journey.dialogLayout
																				.setOnClickListener(new OnClickListener() {

																					@Override
																					public void onClick(
																							View v) {
																						journey.setTalking(
																								GameInfo.getInstance().roleMap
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
		// Clothing id 26 is appended as soon as the scene opens, before any tap; the list is not
		// checked for an existing 26.
		GirlInfo.myClothesList.add(26);
		journey.setTalking(
				GameInfo.getInstance().roleMap.get("father"),
				"前几天让云锦阁的师傅做了件嫁衣，你看看合身不。");

		journey.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(
						GameInfo.getInstance().roleMap.get("girl"),
						"嫁衣?\n爸爸，急着把我嫁出去了吗?");

				journey.dialogLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(
								GameInfo.getInstance().roleMap.get("father"),
								"女大当嫁嘛，今年媒婆都快把家里的门槛踏破了。\n总得准备准备。");

						journey.dialogLayout
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										journey.setTalking(
												GameInfo.getInstance().roleMap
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
		// Plays on the 22nd of month 2 at age 16, one week after youwan; no state changes.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0059);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
				"千海湖之旅很愉快~");
		
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("杨小环"), 
						"我们下次再过来玩怎样。");
				
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("柳云瑛"), 
								"下次我们去万灵洞。");
						
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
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
		// Four-tap meeting with an NPC image and no state changes.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0003);
		
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
				"鹤侍长早，今天出宫办事么?");
		
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("云锦鹤"), 
						"小姐早，皇上让我去丞相府跑跑腿。");
				
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
								"嗯，那不耽误侍长了。");
						
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("云锦鹤"), 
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
		// Invitation scene on the 15th of month 2 at age 16; GirlInfo.name is put into the first
		// line.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0012);
				
		journey.setTalking(GameInfo.getInstance().roleMap.get("柳云瑛"), 
				GirlInfo.name+"，终于找到你了。\n我们半个月后要去千湖海游玩，你也一起去吧。");
		
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("杨小环"), 
						"我也一起去哦。");
				
				// The second NPC image is added on the first tap, next to the first one, so both
				// companions are shown together.
				journey.setEventNPC2(R.drawable.npc0011);
				
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
								"千湖海没去过呢，那地方好玩吗?");
						
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("柳云瑛"), 
										"洞澈随清浅，皎镜无冬春。 \n千仞写乔树，百丈见游鳞。\n应该是个山清水秀的地方。");
								
								journey.dialogLayout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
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

	/**
	 * 奇怪的推销员
	 */
	public void tuixiao() {
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0021);
		// nextInt(2) gives 0 or 1 with equal odds. 1 ends the scene after two taps; 0 runs the
		// sales dialog with its choice.
		int roll = new Random().nextInt(2);//为1时直接走过
		if(roll==1) {
			journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"远处来了一个奇怪的人。", R.drawable.icon0010);
			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"走过去了。", R.drawable.icon0010);
					journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							continueWork();
						}
					});
				}
			});
			// Returns so the sales chain below is not installed on top of the short one.
			return;
		}
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"远处来了一个奇怪的人。", R.drawable.icon0010);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("奇怪推销员"),"小姐，这是我们的宣传单。\n您有兴趣看看么?");
				journey.chooseGroup.setVisibility(View.VISIBLE);
				journey.chooseBtn1.setText("看一下");
				journey.chooseBtn2.setText("不想看");
				// The dialog is made inert while the two choice buttons are visible.
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				journey.chooseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						journey.chooseGroup.setVisibility(View.GONE);
						journey.chooseBtn1.setChecked(false);
						journey.chooseBtn2.setChecked(false);
						if(journey.chooseBtn1.getId()==checkedId){
							journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"恩，好吧。\n都是些什么东西?");
							journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The NPC is hidden while the product pictures fill
									// eventImage, one per tap, and shown again after the last
									// picture.
									journey.eventNPC.setVisibility(View.GONE);
									journey.setEventImage(R.drawable.zb3);
									journey.setTalking(GameInfo.getInstance().roleMap.get("奇怪推销员"),"这是两款抱枕和杯子。");
									journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setEventImage(R.drawable.zb1);
											journey.setTalking(GameInfo.getInstance().roleMap.get("奇怪推销员"),"T恤和另一款杯子。");
											journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													journey.setEventImage(R.drawable.zb5);
													journey.setTalking(GameInfo.getInstance().roleMap.get("奇怪推销员"),"Q版人物的钱包。");
													journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															journey.setEventImage(R.drawable.zb4);
															journey.setTalking(GameInfo.getInstance().roleMap.get("奇怪推销员"),"自行车画面的钱包。");
															journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	journey.setEventImage(R.drawable.zb2);
																	journey.setTalking(GameInfo.getInstance().roleMap.get("奇怪推销员"),"北野晴绘画的扇子，附精美扇套和挂坠。");
																	journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			// eventImage is hidden and the NPC shown again for
																			// the closing lines.
																			journey.eventImage.setVisibility(View.GONE);
																			journey.eventNPC.setVisibility(View.VISIBLE);
																			journey.setTalking(GameInfo.getInstance().roleMap.get("奇怪推销员"),"目前大概就是这些。\n感谢您的参观，这有黑色泳装一件，送给您做纪念。");
																			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																				@Override
																				public void onClick(View v) {
																					// Clothing id 35 is appended on the tap after the
																					// gift is offered, and only in the first answer's
																					// path.
																					GirlInfo.myClothesList.add(35);
																					journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"谢谢了。\n话说，这衣服布料好少。");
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
		// Farewell scene on the 2nd of month 4 at age 16; event16 runs it only when liyoushou is
		// set.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0003);
		journey.setTalking(GameInfo.getInstance().roleMap.get("云锦鹤"),"小姐，小姐。");
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"云侍长怎么如此慌张。", R.drawable.icon0010);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("云锦鹤"),"五爷整日游手好闲，皇上很生气。\n封他淮南王，命他立即出京。\n小姐素来与五爷交情不错，要去送送他么?");
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"这个……\n(小姐会如何决定呢?)", R.drawable.icon0005);
								journey.chooseGroup.setVisibility(View.VISIBLE);
								journey.chooseBtn1.setText("去");
								journey.chooseBtn2.setText("不去");
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								});
								journey.chooseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
									@Override
									public void onCheckedChanged(RadioGroup group, int checkedId) {
										journey.chooseGroup.setVisibility(View.GONE);
										journey.chooseBtn1.setChecked(false);
										journey.chooseBtn2.setChecked(false);
										if(journey.chooseBtn1.getId()==checkedId){
											// The first answer adds 10 to liyou and sets
											// liyoushong, which event17 needs to deliver the
											// letter in liyouEvent4.
											GirlInfo.liyou+=10;
											GirlInfo.liyoushong = true;
											journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"李佑!", R.drawable.icon0001);
											journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"),"小娘子去哪。");
													journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"听说你被封淮南王，所以就赶来送送你?");
															journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"),"发配封地，调出京城。\n我从来都只是一个多余的人。\n小娘子不必费心。");
																	journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																		@Override
																		public void onClick(View v) {
																			journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"别这么说。", R.drawable.icon0003);
																			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																				@Override
																				public void onClick(View v) {
																					journey.setTalking(GameInfo.getInstance().roleMap.get(""),"两人坐在草场的石块上，一人一葫芦酒。\n聊到黄昏。");
																					journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																						@Override
																						public void onClick(View v) {
																							journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"),"父皇要求今天一定要出京城。\n要出发了，后会有期。");
																							journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																								@Override
																								public void onClick(View v) {
																									journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"招手。\n马车队伍很快的消失在地平线。");
																									journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																										@Override
																										public void onClick(View v) {
																											journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"保重。");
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
		// Five-tap scene with an NPC image and no state changes.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0002);
		journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"),"老爷，老爷……\n小姐回来了。");
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"睡~", R.drawable.icon0007);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"哗~`  这个，这个怎么醉成这样。");
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"睡~", R.drawable.icon0007);
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"太不像话了。");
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

	/**
	 * Choice scene on the 3rd of month 11 at age 15 that needs liyoushou.
	 */
	public void liyouEvent3() {
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0013);
		journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "李佑哼着小调，甩着玉佩正在靠近。");

		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "小姐会怎么办?", R.drawable.icon0010);

				journey.chooseGroup.setVisibility(View.VISIBLE);
				journey.chooseBtn1.setText("上前拍肩");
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

							// Approaching adds 5 to liyou; the second answer leaves liyou
							// unchanged and ends after three taps.
							GirlInfo.liyou += 5;

							journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "嘿，李佑!");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "小娘子早。\n今天看来气色不错。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "呵呵，你又要上酒楼?");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"),
															"呵呵，今朝有酒今朝醉。小娘子同去?");
													journey.dialogLayout.setOnClickListener(new OnClickListener() {
														@Override
														public void onClick(View v) {
															journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "(再次与李佑在酒楼喝酒)");
															journey.dialogLayout.setOnClickListener(new OnClickListener() {
																@Override
																public void onClick(View v) {
																	journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
																			"(一番谈心之后，得知李佑之母田氏已逝世多年。\n李佑虽是王子，却无人约束。渐渐的过着半醉半醒的日子。",
																			R.drawable.icon0010);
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
							});
						} else {

							journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "浪荡公子哥，躲着点好。", R.drawable.icon0010);
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "(哼着歌，走进了酒馆)");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "呼……", R.drawable.icon0010);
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
		// Choice scene on the 2nd of month 8 at age 15 that needs liyoushou.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0013);
		journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "紧打鼓来慢打锣，停锣住鼓听唱歌。\n诸般闲言也唱歌，听我唱曲十八摸……");

		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "看见李佑哼着歌，正在走过来。小姐会怎么办?", R.drawable.icon0010);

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

							// As in liyouEvent3, only the first answer adds 5 to liyou.
							GirlInfo.liyou += 5;

							journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "嘿，小娘子。");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "额，李公子早!");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"),
													"小娘子，爷正要去春香楼喝酒。\n陪爷去喝两杯。");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
															"这个……\n(有惊无险的饮酒闲谈)", R.drawable.icon0010);
													journey.dialogLayout.setOnClickListener(new OnClickListener() {
														@Override
														public void onClick(View v) {
															journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "李公子感觉不是很坏呢。", R.drawable.icon0018);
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
							journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "伸手摸姐面边丝，乌云飞了半天边，\n伸手摸姐脑前边，天庭饱满兮瘾人。 ");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "(躲进巷子里)", R.drawable.icon0010);
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "天庭饱满兮瘾人……\n(李佑哼着歌走远。)");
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

	public void liyouEvent() {
		// Four-way choice scene on the 21st of month 4 at age 15, after event15 sets liyou to 5.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0054);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "啊~`\n谁？\n(被人推到墙角。)", R.drawable.icon0010);

		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "李佑。\n(被对方压在墙角，小姐会怎么办?)");
				journey.chooseGroup.setVisibility(View.VISIBLE);
				// chooseBtn3 and chooseBtn4 are shown only here, while the other scenes use the
				// first two buttons.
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
						journey.chooseGroup.setVisibility(View.GONE);
						// The extra two buttons are hidden again and all four unchecked, so later
						// two-choice scenes find the group as they expect.
						journey.chooseBtn3.setVisibility(View.GONE);
						journey.chooseBtn4.setVisibility(View.GONE);
						journey.chooseBtn1.setChecked(false);
						journey.chooseBtn2.setChecked(false);
						journey.chooseBtn3.setChecked(false);
						journey.chooseBtn4.setChecked(false);

						// Every answer goes through paiduanliyou; only the fourth sets liyoushou,
						// which the later meetings require.
						if (journey.chooseBtn1.getId() == checkedId) {
							journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "用力推开，可是推不开。", R.drawable.icon0001);
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "越挣扎我会越喜欢的。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											paiduanliyou();
										}
									});
								}
							});
						} else if (journey.chooseBtn2.getId() == checkedId) {
							journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "踩了他一脚，可是他却浑然不觉。", R.drawable.icon0001);
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "越挣扎我会越喜欢的。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											paiduanliyou();
										}
									});
								}
							});
						} else if (journey.chooseBtn3.getId() == checkedId) {
							journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "恨恨的踢了一脚。", R.drawable.icon0001);
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "哦~`\n小姑娘脾气不小呢。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											paiduanliyou();
										}
									});
								}
							});
						} else {
							GirlInfo.liyoushou = true;
							journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "反扑了过去~`", R.drawable.icon0001);
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "小娘子等等~`\n哦，脑袋敲到了。");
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

	public void paiduanliyou() {
		// Which rescuer speaks depends on wangziguanxi: above 50 one role, at 50 or below the
		// other. For 50 exactly the second path runs. Neither path changes state.
		if (GirlInfo.wangziguanxi > 50) {
			journey.setTalking(GameInfo.getInstance().roleMap.get("李四"), "老五住手。");
			journey.dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "李四。");
					journey.dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "四哥，您管得太宽了吧。");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("李四"), "滚，这是我的女人。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "……");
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
			journey.setTalking(GameInfo.getInstance().roleMap.get("云锦鹤"), "五爷，住手。");
			journey.dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "小小侍卫敢坏大爷好事。");
					journey.dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							journey.setTalking(GameInfo.getInstance().roleMap.get("云锦鹤"), "这是皇上的腰牌，五爷请慎重。");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("李佑"), "……\n好吧。\n我喝酒去。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "……");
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

	
	
	
	/**
	 * Five-tap scene with no choices; it only changes dialog lines.
	 */
	public void zuijiuEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0013);
		journey.setTalking(GameInfo.getInstance().roleMap.get("醉酒的公子"), "呦小妹长得不错呢?随爷回去。\n(一个醉酒的公子档在面前)", R.drawable.icon0060);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "糟了，遇见酒鬼了。", R.drawable.icon0010);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("醉酒的公子"), "爷会好好待你的……\n呃~(扶着墙就吐了。)", R.drawable.icon0060);
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "赶紧跑~\n(溜开了)", R.drawable.icon0010);
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstance().roleMap.get("醉酒的公子"), "爷，给你最好的……\n人呢?", R.drawable.icon0060);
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
		// nangongrang is set to 5, not increased, and from there it has to pass 20, 30 and 40 for
		// the repeatEvent branches and above 40 for the scene in event17.
		GirlInfo.nangongrang = 5;
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "嘿嘿，端午节的龙舟比赛。\n一大早就在这等了。\n咦？ 那不是那个天斋院学生么?");
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("书生"), "您今天也是来看赛龙舟?\n上次因考试走得匆忙，撞上小姐真是非常抱歉。\n小生复姓南宫，名 让,字 文泽。");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "（与南宫让相谈甚欢）");
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("南宫让"), "（龙舟赛结束了）\n我住在东城白马寺，有时间可以过来玩。");
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "你怎么会住在寺庙里?");
										journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstance().roleMap.get("南宫让"), "来京城读书，多亏承蒙老方丈照顾。\n所以暂居在那。");
												journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
													public void onClick(View v) {
														journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "嗯。\n(白马寺.南宫让住处开启)");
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
	
	/**
	 * Plays on the 10th of month 2 at age 15 and changes no state.
	 */
	public void lyyEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0012);
		journey.setTalking(GameInfo.getInstance().roleMap.get("柳云瑛"), GirlInfo.name + "，最近我爹又去清剿牛头山了。\n你可要少去哪地方。", R.drawable.icon0050);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "为什么?", R.drawable.icon0010);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("柳云瑛"), "听说前朝叛军多聚集在那。\n反正不要去就是了。", R.drawable.icon0050);
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// This tap installs the next listener without changing the shown
								// line, so the warning stays on screen for one more tap.
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "哦，知道了。", R.drawable.icon0010);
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
	
	/**
	 * Meeting on the 2nd of month 4 at age 15 that comes before shushengEvent1 on the 5th of month
	 * 5; it changes no state.
	 */
	public void shushengEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0008);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "呀~\n(被人撞了一下，退了两步。)", R.drawable.icon0010);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("书生"), "小姐，没事吧。");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "干嘛，走路不看路的。", R.drawable.icon0004);
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("书生"), "小生，天斋书院学生。\n赶回书院考试。走得急了，对不起。");
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstance().roleMap.get("书生"), "改天见到小姐，一定赔罪。");
										journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "什么人，这样就走了。", R.drawable.icon0004);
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
		// The rewards apply when the scene opens: funvguanxi +10, ill cleared and 疲劳 set to 0. The
		// single tap only closes the scene.
		GirlInfo.funvguanxi += 10;
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "爸爸真好，给我送吃的来了。\n真开心。\n(疲劳清空，父女关系增加。)");
		GirlInfo.ill = false;
		GirlInfo.attrMap.get("疲劳").value = 0;
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				continueWork();
			}
		});
	}
	
	public void longnvEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		// xuyuanLayout fades in over 500 ms, while choose_xuyuan stays hidden until the wish
		// prompt.
		journey.xuyuanLayout.setVisibility(View.VISIBLE);
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(500);
		journey.xuyuanLayout.startAnimation(anim);
		journey.choose_xuyuan.setVisibility(View.GONE);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "凌晨，一个仙女突然出现在自己面前。\n“你是谁?”", R.drawable.icon0010);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "我是西河龙王之女，经常化身鲤鱼到岸边游玩。\n一次意外被老鹰抓住，在空中的时候用尽法力将老鹰击伤，老鹰松爪。\n我就掉落在你家树上了。");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "啊~", R.drawable.icon0010);
								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "两年的调养，终于元气恢复，可以化人型回西河了。\n临别前现身见下恩人，以感激您两年来对我的照顾。");
										journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "我也只是投投饵料而已。");
												journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
													public void onClick(View v) {
														journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "为了报答您的救命之恩，我可以满足您一个愿望。\n你想实现什么愿望呢?");
														journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
															public void onClick(View v) {
																// The wish buttons fade in the same way only when
																// the dragon girl asks for the wish.
																journey.choose_xuyuan.setVisibility(View.VISIBLE);
																Animation anim = new AlphaAnimation(0.0f, 1.0f);
																anim.setDuration(500);
																journey.choose_xuyuan.startAnimation(anim);
																journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "许什么愿望呢?", R.drawable.icon0001);
																journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																	public void onClick(View v) {
																		// The talk box is hidden so the wish buttons can be
																		// tapped. Each button's listener captures its own
																		// position through the final copy of i.
																		journey.talkLayout.setVisibility(View.GONE);
																		for(int i=0;i<journey.xuyuanBtn.length;i++){
																			final int index = i;
																			journey.xuyuanBtn[i].setOnClickListener(new View.OnClickListener() {
																				public void onClick(View v) {
																					journey.talkLayout.setVisibility(View.VISIBLE);
																					journey.choose_xuyuan.setVisibility(View.GONE);
																					Common.soundPlay.play(Common.ID_SOUND_XUYUAN, 0);
																					// A wish is chosen by the button's text. The one
																					// text tested here gives no reward; any other text
																					// goes to longnvtalk, which matches it against its
																					// own list.
																					if(journey.xuyuanBtn[index].getText().toString().equals("十个愿望")){
																						journey.setTalking(GameInfo.getInstance().roleMap.get("龙女")
																								, "没想到你是个贪婪的人。\n我看错人了。\n(龙女消失在半空中)");
																						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																							public void onClick(View v) {
																								journey.setTalking(GameInfo.getInstance().roleMap.get("girl")
																										, "骗人，还说可以实现愿望。", R.drawable.icon0005);
																								journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
																									public void onClick(View v) {
																										// xuyuanLayout has to be hidden here because
																										// continueWork does not touch it.
																										journey.xuyuanLayout.setVisibility(View.GONE);
																										continueWork();
																									}
																								});
																							}
																						});
																					}
																					else{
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

    public void longnvtalk(String talk) {
        // Grants one wish by exact text match. Money gets 4000, the 胸围 attribute 3, the health
        // wish clears 疲劳 and ill, and each other listed wish adds 60 to one attribute. For
        // example, 金钱 1000 becomes 5000 before the next tap.
        if ("财富".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "对于龙宫来说，实现你的财富轻而易举。\n(一阵仙气之后，龙女消失了。桌上一堆金银珠宝)\n金钱增加4000");
            GirlInfo.attrMap.get("金钱").value += 4000;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "有钱的感觉真好~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Like every branch here, the wish layout is hidden before
                            // continueWork, which does not hide it.
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("丰满".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "我能理解您的想法，我会让您昂首挺胸走出门的。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("胸围").value += 3;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("口才".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "那我就送您这个流利的果实，他可以让您的愿望实现。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("谈吐").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("道德".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "那我就送您这个虔诚的佛光，他可以让您的愿望实现。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("道德").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("功夫".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "这是通经散，它可以让你大幅度提高功夫。(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("武术").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("名气".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "我的仙术可以快速增加你的名气。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("声望").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("自信".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "这个是自信的糕点，它可以让您的愿望实现。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("自信").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("虔诚".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "这个是虔诚的罗汉叶，它可以让您的愿望实现。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("信仰").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("融洽".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "这是亲切的胭脂，它会让你更容易亲近别人。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("亲和").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("优雅".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "这是蟠桃园的丝带，它能让你拥有优雅的气质。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("气质").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("漂亮".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "其实你已经很漂亮了，我的仙术会让你拥有更加迷人的气息。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("魅力").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("智慧".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "滑头果实可以让你变的更加智慧。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("智力").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("强壮".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "强壮的汤药，它可以让你更有力量。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("臂力").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("结实".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "我可以让你拥有健壮的身体。\n(一阵仙气之后，龙女消失了。)");
            GirlInfo.attrMap.get("体力").value += 60;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        } else if ("健康".equals(talk)) {
            journey.setTalking(GameInfo.getInstance().roleMap.get("龙女"), "健康是宝贵的，多实在的愿望\n我这就帮您实现。(一阵仙气之后，龙女消失了。)");
            // The health wish sets 疲劳 to 0 and clears ill instead of adding to an attribute.
            GirlInfo.attrMap.get("疲劳").value = 0;
            GirlInfo.ill = false;
            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "好奇妙的感觉~");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.xuyuanLayout.setVisibility(View.GONE);
                            continueWork();
                        }
                    });
                }
            });
        }

    }

    public void gongdagaoli() {
        // Clothing id 8 is appended on entry; one tap ends the scene.
        journey.talkLayout.setVisibility(View.VISIBLE);
        journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "攻打高丽的远征军回来了，带了很多战利品。\n皇上让人送了这套朝鲜服过来。\n真开心~");
        GirlInfo.myClothesList.add(8);
        journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueWork();
            }
        });
    }

    /**
     * Four-tap scene with an event image and no state changes.
     */
    public void guanjiaEvent2() {
        journey.talkLayout.setVisibility(View.VISIBLE);
        journey.setEventImage(R.drawable.event0037);
        journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), "又一次失败了。\n什么时候才能修好……", R.drawable.icon0014);
        journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "不要太灰心，可以修好的。", R.drawable.icon0003);
                journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), "难道要留在唐朝了?", R.drawable.icon0014);
                        journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "……", R.drawable.icon0003);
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

	
	/**
	 * Two-way choice with no state change either way; both paths end in continueWork.
	 */
	public void goOutPlay(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0018);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"爸爸，我想出去玩……",R.drawable.icon0003);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"怎么做?");
				journey.chooseGroup.setVisibility(View.VISIBLE);
				journey.chooseBtn1.setText("允许去玩");
				journey.chooseBtn2.setText("回屋看书");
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
			            	journey.setTalking(GameInfo.getInstance().roleMap.get("father"),
			            			"去吧，但是别又给我闯祸了。");
			            	journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"是。(转头就跑出去了)\n快走,快走。");
									journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstance().roleMap.get("杨小环"), "今天去哪?");
											journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
												public void onClick(View v) {
													journey.setTalking(GameInfo.getInstance().roleMap.get("柳云瑛"),
															"去那里……");
													journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
														public void onClick(View v) {
															journey.setTalking(GameInfo.getInstance().roleMap.get("father"),
																	"……\n真让人头疼。");		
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
			            }else{
			            	journey.setTalking(GameInfo.getInstance().roleMap.get("father"),
			            			"不行，这几个月闯的祸还不少呀。\n回屋看书!");
			            	journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"……",R.drawable.icon0005);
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
	 * Eight-tap linear scene with no state changes.
	 */
	public void guanjiaEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0039);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"嘿~唐管家。");
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
						"吓~",R.drawable.icon0015);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
								"唐管家搬的那是什么东西?",R.drawable.icon0001);
						journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
										"额，小姐。\n这……",R.drawable.icon0014);
								journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
												"告诉我嘛，这是什么宝贝?");
										journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
														"好吧……\n(唐哲修把自己来调查唐朝的繁华历史，之后时光机出了故障。" +
														"本想以未来的身份来争取皇帝的帮助，结果没进皇宫就被当刺客被追捕，" +
														"后碰见侯爷招管家，所以就进入了侯爷府，如此这般都说了一遍。)",R.drawable.icon0014);
												journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
													public void onClick(View v) {
														journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																"不是很明白……\n这东西，是坏的么?", R.drawable.icon0005);
														journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
															public void onClick(View v) {
																journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
																		"嗯，坏掉了。\n没有仪器检查，哪出故障都不晓得。\n运回来，有时间就修看看。", R.drawable.icon0014);
																journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
																	public void onClick(View v) {
																		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																				"我来帮唐管家修理吧。\n客厅那把椅子坏了，我弄几下就好了~");
																		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
																			public void onClick(View v) {
																				journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), 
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
	
	public void goldfishEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0025);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"爸爸，你看。\n树上有一条鱼。",R.drawable.icon0010);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("father"),
						"好奇怪，树上怎么会有鱼?");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
								"爸爸，我抓下来了。\n现在要怎么办?",R.drawable.icon0001);
						journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"怎么做？");
								journey.chooseGroup.setVisibility(View.VISIBLE);
								journey.chooseBtn1.setText("红烧鲤鱼");
								journey.chooseBtn2.setText("养在水缸");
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
							            	journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
							            			"嘿嘿，我现在就拿去厨房。");
							            	// Eating the fish adds 20 to 罪恶 and does not set
							            	// longnvEvent, which event14 needs for the age-14
							            	// visit.
							            	GirlInfo.attrMap.get("罪恶").value += 20;
							            	journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
												public void onClick(View v) {
													continueWork();
												}
											});
							            }else{
							            	// Keeping the fish sets longnvEvent, the only flag
							            	// event14 checks besides the date.
							            	GirlInfo.longnvEvent = true;
							            	journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"嗯，我现在就把它放水缸里。");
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
	 * Ten-tap linear scene; the second NPC image joins on the second tap and GirlInfo.name is used
	 * for the introduction.
	 */
	public void friendEvent(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventNPC(R.drawable.npc0004);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
				"谁在那?");
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("杨小环"),"果然被发现了……");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						journey.setEventNPC2(R.drawable.npc0005);
						journey.setTalking(GameInfo.getInstance().roleMap.get("柳云瑛"),"都是你，动静那么大……");
						journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
										"为什么躲在那呢?");
								journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstance().roleMap.get("柳云瑛"),
												"好奇咯，想看看宅子搬进了什么人。\n不要担心，我们是住隔壁的，刚翻墙过来的。");
										journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
														"我就觉得眼熟，前几天路过的时候见过你们。");
												journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
													public void onClick(View v) {
														journey.setTalking(GameInfo.getInstance().roleMap.get("杨小环"),
																"听说这边搬了户新人家。\n所以我们就偷爬过来看看。");
														journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
															public void onClick(View v) {
																journey.setTalking(GameInfo.getInstance().roleMap.get("柳云瑛"),
																		"我叫柳云瑛，住墙的后面，她叫杨小环，住我们家左边那屋。\n你呢，你叫什么名字?");
																journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
																	public void onClick(View v) {
																		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
																				GirlInfo.name + "。",R.drawable.icon0001);
																		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
																			public void onClick(View v) {
																				journey.setTalking(GameInfo.getInstance().roleMap.get("柳云瑛"),
																						"这里没什么好玩的。\n一起去我家玩吧，梯子在那边。");
																				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
																					public void onClick(View v) {
																						journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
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
	 * Three-tap introduction on the 26th of month 1 at age 12 with no state changes.
	 */
	public void addGuanjia(){
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0013);
		journey.setTalking(GameInfo.getInstance().roleMap.get("father"),
				"这是新来的管家 唐哲修。\n以后会照顾你的学习生活。");
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
						"看起来，感觉有点眼熟~",R.drawable.icon0001);
				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"),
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
	

	/**
	 * event
	 * 被戏弄事件
	 */
	public void teased(){

		journey.talkLayout.setVisibility(View.VISIBLE);
		// Two-way choice on the 3rd of month 7 at age 12.
		journey.setEventImage(R.drawable.event0012);
		journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"),"老爷，老爷……\n小姐被欺负了。",R.drawable.icon0015);
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"怎么做？");
				journey.chooseGroup.setVisibility(View.VISIBLE);
				journey.chooseBtn1.setText("解围");
				journey.chooseBtn2.setText("旁观");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {}
				});
				journey.chooseGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						journey.chooseGroup.setVisibility(View.GONE);
						journey.chooseBtn1.setChecked(false);
						journey.chooseBtn2.setChecked(false);
						if (journey.chooseBtn1.getId() == checkedId) {
							journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"这帮兔崽子！\n抓到一个个弄死。(提着斧头就上街了)");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {

									journey.setTalking(GameInfo.getInstance().roleMap.get("地痞"),"额，不好…… 快跑~\n这下完蛋了。");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {

											journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"京城里能跑哪去~\n唐管家，让家丁前面堵着追。");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {

													journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"),"收到。");
													journey.dialogLayout.setOnClickListener(new OnClickListener() {
														public void onClick(View v) {

															journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"爸爸好帅~\n(属性发生变化)");
															// funvguanxi +20 is applied when this line shows,
															// one tap before the scene ends, and only for the
															// first answer.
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
							journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"看看情况。");
							journey.dialogLayout.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"),"可是……");
									journey.dialogLayout.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {

											journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"爸爸……");
											journey.dialogLayout.setOnClickListener(new OnClickListener() {
												public void onClick(View v) {

													journey.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"),"小姐哭着回来了。");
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

		// Four-tap scene with no state changes; GirlInfo.name is put into the third line.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0005);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"咦~\n上次那个奇怪的人。");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstance().roleMap.get("卫兵"),"快，前面追~");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						journey.setTalking(GameInfo.getInstance().roleMap.get("奇怪的男人"),"嘘~别出声~\n(捂住了"+GirlInfo.name+"的嘴，片刻……)\n小朋友，不好意思。(那个奇怪的人跑掉了)");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {

								journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"……");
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
		// Two-tap meeting with an NPC image and no state changes.
		journey.setEventNPC(R.drawable.npc0001);
		journey.setTalking(GameInfo.getInstance().roleMap.get("奇怪的男人"),"小姐等等……\n您知道皇宫怎么走吗?");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"碰到了一个奇怪的问路人~");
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
		// matchLayout fades in while chooseLayout and resultLayout are hidden; startChongyang and
		// startGame reveal them in turn.
		journey.matchLayout.setVisibility(View.VISIBLE);
		Animation mAnimation = new AlphaAnimation(0, 1);
		mAnimation.setDuration(500);
		journey.matchLayout.startAnimation(mAnimation);
		journey.chooseLayout.setVisibility(View.GONE);
		journey.resultLayout.setVisibility(View.GONE);
		// The festival track is created and started off the UI thread. mPlayer7 is paused only
		// when sound is on, and kaibang's closing taps stop mPlayer4 and restart mPlayer7.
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
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"爸爸，重阳节秋收大典开始了。",R.drawable.icon0001);
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"走，去看看。");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"我好想参加哦~");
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
		// Three announcer taps follow while the contest list fades in over 500 ms; only then are
		// the contest buttons bound.
		journey.chooseLayout.setVisibility(View.VISIBLE);
		journey.resultLayout.setVisibility(View.GONE);
		Animation mAnimation = new AlphaAnimation(0, 1);
		mAnimation.setDuration(500);
		journey.chooseLayout.startAnimation(mAnimation);
		journey.setTalking(GameInfo.getInstance().roleMap.get("礼部尚书"),"一年一度的秋收大典开始了。\n全城的年轻男女均能参加。\n每个人可以报一个比赛项目。\n好好的展现我们大唐的活力吧~");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstance().roleMap.get("礼部尚书"),"本次比赛的第一名，将会在皇帝的金銮殿颁奖。\n请大家务必用心。~");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("礼部尚书"),"那么，开始选择你们要参加的项目吧。~");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {

								journey.talkLayout.setVisibility(View.GONE);
								// Each button's text is read once here and captured, so
								// choose_match gets exactly that text.
								for(int i=0;i<journey.matchBtn.length;i++){
									final String match = journey.matchBtn[i].getText().toString();
									journey.matchBtn[i].setOnClickListener(new OnClickListener() {
										public void onClick(View v) {

											choose_match = match;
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

	public void startGame(){

		// time_match restarts at 0 so the handler below sees codes 1 to 50.
		time_match = 0;
		journey.matchPro.setMax(100);
		journey.talkLayout.setVisibility(View.GONE);
		journey.chooseLayout.setVisibility(View.GONE);
		journey.resultLayout.setVisibility(View.VISIBLE);
		journey.matchBitmap = imageManager.getBitmap(R.drawable.event0007);
		// The bitmap is kept on journey.matchBitmap so matchOver can recycle it before loading the
		// next one.
		Drawable bg = new BitmapDrawable(journey.matchBitmap);
		journey.matchiv.setBackgroundDrawable(bg);
		Animation mAnimation = new AlphaAnimation(0, 1);
		mAnimation.setDuration(500);
		journey.matchiv.startAnimation(mAnimation);
		journey.ranking.setVisibility(View.VISIBLE);
		journey.ranking.setText("您的女儿"+GirlInfo.name+"已进入"+choose_match+"的比赛现场，请耐心等待。\n……");
		// 每200毫秒前进一格，第50格时比赛结束
		final Handler handler = new Handler(){

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Ticks 1 to 49 move the bar to 2 up to 98. Tick 50, about 9.8 s after start since
				// the first tick runs at once, cancels the timer and moves on to matchOver.
				if(msg.what==50){
					timer_match.cancel();
					journey.ranking.setVisibility(View.GONE);
					matchOver();
				}else{
					journey.matchPro.setProgress(msg.what*2);
				}
			}
		};
		// The timer thread only counts and sends messages; every view change happens in
		// handleMessage on the thread that created the handler.
		timer_match = new Timer();
		TimerTask task = new TimerTask(){  
			public void run() {  
				time_match++;
				handler.sendEmptyMessage(time_match);  
			}  
		};  
		timer_match.schedule(task, 0, 200);
	}

	public void matchOver(){

		// The running-contest picture is recycled before the finish picture is loaded into the
		// same field.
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
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"爸爸，比赛结束了。");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"发挥得怎样?");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"感觉还行……",R.drawable.icon0001);
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {

								journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"等等看，名次就要公布了。");
								journey.dialogLayout.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {

										// After four taps the talk box hides and the second timed
										// wait begins.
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

	public void waitMatch(){

		// Same 200 ms timer as startGame, reusing time_match and timer_match; at tick 50 it shows
		// the posting line and the next tap runs kaibang.
		time_match = 0;
		journey.matchPro.setMax(100);
		journey.ranking.setVisibility(View.VISIBLE);
		journey.ranking.setText("请安静等待，名次即将公布。\n……");
		final Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==50){
					timer_match.cancel();
					journey.ranking.setVisibility(View.GONE);
					journey.talkLayout.setVisibility(View.VISIBLE);
					journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"爸爸看，开始贴榜了。",R.drawable.icon0010);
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

	
	/**
	 * Orders entries by score from highest to lowest: a higher lhs returns -1 and sorts first.
	 * Equal scores compare as 0, and since Collections.sort is stable, the player, added last,
	 * stays behind any rival with the same score.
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
	 * One contest entry. index 1 marks a rival and 2 the player, which is how kaibang finds the
	 * player's place after sorting.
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

	public void kaibang() {
		// The progress bar is hidden before the list is published.
		journey.matchPro.setVisibility(View.GONE);
		// pingxuan stays empty for any name not listed, and the pingxuan[0] read below would then
		// throw, so choose_match must be one of these nine.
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
		// jishu scales rival scores by age, from 200 at 12 up to 900 at 17. At any other age it
		// stays 0 and every rival scores 0.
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
		// The player's score is the mean of three attributes: the cast applies to the whole sum,
		// then integer division by 3 follows. With 300, 240 and 150 the sum 690 gives 230.
		float f = GirlInfo.attrMap.get(pingxuan[0]).value
				+ GirlInfo.attrMap.get(pingxuan[1]).value;
		int attr = (int) (GirlInfo.attrMap.get(pingxuan[2]).value + f) / 3;

		String[] girls = new String[] { "李碧霞", "王彩华", "田琼均", "马凤红", "杨彩云",
				"周雅月", "卢长秀", "邓宁波", "徐梅凤", "石淳佩", "陈惠雯", "钱靖媛", "何秀灵", "张蓉君",
				"蒋芙蓉", "林水仙", "赵文姬", "方萍安", "吕津宁", "刘萍安", "黄桂芳", "蔡贞乔", "高成兰",
				"席湘云", "许寒钟", "阎林儿", "孙慕娘", "苏靖枫", "司马红" };
		List<User> userList = new ArrayList<User>();
		// Each of the 29 rivals draws 60 to 99 and scales it by jishu / 100 in integer arithmetic.
		// At age 15 a draw of 80 gives 80 × 650 / 100 = 520; the full range is 390 to 643.
		for (int i = 0; i < girls.length; i++) {
			User user = new User(girls[i], Math.round((new Random()
					.nextInt(40) + 60) * jishu / 100), 1);
			userList.add(user);
		}
		User user2 = new User(GirlInfo.name, attr, 2);
		userList.add(user2);

		ComparatorUser comparator = new ComparatorUser();
		Collections.sort(userList, comparator);
		// myRank is the 0-based place of the entry marked 2; with 30 entries it lies between 0 and
		// 29.
		int myRank = 0;
		for (int i = 0; i < userList.size(); i++) {
			System.out.println(userList.get(i).name + " " + userList.get(i).score);
			if (userList.get(i).index == 2) {
				myRank = i;
			}
		}
		
		// Prizes by place: first 3500 金钱 and 80 声望, second 1500 and 40, third 500 and 20, anyone
		// else 100 and 5. 疲劳 then drops by 30 in every case.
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

		GirlInfo.attrMap.get("疲劳").value -= 30;
		journey.ranking.setVisibility(View.VISIBLE);
		journey.ranking.setText("现在公布前六名的名单：\n");
		// Six places are listed, so month_china must have at least six entries; the player's name
		// appears when myRank is below 6.
		for (int i = 0; i < 6; i++) {
			journey.ranking.append("第"
					+ GameInfo.getInstance().month_china[i] + "名 "
					+ userList.get(i).name + "\n");
		}
		// The waiting picture is recycled before the result picture for the player's place is
		// loaded.
		if (journey.matchBitmap != null) {
			journey.matchBitmap.recycle();
		}
		// Place 0 gets the award scene, places 1 to 5 the listed scene, the rest the unlisted one.
		// Each ends by stopping mPlayer4, restarting mPlayer7 if idle and calling continueWork.
		if (myRank == 0) {
			journey.matchBitmap = imageManager
					.getBitmap(R.drawable.event0011);
			Drawable drawable = new BitmapDrawable(journey.matchBitmap);
			journey.matchiv.setBackgroundDrawable(drawable);
			Animation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(500);
			journey.matchiv.startAnimation(anim);
			journey.setTalking(GameInfo.getInstance().roleMap
					.get("father"), "哇……\n第一名~");
			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstance().roleMap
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
							journey.setTalking(GameInfo.getInstance().roleMap
									.get("李世民"), choose_match + "第一名："
									+ GirlInfo.name
									+ "。\n好样的，年轻人。\n今天所有获胜者，陪朕一起参加歌舞大会。");
							journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											journey.resultLayout
													.setVisibility(View.GONE);
											journey.setTalking(
															GameInfo.getInstance().roleMap
																	.get("girl"),
															"申时的钟声敲响了。\n长安城在节日的氛围中欢腾。\n不管身份如何，\n都享受着节日的快乐，秋天丰收的喜悦。");
											journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

														public void onClick(
																View v) {
															journey.setTalking(GameInfo.getInstance().roleMap
																			.get("girl"),
																	"真是愉快的一天~");
															journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

																		public void onClick(
																				View v) {
																			// matchLayout is hidden here because continueWork
																			// does not touch it.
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
			journey.setTalking(GameInfo.getInstance().roleMap
					.get("father"),
					"看，名字在那。\n前六名了，还不错嘛。");
			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstance().roleMap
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
							journey.setTalking(GameInfo.getInstance().roleMap
									.get("girl"), "比赛结束了，一会去庙会逛逛。");
							journey.ranking.setVisibility(View.GONE);
							journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstance().roleMap
															.get("girl"),
															"申时的钟声敲响了。\n长安城在节日的氛围中欢腾。\n不管身份如何，\n都享受着节日的快乐，秋天丰收的喜悦。");
											journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

														public void onClick(
																View v) {
															journey.setTalking(GameInfo.getInstance().roleMap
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
			journey.setTalking(GameInfo.getInstance().roleMap
					.get("father"), "名字都看不到……");
			journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					journey.setTalking(GameInfo.getInstance().roleMap
							.get("girl"), "……",R.drawable.icon0003);
					journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (journey.matchBitmap != null) {
								journey.matchBitmap.recycle();
							}
							journey.resultLayout.setVisibility(View.GONE);
							journey.setTalking(GameInfo.getInstance().roleMap
									.get("girl"), "到处逛逛，得不得奖没关系。");
							journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											journey.setTalking(GameInfo.getInstance().roleMap
															.get("girl"),
															"申时的钟声敲响了。\n长安城在节日的氛围中欢腾。\n不管身份如何，\n都享受着节日的快乐，秋天丰收的喜悦。");
											journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

														public void onClick(
																View v) {
															journey.setTalking(GameInfo.getInstance().roleMap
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
		// Three-tap new-year scene that changes two attributes on the second tap.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0015);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
				"外面好热闹~\n真想出去玩。",R.drawable.icon0001);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("father"),
						"这是今年的压岁钱，不要乱跑~");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap
								.get("girl"), "嘿嘿，出去玩咯~");
						// Both values go down by 30 when the girl's line shows: 疲劳 100 becomes 70
						// and 金钱 500 becomes 470.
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
		journey.setTalking(GameInfo.getInstance().roleMap.get("云锦鹤"),
				"侯爷，今年宫里的俸禄发放了。\n这是您的。\n(俸禄金2500文)");
		// 金钱 rises by 2500 before the first tap, so the wage is kept whether or not the scene is
		// read.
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
		// track started only when sound is on. midOver later stops mPlayer4 and restarts mPlayer7.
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
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),
				"爸爸，中秋猜灯谜活动开始了。",R.drawable.icon0001);
		journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("father"),
						"嗯，我们去看看。");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap
								.get("girl"), "好象很热闹哦~");
						journey.dialogLayout.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// guess takes over the event image and the answer layout for the
								// quiz.
								guess();
							}
						});
					}
				});
			}
		});
	}

	
	/*小女儿生日 START*/
	public void girlBirthday(){
		final RoleInfo info;
		// The speaker is fixed before the dialog and captured as final: the old steward role at
		// age 12 before the 25th of month 1, or once guanjialikai is set; otherwise the role 唐哲修
		// with its NPC image.
		if(GirlInfo.age==12 && GirlInfo.month==1 && GirlInfo.day<25){
			info=GameInfo.getInstance().roleMap.get("老管家");
		}else if(GirlInfo.guanjialikai){
			info=GameInfo.getInstance().roleMap.get("老管家");
		}else{
			info=GameInfo.getInstance().roleMap.get("唐哲修");
			journey.setEventNPC(R.drawable.npc0002);
		}
		
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setTalking(info, "老爷，老爷……");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("father"), "怎么了?");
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
								journey.chooseGroup.setVisibility(View.GONE);
								journey.chooseBtn1.setChecked(false);
								journey.chooseBtn2.setChecked(false);
								if (journey.chooseBtn1.getId()==checkedId) {
									// Buying opens QihuojuActivity with type 1, asking for a
									// result with request code 0. This branch sets no dialog
									// listener and does not call continueWork itself.
									Intent intent=new Intent();
									intent.setClass(journey, QihuojuActivity.class);
									intent.putExtra("type", 1);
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
		// age is captured so that both replies come from index age - 12 of the two arrays, valid
		// for ages 12 to 17.
		journey.talkLayout.setVisibility(View.VISIBLE);
		journey.setEventImage(R.drawable.event0001);
		journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), "爸爸，这个给你~");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("father"), 
						fatherBirDay_speak[age-12]);
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
								"祝爸爸生日快乐!");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("father"), 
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
		// The festival image is recycled, the rules go into journey.title, and the answer panel
		// stays hidden until the first question.
		journey.eventImage.setVisibility(View.GONE);
		journey.title.setText("灯谜规则如下：\n每次会出题，请在十秒内进行作答。\n答对，奖励200文钱。一共五题。");
		if (journey.eventBitmap!=null) {
			journey.eventBitmap.recycle();
			journey.eventBitmap=null;
		}
		journey.answerLayout.setVisibility(View.VISIBLE);
		journey.answermb.setVisibility(View.GONE);
		
		journey.setTalking(GameInfo.getInstance().roleMap.get("月羞花"), 
				"一年一度的云锦阁灯谜大会跟大家又见面了。\n欢迎父老乡亲们热情参与。规则写在板子上了，每人只有五道题哦。\n(作者说明：问答内容不仅限古代。)");
		journey.dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
						"爸爸，你也参加么~");
				journey.dialogLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						journey.setTalking(GameInfo.getInstance().roleMap.get("father"), 
								"额，这个……\n好吧。我试试看~");
						journey.dialogLayout.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								journey.setTalking(GameInfo.getInstance().roleMap.get("girl"), 
										"爸爸加油~");
								journey.dialogLayout.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										journey.setTalking(GameInfo.getInstance().roleMap.get("father"), 
												"我~");
										journey.dialogLayout.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												journey.setTalking(GameInfo.getInstance().roleMap.get("月羞花"), 
														"好的，上来吧。\n那我开始出题~");
												journey.dialogLayout.setOnClickListener(new OnClickListener() {
													@Override
													public void onClick(View v) {
														// sub_index is reset so that the increment in
														// startAnswer numbers the questions 1 to 5.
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
		// sub_index is raised before the question is shown, so the first question after guess
		// reads 1.
		journey.sub_index++;
		
		Random r=new Random();
		// A random question is taken and removed from subjectList, so it is not asked again while
		// the list lasts. The list must not be empty, since nextInt(0) throws.
		int index=r.nextInt(GameInfo.getInstance().subjectList.size());
		final Subject sub=GameInfo.getInstance().subjectList.get(index);
		GameInfo.getInstance().subjectList.remove(index);
		journey.title.setText("第"+journey.sub_index+"题："+sub.title);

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
		// answer 0 means nothing picked yet, times counts 200 ms ticks, and timeout set to true by
		// answerOver ends the question for both the timer and the buttons.
		journey.answer=0;
		journey.times=0;
		journey.timeout=false;
		journey.timer=new Timer();
		// ticks every 200 ms; 50 ticks make the ten-second limit
		TimerTask ttask=new TimerTask() {
			@Override
			public void run() {
				// Runs on the timer thread, so it reaches the UI only through journey.handler.
				// Ticks 1 to 49 send 98 down to 2, and tick 50, about 9.8 s after start, posts the
				// timeout.
				journey.times++;
				if (journey.times==50) {
					journey.handler.post(new Runnable() {
						@Override
						public void run() {
							// An answer given before this runs has already ended the question.
							if (!journey.timeout) answerOver(0);
						}
					});
				}else{
					journey.handler.sendEmptyMessage(100-journey.times*2);
				}
			}
		};
		// 1000/5 is a 200 ms period, and the first run happens at once.
		journey.timer.schedule(ttask, 0, 1000/5);
		// The listener is replaced for every question so that it compares the pick against this
		// question's sub.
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
					GirlInfo.attrMap.get("金钱").value+=200;
					answerOver(1);
				}else{
					answerOver(2);
				}
			}
		});
		
	}
	public void answerOver(int index){
		// Ends the current question: cancels the timer, sets timeout so a late tick or tap is
		// ignored, disables the options, then continues by code: 0 time out, 1 right, 2 wrong.
		journey.timer.cancel();
		journey.timeout=true;
		journey.answer1.setEnabled(false);
		journey.answer2.setEnabled(false);
		journey.answer3.setEnabled(false);
		
		if (index==0) {
			journey.talkLayout.setVisibility(View.VISIBLE);
			journey.setTalking(GameInfo.getInstance().roleMap.get("月羞花"), "时间到~\n这道题您算失败了。");
			journey.dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// After a timeout the next question waits for a tap. With sub_index at 5 the
					// quiz ends, so five questions are asked when the list holds enough.
					if (journey.sub_index<=4) {
						startAnswer();
					}else{
						caimiOver();
					}
				}
			});
		}else if (index==1) {
			// Only a right answer raises count, which caimiOver reads for the bonus.
			journey.count++;
			showToast(R.drawable.wenda_xuanze_r);
			handler=new Handler();
			// Right and wrong answers move on by themselves after 3000 ms while the toast is on
			// screen.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (journey.sub_index<=4) {
						startAnswer();
					}else{
						caimiOver();
					}
					// The options are enabled again after startAnswer, which already enabled them
					// for the new question.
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

	/**
	 * id is a drawable resource id, shown centred inside a custom toast view.
	 */
	public void showToast(int id){
		
		View extendLayout = journey.getLayoutInflater().inflate(R.layout.toast, null);
		Toast toast=new Toast(journey.getApplicationContext());
		toast.setView(extendLayout);
		toast.setDuration(Toast.LENGTH_SHORT);
		// blanklayout gets the shared answer background and toastTxt the image passed in; the
		// toast is centred for the short duration.
		LinearLayout layout = (LinearLayout) extendLayout.findViewById(R.id.blanklayout);
		layout.setBackgroundResource(R.drawable.wenda_daan_bg);
		ImageView tv = (ImageView) extendLayout.findViewById(R.id.toastTxt);
		tv.setImageResource(id);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}	

    public void caimiOver(){
        journey.answermb.setVisibility(View.GONE);
        journey.title.setText("问答结束……\n您一共答对"+journey.count+"题。");

        // Bonus on top of the 200 per right answer: 5 right pays 500 more, 4 pays 200, 3 pays 100,
        // 2 pays 50, 1 or 0 pays 5. With four right the quiz yields 4 × 200 + 200 = 1000.
        if(journey.count==5){
            //5,500
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstance().roleMap.get("月羞花"),"太厉害了，五题全对。~\n您可以额外得到一份“状元”的奖品。\n(增加500文额外奖励。)");
            GirlInfo.attrMap.get("金钱").value += 500;
        }else if(journey.count==4){
            //4,200
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstance().roleMap.get("月羞花"),"答对四题，一题错了有点可以。\n您可以得到一份“榜眼”的奖品。\n(增加200文额外奖励。)");
            GirlInfo.attrMap.get("金钱").value += 200;
        }else if(journey.count==3){
            //3,100
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstance().roleMap.get("月羞花"),"答对三题，还算不错。\n您可以得到一份“探花”的奖品。\n(增加100文额外奖励。)");
            GirlInfo.attrMap.get("金钱").value += 100;
        }else if(journey.count==2){
            //2,50
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstance().roleMap.get("月羞花"),"答对两题，还算不错。\n您可以得到一份“进士”的奖品。\n(增加50文额外奖励。)");
            GirlInfo.attrMap.get("金钱").value += 50;
        }else if(journey.count==1){
            //1,5
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstance().roleMap.get("月羞花"),"答对一题，还算不错。\n您可以得到一份“秀才”的奖品。\n(增加5文额外奖励。)");
            GirlInfo.attrMap.get("金钱").value += 5;
        }else{
            //0,5
            journey.talkLayout.setVisibility(View.VISIBLE);
            journey.setTalking(GameInfo.getInstance().roleMap.get("月羞花"),"虽然您一题都没答对，但是重在参与嘛。\n您可以得到月饼一个。");
            GirlInfo.attrMap.get("金钱").value += 5;
        }

        // Each tap on the dialog advances the girl/father exchange, then ends the event.
        journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(journey.count==5){
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"哇~爸爸好厉害。\n拿到“状元”的奖品了。",R.drawable.icon0010);
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"嘿嘿，小意思~");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }else if(journey.count==4){
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"太棒了~答对了四题。\n拿到“榜眼”的奖品了。");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"明年，一定拿到“状元”。~");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }else if(journey.count==3){
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"答对三题很不错呢。");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"有些题目有点难。");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }else if(journey.count==2){
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"答对二题，还可以吧。");
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"运气不好，都碰到烂题~");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }else if(journey.count==1){
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"只答对了一题呢。",R.drawable.icon0001);
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"哈哈，还好。没有全答错~");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }else{
                    journey.setTalking(GameInfo.getInstance().roleMap.get("girl"),"吃着月饼。\n\u56bc~\u56bc~",R.drawable.icon0006);
                    journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            journey.setTalking(GameInfo.getInstance().roleMap.get("father"),"……");
                            journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    midOver();
                                }
                            });
                        }
                    });
                }
            }
        });
    }
    public void midOver(){
        // Shows the closing text; the next tap hides the answer layout, stops mPlayer4, restarts
        // mPlayer7 if idle and calls continueWork.
        journey.title.setText("一年一度的云锦阁中秋灯谜大会结束了。\n感谢大家的热情参与，来年中秋之夜我们再见。\n(中秋节在歌舞声中结束……)");
        journey.dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                journey.answerLayout.setVisibility(View.GONE);
                if(Common.mPlayer4.isPlaying())
                    Common.mPlayer4.stop();
                if(!Common.mPlayer7.isPlaying())
                    Common.mPlayer7.start();
                continueWork();

            }
        });
    }
}
