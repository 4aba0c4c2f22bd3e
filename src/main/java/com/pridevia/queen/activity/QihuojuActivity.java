/*
 * Shop screen that shows the items in GirlInfo.shopdaojuList in a grid; tapping one opens a
 * shopkeeper talk panel with its name, description, price and skill, and confirming deducts money
 * and adds the item to GirlInfo.mydaojuList. The intent extra "type" picks the mode: 0, the
 * default, shows a greeting first and keeps the back button, and any other value skips both. Type
 * 1 is a gift purchase: after buying, the girl thanks the player and a tap returns result 101. The
 * price depends on reputation, read from GirlInfo.attrMap under "声望", and must stay the same
 * formula in the text, the check and the deduction. Music in Common.mPlayer8 pauses on stop unless
 * the player is leaving the shop.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import java.util.List;

public class QihuojuActivity extends Activity implements OnClickListener{
	
	private GridView qihuojugridview;
	
	private LinearLayout dialogLayout;
	
	private Button back;
	
	private MyAdapter myAdapter;
	
	private TextView sorce;
	
	private int type;
	
	/**
	 * Item taps do nothing until this is true, which means the greeting was dismissed (type 0) or
	 * skipped (any other type).
	 */
	private Boolean istalked=false;
	
	/**
	 * Set to false when leaving by the Back key or the back button, so onStop does not pause the
	 * shared mPlayer8 on the way out. It stays true when another window covers the shop, so the
	 * music pauses then.
	 */
	private Boolean isinqihuojuactivity=true;
	
	// 以下用于弹出对话框
	private RelativeLayout talkLayout;

	private ImageView npc_icon,talkqueding,talkquxiao;

	private TextView npc_name, npc_text;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.qihuoju);
		
		findView();
		setListener();
		init();
	}


	private void findView() {
		qihuojugridview=(GridView) findViewById(R.id.qihuojugridview);
		
		// 弹出对话框
		talkLayout = (RelativeLayout) findViewById(R.id.talkLayout_hct);
		npc_name = (TextView) findViewById(R.id.npc_name);
		npc_text = (TextView) findViewById(R.id.npc_text);
		npc_icon = (ImageView) findViewById(R.id.npc_img);
		
		
		dialogLayout=(LinearLayout) findViewById(R.id.dialog);
		talkqueding=(ImageView) findViewById(R.id.talk_queding);
		talkquxiao=(ImageView) findViewById(R.id.talk_quxiao);
		sorce=(TextView) findViewById(R.id.qihuojucoinnum);
		
		back=(Button) findViewById(R.id.qihuojubackbt);
	}


	private void setListener() {
		back.setOnClickListener(this);
	}


	private void init() {
		// With no extra, the default 0 gives the greeting mode.
		type=getIntent().getIntExtra("type", 0);
		// Money is shown truncated to an int here and after each purchase.
		sorce.setText((int) GirlInfo.attrMap.get("金钱").value+"");
		if(type==0){
			talkLayout.setVisibility(View.VISIBLE);//先出对话框
			// The three-argument overload uses a fixed drawable instead of the role's own icon.
			setTalking(GameInfo.getInstance().roleMap.get("老板"), "客倌，好久没来了,想买点什么?", R.drawable.icon0038);
			// Tapping the talk panel hides the greeting and unlocks buying.
			dialogLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					talkLayout.setVisibility(View.GONE);
					istalked=true;
				}
			});
		}else {
			talkLayout.setVisibility(View.GONE);
			// With the back button hidden, the screen is left by the Back key or, for type 1, by
			// the post-purchase tap.
			back.setVisibility(View.GONE);
			istalked=true;
		}
		myAdapter= new MyAdapter(QihuojuActivity.this);
		qihuojugridview.setAdapter(myAdapter);
		
	}
	// 设置弹出对话框信息 ------------------------------------------------------
	public void setTalking(RoleInfo role, String content) {
		npc_icon.setImageResource(role.getIcon());
		npc_name.setText(role.getName());
		npc_text.setText(content);
	}

	public void setTalking(RoleInfo role, String content, int id) {
		npc_icon.setImageResource(id);
		npc_name.setText(role.getName());
		npc_text.setText(content);
	}
	class MyAdapter extends BaseAdapter {
		private Context mContext;
		private List<Integer> list;
		public MyAdapter(Context c){
			mContext=c;
			// This holds the static list itself, so getCount reflects its current size.
			list=GirlInfo.shopdaojuList;
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position, not the item id, as do getItemId.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled through the ViewHolder tag; only the image is looked up once per
			// new row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.daojuitem, null);
				holder.daojupic = (ImageView) convertView
						.findViewById(R.id.daojupic);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Resolves the item's drawable name at run time; getIdentifier returns 0 when no
			// drawable has that name.
			int resID = mContext.getResources().getIdentifier(
					GameInfo.daojuList.get(GirlInfo.shopdaojuList.get(position)).drawable, "drawable",
					mContext.getPackageName());
			holder.daojupic.setBackgroundResource(resID);
			// The listener is rebound on each getView because a recycled row may now show a
			// different position.
			holder.daojupic.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(istalked==true){
						talkLayout.setVisibility(View.VISIBLE);
						talkqueding.setVisibility(View.VISIBLE);
						talkquxiao.setVisibility(View.VISIBLE);
						// The price is list price × (1 − reputation / 3000), truncated. For
						// example, reputation 600 and price 100 give (1 − 0.2) × 100 = 80, and at
						// 3000 the price reaches 0.
						setTalking(
								GameInfo.getInstance().roleMap.get("老板"),
								GameInfo.daojuList.get(GirlInfo.shopdaojuList.get(position)).name+"\n"+ GameInfo.daojuList
										.get(GirlInfo.shopdaojuList.get(position)).shuoming
										+"\n价值:"+(int)((1.0-GirlInfo.attrMap.get("声望").value/3000f)*GameInfo.daojuList.get(GirlInfo.shopdaojuList.get(position)).price) +
										"\n技能："+GameInfo.daojuList.get(GirlInfo.shopdaojuList.get(position)).add, R.drawable.icon0038);
						// Tapping the panel without confirming acts as cancel and hides the
						// buttons.
						dialogLayout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								talkLayout.setVisibility(View.GONE);
								talkqueding.setVisibility(View.GONE);
								talkquxiao.setVisibility(View.GONE);
							}
						});
						talkqueding.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Buying fails only when money is strictly below the discounted
								// price, so money equal to the price is enough.
								if(GirlInfo.attrMap.get("金钱").value<(int)((1.0-GirlInfo.attrMap.get("声望").value/3000f)*GameInfo.daojuList.get(GirlInfo.shopdaojuList.get(position)).price)){
									Toast.makeText(mContext, "对不起，您的金额不够！", Toast.LENGTH_SHORT).show();
									talkLayout.setVisibility(View.GONE);
								}else {
									Toast.makeText(mContext, "恭喜您，"+GameInfo.daojuList.get(GirlInfo.shopdaojuList.get(position)).name+"购买成功!", Toast.LENGTH_SHORT).show();
									// The item stays in the shop list, so it can be bought again
									// and added more than once.
									GirlInfo.mydaojuList.add(GirlInfo.shopdaojuList.get(position));
									GirlInfo.attrMap.get("金钱").value = GirlInfo.attrMap.get("金钱").value
											- (int)((1.0 - GirlInfo.attrMap.get("声望").value / 3000f) * GameInfo.daojuList.get(GirlInfo.shopdaojuList.get(position)).price);
									
									sorce.setText((int) GirlInfo.attrMap.get("金钱").value+"");
									// In gift mode the panel stays open with the girl's thanks,
									// which quotes the undiscounted list price.
									if(type==1){
										
										talkqueding.setVisibility(View.GONE);
										talkquxiao.setVisibility(View.GONE);
										setTalking(
												GameInfo.getInstance().roleMap.get("girl"),"好喜欢这个"+GameInfo.daojuList.get(GirlInfo.shopdaojuList.get(position)).name+"\n谢谢爸爸。\n生日礼物价格:"+GameInfo.daojuList.get(GirlInfo.shopdaojuList.get(position)).price);
										// Replaces the panel listener so the next tap finishes the
										// shop with result 101.
										dialogLayout.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												talkLayout.setVisibility(View.GONE);
												Intent intent = new Intent();
												intent.setClass(QihuojuActivity.this, Journey.class);
												setResult(101, intent);  
												QihuojuActivity.this.finish();
											}
										});
									}else {
										talkLayout.setVisibility(View.GONE);
									}
								}
							}
						});
						talkquxiao.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								talkLayout.setVisibility(View.GONE);
							}
						});
					}
				}
			});
			return convertView;
		}
		class ViewHolder{
			private ImageView daojupic;
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		isinqihuojuactivity=true;
		// Resumes only when sound is on and the player is not already running.
		if(Common.isSoundon&&Common.mPlayer8.isPlaying()==false){
			Common.mPlayer8.start();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		if(isinqihuojuactivity==true&&Common.mPlayer8!=null){
			Common.mPlayer8.pause();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			isinqihuojuactivity=false;
			// Type 1 returns result 101 on Back as well, so the caller gets the same code whether
			// or not something was bought.
			if(type==1){
				Intent intent = new Intent();
				intent.setClass(QihuojuActivity.this, Journey.class);
				setResult(101, intent);  
				QihuojuActivity.this.finish();
			}else{
				QihuojuActivity.this.finish();
			}
		}
		// Back is reported as handled; other keys go to the default handling.
		return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qihuojubackbt:
			// This button is only visible in type 0, which returns no result code.
			isinqihuojuactivity=false;
			finish();
			break;

		default:

			break;
		}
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
