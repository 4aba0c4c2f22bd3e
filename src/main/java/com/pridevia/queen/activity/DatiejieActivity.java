/*
 * Runs a full-screen shop screen: a grid shows the equipment ids in GirlInfo.shopequipList, and
 * one shared NPC dialog layout handles the greeting, the item details and the purchase
 * confirmation. init shows a greeting, and tapping it hides it and sets istalked, which every item
 * tap handler requires before it reacts. Tapping an item fills the dialog with that item's stats
 * and discounted price, and rewires the confirm, cancel and body listeners for that position. A
 * confirmed purchase debits the "金钱" attribute, files the id by its type, removes it from the shop
 * list, and refreshes the grid and the money text.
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

public class DatiejieActivity extends Activity implements OnClickListener{
	private MyAdapter myAdapter;
	private Button back;
	private GridView datiejiegridview;
	private RelativeLayout talkLayout;		//整体对话界面
	private TextView npc_name;    	//姓名
	private TextView npc_text;	    	//内容
	private ImageView npc_icon;		//图标
	private LinearLayout dialogLayout;
	private ImageView talkqueding;
    private ImageView talkquxiao;
    private TextView sorce;
    /**
     * Stays false until the opening greeting is dismissed, and item taps do nothing until then.
     */
    private Boolean istalked=false;
    /**
     * Cleared just before finish on back so that onStop leaves the music playing; it is set again
     * in onRestart.
     */
    private Boolean isindatiejieactivity=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.datiejie);
		// findView must run before setListener and init, because both dereference the fields it
		// fills.
		findView();
		setListener();
		
		init();
	}

	private void findView() {
		datiejiegridview=(GridView) findViewById(R.id.datiejiegridview);
		talkLayout=(RelativeLayout) findViewById(R.id.talkLayout_hct);		
		
		npc_name=(TextView) findViewById(R.id.npc_name);		
		npc_text=(TextView) findViewById(R.id.npc_text);		
		npc_icon=(ImageView) findViewById(R.id.npc_img);		
		
		dialogLayout=(LinearLayout) findViewById(R.id.dialog);
		talkqueding=(ImageView) findViewById(R.id.talk_queding);
	    talkquxiao=(ImageView) findViewById(R.id.talk_quxiao);	    
	    sorce=(TextView) findViewById(R.id.datiejiecoinnum);
	    back=(Button) findViewById(R.id.datiejiebackbt);
	}
	private void setListener(){
		back.setOnClickListener(this);
	}

	private void init(){
		// The money attribute is truncated to int for display, so a value of 152.7 shows as 152.
		sorce.setText(""+(int)GirlInfo.attrMap.get("金钱").value);
		talkLayout.setVisibility(View.VISIBLE);       
        setTalking(GameInfo.getInstance().roleMap.get("打铁工"), "客倌，好久没来了,想买点什么?",R.drawable.icon0041);
        // This first body listener only closes the greeting. The item tap handler later replaces
        // it with one that also hides the confirm and cancel buttons.
        dialogLayout.setOnClickListener(new OnClickListener() {					
			@Override
			public void onClick(View v) {
				talkLayout.setVisibility(View.GONE);
				istalked=true;
			}
		});
        
        myAdapter =new MyAdapter(this);
        datiejiegridview.setAdapter(myAdapter);
	}
	//显示对话框信息
	public void setTalking(RoleInfo role,String info){
		npc_icon.setImageResource(role.getIcon());
		npc_name.setText(role.getName());
		npc_text.setText(info);
	}
	/**
	 * Same as the two-argument overload, but the portrait comes from the given drawable resource
	 * instead of the role's own icon.
	 */
	public void setTalking(RoleInfo role,String info,int icon){
		npc_icon.setImageResource(icon);
		npc_name.setText(role.getName());
		npc_text.setText(info);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		isindatiejieactivity=true;
		// Resumes only when sound is enabled and the player is not already running, so it is never
		// started twice.
		if(Common.isSoundon&&!Common.mPlayer8.isPlaying()){
			Common.mPlayer8.start();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		if(isindatiejieactivity){
			Common.mPlayer8.pause();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			isindatiejieactivity=false;
			finish();
		}
		// Back is reported as consumed, and every other key goes to the default handling.
		return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.datiejiebackbt:
			isindatiejieactivity=false;
			finish();
			break;

		default:
			break;
		}
	}
	class MyAdapter extends BaseAdapter {
		private Context mContext;
		private List<Integer> list;

		public MyAdapter(Context mContext) {
			this.mContext = mContext;
			// The adapter holds the same list object as GirlInfo.shopequipList, so a purchase that
			// removes from it shrinks getCount directly before notifyDataSetChanged.
			list = GirlInfo.shopequipList;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the equipment id; the id has to be read from
			// shopequipList.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflated rows are reused through the ViewHolder tag, so findViewById runs once per
			// row view.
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
			// The equipment's drawable field holds a resource name that is resolved to an id at
			// runtime; getIdentifier returns 0 when no drawable has that name.
			int id = mContext.getResources().getIdentifier(
					GameInfo.equipList.get(GirlInfo.shopequipList.get(position)).drawable,
					"drawable", mContext.getPackageName());
			holder.daojupic.setBackgroundResource(id);
			holder.daojupic.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					if(istalked){
						talkLayout.setVisibility(View.VISIBLE);
		                talkqueding.setVisibility(View.VISIBLE);
		                talkquxiao.setVisibility(View.VISIBLE);
		                // The price is the base price scaled by (1 - reputation / 3000) and
		                // truncated to int: reputation 600 and price 1000 give 0.8 * 1000 = 800.
		                setTalking(GameInfo.getInstance().roleMap.get("打铁工"), 
		              		  GameInfo.equipList.get(GirlInfo.shopequipList.get(position)).name+"\n类型:"+GameInfo.equipList.get(GirlInfo.shopequipList.get(position)).type
		              		  +"\n"+GameInfo.equipList.get(GirlInfo.shopequipList.get(position)).addAttr+":"+GameInfo.equipList.get(GirlInfo.shopequipList.get(position)).addNumber
		              		  +"\n价值:"+(int)((1.0-GirlInfo.attrMap.get("声望").value/3000.0f)*GameInfo.equipList.get(GirlInfo.shopequipList.get(position)).price),R.drawable.icon0041);
		                dialogLayout.setOnClickListener(new OnClickListener() {					
							@Override
							public void onClick(View v) {
								talkLayout.setVisibility(View.GONE);
				                talkqueding.setVisibility(View.GONE);
				                talkquxiao.setVisibility(View.GONE);
							}
						});
		                // These listeners are reassigned on every item tap, so confirm acts on the
		                // most recently tapped position.
		                talkqueding.setOnClickListener(new OnClickListener() {					
							@Override
							public void onClick(View v) {
								// Recomputes the same discounted price shown in the dialog, using
								// the reputation value at the moment of confirmation.
								if(GirlInfo.attrMap.get("金钱").value<(int)((1.0-GirlInfo.attrMap.get("声望").value/3000.0f)*GameInfo.equipList.get(GirlInfo.shopequipList.get(position)).price)){
									Toast.makeText(mContext, "对不起，您的金额不够！", Toast.LENGTH_SHORT).show();
									talkLayout.setVisibility(View.GONE);
								}else{
									Toast.makeText(mContext, "恭喜您，"+GameInfo.equipList.get(GirlInfo.shopequipList.get(position)).name+"购买成功!", Toast.LENGTH_SHORT).show();
									// Only the types "武器" and "防具" are added to an owned list; an
									// item of any other type is still charged and removed from the
									// shop.
									if("武器".equals(GameInfo.equipList.get(GirlInfo.shopequipList.get(position)).type)){
										GirlInfo.myequipList.add(GirlInfo.shopequipList.get(position));
									}else if("防具".equals(GameInfo.equipList.get(GirlInfo.shopequipList.get(position)).type)){
										GirlInfo.myfangjuList.add(GirlInfo.shopequipList.get(position));
									}
									GirlInfo.attrMap.get("金钱").value-=(int)((1.0-GirlInfo.attrMap.get("声望").value/3000.0f)*GameInfo.equipList.get(GirlInfo.shopequipList.get(position)).price);
									// Removal shifts later items down one place, and
									// notifyDataSetChanged rebinds the rows so their captured
									// positions match the list again.
									GirlInfo.shopequipList.remove(position);
									notifyDataSetChanged();
									sorce.setText(""+(int)GirlInfo.attrMap.get("金钱").value);
									talkLayout.setVisibility(View.GONE);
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
		
		class ViewHolder {
			ImageView daojupic;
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
