/*
 * Picks the daughter's adult ending from the shared GirlInfo statistics and plays the closing
 * cutscene on MainActivity as a chain of tap-to-advance dialog lines. calculateEnd runs one long
 * first-match if/else-if ladder. It stores a title in endStr and two records in endInfo and
 * ending, then starts the scenes through skipEnd. Each scene writes a line with setTalking and
 * replaces dialogLayout's click listener, so the next tap shows the next line, passing through
 * beginSpeak, change, beginWork and endskip. handlerEvent then reads endInfo to choose a spouse
 * label and closing text, and the last tap hides the talk layout and hands endStr and endContent
 * to activity.over.
 */
package com.pridevia.queen.event;

import android.view.View;
import android.view.View.OnClickListener;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.MainActivity;
import com.pridevia.queen.pojo.EndInfo;
import com.pridevia.queen.pojo.Ending;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

/**
 * Keeps the ending chosen for one playthrough from calculateEnd until the final tap, so the same
 * instance must run the whole sequence; in a fresh instance endInfo and ending are still null.
 */
public class EndEvent {

	/**
	 * Picture shown after the marriage step; handlerEvent sets it and then shows it.
	 */
	private int endImage;
	/**
	 * Closing narration that handlerEvent picks: either one of its own tiered sentences or
	 * endInfo.speak.
	 */
	private String content;
	/**
	 * Spouse label passed to activity.over as the second argument; handlerEvent sets it on every
	 * path, including the fallback labels "无对象" and "无婚姻".
	 */
	private String endContent;
	/**
	 * Career or title name chosen by calculateEnd and passed as the first argument to
	 * activity.over.
	 */
	private String endStr;
	/**
	 * Assigned only in the first eleven branches of calculateEnd, from "皇后" through "太子妃"; every
	 * later branch leaves whatever value it already held.
	 */
	private int endCount;
	/**
	 * Read by endskip for its image and its two spoken lines, speakStr1 from the steward and
	 * speakStr2 from the father.
	 */
	private Ending ending;
	/**
	 * Its drawable decides which case handlerEvent takes; its speak text becomes the closing
	 * narration in every case except R.drawable.end0002.
	 */
	private EndInfo endInfo;
	/**
	 * Every scene reads and changes this activity's layouts, its dialog listener and its event
	 * image.
	 */
	private MainActivity activity;
	public EndEvent(MainActivity activity){
		this.activity=activity;
	}
	
