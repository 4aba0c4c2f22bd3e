package com.pridevia.queen.event;

import android.os.Handler;
import android.view.View;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.ImageManager;
import java.util.Timer;

// 事件类
public class DayEvent {
	// 事件图片
	private ImageManager imageManager;
	// 特殊事件
	private SpecialEvent sevent;
	private String choose_match;
	private Handler handler;
	private int index;
	private char[] pic;
	private int time_match;
	private Timer timer_match;
	private String[] fatherBirDay_speak = { "这是什么东西？", "生日礼物？", "呵呵，又老了一岁了。",
			"呵呵，生日又到了。", "呵呵，又老了一岁了。", "哦，生日到了。\n呵呵，差点给忘了。" };
	private String[] fatherBirDay_speak1 = { "呵呵，差点忘了！今天是我的生日呢。", "呵呵，今年的生日又忘了。",
			"哈哈，我可没那么老。", "哈哈，我买了烧鹅一起吃。", "哈哈，一年一年过得真快。", "哈哈，时间过得真快。\n闺女都长那么大了。" };
	public Journey journey;

	public DayEvent(Journey journey) {
		this.journey = journey;
		imageManager = new ImageManager();
		sevent = new SpecialEvent(this);
	}

	// 事件判断
	public boolean checkEvent() {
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
		boolean t = false;
		// Mid-Autumn and Double Ninth return right after hiding the work input, so they skip the
		// shared block below and neither pause player 7 nor start the event player.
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
			// Ages outside 12 to 17 have no age events and leave t false.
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
		// This runs for every fired event except those two early returns. It pauses background
		// player 7 if it is playing, then starts the event player.
		if (t == true) {
			journey.workET.setVisibility(View.GONE);
			if (Common.mPlayer7.isPlaying()) {
				Common.mPlayer7.pause();
			}
			Common.getEventPlay(journey).start();
		}
		return t;
	}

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

	public boolean event13() {
		boolean t = false;
		if (GirlInfo.month == 2 && GirlInfo.day == 4) {
			goOutPlay();
			t = true;
		}
		return t;
	}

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

	public boolean event15() {
		boolean t = false;
		if (GirlInfo.month == 2 && GirlInfo.day == 10) {
			lyyEvent();
			t = true;
		} else if (GirlInfo.month == 2 && GirlInfo.day == 12) {
			zuijiuEvent();
			t = true;
		}

		// This is a separate chain from the February one. Their dates never overlap, so at most
		// one branch of either runs.
		if (GirlInfo.month == 4 && GirlInfo.day == 2) {
			shushengEvent();
			t = true;
		} else if (GirlInfo.month == 4 && GirlInfo.day == 21) {
			// liyou is set to 5 before liyouEvent runs.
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
		}
		return t;
	}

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
			funvEvent2();
			t = true;
		} else if (GirlInfo.month == 9 && GirlInfo.day == 13) {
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

}
