/*
 * Picks one ending label for the current game state by testing a fixed chain of threshold rules
 * against GirlInfo's static data: attrMap entries read through .value, shipMap and xpMap values
 * compared directly, and standalone counters and flags. jisuan walks the rules top to bottom and
 * returns the label of the first rule whose conditions all hold, so rule order decides the result
 * whenever several rules match; if none match it returns "乡村". Several rules share a label, so a
 * caller cannot tell which rule fired. GirlInfo must be filled before the call: every key read
 * here must be present, because a null entry would throw when dereferenced or unboxed.
 */
package com.pridevia.queen.event;

import com.pridevia.queen.pojo.GirlInfo;

/**
 * Keeps no fields of its own, so the result depends only on what GirlInfo holds when jisuan runs.
 */
public class GuessEnding {

	/**
	 * Every comparison in the chain is strict, so a value equal to a threshold fails it: 声望 of
	 * exactly 800 does not pass "> 800". The high-end rules are checked first, ending with the
	 * relaxed 皇宫 rule, then the numbered ordinary rules, then the default; the first full match
	 * returns and nothing after it is evaluated.
	 */
	public String jisuan(){    
		//此判断不影响结果
		if(GirlInfo.attrMap.get("声望").value > 800 && GirlInfo.attrMap.get("魅力").value > 750 && GirlInfo.attrMap.get("交际").value > 750 &&GirlInfo.attrMap.get("智力").value > 850 && GirlInfo.attrMap.get("亲和").value > 700 && GirlInfo.attrMap.get("气质").value > 700){
			if(GirlInfo.attrMap.get("智力").value > 850){
				
				
			}
			
		}
		//高端结局

		//皇宫
		if(GirlInfo.attrMap.get("声望").value > 800 && GirlInfo.attrMap.get("魅力").value > 750 && GirlInfo.attrMap.get("交际").value > 750 &&GirlInfo.attrMap.get("智力").value > 850 && GirlInfo.attrMap.get("亲和").value > 700 && GirlInfo.shipMap.get("皇帝") > 12 && GirlInfo.attrMap.get("气质").value > 700 && GirlInfo.attrMap.get("道德").value > 600  && GirlInfo.xpMap.get("青楼") < 1 && GirlInfo.attrMap.get("自信").value > 750 && GirlInfo.attrMap.get("信仰").value > 200 && GirlInfo.huanghoujinggao && GirlInfo.attrMap.get("勇气").value > 600  	&& GirlInfo.attrMap.get("谈吐").value > 600  && GirlInfo.attrMap.get("魔性").value < 100 ){
			// Strictest 皇宫 route: besides the attribute floors it needs shipMap 皇帝 above 12, no 青楼
			// experience, 魔性 below 100 and the huanghoujinggao flag. A state that misses only the
			// flag, or has 皇帝 of, say, 8, falls through and can still reach 皇宫 through the relaxed
			// rule further down.
			return "皇宫";
		}
		//山丘
		if(GirlInfo.attrMap.get("声望").value > 800 && GirlInfo.attrMap.get("魅力").value > 700 && GirlInfo.attrMap.get("交际").value > 800 &&GirlInfo.attrMap.get("勇气").value > 800 && GirlInfo.attrMap.get("自信").value > 800 && GirlInfo.attrMap.get("智力").value > 600 	&& GirlInfo.attrMap.get("亲和").value > 700  	&& GirlInfo.attrMap.get("道德").value > 400 && GirlInfo.attrMap.get("礼仪").value > 600 && GirlInfo.attrMap.get("谈吐").value > 600 && GirlInfo.attrMap.get("武术").value > 600 ){
				// The attribute gate and the yangfu check are separate ifs: when the attributes
				// pass but yangfu is 110 or less, nothing is returned here and evaluation
				// continues with the next rule.
				if(GirlInfo.yangfu > 110){
					return "山丘";
				}
		}
		//皇宫
		if(GirlInfo.attrMap.get("声望").value > 600 && GirlInfo.attrMap.get("魅力").value > 800 && GirlInfo.attrMap.get("交际").value > 800 &&GirlInfo.attrMap.get("叛逆").value > 200 && GirlInfo.attrMap.get("自信").value > 800 && GirlInfo.attrMap.get("智力").value > 600 	&& GirlInfo.attrMap.get("魔性").value > 300   && GirlInfo.attrMap.get("气质").value > 700  	&& GirlInfo.attrMap.get("亲和").value > 800  && GirlInfo.attrMap.get("道德").value > 500  && GirlInfo.attrMap.get("礼仪").value > 600 && GirlInfo.attrMap.get("谈吐").value > 600  && GirlInfo.attrMap.get("舞蹈").value > 500 && GirlInfo.attrMap.get("武术").value > 800){
				// Unlike the first 皇宫 rule, this one requires 魔性 above 300 and 叛逆 above 200, so no
				// state satisfies both; it also needs liyou above 15 together with the liyoushong
				// flag.
				if(GirlInfo.liyou > 15 && GirlInfo.liyoushong){
					return "皇宫";
				}
		}
		//螺丝刀
		if(GirlInfo.attrMap.get("声望").value > 600 && GirlInfo.attrMap.get("魅力").value > 700 && GirlInfo.attrMap.get("交际").value > 800 &&GirlInfo.attrMap.get("创意").value > 800 && GirlInfo.attrMap.get("自信").value > 800 && GirlInfo.attrMap.get("智力").value > 600 	&& GirlInfo.attrMap.get("算术").value > 600  	&& GirlInfo.attrMap.get("气质").value > 500  && GirlInfo.attrMap.get("亲和").value > 800  && GirlInfo.attrMap.get("道德").value > 500  && GirlInfo.attrMap.get("礼仪").value > 600 && GirlInfo.attrMap.get("谈吐").value > 600 ){
				// guanjiaguanxi must exceed 70; otherwise control falls through to the 文房四宝 check.
				if(GirlInfo.guanjiaguanxi > 70){
					return "螺丝刀";
				}
		}
		//文房四宝
		if(GirlInfo.attrMap.get("声望").value > 600 && GirlInfo.attrMap.get("魅力").value > 700 && GirlInfo.attrMap.get("交际").value > 800 &&GirlInfo.attrMap.get("文学").value > 800 && GirlInfo.attrMap.get("自信").value > 800 && GirlInfo.attrMap.get("智力").value > 600 	&& GirlInfo.attrMap.get("书法").value > 600  	&& GirlInfo.attrMap.get("绘画").value > 600  && GirlInfo.attrMap.get("气质").value > 500  && GirlInfo.attrMap.get("亲和").value > 800  && GirlInfo.attrMap.get("道德").value > 500  && GirlInfo.attrMap.get("礼仪").value > 600 && GirlInfo.attrMap.get("谈吐").value > 600 ){
				// Both nangongrang above 40 and the nangongrangxuanzhe flag are needed; with the
				// attributes met but the flag false, the state continues down the chain.
				if(GirlInfo.nangongrang > 40  && GirlInfo.nangongrangxuanzhe){
					return "文房四宝";
				}
		}
		//金山
		if(GirlInfo.attrMap.get("声望").value > 600 && GirlInfo.attrMap.get("魅力").value > 700 && GirlInfo.attrMap.get("交际").value > 800 &&GirlInfo.attrMap.get("棋艺").value > 800 && GirlInfo.attrMap.get("自信").value > 800 && GirlInfo.attrMap.get("智力").value > 600 	&& GirlInfo.attrMap.get("算术").value > 600   && GirlInfo.attrMap.get("乐器").value > 600  && GirlInfo.attrMap.get("气质").value > 500  && GirlInfo.attrMap.get("亲和").value > 800  && GirlInfo.attrMap.get("道德").value > 500  && GirlInfo.attrMap.get("礼仪").value > 600 && GirlInfo.attrMap.get("谈吐").value > 600 ){
				// 金钱 is tested on a far larger scale than the other attributes here: 22000 fails
				// and 22001 passes.
				if(GirlInfo.attrMap.get("金钱").value > 22000){
					return "金山";
				}
		}
		//刮胡刀
		if(GirlInfo.attrMap.get("声望").value > 600 && GirlInfo.attrMap.get("魅力").value > 700 && GirlInfo.attrMap.get("交际").value > 800 &&GirlInfo.attrMap.get("烹饪").value > 800 && GirlInfo.attrMap.get("自信").value > 800 && GirlInfo.attrMap.get("智力").value > 600 	&& GirlInfo.attrMap.get("舞蹈").value > 600 && GirlInfo.attrMap.get("家务").value > 600 && GirlInfo.attrMap.get("气质").value > 500  && GirlInfo.attrMap.get("亲和").value > 800  && GirlInfo.attrMap.get("道德").value < 400  && GirlInfo.attrMap.get("礼仪").value > 500 && GirlInfo.attrMap.get("谈吐").value > 500 ){
				// This rule requires 道德 below 400, while 螺丝刀, 文房四宝 and 金山 require it above 500, so
				// it never competes with them; funvguanxi must also exceed 130.
				if(GirlInfo.funvguanxi > 130){
					return "刮胡刀";
				}
		}

		//皇宫
		if(GirlInfo.attrMap.get("声望").value > 800 && GirlInfo.attrMap.get("魅力").value > 750 && GirlInfo.attrMap.get("交际").value > 750 &&GirlInfo.attrMap.get("智力").value > 850 && GirlInfo.attrMap.get("亲和").value > 700 && GirlInfo.attrMap.get("气质").value > 700 && GirlInfo.attrMap.get("道德").value > 600  && GirlInfo.attrMap.get("自信").value > 750 && GirlInfo.attrMap.get("信仰").value > 200 && GirlInfo.attrMap.get("勇气").value > 600  	&& GirlInfo.attrMap.get("谈吐").value > 600  && GirlInfo.attrMap.get("魔性").value < 100 && GirlInfo.shipMap.get("皇帝") > 5 && GirlInfo.xpMap.get("青楼") < 1 ){
			// Relaxed copy of the first 皇宫 rule: same attribute floors, no huanghoujinggao flag,
			// and shipMap 皇帝 only above 5. Example: 皇帝 = 8 with everything else met fails the
			// first rule (8 > 12 is false) and lands here, provided none of the high-end rules in
			// between matched.
			return "皇宫";
		}

		//普通结局

		//普通结局一号——皇宫
		if(GirlInfo.attrMap.get("声望").value > 800 && GirlInfo.attrMap.get("魅力").value > 750 && GirlInfo.attrMap.get("智力").value > 750 && GirlInfo.attrMap.get("气质").value > 700 && GirlInfo.attrMap.get("叛逆").value > 500 && GirlInfo.attrMap.get("罪恶").value > 500  && GirlInfo.attrMap.get("道德").value < 100 && GirlInfo.attrMap.get("魔性").value > 600){
			// 皇宫 for a dark profile: 道德 below 100 with high 叛逆, 罪恶 and 魔性, the opposite of the
			// high-end 皇宫 rules that demand 魔性 below 100.
			return "皇宫";
		}

		//普通结局二号——皇宫
		if(GirlInfo.attrMap.get("声望").value > 800 && GirlInfo.attrMap.get("魅力").value > 700 && GirlInfo.attrMap.get("交际").value > 800  && GirlInfo.attrMap.get("自信").value > 800  && GirlInfo.attrMap.get("智力").value > 600  && GirlInfo.attrMap.get("信仰").value > 700 && GirlInfo.attrMap.get("叛逆").value < 200 ){
			// Needs 信仰 above 700 and 叛逆 below 200; no experience or relationship counter is
			// checked.
			return "皇宫";
		}

		//普通结局三号——皇宫
		if(GirlInfo.attrMap.get("声望").value > 700 && GirlInfo.attrMap.get("魅力").value > 700  && GirlInfo.attrMap.get("亲和").value > 600 && GirlInfo.attrMap.get("气质").value > 700  && GirlInfo.attrMap.get("礼仪").value > 600 && GirlInfo.attrMap.get("道德").value > 600  && GirlInfo.attrMap.get("自信").value > 500  && GirlInfo.xpMap.get("青楼") < 1 && GirlInfo.wangziguanxi > 45){
			// Lower 声望 floor than the next rule, offset by wangziguanxi above 45. Example: 声望 720
			// with wangziguanxi 50 matches here; with wangziguanxi 40 it fails here and also fails
			// the next rule, which needs 声望 above 750.
			return "皇宫";
		}

		//普通结局四号——皇宫
		if(GirlInfo.attrMap.get("声望").value > 750 && GirlInfo.attrMap.get("魅力").value > 750 && GirlInfo.attrMap.get("亲和").value > 650 && GirlInfo.attrMap.get("气质").value > 700 && GirlInfo.attrMap.get("礼仪").value > 600 && GirlInfo.attrMap.get("道德").value > 600  && GirlInfo.attrMap.get("自信").value > 500  && GirlInfo.xpMap.get("青楼") < 1){
			// Same shape as the previous rule without wangziguanxi, but with 声望 and 魅力 above 750
			// and 亲和 above 650.
			return "皇宫";
		}

		//普通结局五号——醒木
		if(GirlInfo.attrMap.get("声望").value > 700 && GirlInfo.attrMap.get("文学").value > 800 && GirlInfo.attrMap.get("智力").value > 800 && GirlInfo.attrMap.get("魅力").value > 600 && GirlInfo.attrMap.get("交际").value > 700 && GirlInfo.attrMap.get("谈吐").value > 600 && GirlInfo.attrMap.get("气质").value > 650 && GirlInfo.attrMap.get("自信").value > 700){
			// 醒木 and the later 惊堂木 test similar attributes; a state meeting both gets 醒木 because
			// it comes first. 惊堂木 adds a 道德 floor but lowers the rest, e.g. 文学 780 fails here (>
			// 800) yet passes there (> 750).
			return "醒木";
		}

		//普通结局六号——木剑
		if(GirlInfo.attrMap.get("声望").value > 700 && GirlInfo.attrMap.get("灵力").value > 850 && GirlInfo.attrMap.get("信仰").value > 550 && GirlInfo.attrMap.get("智力").value > 700 && GirlInfo.attrMap.get("罪恶").value < 100 && GirlInfo.attrMap.get("感受").value > 500 && GirlInfo.xpMap.get("法事助手") > 150 && GirlInfo.attrMap.get("魔性").value < 100){
			// Requires 法事助手 experience above 150 and both 罪恶 and 魔性 below 100.
			return "木剑";
		}

		//普通结局七号——明珠
		if(GirlInfo.attrMap.get("声望").value > 700 && GirlInfo.attrMap.get("道德").value > 850 && GirlInfo.attrMap.get("罪恶").value < 100 && GirlInfo.attrMap.get("信仰").value > 750 && GirlInfo.attrMap.get("感受").value > 700 && GirlInfo.attrMap.get("气质").value > 700 && GirlInfo.attrMap.get("亲和").value > 600 && GirlInfo.xpMap.get("佛法课") > 150 && GirlInfo.attrMap.get("魔性").value < 100){
			// One of two 明珠 routes; this one needs 佛法课 above 150, the later one instead forbids
			// any 青楼 and 赌场 experience.
			return "明珠";
		}

		//普通结局八号——惊堂木
		if(GirlInfo.attrMap.get("声望").value > 650 && GirlInfo.attrMap.get("道德").value > 600 && GirlInfo.attrMap.get("智力").value > 650 && GirlInfo.attrMap.get("文学").value > 750 && GirlInfo.attrMap.get("交际").value > 600 && GirlInfo.attrMap.get("谈吐").value > 600 && GirlInfo.attrMap.get("气质").value > 550 && GirlInfo.attrMap.get("自信").value > 600){
			return "惊堂木";
		}

		//普通结局九号——宝剑
		if(GirlInfo.attrMap.get("声望").value > 650 && GirlInfo.attrMap.get("武术").value > 800 && GirlInfo.attrMap.get("武攻").value > 800 && GirlInfo.attrMap.get("勇气").value > 750 && GirlInfo.attrMap.get("马术").value > 700 && GirlInfo.attrMap.get("智力").value > 500 && GirlInfo.attrMap.get("自信").value > 650 && GirlInfo.shaguai_times > 60  && GirlInfo.attrMap.get("魔性").value < 100){
			// shaguai_times must exceed 60 with 魔性 below 100; the 黑剑 rule needs more than 150
			// kills but 魔性 above 750, so the two never overlap.
			return "宝剑";
		}

		//普通结局十号——黑剑
		if(GirlInfo.attrMap.get("声望").value > 650  && GirlInfo.attrMap.get("魔性").value > 750 && GirlInfo.attrMap.get("武术").value> 800 && GirlInfo.attrMap.get("勇气").value > 700 && GirlInfo.attrMap.get("道德").value < 200 && GirlInfo.attrMap.get("罪恶").value > 650 && GirlInfo.shaguai_times > 150 && GirlInfo.jiaotan_times > 100 ){
			// Also needs jiaotan_times above 100 and 道德 below 200.
			return "黑剑";
		}

		//普通结局十一号——锦囊
		if(GirlInfo.attrMap.get("声望").value > 600 && GirlInfo.attrMap.get("智力").value > 750 && GirlInfo.attrMap.get("自信").value > 500 && GirlInfo.attrMap.get("勇气").value > 500 && GirlInfo.attrMap.get("谈吐").value > 500 && GirlInfo.attrMap.get("自信").value > 550 && GirlInfo.attrMap.get("书法").value > 550 && GirlInfo.xpMap.get("军法课") > 250 ){
			// 自信 is tested twice; since both tests must hold, only values above 550 pass. 军法课 must
			// exceed 250, while the later 宝剑 rule accepts it above 150, so 军法课 of 200 can only
			// reach that one.
			return "锦囊";
		}

		//普通结局十二号——山丘
		if(GirlInfo.attrMap.get("交际").value > 650 && GirlInfo.attrMap.get("叛逆").value > 500 && GirlInfo.attrMap.get("罪恶").value > 600 && GirlInfo.attrMap.get("勇气").value > 700 && GirlInfo.attrMap.get("声望").value > 650 && GirlInfo.attrMap.get("武术").value > 600 && GirlInfo.attrMap.get("信仰").value < 200 && GirlInfo.shaguai_times > 100 ){
			// No yangfu check here, but 信仰 below 200, 罪恶 above 600 and more than 100 kills.
			return "山丘";
		}

		//普通结局十三号——宝剑
		if(GirlInfo.attrMap.get("马术").value > 650 && GirlInfo.attrMap.get("勇气").value > 700 && GirlInfo.attrMap.get("自信").value > 600 && GirlInfo.attrMap.get("交际").value > 700 && GirlInfo.attrMap.get("声望").value > 550 && GirlInfo.attrMap.get("武术").value > 650 && GirlInfo.attrMap.get("感受").value > 600 && GirlInfo.shaguai_times > 50 && GirlInfo.jiaotan_times > 50){
			// Needs both shaguai_times and jiaotan_times above 50, plus 感受 above 600.
			return "宝剑";
		}

		//普通结局十四号——明珠
		if(GirlInfo.attrMap.get("声望").value > 600 && GirlInfo.attrMap.get("道德").value > 800 && GirlInfo.attrMap.get("信仰").value > 700 && GirlInfo.attrMap.get("礼仪").value > 700 && GirlInfo.attrMap.get("亲和").value > 700 && GirlInfo.attrMap.get("感受").value > 700 && GirlInfo.xpMap.get("青楼") < 1 && GirlInfo.xpMap.get("赌场") < 1){
			// No experience threshold; both 青楼 and 赌场 experience must be below 1.
			return "明珠";
		}

		//普通结局十五号——腰刀
		if(GirlInfo.attrMap.get("声望").value > 550 && GirlInfo.attrMap.get("勇气").value > 700 && GirlInfo.attrMap.get("武术").value > 700 && GirlInfo.attrMap.get("叛逆").value < 100 && GirlInfo.attrMap.get("自信").value > 650 && GirlInfo.attrMap.get("魔性").value < 100 && GirlInfo.shaguai_times > 50){
			return "腰刀";
		}
		//普通结局十六号——弯刀
		if(GirlInfo.attrMap.get("武术").value > 550 && GirlInfo.attrMap.get("勇气").value > 700 && GirlInfo.attrMap.get("罪恶").value > 800 && GirlInfo.attrMap.get("道德").value < 50 && GirlInfo.attrMap.get("叛逆").value > 400 && GirlInfo.attrMap.get("交际").value > 500 && GirlInfo.xpMap.get("赌场") > 60){
			// The two 弯刀 routes differ in their counter: this one needs 赌场 above 60, the next
			// maoxian_times above 60 and 马术 above 450.
			return "弯刀";
		}
		//普通结局十七号——弯刀
		if(GirlInfo.attrMap.get("马术").value > 450 && GirlInfo.attrMap.get("武术").value > 550 && GirlInfo.attrMap.get("勇气").value > 700 && GirlInfo.attrMap.get("罪恶").value > 700 && GirlInfo.attrMap.get("道德").value < 50 && GirlInfo.attrMap.get("叛逆").value > 300 && GirlInfo.attrMap.get("交际").value > 700 && GirlInfo.maoxian_times > 60){
			return "弯刀";
		}
		//普通结局十八号——木剑
		if(GirlInfo.attrMap.get("灵力").value > 800 && GirlInfo.attrMap.get("魔性").value > 800 && GirlInfo.attrMap.get("魅力").value > 700 && GirlInfo.attrMap.get("罪恶").value > 600 && GirlInfo.attrMap.get("道德").value < 50 && GirlInfo.attrMap.get("叛逆").value > 300 && GirlInfo.xpMap.get("茅山术") > 100 && GirlInfo.xpMap.get("守墓") > 1){
			// 茅山术 above 100 suffices here because the rule also demands high 灵力, 魔性 and 罪恶 and 守墓
			// above 1; the later 木剑 rule asks for 茅山术 above 150 with only moderate floors.
			return "木剑";
		}
		//普通结局十九号——胭脂
		if(GirlInfo.attrMap.get("道德").value < 100 && GirlInfo.attrMap.get("声望").value > 400 && GirlInfo.attrMap.get("魅力").value > 700 && GirlInfo.attrMap.get("罪恶").value > 400 && GirlInfo.attrMap.get("叛逆").value > 100 && GirlInfo.xpMap.get("青楼") > 30 && GirlInfo.attrMap.get("舞蹈").value > 600){
			// Three 胭脂 routes follow, each with a low 道德 ceiling (100, 80, 50) and a different
			// extra: 青楼 and 舞蹈 here, 乐器 and 气质 next, heavy 青楼 with low 信仰 last.
			return "胭脂";
		}
		//普通结局二十号——胭脂
		if(GirlInfo.attrMap.get("道德").value < 80 && GirlInfo.attrMap.get("声望").value > 150 && GirlInfo.attrMap.get("魅力").value > 600 && GirlInfo.attrMap.get("气质").value > 650 && GirlInfo.attrMap.get("罪恶").value > 450 && GirlInfo.attrMap.get("叛逆").value > 200 && GirlInfo.attrMap.get("乐器").value > 600){
			return "胭脂";
		}
		//普通结局二十一号——胭脂
		if(GirlInfo.attrMap.get("道德").value < 50 && GirlInfo.attrMap.get("魅力").value > 450 && GirlInfo.attrMap.get("罪恶").value > 650 && GirlInfo.attrMap.get("叛逆").value > 300 && GirlInfo.xpMap.get("青楼") > 90 && GirlInfo.attrMap.get("信仰").value < 100){
			return "胭脂";
		}
		//普通结局二十二号——宝剑
		if(GirlInfo.attrMap.get("声望").value > 350 && GirlInfo.attrMap.get("武术").value > 500 && GirlInfo.attrMap.get("勇气").value > 400 && GirlInfo.attrMap.get("自信").value > 420  && GirlInfo.xpMap.get("军法课") > 150){
			// Modest attribute floors, with 军法课 above 150.
			return "宝剑";
		}
		//普通结局二十三号——原野
		if(GirlInfo.attrMap.get("体力").value > 880 && GirlInfo.attrMap.get("臂力").value > 880 && GirlInfo.attrMap.get("马术").value > 800 && GirlInfo.attrMap.get("亲和").value > 600 && GirlInfo.xpMap.get("牧场") > 150){
			// The 原野 and 闹市 routes, and four of the six 乡村 routes after them, share the 体力 floor
			// above 880 and differ mainly in which xpMap key must exceed 150; when several pass,
			// the first in this order wins.
			return "原野";
		}
		//普通结局二十四号——原野
		if(GirlInfo.attrMap.get("体力").value > 880 && GirlInfo.attrMap.get("臂力").value > 880 && GirlInfo.attrMap.get("家务").value > 800 && GirlInfo.attrMap.get("感受").value > 600  && GirlInfo.xpMap.get("耕种") > 150){
			return "原野";
		}
		//普通结局二十五号——原野
		if(GirlInfo.attrMap.get("体力").value > 880 && GirlInfo.attrMap.get("臂力").value > 880 && GirlInfo.attrMap.get("亲和").value > 800 && GirlInfo.attrMap.get("感受").value > 600  && GirlInfo.xpMap.get("捕鱼") > 150){
			return "原野";
		}
		//普通结局二十六号——闹市
		if(GirlInfo.attrMap.get("体力").value > 880 && GirlInfo.attrMap.get("臂力").value > 800 && GirlInfo.attrMap.get("家务").value > 850 && GirlInfo.attrMap.get("道德").value > 600  && GirlInfo.xpMap.get("育幼堂") > 150){
			return "闹市";
		}
		//普通结局二十七号——闹市
		if(GirlInfo.attrMap.get("体力").value > 880  && GirlInfo.attrMap.get("亲和").value > 700 && GirlInfo.attrMap.get("家务").value > 850 && GirlInfo.attrMap.get("礼仪").value > 600  && GirlInfo.xpMap.get("佣人") > 150){
			return "闹市";
		}
		//普通结局二十八号——闹市
		if(GirlInfo.attrMap.get("体力").value > 880 && GirlInfo.attrMap.get("臂力").value > 880 && GirlInfo.attrMap.get("家务").value > 900 && GirlInfo.attrMap.get("谈吐").value > 600  && GirlInfo.xpMap.get("客栈") > 150){
			return "闹市";
		}
		//普通结局二十九号——乡村
		if(GirlInfo.attrMap.get("智力").value > 580 && GirlInfo.attrMap.get("气质").value > 600  && GirlInfo.attrMap.get("文学").value > 650 && GirlInfo.attrMap.get("书法").value > 500 && GirlInfo.xpMap.get("私塾") > 150){
			// These 乡村 rules return the same label as the default, yet matching still stops the
			// chain, so a state that would otherwise reach 舞鞋, 文房四宝 or another later label ends as
			// 乡村.
			return "乡村";
		}
		//普通结局三十号——乡村
		if(GirlInfo.attrMap.get("体力").value > 880 && GirlInfo.attrMap.get("臂力").value > 800 && GirlInfo.attrMap.get("射箭").value > 750 && GirlInfo.attrMap.get("勇气").value > 700 && GirlInfo.xpMap.get("狩猎") > 150){
			return "乡村";
		}
		//普通结局三十一号——乡村
		if(GirlInfo.attrMap.get("体力").value > 880 && GirlInfo.attrMap.get("臂力").value > 600 && GirlInfo.attrMap.get("创意").value > 800 && GirlInfo.attrMap.get("算术").value > 700 && GirlInfo.xpMap.get("木工") > 150){
			return "乡村";
		}
		//普通结局三十二号——乡村
		if(GirlInfo.attrMap.get("体力").value > 880 && GirlInfo.attrMap.get("臂力").value > 800 && GirlInfo.attrMap.get("谈吐").value > 400 && GirlInfo.attrMap.get("算术").value > 400 && GirlInfo.xpMap.get("市场") > 150){
			return "乡村";
		}
		//普通结局三十三号——乡村
		if(GirlInfo.attrMap.get("体力").value > 880 && GirlInfo.attrMap.get("勇气").value > 600 && GirlInfo.attrMap.get("灵力").value > 400 && GirlInfo.xpMap.get("打更") > 150){
			return "乡村";
		}
		//普通结局三十四号——乡村
		if(GirlInfo.attrMap.get("道德").value > 880 && GirlInfo.attrMap.get("气质").value > 700 && GirlInfo.attrMap.get("亲和").value > 700 && GirlInfo.xpMap.get("诊所") > 150){
			// Needs 道德 above 880 and 诊所 above 150, with no 体力 floor.
			return "乡村";
		}
		//普通结局三十五号——舞鞋
		if(GirlInfo.attrMap.get("魅力").value > 550 && GirlInfo.attrMap.get("气质").value > 650 && GirlInfo.attrMap.get("自信").value > 500 && GirlInfo.xpMap.get("戏班") > 150){
			// Each rule from here through the next 木剑 one needs an xpMap key above 150 alongside a
			// few attribute floors.
			return "舞鞋";
		}
		//普通结局三十六号——文房四宝
		if(GirlInfo.attrMap.get("书法").value > 800 && GirlInfo.attrMap.get("气质").value > 650 && GirlInfo.attrMap.get("文学").value > 550 && GirlInfo.xpMap.get("书画课") > 150){
			return "文房四宝";
		}
		//普通结局三十七号——太极
		if(GirlInfo.attrMap.get("棋艺").value > 800 && GirlInfo.attrMap.get("气质").value > 650 && GirlInfo.attrMap.get("智力").value > 550 && GirlInfo.xpMap.get("棋艺课") > 150){
			return "太极";
		}
		//普通结局三十八号——文房四宝
		if(GirlInfo.attrMap.get("文学").value > 800 && GirlInfo.attrMap.get("气质").value > 650 && GirlInfo.attrMap.get("创意").value > 650 && GirlInfo.xpMap.get("诗艺课") > 150){
			return "文房四宝";
		}
		//普通结局三十九号——古琴
		if(GirlInfo.attrMap.get("魅力").value > 800 && GirlInfo.attrMap.get("气质").value > 650 && GirlInfo.attrMap.get("乐器").value > 800  && GirlInfo.xpMap.get("音乐课") > 150){
			return "古琴";
		}
		//普通结局四十号——舞鞋
		if(GirlInfo.attrMap.get("舞蹈").value > 800 && GirlInfo.attrMap.get("魅力").value > 700 && GirlInfo.attrMap.get("乐器").value > 700  && GirlInfo.xpMap.get("舞蹈课") > 150){
			return "舞鞋";
		}
		//普通结局四十一号——龙泉剑
		if(GirlInfo.attrMap.get("舞蹈").value > 500 && GirlInfo.attrMap.get("武术").value > 600 && GirlInfo.attrMap.get("自信").value > 550 && GirlInfo.xpMap.get("武器课") > 150){
			return "龙泉剑";
		}
		//普通结局四十二号——拳套
		if(GirlInfo.attrMap.get("武术").value > 600 && GirlInfo.attrMap.get("勇气").value > 600 && GirlInfo.attrMap.get("体力").value > 800 && GirlInfo.xpMap.get("武术课") > 150){
			return "拳套";
		}
		//普通结局四十三号——马镫
		if(GirlInfo.attrMap.get("马术").value > 700 && GirlInfo.attrMap.get("勇气").value > 600 && GirlInfo.attrMap.get("体力").value > 880 && GirlInfo.xpMap.get("马术课") > 150){
			// Within this group only 马镫 requires 体力 above 880.
			return "马镫";
		}
		//普通结局四十四号——文房四宝
		if(GirlInfo.attrMap.get("文学").value > 600 && GirlInfo.attrMap.get("智力").value > 500 && GirlInfo.attrMap.get("气质").value > 550 && GirlInfo.xpMap.get("文学课") > 150){
			return "文房四宝";
		}
		//普通结局四十五号——乡村
		if(GirlInfo.attrMap.get("烹饪").value > 600 && GirlInfo.attrMap.get("家务").value > 500 && GirlInfo.attrMap.get("亲和").value > 550 && GirlInfo.xpMap.get("烹饪课") > 150){
			return "乡村";
		}
		//普通结局四十六号——乡村
		if(GirlInfo.attrMap.get("礼仪").value > 800 && GirlInfo.attrMap.get("自信").value > 800 && GirlInfo.xpMap.get("裁缝课") > 300 && GirlInfo.xpMap.get("纺织") > 150){
			// 裁缝课 must exceed 300, twice the usual bar, with 纺织 above 150.
			return "乡村";
		}
		//普通结局四十七号——木剑
		if(GirlInfo.attrMap.get("灵力").value > 500 && GirlInfo.attrMap.get("信仰").value > 350 && GirlInfo.attrMap.get("感受").value > 300 && GirlInfo.xpMap.get("茅山术") > 150){
			return "木剑";
		}
		//普通结局四十八号——翡翠
		if(GirlInfo.attrMap.get("道德").value > 400 && GirlInfo.attrMap.get("信仰").value > 350 && GirlInfo.attrMap.get("感受").value > 300){
			// First rule with no counter or experience check. 翡翠 needs 道德 above 400 and the next
			// rule needs it below 100, so 道德 between 100 and 400 skips both.
			return "翡翠";
		}
		//普通结局四十九号——元宝
		if(GirlInfo.attrMap.get("道德").value < 100 && GirlInfo.attrMap.get("罪恶").value > 350 && GirlInfo.attrMap.get("叛逆").value > 200){
			return "元宝";
		}
		//普通结局五十号——宝剑
		if(GirlInfo.attrMap.get("武术").value > 300 && GirlInfo.attrMap.get("勇气").value > 300){
			// Broad catch for fighters: 武术 and 勇气 both above 300.
			return "宝剑";
		}
		//普通结局五十一号——罗汉
		if(GirlInfo.attrMap.get("罪恶").value > 300){
			// Last gate before the default. Example: 罪恶 350, 道德 150, 武术 200 fails 元宝 (道德 not below
			// 100) and 宝剑 (武术 not above 300) and returns 罗汉, if nothing earlier matched.
			return "罗汉";
		}
		//默认结局
		return "乡村";
	}


}