	/**
	 * Each branch is tested from top to bottom, and the first one whose conditions all hold wins.
	 * The stricter marriage and ruler endings sit at the top and the looser job endings sit near
	 * the end. Every branch, including the final else, sets endStr, endInfo and ending, so one
	 * call always fills all three before the cutscene starts.
	 */
	public void calculateEnd(){
		
		// All tests are strict, so a stat exactly at a bound fails it: "声望" at 800 does not pass
		// >800. The branch also requires GirlInfo.huanghoujinggao and a "皇帝" shipMap value above
		// 12. A girl who also meets the "太子妃" conditions still gets this ending, because it is
		// tested first.
		if(GirlInfo.attrMap.get("声望").value>800&&GirlInfo.attrMap.get("魅力").value>750&&GirlInfo.attrMap.get("交际").value>750&&GirlInfo.attrMap.get("智力").value>850&&GirlInfo.attrMap.get("亲和").value>700&&GirlInfo.shipMap.get("皇帝")>12&&GirlInfo.attrMap.get("气质").value>700&&GirlInfo.attrMap.get("道德").value>600&&GirlInfo.xpMap.get("青楼")<1&&GirlInfo.attrMap.get("自信").value>750&&GirlInfo.attrMap.get("信仰").value>200&&GirlInfo.huanghoujinggao&&GirlInfo.attrMap.get("勇气").value>600&&GirlInfo.attrMap.get("谈吐").value>600&&GirlInfo.attrMap.get("魔性").value<100){
			endCount=53;
			endStr = "皇后";
			endInfo = new EndInfo(R.drawable.end0009,  "听说在宫里和皇上过得很快乐。\n希望她能够幸福。");	
			ending = new Ending(android.R.id.empty, "皇后", "皇宫里的侍卫过来接老爷，说小姐即将加冕皇后。", "皇上虽然年纪不小，但是也是当世难得的英雄人物。");
		}
		else if(GirlInfo.attrMap.get("声望").value>800&&GirlInfo.attrMap.get("魅力").value>700&&GirlInfo.attrMap.get("交际").value>800&&GirlInfo.attrMap.get("勇气").value>800&&GirlInfo.attrMap.get("自信").value>800&&GirlInfo.attrMap.get("智力").value>600&&GirlInfo.attrMap.get("亲和").value>700&&GirlInfo.attrMap.get("道德").value>400&&GirlInfo.attrMap.get("礼仪").value>600&&GirlInfo.attrMap.get("谈吐").value>600&&GirlInfo.attrMap.get("武术").value>600&&GirlInfo.yangfu>110){
			// Reached only when the "皇后" test failed, and it additionally requires GirlInfo.yangfu
			// above 110.
			endCount=53;
			endStr = "压寨夫人";
			endInfo = new EndInfo(R.drawable.end0010,  "虽然杨复的身份让我很担心，但是至少叛军也没做太多过份的事。\n皇帝也不追究，希望以后能够平静地生活。");	
			ending = new Ending(android.R.id.empty, "压寨夫人", "一辆马车就停在门外，小姐希望您能去牛头山参加婚礼。", "那是前朝叛军所在，不会是开玩笑的吧。");
		}
		else if(GirlInfo.attrMap.get("声望").value>600&&GirlInfo.attrMap.get("魅力").value>800&&GirlInfo.attrMap.get("交际").value>800&&GirlInfo.attrMap.get("叛逆").value>200&&GirlInfo.attrMap.get("自信").value>800&&GirlInfo.attrMap.get("智力").value>600&&GirlInfo.attrMap.get("魔性").value>300&&GirlInfo.attrMap.get("气质").value>700&&GirlInfo.attrMap.get("亲和").value>800&&GirlInfo.attrMap.get("道德").value>500&&GirlInfo.attrMap.get("礼仪").value>600&&GirlInfo.attrMap.get("谈吐").value>600&&GirlInfo.attrMap.get("舞蹈").value>500&&GirlInfo.attrMap.get("武术").value>800&&GirlInfo.liyou>15&&GirlInfo.liyoushong){
			// Besides the attribute bounds, this branch needs GirlInfo.liyou above 15 and the
			// GirlInfo.liyoushong flag.
			endCount=53;
			endStr = "淮南王妃";	
			endInfo = new EndInfo(R.drawable.end0012,  "或许是缺乏关爱，李佑一直很叛逆。\n跟女儿在一起的日子似乎比以前开心很多。\n希望他们能够幸福。");	
			ending = new Ending(android.R.id.empty, "李佑", "淮南王府有请，说老爷能不能上门一趟。下个月要与小姐拜堂成亲。\n前面那一队马车估计就是载聘礼的。", "自从被皇上封为淮南王，李佑好象不再是京城时的那副模样了。");
		}
		else if(GirlInfo.attrMap.get("声望").value>600&&GirlInfo.attrMap.get("魅力").value>700&&GirlInfo.attrMap.get("交际").value>800&&GirlInfo.attrMap.get("创意").value>800&&GirlInfo.attrMap.get("自信").value>800&&GirlInfo.attrMap.get("智力").value>600&&GirlInfo.attrMap.get("算术").value>600&&GirlInfo.attrMap.get("气质").value>500&&GirlInfo.attrMap.get("亲和").value>800&&GirlInfo.attrMap.get("道德").value>500&&GirlInfo.attrMap.get("礼仪").value>600&&GirlInfo.attrMap.get("谈吐").value>600&&GirlInfo.guanjiaguanxi>70){
			// This branch and the "学究夫人", "钱庄掌柜" and "父嫁结局" branches share the same 声望, 魅力 and 交际
			// bounds; each is told apart by one extra skill set and one relationship or money
			// counter.
			endCount=53;
			endStr = "回到现代";
			endInfo = new EndInfo(R.drawable.end0011,  "唐哲修将女儿带回了现代，欣慰的是他们经常会穿梭回来。\n看着可爱的宝贝孙子，希望她能幸福。");	
			ending = new Ending(android.R.id.empty, "唐哲修", "唐管家的时光机一会就会降落在院子里。\n我去催促下帮小姐打扮的下人。", "我一直弄不明白，到一千年以后去拜堂。这是怎么回事？");
		}
		else if(GirlInfo.attrMap.get("声望").value>600&&GirlInfo.attrMap.get("魅力").value>700&&GirlInfo.attrMap.get("交际").value>800&&GirlInfo.attrMap.get("文学").value>800&&GirlInfo.attrMap.get("自信").value>800&&GirlInfo.attrMap.get("智力").value>600&&GirlInfo.attrMap.get("书法").value>600&&GirlInfo.attrMap.get("绘画").value>600&&GirlInfo.attrMap.get("气质").value>500&&GirlInfo.attrMap.get("亲和").value>800&&GirlInfo.attrMap.get("道德").value>500&&GirlInfo.attrMap.get("礼仪").value>600&&GirlInfo.attrMap.get("谈吐").value>600&&GirlInfo.nangongrang>40&&GirlInfo.nangongrangxuanzhe){
			endCount=53;
			endStr = "学究夫人";	
			endInfo = new EndInfo(R.drawable.end0013,  "辛苦地经营着书院，书院也在随着时间推移也日渐扩大影响。\n南宫公子对女儿照顾有加，生活平淡却充满温馨。\n希望他们能幸福。");	
			ending = new Ending(android.R.id.empty, "南宫让", "信上说，南宫公子和小姐将在乡下拜堂成亲。\n希望老爷您能过去一趟。", "南宫让的云山书院刚建立不久。\n才华横溢的他，应该会让世人认可的。");
		}
		else if(GirlInfo.attrMap.get("声望").value>600&&GirlInfo.attrMap.get("魅力").value>700&&GirlInfo.attrMap.get("交际").value>800&&GirlInfo.attrMap.get("棋艺").value>800&&GirlInfo.attrMap.get("自信").value>800&&GirlInfo.attrMap.get("智力").value>600&&GirlInfo.attrMap.get("算术").value>600&&GirlInfo.attrMap.get("乐器").value>600&&GirlInfo.attrMap.get("气质").value>500&&GirlInfo.attrMap.get("亲和").value>800&&GirlInfo.attrMap.get("道德").value>500&&GirlInfo.attrMap.get("礼仪").value>600&&GirlInfo.attrMap.get("谈吐").value>600&&GirlInfo.attrMap.get("金钱").value>22000){
			endCount=53;
			endStr = "钱庄掌柜";	
			endInfo = new EndInfo(R.drawable.end0014,  "京城里一场盛大并且华丽的婚礼举行了。\n父亲的主持之下，新人结成连理。\n希望他们能够幸福。");	
			ending = new Ending(android.R.id.empty, "钱万三", "信上说，钱公子很希望老爷能替他们主持一场婚礼。", "虽然腰缠万贯，但是并没像其他贵公子一样过着奢靡的日子。\n对于财富，他们应该有着共同的认识。\n很好，万三是个好同志。");
		}
		else if(GirlInfo.attrMap.get("声望").value>600&&GirlInfo.attrMap.get("魅力").value>700&&GirlInfo.attrMap.get("交际").value>800&&GirlInfo.attrMap.get("烹饪").value>800&&GirlInfo.attrMap.get("自信").value>800&&GirlInfo.attrMap.get("智力").value>600&&GirlInfo.attrMap.get("舞蹈").value>600&&GirlInfo.attrMap.get("家务").value>600&&GirlInfo.attrMap.get("气质").value>500&&GirlInfo.attrMap.get("亲和").value>800&&GirlInfo.attrMap.get("道德").value<400&&GirlInfo.attrMap.get("礼仪").value>500&&GirlInfo.attrMap.get("谈吐").value>500&&GirlInfo.funvguanxi>130){
			// Unlike the branches above, this one requires "道德" below 400 rather than above a
			// bound; funvguanxi must exceed 130.
			endCount=53;
			endStr = "父嫁结局";	
			endInfo = new EndInfo(R.drawable.end0015,  "……。\n希望她能幸福。");	
			ending = new Ending(android.R.id.empty, "王元宝", "信上说，城里的告示都贴好了。可是不管怎么说，小姐真要嫁给老爷?", "即便把养女的真相公布出去，但是京城里似乎都很不理解这件事。\n娶自己养女，为什么会有这么大的非议。");
		}
		else if(GirlInfo.attrMap.get("声望").value>800&&GirlInfo.attrMap.get("魅力").value>750&&GirlInfo.attrMap.get("交际").value>750&&GirlInfo.attrMap.get("智力").value>850&&GirlInfo.attrMap.get("亲和").value>700&&GirlInfo.attrMap.get("气质").value>700&&GirlInfo.attrMap.get("道德").value>600&&GirlInfo.attrMap.get("自信").value>750&&GirlInfo.attrMap.get("信仰").value>200&&GirlInfo.attrMap.get("勇气").value>600&&GirlInfo.attrMap.get("谈吐").value>600&&GirlInfo.attrMap.get("魔性").value<100&&GirlInfo.shipMap.get("皇帝")>5&&GirlInfo.xpMap.get("青楼")<1){
			// These conditions match the "皇后" test except that huanghoujinggao is dropped and the
			// "皇帝" bound falls to above 5. With a shipMap value of 8, or a value of 13 without
			// huanghoujinggao, and every shared stat met, the ending lands here.
			endCount=53;
			endStr = "女皇";
			endInfo = new EndInfo(3,  "皇宫里的生活虽然很辉煌，但是婚姻却是让人无奈。\n没有婚姻的日子注定陪伴一生。");
			ending = new Ending(R.drawable.ending0001, "女皇", "送信的侍卫说，小姐后天准备登基。让老爷一会随侍卫一起过去。\n登基……\n小姐要当皇帝了?", "真的假的?培养出一个皇帝……\n这个……\n我过去做什么?");
		}
		else if(GirlInfo.attrMap.get("声望").value>800&&GirlInfo.attrMap.get("魅力").value>750&&GirlInfo.attrMap.get("智力").value>750&&GirlInfo.attrMap.get("气质").value>700&&GirlInfo.attrMap.get("叛逆").value>500&&GirlInfo.attrMap.get("罪恶").value>500&&GirlInfo.attrMap.get("道德").value<100&&GirlInfo.attrMap.get("魔性").value>600){
			// Needs "道德" under 100 with "魔性" over 600, the reverse of the "魔性" bound required by
			// the two ruler endings above.
			endCount=53;
			endStr = "暴君";
			endInfo = new EndInfo(3,  "皇宫里的生活虽然很辉煌，但是婚姻却是让人无奈。\n没有婚姻的日子注定陪伴一生。");
			ending = new Ending(R.drawable.ending0002, "暴君", "皇宫的羽林卫想接您过去，现在的皇帝是小姐?", "那个残暴的皇帝是我的女儿?\n或许有什么我们不明白的原因吧。");
		}
		else if(GirlInfo.attrMap.get("声望").value>800&&GirlInfo.attrMap.get("魅力").value>700&&GirlInfo.attrMap.get("交际").value>800&&GirlInfo.attrMap.get("自信").value>800&&GirlInfo.attrMap.get("智力").value>600&&GirlInfo.attrMap.get("信仰").value>700&&GirlInfo.attrMap.get("叛逆").value<200){
			endCount=53;
			endStr = "自立为王";
			endInfo = new EndInfo(3,  "皇宫里的生活虽然很辉煌，但是婚姻却是让人无奈。\n没有婚姻的日子注定陪伴一生。");
			// GirlInfo.name is joined into the father's line now, at selection time, not when
			// endskip later shows it.
			ending = new Ending(R.drawable.ending0003, "自立为王", "一辆马车就停在门外，信使说送我们到中山国去。", ""+GirlInfo.name+"在中山国自立为王了?\n真的不敢想象，不过我们赶紧出发吧。");
		}
		else if(GirlInfo.attrMap.get("声望").value>700&&GirlInfo.attrMap.get("魅力").value>700&&GirlInfo.attrMap.get("亲和").value>600&&GirlInfo.attrMap.get("气质").value>700&&GirlInfo.attrMap.get("礼仪").value>600&&GirlInfo.attrMap.get("道德").value>600&&GirlInfo.attrMap.get("自信").value>500&&GirlInfo.xpMap.get("青楼")<1&&GirlInfo.wangziguanxi>45){
			// This is the last branch that sets endCount; it also needs wangziguanxi above 45.
			endCount=53;
			endStr = "太子妃";
			endInfo = new EndInfo(R.drawable.end0008,  "王子的婚礼在皇宫隆重举行，希望她能够幸福。");
			ending = new Ending(53, "太子妃", "皇宫里的侍卫过来接老爷，说小姐和皇子在宫里办婚礼。", "李四本名李承，从小受皇帝喜爱。但不会因此而骄惯放纵。\n是个不错的年轻人。\n我们现在就出发吧。");
		}
		else if(GirlInfo.attrMap.get("声望").value>750&&GirlInfo.attrMap.get("魅力").value>750&&GirlInfo.attrMap.get("亲和").value>650&&GirlInfo.attrMap.get("气质").value>700&&GirlInfo.attrMap.get("礼仪").value>600&&GirlInfo.attrMap.get("道德").value>600&&GirlInfo.attrMap.get("自信").value>500&&GirlInfo.xpMap.get("青楼")<1){
			// Almost a looser copy of the "太子妃" test, with 声望 and 魅力 raised to above 750 and no
			// wangziguanxi requirement. A girl who meets those bounds but has a wangziguanxi of 45
			// or less lands here.
			endStr = "皇妃";
			endInfo = new EndInfo(3,  "皇宫里的生活虽然很辉煌，但是婚姻却是让人无奈。\n身为妃子，只能享受荣华富贵。");
			ending = new Ending(R.drawable.ending0004, "皇妃", "皇宫里的侍卫刚才说，小姐现在是皇上身边最宠幸的妃子。\n皇上答应她回家一趟，下午就到。", "额，皇妃。\n快让下人把房间打扫一下。\n我出去买点闺女爱吃的菜。");
		}
		else if(GirlInfo.attrMap.get("声望").value>700&&GirlInfo.attrMap.get("文学").value>800&&GirlInfo.attrMap.get("智力").value>800&&GirlInfo.attrMap.get("魅力").value>600&&GirlInfo.attrMap.get("交际").value>700&&GirlInfo.attrMap.get("谈吐").value>600&&GirlInfo.attrMap.get("气质").value>650&&GirlInfo.attrMap.get("自信").value>700){
			// handlerEvent treats an EndInfo built with R.drawable.end0002 as "choose a spouse by
			// stat tier" and writes its own narration for it. That is why these job endings pass
			// an empty speak string.
			endStr = "宰相";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0005, "宰相", "刚才那个侍从说，小姐刚接替朝廷里的宰相之职。\n所以来信让我们搬到丞相府。", "一人之下，万人之上的宰相。\n其实是个挺辛苦的差事，弄点东西炖一下。\n下午让家丁先给送过去。");
		}
		else if(GirlInfo.attrMap.get("声望").value>700&&GirlInfo.attrMap.get("灵力").value>850&&GirlInfo.attrMap.get("信仰").value>550&&GirlInfo.attrMap.get("智力").value>700&&GirlInfo.attrMap.get("罪恶").value<100&&GirlInfo.attrMap.get("感受").value>500&&GirlInfo.xpMap.get("法事助手")>150&&GirlInfo.attrMap.get("魔性").value<100){
			// Counts in xpMap take part in the tests from here on, here "法事助手" above 150, next to
			// the attribute bounds.
			endStr = "国师";
			endInfo = new EndInfo(4,  "清心寡欲，使她无法拥有婚姻结局。");
			ending = new Ending(R.drawable.ending0006, "国师", "刚才那个小道说，小姐现在是皇家道场，紫青观的观主。\n晚上会回来。", "观主，那不就是国师吗?\n底下掌管天仪司，算吉时的皇家道场。\n让下人先去打扫下小姐的卧室，我让厨房去准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("声望").value>700&&GirlInfo.attrMap.get("道德").value>850&&GirlInfo.attrMap.get("罪恶").value<100&&GirlInfo.attrMap.get("信仰").value>750&&GirlInfo.attrMap.get("感受").value>700&&GirlInfo.attrMap.get("气质").value>700&&GirlInfo.attrMap.get("亲和").value>600&&GirlInfo.xpMap.get("佛法课")>150&&GirlInfo.attrMap.get("魔性").value<100){
			endStr = "讲法大师";
			endInfo = new EndInfo(4,  "清心寡欲，使她无法拥有婚姻结局。");
			ending = new Ending(R.drawable.ending0007, "讲法大师", "刚才那个小尼姑说，小姐晚上会回来。\n她现在是白马寺讲法大师。", "阿弥陀佛~\n你去请下翠竹庵的师太，晚上帮忙做一顿素菜。");
		}
		else if(GirlInfo.attrMap.get("声望").value>650&&GirlInfo.attrMap.get("道德").value>600&&GirlInfo.attrMap.get("智力").value>650&&GirlInfo.attrMap.get("文学").value>750&&GirlInfo.attrMap.get("交际").value>600&&GirlInfo.attrMap.get("谈吐").value>600&&GirlInfo.attrMap.get("气质").value>550&&GirlInfo.attrMap.get("自信").value>600){
			endStr = "内阁大臣";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0008, "内阁大臣", "刚才那个小童说，小姐现在是朝廷里的内阁大臣。\n中午就出发了，晚上会到。", "朝廷重臣替皇上分忧，也造福百姓。\n能做到这个位置，挺不容易的。\n你先去把小姐的房间整理一下。");
		}
		else if(GirlInfo.attrMap.get("声望").value>650&&GirlInfo.attrMap.get("武术").value>800&&GirlInfo.attrMap.get("武攻").value>800&&GirlInfo.attrMap.get("勇气").value>750&&GirlInfo.attrMap.get("马术").value>700&&GirlInfo.attrMap.get("智力").value>500&&GirlInfo.attrMap.get("自信").value>650&&GirlInfo.shaguai_times>60&&GirlInfo.attrMap.get("魔性").value<100){
			// shaguai_times is a plain counter field compared like an attribute; the next branch
			// also needs it above 150, together with jiaotan_times above 100.
			endStr = "边防总兵";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0009, "边防总兵", "刚才那个送信的人说小姐现在是边防总兵，晚上会到家。", "边防总兵经常要跟突厥人打仗。不过能跟强悍的突厥骑兵打招，说明她也是个很厉害的人。\n你去整理下房间。\n我去买点酒。");
		}
		else if(GirlInfo.attrMap.get("声望").value>650&&GirlInfo.attrMap.get("魔性").value>750&&GirlInfo.attrMap.get("武术").value>800&&GirlInfo.attrMap.get("勇气").value>700&&GirlInfo.attrMap.get("道德").value<200&&GirlInfo.attrMap.get("罪恶").value>650&&GirlInfo.shaguai_times>150&&GirlInfo.jiaotan_times>100){
			endStr = "杀戮之将";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0010, "杀戮之将", "送信的人说小姐是羽军卫的头领将军，晚上会到家。", "羽军卫不是上次血屠衡城的那支部队?\n你先去把小姐的房间整理一下，晚上我问下她那是怎么回事。");
		}
		else if(GirlInfo.attrMap.get("声望").value>600&&GirlInfo.attrMap.get("智力").value>750&&GirlInfo.attrMap.get("自信").value>500&&GirlInfo.attrMap.get("勇气").value>500&&GirlInfo.attrMap.get("谈吐").value>500&&GirlInfo.attrMap.get("自信").value>550&&GirlInfo.attrMap.get("书法").value>550&&GirlInfo.xpMap.get("军法课")>250){
			endStr = "作战军师";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0011, "作战军师", "送信的人说小姐现在是随军的作战军师，晚上会到家。", "作战军师得足智多谋，随军打仗也要有过人的胆识。\n你先去整理下小姐的房间，我出去买点酒。");
		}
		else if(GirlInfo.attrMap.get("交际").value>650&&GirlInfo.attrMap.get("叛逆").value>500&&GirlInfo.attrMap.get("罪恶").value>600&&GirlInfo.attrMap.get("勇气").value>700&&GirlInfo.attrMap.get("声望").value>650&&GirlInfo.attrMap.get("武术").value>600&&GirlInfo.attrMap.get("信仰").value<200&&GirlInfo.shaguai_times>100){
			endStr = "山寨首领";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0012, "山寨首领", "送信的人说小姐现在桃花山上的山寨首领。\n晚上应该会到。", "没想到居然会做了绿林好汉，不过落草为寇总不是件什么很风光的事。\n先去整理下小姐的卧室，我去准备下酒菜，可是会来多少位好汉呢?");
		}
		else if(GirlInfo.attrMap.get("马术").value>650&&GirlInfo.attrMap.get("勇气").value>700&&GirlInfo.attrMap.get("自信").value>600&&GirlInfo.attrMap.get("交际").value>700&&GirlInfo.attrMap.get("声望").value>550&&GirlInfo.attrMap.get("武术").value>650&&GirlInfo.attrMap.get("感受").value>600&&GirlInfo.shaguai_times>50&&GirlInfo.jiaotan_times>50){
			// One of the few job endings whose EndInfo carries its own text. handlerEvent's
			// fallback case shows that text and labels the spouse "无婚姻".
			endStr = "江湖游侠";
			endInfo = new EndInfo(5,  "浪迹江湖的岁月，用去了人生最璀璨的青春。\n最后隐居深山，是否婚姻无从考究。");
			ending = new Ending(R.drawable.ending0013, "江湖游侠", "送信的人说小姐现在是个女侠，最近刚到山东。", "我就觉得上次官府通缉令上的像闺女，行侠仗仪，劫富济贫当然不是不好。\n只是惹到官府挺麻烦的。");
		}
		else if(GirlInfo.attrMap.get("声望").value>600&&GirlInfo.attrMap.get("道德").value>800&&GirlInfo.attrMap.get("信仰").value>700&&GirlInfo.attrMap.get("礼仪").value>700&&GirlInfo.attrMap.get("亲和").value>700&&GirlInfo.attrMap.get("感受").value>700&&GirlInfo.xpMap.get("青楼")<1&&GirlInfo.xpMap.get("赌场")<1){
			// This branch needs both "青楼" and "赌场" xpMap counts below 1, so it needs zero under
			// integer counts.
			endStr = "寺庙主持";
			endInfo = new EndInfo(4,  "清心寡欲，使她无法拥有婚姻结局。");
			ending = new Ending(R.drawable.ending0014, "寺庙主持", "送信的人说小姐现在是白云庵的主持。", "阿弥陀佛~\n白云庵不是东城那个么?\n你去买点水果，下午我们一道去走走。");
		}
		else if(GirlInfo.attrMap.get("声望").value>550&&GirlInfo.attrMap.get("勇气").value>700&&GirlInfo.attrMap.get("武术").value>700&&GirlInfo.attrMap.get("叛逆").value<100&&GirlInfo.attrMap.get("自信").value>650&&GirlInfo.attrMap.get("魔性").value<100&&GirlInfo.shaguai_times>50){
			endStr = "侍卫头领";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0015, "侍卫头领", "送信的人说小姐现在是皇宫的侍卫头领。\n晚上估计回到家。", "禁宫侍卫，守护皇宫安全。\n你去整理下房间，我去让厨房准备下。");
		}
		else if(GirlInfo.attrMap.get("武术").value>550&&GirlInfo.attrMap.get("勇气").value>700&&GirlInfo.attrMap.get("罪恶").value>800&&GirlInfo.attrMap.get("道德").value<50&&GirlInfo.attrMap.get("叛逆").value>400&&GirlInfo.attrMap.get("交际").value>500&&GirlInfo.xpMap.get("赌场")>60){
			// Requires "赌场" above 60, which is why "寺庙主持" above excludes anyone with any "赌场"
			// experience.
			endStr = "海盗船长";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0016, "海盗船长", "听送信的人说，小姐好象在做海上行商的买卖。\n船已经快到码头了。\n老爷，您看。这还送来一大箱珠宝。", "近几年，很多走海上丝绸之路到南蛮做生意。\n没想到闺女也跟我一样做了个商人。\n我让厨房整点饭菜。");
		}
		else if(GirlInfo.attrMap.get("马术").value>450&&GirlInfo.attrMap.get("武术").value>550&&GirlInfo.attrMap.get("勇气").value>700&&GirlInfo.attrMap.get("罪恶").value>700&&GirlInfo.attrMap.get("道德").value<50&&GirlInfo.attrMap.get("叛逆").value>300&&GirlInfo.attrMap.get("交际").value>700&&GirlInfo.maoxian_times>60){
			endStr = "大漠响马";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0017, "大漠响马", "听送信的人说，小姐现在人在山西。是药材生意好象。\n您看，还带着一马车的珠宝。", "弄这么多珠宝回来做什么?\n京城最近飞贼很多，一会你把那马车拉到钱庄去。\n信上没说她什么时候回来吗?");
		}
		else if(GirlInfo.attrMap.get("灵力").value>800&&GirlInfo.attrMap.get("魔性").value>800&&GirlInfo.attrMap.get("魅力").value>700&&GirlInfo.attrMap.get("罪恶").value>600&&GirlInfo.attrMap.get("道德").value<50&&GirlInfo.attrMap.get("叛逆").value>300&&GirlInfo.xpMap.get("茅山术")>100&&GirlInfo.xpMap.get("守墓")>1){
			endStr = "妖术师";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0018, "妖术师", "听送信的人说，小姐最近在昆仑山附近。\n信上说，过年应该会回来。", "出门到现在好多年了，希望一切都还好。\n话说，她跑昆仑山做什么?");
		}
		else if(GirlInfo.attrMap.get("道德").value<100&&GirlInfo.attrMap.get("声望").value>400&&GirlInfo.attrMap.get("魅力").value>700&&GirlInfo.attrMap.get("罪恶").value>400&&GirlInfo.attrMap.get("叛逆").value>100&&GirlInfo.xpMap.get("青楼")>30&&GirlInfo.attrMap.get("舞蹈").value>600){
			endStr = "唱曲名家";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0019, "唱曲名家", "听送信的说，小姐现在是京城知名的唱曲名家。", "靠唱曲弹唱的活，可以做到这个程度也算了不起了。\n我给她写个回信，让她有空就回家一趟。");
		}
		else if(GirlInfo.attrMap.get("道德").value<80&&GirlInfo.attrMap.get("声望").value>150&&GirlInfo.attrMap.get("魅力").value>600&&GirlInfo.attrMap.get("气质").value>650&&GirlInfo.attrMap.get("罪恶").value>450&&GirlInfo.attrMap.get("叛逆").value>200&&GirlInfo.attrMap.get("乐器").value>600){
			endStr = "青楼艺妓";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0020, "青楼艺妓", "送信的人也不知道小姐在做什么。\n好象说傍晚就会回来。", "神神秘秘的，回来我再问问她。\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("道德").value<50&&GirlInfo.attrMap.get("魅力").value>450&&GirlInfo.attrMap.get("罪恶").value>650&&GirlInfo.attrMap.get("叛逆").value>300&&GirlInfo.xpMap.get("青楼")>90&&GirlInfo.attrMap.get("信仰").value<100){
			// Overlaps "唱曲名家" and "青楼艺妓" on low 道德 and high 罪恶, and is reached only after both
			// have failed.
			endStr = "风尘少女";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0021, "风尘少女", "送信的人也不知道小姐在做什么。\n好象说傍晚就会回来。", "神神秘秘的，回来我再问问她。\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("声望").value>350&&GirlInfo.attrMap.get("武术").value>500&&GirlInfo.attrMap.get("勇气").value>400&&GirlInfo.attrMap.get("自信").value>420&&GirlInfo.xpMap.get("军法课")>150){
			endStr = "军营将领";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0022, "军营将领", "送信的人说小姐是个军营里将领。\n好象说傍晚就会回来。", "女孩子在军营里，能当个将领也是个挺不容易的事。\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("体力").value>880&&GirlInfo.attrMap.get("臂力").value>880&&GirlInfo.attrMap.get("马术").value>800&&GirlInfo.attrMap.get("亲和").value>600&&GirlInfo.xpMap.get("牧场")>150){
			// The skilled-work endings from here on mostly pair high "体力" and "臂力" with one xpMap
			// count above 150, and the count picks the trade.
			endStr = "牧马人";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0023, "牧马人", "送信的人说小姐是个牧马人。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("体力").value>880&&GirlInfo.attrMap.get("臂力").value>880&&GirlInfo.attrMap.get("家务").value>800&&GirlInfo.attrMap.get("感受").value>600&&GirlInfo.xpMap.get("耕种")>150){
			endStr = "农耕大师";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0024, "农耕大师", "送信的人说小姐附近有名的农耕大师。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("体力").value>880&&GirlInfo.attrMap.get("臂力").value>880&&GirlInfo.attrMap.get("亲和").value>800&&GirlInfo.attrMap.get("感受").value>600&&GirlInfo.xpMap.get("捕鱼")>150){
			endStr = "渔业大亨";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0025, "渔业大亨", "送信的人说小姐清江边经营一个很大的渔场。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("体力").value>880&&GirlInfo.attrMap.get("臂力").value>800&&GirlInfo.attrMap.get("家务").value>850&&GirlInfo.attrMap.get("道德").value>600&&GirlInfo.xpMap.get("育幼堂")>150){
			endStr = "育幼堂主";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0026, "育幼堂主", "送信的人说小姐现在是育幼堂的堂主。\n好象说傍晚就会回来。", "育幼堂不是个很有前途的工作，但是能在那照顾一些小孩子，并养大成人。\n其实我们有时间也可以过去一起帮忙，这个工作很有意义。");
		}
		else if(GirlInfo.attrMap.get("体力").value>880&&GirlInfo.attrMap.get("亲和").value>700&&GirlInfo.attrMap.get("家务").value>850&&GirlInfo.attrMap.get("礼仪").value>600&&GirlInfo.xpMap.get("佣人")>150){
			endStr = "女佣管事";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0027, "女佣管事", "送信的人说小姐是个女佣管事。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("体力").value>880&&GirlInfo.attrMap.get("臂力").value>880&&GirlInfo.attrMap.get("家务").value>900&&GirlInfo.attrMap.get("谈吐").value>600&&GirlInfo.xpMap.get("客栈")>150){
			endStr = "客栈掌柜";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0028, "客栈掌柜", "送信的人说小姐是个客栈掌柜。\n一会马车会带我们过去。\n好象特地为老爷做了一顿饭菜。", "饭菜……\n早知道中午不吃那么饱了，我去后院走几圈吧。");
		}
		else if(GirlInfo.attrMap.get("智力").value>580&&GirlInfo.attrMap.get("气质").value>600&&GirlInfo.attrMap.get("文学").value>650&&GirlInfo.attrMap.get("书法").value>500&&GirlInfo.xpMap.get("私塾")>150){
			endStr = "教书先生";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0029, "教书先生", "送信的人说小姐是个教书先生。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("体力").value>880&&GirlInfo.attrMap.get("臂力").value>800&&GirlInfo.attrMap.get("射箭").value>750&&GirlInfo.attrMap.get("勇气").value>700&&GirlInfo.xpMap.get("狩猎")>150){
			endStr = "猎户";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0030, "猎户", "送信的人说小姐是个猎户。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("体力").value>880&&GirlInfo.attrMap.get("臂力").value>600&&GirlInfo.attrMap.get("创意").value>800&&GirlInfo.attrMap.get("算术").value>700&&GirlInfo.xpMap.get("木工")>150){
			endStr = "工匠";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0031, "工匠", "送信的人说小姐是个工匠。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("体力").value>880&&GirlInfo.attrMap.get("臂力").value>800&&GirlInfo.attrMap.get("谈吐").value>400&&GirlInfo.attrMap.get("算术").value>400&&GirlInfo.xpMap.get("市场")>150){
			endStr = "市场商贩";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0032, "市场商贩", "送信的人说小姐是个市场商贩。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("体力").value>880&&GirlInfo.attrMap.get("勇气").value>600&&GirlInfo.attrMap.get("灵力").value>400&&GirlInfo.xpMap.get("打更")>150){
			endStr = "打更人";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0033, "打更人", "送信的人说小姐是个打更人。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("道德").value>880&&GirlInfo.attrMap.get("气质").value>700&&GirlInfo.attrMap.get("亲和").value>700&&GirlInfo.xpMap.get("诊所")>150){
			endStr = "医生";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0034, "医生", "送信的人说小姐是个医生。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("魅力").value>550&&GirlInfo.attrMap.get("气质").value>650&&GirlInfo.attrMap.get("自信").value>500&&GirlInfo.xpMap.get("戏班")>150){
			endStr = "梨园戏子";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0035, "梨园戏子", "送信的人说小姐是个戏子。\n这里好象有晚上戏院的票。\n晚上这出是《西游前传》", "嗯，好久没去看戏了。\n你去市集买点东西，看完戏到后台看闺女。");
		}
		else if(GirlInfo.attrMap.get("书法").value>800&&GirlInfo.attrMap.get("气质").value>650&&GirlInfo.attrMap.get("文学").value>550&&GirlInfo.xpMap.get("书画课")>150){
			endStr = "书画大师";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0036, "书画大师", "送信的人说小姐是个有名的书画大师。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("棋艺").value>800&&GirlInfo.attrMap.get("气质").value>650&&GirlInfo.attrMap.get("智力").value>550&&GirlInfo.xpMap.get("棋艺课")>150){
			endStr = "棋界高手";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0037, "棋界高手", "送信的人说小姐是个棋界高手。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("文学").value>800&&GirlInfo.attrMap.get("气质").value>650&&GirlInfo.attrMap.get("创意").value>650&&GirlInfo.xpMap.get("诗艺课")>150){
			endStr = "诗人";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0038, "诗人", "送信的人说小姐是个诗人。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("魅力").value>800&&GirlInfo.attrMap.get("气质").value>650&&GirlInfo.attrMap.get("乐器").value>800&&GirlInfo.xpMap.get("音乐课")>150){
			endStr = "琴师";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0039, "琴师", "送信的人说小姐是个琴师。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("舞蹈").value>800&&GirlInfo.attrMap.get("魅力").value>700&&GirlInfo.attrMap.get("乐器").value>700&&GirlInfo.xpMap.get("舞蹈课")>150){
			endStr = "舞娘";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0040, "宫廷舞娘", "送信的人说小姐现在是宫廷舞娘。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("舞蹈").value>500&&GirlInfo.attrMap.get("武术").value>600&&GirlInfo.attrMap.get("自信").value>550&&GirlInfo.xpMap.get("武器课")>150){
			endStr = "剑术师";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0041, "剑术师", "送信的人说小姐是个剑术师。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("武术").value>600&&GirlInfo.attrMap.get("勇气").value>600&&GirlInfo.attrMap.get("体力").value>800&&GirlInfo.xpMap.get("武术课")>150){
			endStr = "拳师";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0042, "拳师", "送信的人说小姐是个拳师。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("马术").value>700&&GirlInfo.attrMap.get("勇气").value>600&&GirlInfo.attrMap.get("体力").value>880&&GirlInfo.xpMap.get("马术课")>150){
			endStr = "骑师教头";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0043, "骑师教头", "送信的人说小姐是个骑师教头。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("文学").value>600&&GirlInfo.attrMap.get("智力").value>500&&GirlInfo.attrMap.get("气质").value>550&&GirlInfo.xpMap.get("文学课")>150){
			endStr = "女学者";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0044, "女学者", "送信的人说小姐是个女学者。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("烹饪").value>600&&GirlInfo.attrMap.get("家务").value>500&&GirlInfo.attrMap.get("亲和").value>550&&GirlInfo.xpMap.get("烹饪课")>150){
			endStr = "厨师";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0045, "厨师", "送信的人说小姐是个厨师。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("礼仪").value>800&&GirlInfo.attrMap.get("自信").value>800&&GirlInfo.xpMap.get("裁缝课")>300&&GirlInfo.xpMap.get("纺织")>150){
			endStr = "裁缝";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0046, "裁缝", "送信的人说小姐是个裁缝。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("灵力").value>500&&GirlInfo.attrMap.get("信仰").value>350&&GirlInfo.attrMap.get("感受").value>300&&GirlInfo.xpMap.get("茅山术")>150){
			// Checked before "修行尼姑", which has no xpMap requirement. A girl with "灵力" above 500
			// and "茅山术" above 150 gets this ending even if she would also meet the looser test
			// below.
			endStr = "隐世道姑";
			endInfo = new EndInfo(4,  "清心寡欲，使她无法拥有婚姻结局。");
			ending = new Ending(R.drawable.ending0047, "隐世道姑", "送信的人说小姐是个隐世道姑。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("道德").value>400&&GirlInfo.attrMap.get("信仰").value>350&&GirlInfo.attrMap.get("感受").value>300){
			// Catches anyone with 道德 above 400, 信仰 above 350 and 感受 above 300 who failed every
			// earlier test.
			endStr = "修行尼姑";
			endInfo = new EndInfo(4,  "清心寡欲，使她无法拥有婚姻结局。");
			ending = new Ending(R.drawable.ending0048, "修行尼姑", "送信的人说小姐是个修行尼姑。\n好象说傍晚就会回来。", "学以致用，也是件好事.\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("道德").value<100&&GirlInfo.attrMap.get("罪恶").value>350&&GirlInfo.attrMap.get("叛逆").value>200){
			endStr = "梁上君子";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0049, "梁上君子", "送信的人没说小姐现在做什么。\n好象说傍晚就会回来。", "应该不会做什么不好的事吧。\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("武术").value>300&&GirlInfo.attrMap.get("勇气").value>300){
			// Only two stats above 300 are needed, so most trained fighters who missed every
			// specific ending land here.
			endStr = "普通士兵";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0050, "普通士兵", "送信的人说小姐是个士兵。\n好象说傍晚就会回来。", "军营里当个小兵挺辛苦的。\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else if(GirlInfo.attrMap.get("罪恶").value>300){
			endStr = "地痞无赖";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0051, "地痞无赖", "送信的人说小姐是当地的地痞混混。\n好象说傍晚就会回来。", "看来我的教育确实有问题，哎，那么好的闺女毁在我手里了。\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		else{
			// This is the case used when no test matched, so the ladder always ends with a result.
			endStr = "自由职业";
			endInfo = new EndInfo(R.drawable.end0002,  "");
			ending = new Ending(R.drawable.ending0052, "自由职业", "送信的人说小姐好象一直没有一个正式的工作。\n好象说傍晚就会回来。", "看来我的教育确实有问题，哎，那么好的闺女毁在我手里了。\n先去收拾下房间。\n我去让厨房准备下饭菜。");
		}
		// Selection and the start of the cutscene are tied together: calling calculateEnd
		// immediately shows the first ending line.
		skipEnd();
	}
	/**
	 * Prepares the screen for dialog only: it shows talkLayout and hides the button row and the
	 * three body layouts, then shows the father's first line.
	 */
	public void skipEnd() {
		activity.talkLayout.setVisibility(View.VISIBLE);
		activity.btnLayout.setVisibility(View.GONE);
		activity.layoutbody1.setVisibility(View.GONE);
		activity.layoutbody2.setVisibility(View.GONE);
		activity.layoutbody3.setVisibility(View.GONE);
		activity.setTalking(GameInfo.getInstance().roleMap.get("father"),
				"十八岁到了。\n女儿离开了。");
		// The listener is set after the text, so the first tap on the dialog moves to beginSpeak
		// instead of repeating this line.
		activity.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				beginSpeak();
			}
		});
	}

	/**
	 * Each nested listener installs the next one on the same dialogLayout, and a view keeps only
	 * its latest click listener. The chain is therefore strictly linear, one line per tap, and an
	 * earlier step never runs again. Four lines are shown, and the fourth tap calls change.
	 */
	public void beginSpeak() {
		activity.setTalking(GameInfo.getInstance().roleMap.get("father"), GirlInfo.name+"长大了，独立开始她的新生活。");
		activity.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				activity.setTalking(GameInfo.getInstance().roleMap.get("father"),
						"让人操心的丫头。\n不在家反倒让人觉得牵挂。");
				activity.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						activity.setTalking(GameInfo.getInstance().roleMap.get("老管家"),
								"小姐那么聪慧，一定能有所成就。");
						activity.dialogLayout.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								activity.setTalking(GameInfo.getInstance().roleMap.get("father"), "但愿，希望一切都好。\n(六年的抚养结束，游戏即将走入结局)");
								activity.dialogLayout
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// Reached on the tap after the line announcing that the
										// six years of raising are over.
										change();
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
	 * A one-line transition: it sets the event background, waits for one tap, then calls
	 * beginWork.
	 */
	public void change() {
		activity.setEventImage(R.drawable.eventbg);
		activity.setTalking(GameInfo.getInstance().roleMap.get(""), "时间穿梭……");
		activity.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				beginWork();
			}
		});
	}
	/**
	 * Seven narration and dialog lines about the years passing; the tap after "怎么说的?" calls
	 * endskip to reveal the ending.
	 */
	public void beginWork() {
		// Frees the pixel memory of the current event bitmap before a new background is set; the
		// null check skips this when no bitmap has been loaded yet.
		if(activity.eventBitmap!=null){
			activity.eventBitmap.recycle();
		}
		activity.setEventImage(R.drawable.shopbg);
		activity.setTalking(GameInfo.getInstance().roleMap.get(""), "唐朝日益强盛。");
		activity.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				activity.setTalking(GameInfo.getInstance().roleMap.get(""), "长安城依旧车水马龙。");
				activity.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						activity.setTalking(GameInfo.getInstance().roleMap.get("father"), GirlInfo.name+"出门已经很久了。");
						activity.dialogLayout.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								activity.setTalking(GameInfo.getInstance().roleMap.get("老管家"), "老爷……老爷……");
								activity.dialogLayout.setOnClickListener(new OnClickListener() {
									public void onClick(View v) {
										activity.setTalking(GameInfo.getInstance().roleMap.get("father"), "慌慌张张的做什么呢?");
										activity.dialogLayout.setOnClickListener(new OnClickListener() {
											public void onClick(View v) {
												activity.setTalking(GameInfo.getInstance().roleMap.get("老管家"), "小姐托人带信来了。");
												activity.dialogLayout.setOnClickListener(new OnClickListener() {
													public void onClick(View v) {
														activity.setTalking(GameInfo.getInstance().roleMap.get("father"), "怎么说的?");
														activity.dialogLayout.setOnClickListener(new OnClickListener() {
															public void onClick(View v) {
																endskip();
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
	 * Reads the ending object chosen by calculateEnd, so calculateEnd must have run on this
	 * instance first; otherwise ending is still null and the field access throws
	 * NullPointerException.
	 */
	public void endskip(){
		activity.setEventImage(ending.drawable);
		activity.setTalking(GameInfo.getInstance().roleMap.get("老管家"), ending.speakStr1);
		activity.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				activity.setTalking(GameInfo.getInstance().roleMap.get("father"), ending.speakStr2);
				activity.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// The tap after this transition line calls handlerEvent, which decides the
						// spouse.
						activity.setTalking(GameInfo.getInstance().roleMap.get(""), "进入婚姻结局……");
						activity.dialogLayout.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								handlerEvent();
							}
						});
					}
				});
			}
		});
	}
	/**
	 * Unlike the choice of ending, this method reads GirlInfo's stats again when it runs, but only
	 * for end0002 endings. All other cases just map endInfo's drawable to a spouse label.
	 */
	public void handlerEvent(){
		// For end0002 endings the spouse tier needs all four of 声望, 谈吐, 亲和 and 礼仪 above the same
		// bound. Example: 720, 680, 710 and 700 fail the first tier, because 680 and 700 are not
		// above 700, but pass the second, giving "皇家贵族".
		if(endInfo.drawable==R.drawable.end0002){
			if(GirlInfo.attrMap.get("声望").value>700&&GirlInfo.attrMap.get("谈吐").value>700&&GirlInfo.attrMap.get("亲和").value>700&&GirlInfo.attrMap.get("礼仪").value>700){
				endImage=endInfo.drawable;
				content="在热闹的锣鼓声中，女儿被花轿抬出了家门。\n对方是朝廷重臣。\n希望她能幸福。";
				endContent="朝廷重臣";
			}
			else if(GirlInfo.attrMap.get("声望").value>650&&GirlInfo.attrMap.get("谈吐").value>650&&GirlInfo.attrMap.get("亲和").value>650&&GirlInfo.attrMap.get("礼仪").value>650){
				endImage=endInfo.drawable;
				content="在热闹的锣鼓声中，女儿被花轿抬出了家门。\n对方是皇家贵族。\n希望她能幸福。";
				endContent="皇家贵族";
			}
			else if(GirlInfo.attrMap.get("声望").value>600&&GirlInfo.attrMap.get("谈吐").value>600&&GirlInfo.attrMap.get("亲和").value>600&&GirlInfo.attrMap.get("礼仪").value>600){
				endImage=endInfo.drawable;
				content="在热闹的锣鼓声中，女儿被花轿抬出了家门。\n对方是朝廷大臣。\n希望她能幸福。";
				endContent="朝廷大臣";
			}
			else if(GirlInfo.attrMap.get("声望").value>500&&GirlInfo.attrMap.get("谈吐").value>500&&GirlInfo.attrMap.get("亲和").value>500&&GirlInfo.attrMap.get("礼仪").value>500){
				endImage=endInfo.drawable;
				content="在热闹的锣鼓声中，女儿被花轿抬出了家门。\n对方是将门子弟。\n希望她能幸福。";
				endContent="将门子弟";
			}
			else if(GirlInfo.attrMap.get("声望").value>350&&GirlInfo.attrMap.get("谈吐").value>350&&GirlInfo.attrMap.get("亲和").value>350&&GirlInfo.attrMap.get("礼仪").value>350){
				endImage=endInfo.drawable;
				content="在热闹的锣鼓声中，女儿被花轿抬出了家门。\n对方是富甲一方的商人。\n希望她能幸福。";
				endContent="富裕商人";
			}
			else if(GirlInfo.attrMap.get("声望").value>300&&GirlInfo.attrMap.get("谈吐").value>300&&GirlInfo.attrMap.get("亲和").value>300&&GirlInfo.attrMap.get("礼仪").value>300){
				endImage=endInfo.drawable;
				content="在热闹的锣鼓声中，女儿被花轿抬出了家门。\n对方是宫廷画师。\n希望她能幸福。";
				endContent="宫廷画师";
			}
			else if(GirlInfo.attrMap.get("声望").value>200&&GirlInfo.attrMap.get("谈吐").value>200&&GirlInfo.attrMap.get("亲和").value>200&&GirlInfo.attrMap.get("礼仪").value>200){
				endImage=endInfo.drawable;
				content="在热闹的锣鼓声中，女儿被花轿抬出了家门。\n对方是作坊老板。\n希望她能幸福。";
				endContent="作坊老板";
			}
			else if(GirlInfo.attrMap.get("声望").value>150&&GirlInfo.attrMap.get("谈吐").value>150&&GirlInfo.attrMap.get("亲和").value>150&&GirlInfo.attrMap.get("礼仪").value>150){
				endImage=endInfo.drawable;
				content="在热闹的锣鼓声中，女儿被花轿抬出了家门。\n对方是私塾学者。\n希望她能幸福。";
				endContent="私塾学者";
			}
			else if(GirlInfo.attrMap.get("声望").value>100&&GirlInfo.attrMap.get("谈吐").value>100&&GirlInfo.attrMap.get("亲和").value>100&&GirlInfo.attrMap.get("礼仪").value>100){
				endImage=endInfo.drawable;
				content="在热闹的锣鼓声中，女儿被花轿抬出了家门。\n对方是贩货商人。\n希望她能幸福。";
				endContent="贩货商人";
			}
			else if(GirlInfo.attrMap.get("声望").value>50&&GirlInfo.attrMap.get("谈吐").value>50&&GirlInfo.attrMap.get("亲和").value>50&&GirlInfo.attrMap.get("礼仪").value>50){
				endImage=endInfo.drawable;
				content="在热闹的锣鼓声中，女儿被花轿抬出了家门。\n对方是普通市民。\n希望平凡的生活不要给她带来困扰。\n嗯，希望她能幸福。";
				endContent="普通市民";
			}
			else{
				// Reached when one of the four stats is 50 or below. This is the only case that
				// does not use endInfo's drawable; it shows android.R.id.empty and labels the
				// result "无对象".
				endImage=android.R.id.empty;
				content="闺女长得其实也不错，而且知书达理。\n但是为什么无人问津呢……";
				endContent="无对象";
			}
		}
		else if(endInfo.drawable==R.drawable.end0008){
			endImage=endInfo.drawable;
			content=endInfo.speak;
			endContent="李四";
		}
		else if(endInfo.drawable==R.drawable.end0009){
			endImage=endInfo.drawable;
			content=endInfo.speak;
			endContent="李世民";
		}
		else if(endInfo.drawable==R.drawable.end0010){
			endImage=endInfo.drawable;
			content=endInfo.speak;
			endContent="杨复";
		}
		else if(endInfo.drawable==R.drawable.end0011){
			endImage=endInfo.drawable;
			content=endInfo.speak;
			endContent="唐哲修";
		}
		else if(endInfo.drawable==R.drawable.end0012){
			endImage=endInfo.drawable;
			content=endInfo.speak;
			endContent="李佑";
		}
		else if(endInfo.drawable==R.drawable.end0013){
			endImage=endInfo.drawable;
			content=endInfo.speak;
			endContent="南宫让";
		}
		else if(endInfo.drawable==R.drawable.end0014){
			endImage=endInfo.drawable;
			content=endInfo.speak;
			endContent="钱万三";
		}
		else if(endInfo.drawable==R.drawable.end0015){
			endImage=endInfo.drawable;
			content=endInfo.speak;
			endContent="王元宝";
		}
		else{
			endImage=endInfo.drawable;
			content=endInfo.speak;
			endContent="无婚姻";
		}
		// endImage now holds the image chosen above.
		activity.setEventImage(endImage);
		// Three more taps follow: a closing notice, the daughter's thanks, and then the hand-off
		// to the game-over screen.
		activity.setTalking(GameInfo.getInstance().roleMap.get(""), content);
		activity.dialogLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				activity.setTalking(GameInfo.getInstance().roleMap.get(""), "游戏即将结束……\n(点击进入片尾)");
				activity.dialogLayout.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						activity.setTalking(GameInfo.getInstance().roleMap.get("girl"), "爸爸，谢谢您多年的抚养。\n我过得很幸福。");
						activity.dialogLayout.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								// The talk layout is hidden before over is called, so the dialog
								// does not stay on top of the end screen.
								activity.talkLayout.setVisibility(View.GONE);
								// endStr comes from calculateEnd and endContent from handlerEvent
								// just above; the third argument is the fixed route label "正常结局".
								activity.over(endStr, endContent, "正常结局");
							}
						});
					}
				});
			}
		});	
	}

}
