/*
 * A full-screen restaurant screen where the player orders one dish from a grid, with every step
 * shown through a shared talk panel. A greeting from the role "店小二" must be dismissed before any
 * dish tap does anything. Each later tap on the panel runs whichever listener the previous step
 * installed, so a purchase is a chain of taps. The purchase reads and writes the static GirlInfo
 * attributes and flag, and looks up roles in GameInfo. Common.mPlayer8 keeps playing when this
 * screen closes itself but pauses when another app covers it.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.RoleInfo;
import com.pridevia.queen.util.Common;

import java.util.ArrayList;
import java.util.List;

public class HongbinlouActivity extends Activity implements
		android.view.View.OnClickListener {
	private RelativeLayout talkLayout;//大布局
	private TextView npc_name;//姓名
	private TextView npc_text;//文字描述
	private ImageView npc_icon;//表情
	private LinearLayout dialogLayout;//对话框布局
	private ImageView talkqueding,talkquxiao;
	private TextView sorce;
	private GridView hongbinlougridview;
	private MyAdapter myAdapter;
	private Button fanhuibt;
	
	private List<Integer> caidanglist;//菜单图标
	private List<String> caidangnamelist;//菜单名字
	/**
	 * Each inner list holds price, fatigue reduction and weight gain at indexes 0, 1 and 2. The
	 * four menu lists are parallel: index i in each describes the same dish.
	 */
	private List<List<Float>> caidangvaluelist;//菜单数值：1.价格 2.疲劳减少值 3.体重增加值
	private List<String> caidangshuominglist;//菜单说明
	
	/**
	 * Stays false until the opening greeting is tapped away; dish taps are ignored while it is
	 * false.
	 */
	private Boolean istalked=false;
	/**
	 * Set to false just before this screen finishes itself, so onStop leaves the music running;
	 * any other stop pauses it.
	 */
	private Boolean isinhongbinlouactivity = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 去除状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.hongbinlou);
		// findView must run before init, because init writes to the views it looks up.
		findView();
		setListener();
		init();
	}

	private void findView() {
		talkLayout = (RelativeLayout) findViewById(R.id.talkLayout_hct);
		npc_name = (TextView) findViewById(R.id.npc_name);
		npc_text = (TextView) findViewById(R.id.npc_text);
		npc_icon = (ImageView) findViewById(R.id.npc_img);
		dialogLayout = (LinearLayout) findViewById(R.id.dialog);
		sorce = (TextView) findViewById(R.id.sorce);
		hongbinlougridview = (GridView) findViewById(R.id.hongbinlougridview);
		fanhuibt = (Button) findViewById(R.id.fanhuibt);
		talkqueding = (ImageView) findViewById(R.id.talk_queding);
		talkquxiao = (ImageView) findViewById(R.id.talk_quxiao);
	}

	private void setListener() {
		fanhuibt.setOnClickListener(this);
	}
	
	/**
	 * 初始化
	 */
	private void init(){
		// Money is shown truncated to a whole number, here and after each purchase.
		sorce.setText((int)GirlInfo.attrMap.get("金钱").value+"");
		
		talkLayout.setVisibility(View.VISIBLE);
		setTalking(
				GameInfo.getInstance().roleMap.get("店小二"),
				"客倌，好久没来了。\n今天想吃点什么呢?",
				R.drawable.icon0039);
		// The first tap on the panel only hides the greeting and unlocks the grid; later steps
		// replace this listener.
		dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				talkLayout.setVisibility(View.GONE);
				istalked=true;
			}
		});
		caidanglist = new ArrayList<Integer>();
		caidanglist.add(R.drawable.caidang1);
		caidanglist.add(R.drawable.caidang2);
		caidanglist.add(R.drawable.caidang3);
		caidanglist.add(R.drawable.caidang4);
		caidanglist.add(R.drawable.caidang5);
		caidanglist.add(R.drawable.caidang6);
		caidanglist.add(R.drawable.caidang7);
		caidanglist.add(R.drawable.caidang8);
		caidanglist.add(R.drawable.caidang9);
		caidangnamelist = new ArrayList<String>();
		caidangnamelist.add("阳春面");
		caidangnamelist.add("蛋炒饭");
		caidangnamelist.add("三鲜粉");
		caidangnamelist.add("海鲜杂烩");
		caidangnamelist.add("爆炒河粉");
		caidangnamelist.add("酸菜小煲");
		caidangnamelist.add("酸菜鱼");
		caidangnamelist.add("糖醋三道");
		caidangnamelist.add("佛跳墙");
		caidangvaluelist = new ArrayList<List<Float>>();
		List<Float> valuelist1 = new ArrayList<Float>();
		valuelist1.add(10f); valuelist1.add(10f); valuelist1.add(0.0f);
		List<Float> valuelist2 = new ArrayList<Float>();
		valuelist2.add(20f); valuelist2.add(20f); valuelist2.add(0.0f);
		List<Float> valuelist3 = new ArrayList<Float>();
		valuelist3.add(30f); valuelist3.add(40f); valuelist3.add(0.1f);
		List<Float> valuelist4 = new ArrayList<Float>();
		valuelist4.add(90f); valuelist4.add(60f); valuelist4.add(0.2f);
		List<Float> valuelist5 = new ArrayList<Float>();
		valuelist5.add(130f); valuelist5.add(80f); valuelist5.add(0.3f);
		List<Float> valuelist6= new ArrayList<Float>();
		valuelist6.add(200f); valuelist6.add(100f); valuelist6.add(0.4f);
		List<Float> valuelist7 = new ArrayList<Float>();
		valuelist7.add(240f); valuelist7.add(140f); valuelist7.add(0.5f);
		List<Float> valuelist8 = new ArrayList<Float>();
		valuelist8.add(320f); valuelist8.add(180f); valuelist8.add(0.6f);
		List<Float> valuelist9 = new ArrayList<Float>();
		valuelist9.add(380f); valuelist9.add(220f); valuelist9.add(0.7f);
		caidangvaluelist.add(valuelist1); 
		caidangvaluelist.add(valuelist2); 
		caidangvaluelist.add(valuelist3); 
		caidangvaluelist.add(valuelist4); 
		caidangvaluelist.add(valuelist5); 
		caidangvaluelist.add(valuelist6); 
		caidangvaluelist.add(valuelist7); 
		caidangvaluelist.add(valuelist8); 
		caidangvaluelist.add(valuelist9); 
		caidangshuominglist = new ArrayList<String>();
		caidangshuominglist.add("清汤白面，又称十文面。"); 
		caidangshuominglist.add("鸡蛋，火腿，青豆，白米饭。"); 
		caidangshuominglist.add("鹌鹑蛋，瘦肉，丸子，青菜。"); 
		caidangshuominglist.add("很多种海鲜混煮的一道菜。"); 
		caidangshuominglist.add("快速急炒，一种美味的面食。");
		caidangshuominglist.add("酸汤配一锅精致的小煲。");
		caidangshuominglist.add("一道有名的川菜。");
		caidangshuominglist.add("糖醋味道的三道菜肴。");
		caidangshuominglist.add("一道有名的闽菜。");
		
		// The adapter keeps references to these same lists, so all nine entries must be in place
		// before it is attached.
		myAdapter = new MyAdapter(this, caidanglist, caidangnamelist, caidangvaluelist,caidangshuominglist);
		hongbinlougridview.setAdapter(myAdapter);
	}
	
	/**
	 * Shows the role's own icon, while the overload below shows the given drawable instead.
	 */
	public void setTalking(RoleInfo info, String content) {
		npc_icon.setImageResource(info.getIcon());
		npc_name.setText(info.getName());
		npc_text.setText(content);
	}
	
	public void setTalking(RoleInfo info, String content ,int id) {
		npc_icon.setImageResource(id);
		npc_name.setText(info.getName());
		npc_text.setText(content);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		isinhongbinlouactivity = true;
		// Restarts the shared track only if sound is enabled and the track is not already playing.
		if(Common.isSoundon&&Common.mPlayer8.isPlaying()==false){
			Common.mPlayer8.start();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if(isinhongbinlouactivity){
			Common.mPlayer8.pause();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isinhongbinlouactivity = false;
			finish();
		}
		// Back is always consumed after finishing; other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuibt:
			isinhongbinlouactivity = false;
			finish();
			break;
		default:
			break;
		}
	}
	
	class MyAdapter extends BaseAdapter {
		private Context mContext;
		private List<Integer> caidanglist;//菜单图标
		private List<String> caidangnamelist;//菜单名字
		private List<List<Float>> caidangvaluelist;//菜单数值：1.价格 2.疲劳减少值 3.体重增加值
		private List<String> caidangshuominglist;//菜单说明

		public MyAdapter(Context context, List<Integer> input_caidanglist, List<String> input_caidangnamelist, 
				List<List<Float>> input_caidangvaluelist, List<String> input_caidangshuominglist) {
			mContext = context;
			this.caidanglist = input_caidanglist;
			this.caidangnamelist = input_caidangnamelist;
			this.caidangvaluelist = input_caidangvaluelist;
			this.caidangshuominglist = input_caidangshuominglist;
		}

		@Override
		public int getCount() {
			// The icon list sets the count, so the name, value and description lists need at least
			// as many entries.
			return caidanglist.size();
		}

		@Override
		public Object getItem(int position) {
			// The item is just its position, which also indexes the four menu lists.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when no recycled view is given; the holder on the tag
			// saves a lookup on reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				LayoutInflater inflater = LayoutInflater.from(mContext);
				convertView = inflater.inflate(R.layout.caidangitem, null);
				holder.ib = (ImageButton) convertView.findViewById(R.id.caidangpic);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 值设置
			holder.ib.setBackgroundResource(caidanglist.get(position));
			// The listener is set again on every bind, because a recycled button may now show a
			// different dish.
			holder.ib.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The greeting must be dismissed first. After that GirlInfo.chifang chooses
					// between the order dialog and a refusal.
					if(istalked){
						if (!GirlInfo.chifang) {
							talkLayout.setVisibility(View.VISIBLE);
							talkqueding.setVisibility(View.VISIBLE);
							talkquxiao.setVisibility(View.VISIBLE);
							// The shown price is the base price scaled by one minus reputation
							// over 3000. With reputation 600 the factor is 0.8, so the 90 dish
							// costs (int)72.0 = 72.
							setTalking(
									GameInfo.getInstance().roleMap.get("店小二"),
									caidangnamelist.get(position) + "\n说明:"+ caidangshuominglist.get(position) + "\n价格:"+ (int) ((1.0 - GirlInfo.attrMap.get("声望").value / 3000) * caidangvaluelist.get(position).get(0))		
									, R.drawable.icon0039);
							// Confirming only changes the dialog to the girl's line; the price
							// check happens on the next tap on the panel.
							talkqueding.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									talkqueding.setVisibility(View.GONE);
									talkquxiao.setVisibility(View.GONE);
									setTalking(
											GameInfo.getInstance().roleMap.get("girl"),
											caidangnamelist.get(position) + "看起了就好好吃。\n那么......我开动了.", R.drawable.icon0002);
									// The price is worked out again here from the current
									// reputation, using the same formula as the shown price.
									dialogLayout.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View arg0) {
											// Money equal to the price is enough; only a smaller
											// amount is refused with a toast, and the panel stays
											// as it is.
											if (GirlInfo.attrMap.get("金钱").value < (int) ((1.0 - GirlInfo.attrMap
													.get("声望").value / 3000) * caidangvaluelist.get(position).get(0))) {
												Toast.makeText(
														mContext,
														"对不起，您的金额不够！", Toast.LENGTH_SHORT).show();
											} else {
												// The flag is set before the stats change, so a
												// later dish tap in this session takes the refusal
												// branch.
												GirlInfo.chifang = true;
												// Money drops by the truncated discounted price,
												// fatigue by the dish's second value, and weight
												// rises by its third. For the fourth dish that is 60
												// less fatigue and 0.2 more weight.
												GirlInfo.attrMap.get("金钱").value = GirlInfo.attrMap
														.get("金钱").value
														- (int) ((1.0 - GirlInfo.attrMap
																.get("声望").value / 3000) * caidangvaluelist.get(position).get(0));
												GirlInfo.attrMap.get("疲劳").value = GirlInfo.attrMap
														.get("疲劳").value
														- caidangvaluelist.get(position).get(1);
												GirlInfo.attrMap.get("体重").value = GirlInfo.attrMap
														.get("体重").value
														+ caidangvaluelist.get(position).get(2);
												sorce.setText((int) GirlInfo.attrMap
														.get("金钱").value+"");
												setTalking(
														GameInfo.getInstance().roleMap.get("girl"),
														"嚼~\n真好吃~",
														R.drawable.icon0001);
												// Two more taps follow the meal: one shows the full
												// line, and the last one finishes the screen.
												dialogLayout.setOnClickListener(new OnClickListener() {
													@Override
													public void onClick(View arg0) {
														setTalking(GameInfo
																.getInstance().roleMap.get("girl"),
																"嘿~\n吃饱了~",
																R.drawable.icon0002);
														dialogLayout
																.setOnClickListener(new OnClickListener() {
																	@Override
																	public void onClick(
																			View arg0) {
																		// Marking the exit first keeps the music from being
																		// paused in onStop.
																		isinhongbinlouactivity=false;		
																		finish();
																	}
																});
													}
												});
											}

										}
									});
								}

							});
							// Cancel hides the panel and both buttons but keeps the panel listener
							// from the greeting, so the next dish tap starts a new order.
							talkquxiao.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									talkLayout.setVisibility(View.GONE);
									talkqueding.setVisibility(View.GONE);
									talkquxiao.setVisibility(View.GONE);
								}
							});
						} else {
							// The refusal line is shown without the confirm and cancel buttons,
							// and one tap on the panel hides it again.
							talkLayout.setVisibility(View.VISIBLE);
							setTalking(GameInfo.getInstance().roleMap.get("girl"),
									"虽然很好吃，可是...\n吃不下了......", R.drawable.icon0003);
							dialogLayout.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									talkLayout.setVisibility(View.GONE);
								}
							});
						}
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Holds the row's image button so a recycled row does not need another findViewById.
	 */
	static class ViewHolder {
		ImageButton ib;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
