/*
 * A menu dialog offers four ways to handle the daughter. Each one changes static attributes in
 * GirlInfo and shows her reply in MainActivity's talk panel. showDialog must run before any click,
 * because it creates the Dialog and wires the five buttons to onClick. onClick closes the dialog
 * and hands off to xianliao, wenrouSpeak, yanliSpeak or getlinqian. Each handler sets
 * GirlInfo.shuojiao, hides main.btnLayout, shows main.talkLayout with the "girl" role speaking,
 * and puts a tap listener on main.dialogLayout that swaps the two layouts back.
 */
package com.pridevia.queen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.MainActivity;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 说教对话框
 */
public class Shuojiaodialog implements OnClickListener {

	private Context context;
	private Dialog dialog;
	private ImageButton shuojiaobt1;
	private ImageButton shuojiaobt2;
	private ImageButton shuojiaobt3;
	private ImageButton shuojiaobt4;
	private ImageButton backbt;
	private MainActivity main;

	public Shuojiaodialog(Context context) {
		this.context = context;
		// The cast requires the context to be a MainActivity, otherwise a ClassCastException is
		// thrown here; every handler below works through main.
		main = (MainActivity) context;
	}

	public void showDialog(Context context) {
		// The anonymous subclass closes the menu on Back without calling any handler, so no
		// attribute changes.
		dialog = new Dialog(context, R.style.dimDialog) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					// Returning false after dismiss reports the Back key as not consumed by this
					// override.
					return false;
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		dialog.setContentView(R.layout.shuojiao);
		dialog.show();
		// The buttons are looked up only after setContentView, because findViewById searches the
		// layout that was just set.
		shuojiaobt1 = (ImageButton) dialog.findViewById(R.id.shuojiaobt1);
		shuojiaobt2 = (ImageButton) dialog.findViewById(R.id.shuojiaobt2);
		shuojiaobt3 = (ImageButton) dialog.findViewById(R.id.shuojiaobt3);
		shuojiaobt4 = (ImageButton) dialog.findViewById(R.id.shuojiaobt4);
		backbt = (ImageButton) dialog.findViewById(R.id.shuojiaofanhbt);
		// All five buttons share this one listener, and onClick tells them apart by view id.
		backbt.setOnClickListener(this);
		shuojiaobt1.setOnClickListener(this);
		shuojiaobt2.setOnClickListener(this);
		shuojiaobt3.setOnClickListener(this);
		shuojiaobt4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shuojiaobt1:
			dialog.dismiss();
			xianliao();
			break;
		case R.id.shuojiaobt2:
			dialog.dismiss();
			wenrouSpeak();
			break;
		case R.id.shuojiaobt3:
			dialog.dismiss();
			yanliSpeak();
			break;
		case R.id.shuojiaobt4:
			// Here the handler runs before dismiss, unlike the other cases; either way the dialog
			// ends up closed.
			getlinqian();
			dialog.dismiss();
			break;
		case R.id.shuojiaofanhbt:
			dialog.dismiss();
			break;
		}
	}

	/**
	 * 闲聊
	 */
	public void xianliao() {
		// The list of lines is rebuilt on every call; each entry pairs a face drawable with what
		// she says.
		List<Girl> girls = new ArrayList<Girl>();
		girls.add(new Girl(R.drawable.icon0002, "爸爸你看，我做的风筝。"));
		girls.add(new Girl(R.drawable.icon0007, "瓦岗寨是个什么地方呢？"));
		girls.add(new Girl(R.drawable.icon0002, "我喜欢在家里做家务 ^_^"));
		girls.add(new Girl(R.drawable.icon0003, "我不喜欢吃药。好苦……"));
		girls.add(new Girl(R.drawable.icon0002, "隔壁的杨姐姐好漂亮哦。"));
		girls.add(new Girl(R.drawable.icon0002, "长大了，我想当个将军。"));
		girls.add(new Girl(R.drawable.icon0009, "我的蛐蛐不见了。\n555555~`"));
		girls.add(new Girl(R.drawable.icon0002, "爸爸看，我用木头雕了只小鸟。"));
		girls.add(new Girl(R.drawable.icon0001, "牧场的大马生小马驹了。"));
		girls.add(new Girl(R.drawable.icon0001, "牧场的王伯伯，人真的不错。"));
		girls.add(new Girl(R.drawable.icon0001, "我喜欢牧场的草地。"));
		girls.add(new Girl(R.drawable.icon0001, "那个叫胭脂巷的地方，是什么地方呢？"));
		girls.add(new Girl(R.drawable.icon0003, "为什么很少见到书院有女孩子读书呢？"));
		girls.add(new Girl(R.drawable.icon0002, "戏班又要来庙口唱戏了，好想去看哦~`"));
		girls.add(new Girl(R.drawable.icon0003, "不喜欢给人当佣人使唤。"));
		girls.add(new Girl(R.drawable.icon0010, "寺庙里的大金佛，好大哦。"));
		girls.add(new Girl(R.drawable.icon0010, "城外听说有个乱葬岗，看坟的人胆子好大。"));
		girls.add(new Girl(R.drawable.icon0003, "打铁铺的工作，好辛苦。"));
		girls.add(new Girl(R.drawable.icon0001, "市场卖菜的婶婶，好精明。"));
		girls.add(new Girl(R.drawable.icon0001, "想跟着王婶婶去河边捕鱼。"));
		girls.add(new Girl(R.drawable.icon0001, "赌场里都是赌鬼。"));
		girls.add(new Girl(R.drawable.icon0002, "天下第一楼的饭菜，真好吃。"));
		girls.add(new Girl(R.drawable.icon0001, "在工地上班的，都很辛苦。"));
		girls.add(new Girl(R.drawable.icon0001, "上山采药，也挺好玩的。"));
		girls.add(new Girl(R.drawable.icon0003, "邻居的大妈，骂起街好狠。"));
		girls.add(new Girl(R.drawable.icon0001, "谁知盘中餐，粒粒皆辛苦。"));
		girls.add(new Girl(R.drawable.icon0001, "种田需要懂的知识真多。"));
		girls.add(new Girl(R.drawable.icon0002, "好象附近又人娶亲了，锣鼓声好近。"));
		girls.add(new Girl(R.drawable.icon0001, "十年寒窗，金榜题名……"));
		girls.add(new Girl(R.drawable.icon0001, "女孩子，不能去京城考取功名吗？"));
		girls.add(new Girl(R.drawable.icon0002, "我喜欢爸爸送我的这件衣服。"));
		girls.add(new Girl(R.drawable.icon0002, "爸爸送给我的东西，最好看了。"));
		girls.add(new Girl(R.drawable.icon0003, "爸爸，我想买件新衣服。"));
		girls.add(new Girl(R.drawable.icon0001, "重阳节好热闹哦，到处都有集会。"));
		girls.add(new Girl(R.drawable.icon0001, "摩挲摩挲肚儿，开小铺儿，又卖油来又卖醋……"));
		girls.add(new Girl(R.drawable.icon0003, "书院的老先生，凶起来真可怕。"));
		girls.add(new Girl(R.drawable.icon0001, "隔壁的姐姐在翠红楼上班。"));
		girls.add(new Girl(R.drawable.icon0001, "五音，宫、商、角、征、羽。"));
		girls.add(new Girl(R.drawable.icon0001, "用毛笔绘画真吃力。"));
		girls.add(new Girl(R.drawable.icon0001, "书院的画画先生，画东西都跟真的一样。"));
		girls.add(new Girl(R.drawable.icon0001, "爸爸，你知道神笔的故事吗。"));
		girls.add(new Girl(R.drawable.icon0001, "我想去大雁塔玩。"));
		girls.add(new Girl(R.drawable.icon0010, "为什么长安城有这么多外国人呢？"));
		girls.add(new Girl(R.drawable.icon0001, "真的需要学习琴棋书画吗？"));
		girls.add(new Girl(R.drawable.icon0002, "牡丹花开始盛开了。"));
		girls.add(new Girl(R.drawable.icon0003, "据说隋炀帝的后人还活着。"));
		girls.add(new Girl(R.drawable.icon0001, "爸爸，我想养只狗。"));
		girls.add(new Girl(R.drawable.icon0002, "爸爸，是我最崇拜的人~ ^_^"));
		girls.add(new Girl(R.drawable.icon0001, "我去背书了~"));
		girls.add(new Girl(R.drawable.icon0003, "去私塾上课，好远哦。"));
		girls.add(new Girl(R.drawable.icon0001, "学礼仪好麻烦，步骤很繁琐。"));
		girls.add(new Girl(R.drawable.icon0010, "站似一棵松，坐似一口钟……"));
		girls.add(new Girl(R.drawable.icon0002, "嘿嘿，工地完工了。大楼好漂亮。"));
		girls.add(new Girl(R.drawable.icon0001, "射箭，最重要的是专注……"));
		girls.add(new Girl(R.drawable.icon0003, "围棋，太动脑了。\n得把棋谱牢记在心。"));
		// Chatting adds 5 to funvguanxi and lowers rebellion by 1 or 2, because nextInt(2) gives 0
		// or 1 and then 1 is added.
		GirlInfo.funvguanxi += 5;
		GirlInfo.attrMap.get("叛逆").value = GirlInfo.attrMap.get("叛逆").value
				- (new Random().nextInt(2) + 1);
		GirlInfo.shuojiao = true;
		main.talkLayout.setVisibility(View.VISIBLE);
		main.btnLayout.setVisibility(View.GONE);
		// nextInt(size) gives an index from 0 to size-1, so each of the 55 entries is equally
		// likely.
		Girl speak = girls.get(new Random().nextInt(girls.size()));
		main.setTalking(GameInfo.getInstance().roleMap.get("girl"), speak.speak,
				speak.drawable);
		// setOnClickListener replaces any earlier listener on dialogLayout, so only the most
		// recent handler's restore runs.
		main.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				main.talkLayout.setVisibility(View.GONE);
				main.btnLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 温柔说教
	 */
	public void wenrouSpeak() {
		// The attributes change before the threshold test below, so the test sees the new values.
		// For example, rebellion 202 drops to 200, which is not above 200, so the fond reply shows
		// unless sin is above 100.
		GirlInfo.attrMap.get("叛逆").value = GirlInfo.attrMap.get("叛逆").value - 2;
		GirlInfo.attrMap.get("亲和").value = GirlInfo.attrMap.get("亲和").value + 1;
		GirlInfo.shuojiao = true;
		main.talkLayout.setVisibility(View.VISIBLE);
		main.btnLayout.setVisibility(View.GONE);
		// Either condition alone is enough for the scornful reply.
		if (GirlInfo.attrMap.get("罪恶").value > 100
				|| GirlInfo.attrMap.get("叛逆").value > 200) {
			main.setTalking(GameInfo.getInstance().roleMap.get("girl"), "骗小孩呢？",
					R.drawable.icon0005);
		} else {
			main.setTalking(GameInfo.getInstance().roleMap.get("girl"),
					"喜欢和爸爸说话~", R.drawable.icon0002);
		}

		main.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				main.talkLayout.setVisibility(View.GONE);
				main.btnLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 严厉说教
	 */
	public void yanliSpeak() {
		GirlInfo.shuojiao = true;
		// As with gentle talk, the changes come before the test. For example, rebellion 199 rises
		// to 201 and gives the defiant reply even when sin is low.
		GirlInfo.attrMap.get("叛逆").value = GirlInfo.attrMap.get("叛逆").value + 2;
		GirlInfo.attrMap.get("罪恶").value = GirlInfo.attrMap.get("罪恶").value - 2;
		main.talkLayout.setVisibility(View.VISIBLE);
		main.btnLayout.setVisibility(View.GONE);
		if (GirlInfo.attrMap.get("罪恶").value > 100
				|| GirlInfo.attrMap.get("叛逆").value > 200) {
			main.setTalking(GameInfo.getInstance().roleMap.get("girl"), "哼~",
					R.drawable.icon0004);
		} else {
			main.setTalking(GameInfo.getInstance().roleMap.get("girl"),
					"5555~\n爸爸的样子好吓人……", R.drawable.icon0009);
		}

		main.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				main.talkLayout.setVisibility(View.GONE);
				main.btnLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 给零钱
	 */
	public void getlinqian() {
		GirlInfo.shuojiao = true;
		// nextInt(50) gives 0 to 49, so j ranges from 50 to 99 inclusive.
		int j = new Random().nextInt(50) + 50;
		GirlInfo.attrMap.get("金钱").value = GirlInfo.attrMap.get("金钱").value - j;
		// setText runs after the money is deducted and before the reply is shown.
		main.setText();
		main.talkLayout.setVisibility(View.VISIBLE);
		main.btnLayout.setVisibility(View.GONE);

		// The same j is put into the message, so the amount shown matches the amount deducted.
		main.setTalking(GameInfo.getInstance().roleMap.get("girl"), "嘿嘿~`谢谢爸爸。\n (给了女儿"
				+ j + "零花钱。)", R.drawable.icon0002);
		main.dialogLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				main.talkLayout.setVisibility(View.GONE);
				main.btnLayout.setVisibility(View.VISIBLE);

			}
		});
	}

	/**
	 * A plain holder for one chat line: the drawable id is passed first and the text second, the
	 * reverse of the field order.
	 */
	class Girl {
		public String speak;
		public int drawable;

		public Girl(int drawable, String speak) {
			this.speak = speak;
			this.drawable = drawable;
		}
	}
}
