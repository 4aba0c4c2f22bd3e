package com.pridevia.queen.event;

import android.view.View;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

/**
 * Drives the one-time story events on the Journey screen. It checks which pending event to show
 * and restores the work view once an event ends.
 */
public class DayEvent {

	public Journey journey;
	private SpecialEvent sevent;
	
	//状态恢复
	public void continueWork() {
		// Resets the event views to the working state. It then chains straight into the next
		// pending event if one is due.
		journey.workET.setVisibility(View.VISIBLE);
		journey.talkLayout.setVisibility(View.GONE);
		journey.eventImage.setVisibility(View.GONE);		
		journey.eventNPC.setVisibility(View.GONE);
		journey.eventNPC2.setVisibility(View.GONE);
		// Drawables are cleared before the bitmaps below are recycled, so no ImageView is left
		// holding a recycled bitmap, which Android refuses to draw.
		journey.eventImage.setImageDrawable(null);
		journey.eventNPC.setImageDrawable(null);		
		journey.eventNPC2.setImageDrawable(null);
		//清空图像
		if(journey.eventBitmap!=null){
			journey.eventBitmap.recycle();
			journey.eventBitmap=null;
		}
		if(journey.npcBitmap!=null){
			journey.npcBitmap.recycle();
			journey.npcBitmap = null;
		}	
		if(journey.npcBitmap2!=null){
			journey.npcBitmap2.recycle();
			journey.npcBitmap2 = null;
		}
		
		//判断重复事件
		if(!repeatEvent()){
			//没有事件产生时，恢复工作状态
			journey.workingEvent();
			// Reached only when no further event is due. Otherwise repeatEvent has already hidden
			// the work view and started the event music, so events run back to back until none is
			// left.
			Common.getEventPlay(journey).pause();
			Common.mPlayer7.start();
		}			
	}
	//李佑对话4
	public void liyouEvent4() {	
		// A two-step dialog with the girl role.
		journey.talkLayout.setVisibility(View.VISIBLE);				
		journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"收到李佑从淮南寄来信笺，看来一切都好。");
		// Each click replaces the listener: the first shows the second line, and the second
		// returns to continueWork, which may open the next pending event.
		journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				journey.setTalking(GameInfo.getInstand().roleMap.get("girl"),"还有一葫芦酒。\n真香~");
				journey.dialogLayout.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						continueWork();
						
					}});
			}});
	}
	//重复事件过滤
	public boolean repeatEvent() {
		// The else-if chain fires at most one event per call, and the earliest matching branch
		// wins, so branch order is the priority order. Each flag is set before its event runs, so
		// that event never fires a second time.
		boolean result = false;
		// The birthday flags are indexed by age minus 12, so age must be at least 12 and inside
		// the array. For example, age 14 uses slot 2, and each birthday fires once per year of
		// age. Birthdays take priority over every other event.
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
			// When an event fires, the work view is hidden and mPlayer7 gives way to the event
			// music. continueWork reverses this once no event remains.
			journey.workET.setVisibility(View.GONE);
			if(Common.mPlayer7!=null&&Common.mPlayer7.isPlaying()){
				Common.mPlayer7.pause();
			}
			Common.getEventPlay(journey).start();
		}
		return result;
	}
	
}
