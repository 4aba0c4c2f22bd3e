/*
 * Runs a shop screen: after a greeting dialogue is dismissed, tapping a grid item opens a dialogue
 * with its name, type, age requirement and price, and the confirm image buys it. Shop items are
 * the entries of GirlInfo.shoptoushiList, each an index into GameInfo.toushiearList. A purchase
 * checks money, then age, adds the index to the earring or necklace list by type, subtracts the
 * price and removes the item from the shop list, which the grid reads directly. Music in
 * Common.mPlayer8 is paused on stop unless the screen was left by Back or the back button, and
 * restarted on restart.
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

/**
 * 金玉轩界面
 */
public class JinyuxuanActivity extends Activity implements OnClickListener{
	
	private GridView jinyuxuangridview;
	
	private MyAdapter myAdapter;
	
	private RelativeLayout talkLayout;//对话界面总布局
	private ImageView npc_icon;//npc头像图片
	private ImageView talkqueding;
	private ImageView talkquxiao;
	
	private TextView npc_name;//NPC姓名
	private TextView npc_text;//NPC对话内容
	private LinearLayout dialogLayout;//对话界面点击控制layout

	/**
	 * Set by the first tap on the greeting dialogue; item taps do nothing until then.
	 */
	private Boolean istalked = false;

	/**
	 * Cleared just before finish() on Back or the back button so onStop does not pause mPlayer8.
	 */
	private Boolean isinjinyuxuanactivity = true;
	
	private Button back;
	
	private TextView sorce;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.jinyuxuan);
		findView();
		setListener();
		init();
	}
	
	private void findView(){
		jinyuxuangridview = (GridView) findViewById(R.id.jinyuxuangridview);
		talkLayout = (RelativeLayout) findViewById(R.id.talkLayout_hct);
		npc_name = (TextView) findViewById(R.id.npc_name);
		npc_text = (TextView) findViewById(R.id.npc_text);
		npc_icon = (ImageView) findViewById(R.id.npc_img);
		dialogLayout = (LinearLayout) findViewById(R.id.dialog);
		talkqueding = (ImageView) findViewById(R.id.talk_queding);
		talkquxiao = (ImageView) findViewById(R.id.talk_quxiao);
		sorce = (TextView) findViewById(R.id.jinyunxuancoinnum);
		back = (Button) findViewById(R.id.jinyunxuanbackbt);
	}
	
	private void setListener(){
		back.setOnClickListener(this);
	}
	
	private void init(){
		// Money is shown truncated to an int, here and again after each purchase.
		sorce.setText((int)GirlInfo.attrMap.get("金钱").value+"");
		talkLayout.setVisibility(View.VISIBLE);
		setTalking(GameInfo.getInstance().roleMap.get("老板娘"), "客倌，好久没来了,想买点什么?", R.drawable.icon0042);
		dialogLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				talkLayout.setVisibility(View.GONE);
				istalked = true;
			}
		});
		
		myAdapter=new MyAdapter(this);
		jinyuxuangridview.setAdapter(myAdapter);
		
	}
	
	public void setTalking(RoleInfo role,String message){
		npc_icon.setImageResource(role.getIcon());
		npc_name.setText(role.getName());
		npc_text.setText(message);
	}
	
	public void setTalking(RoleInfo role,String message,int resid){
		npc_icon.setImageResource(resid);
		npc_name.setText(role.getName());
		npc_text.setText(message);
	}
	
	class MyAdapter extends BaseAdapter{
		private Context mContext;
		private List<Integer> list;

		public MyAdapter(Context context) {
			mContext=context;
			// The same list object as GirlInfo.shoptoushiList, so a purchase that removes from it
			// changes getCount once notifyDataSetChanged runs.
			list = GirlInfo.shoptoushiList;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the index stored at it.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Reuses a recycled row through its ViewHolder and inflates daojuitem only when none
			// is given.
			if (convertView == null) {
				holder=new ViewHolder();
				convertView=LayoutInflater.from(mContext).inflate(R.layout.daojuitem, null);
				holder.iv=((ImageView) convertView.findViewById(R.id.daojupic));
				convertView.setTag(holder);
			}else {
				holder=(ViewHolder) convertView.getTag();
			}
			// The drawable name of the catalogue entry is turned into a resource id by
			// getIdentifier, which yields 0 when no drawable has that name.
			String path1 = GameInfo.toushiearList.get(GirlInfo.shoptoushiList.get(position)).drawable;
			int resID1 = mContext.getResources().getIdentifier(path1, "drawable", mContext.getPackageName());
			//按名称查找图片的ResourceID
			holder.iv.setBackgroundResource(resID1);//设置View背景
			// A new listener is set on every bind so it captures the position this row now shows.
			holder.iv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (istalked) {
						talkLayout.setVisibility(View.VISIBLE);
						talkqueding.setVisibility(View.VISIBLE);
						talkquxiao.setVisibility(View.VISIBLE);
						// Price is (int)((1.0 - 声望/3000) * price): at 声望 0 the full price is
						// asked, at 3000 nothing. The same expression is repeated for the check
						// and the charge below, so all three must change together.
						setTalking(GameInfo.getInstance().roleMap.get("老板娘"),
									GameInfo.toushiearList.get(GirlInfo.shoptoushiList.get(position)).name
									+"\n类型:"+GameInfo.toushiearList.get(GirlInfo.shoptoushiList.get(position)).type
									+"\n穿着要求:"+GameInfo.toushiearList.get(GirlInfo.shoptoushiList.get(position)).age+"岁以上"
									+"\n价格："+(int)((1.0-GirlInfo.attrMap.get("声望").value/3000)*GameInfo.toushiearList.get(GirlInfo.shoptoushiList.get(position)).price), R.drawable.icon0042);
		            	dialogLayout.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								talkLayout.setVisibility(View.GONE);
								talkqueding.setVisibility(View.GONE);
								talkquxiao.setVisibility(View.GONE);
							}
						});
		            	// The confirm and cancel listeners are replaced on every item tap, so
		            	// confirm acts on the item tapped last.
		            	talkqueding.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// Money is checked before age, so a buyer short of both sees only
								// the money message.
								if (GirlInfo.attrMap.get("金钱").value<(int)((1.0-GirlInfo.attrMap.get("声望").value/3000)*GameInfo.toushiearList.get(GirlInfo.shoptoushiList.get(position)).price)) {
									Toast.makeText(mContext, "对不起，您的金额不够！", Toast.LENGTH_SHORT).show();
									talkLayout.setVisibility(View.GONE);
								}else if (GirlInfo.age<GameInfo.toushiearList.get(GirlInfo.shoptoushiList.get(position)).age) {
									Toast.makeText(mContext, "对不起，您的年龄不够，暂时无法购买！", Toast.LENGTH_SHORT).show();
									talkLayout.setVisibility(View.GONE);
								}else {
									Toast.makeText(mContext, "恭喜您，"+GameInfo.toushiearList.get(GirlInfo.shoptoushiList.get(position)).name+"购买成功!", Toast.LENGTH_SHORT).show();

									// Only the 耳环 and 项链 types are added to an owned list; the
									// charge and removal below run for any type.
									if ("耳环".equals(GameInfo.toushiearList.get(GirlInfo.shoptoushiList.get(position)).type)) {
										GirlInfo.myearsList.add(GirlInfo.shoptoushiList.get(position));
									}else if ("项链".equals(GameInfo.toushiearList.get(GirlInfo.shoptoushiList.get(position)).type)) {
										GirlInfo.mynecksList.add(GirlInfo.shoptoushiList.get(position));
									}
									// Must run before the removal, because it reads the entry at
									// this position.
									GirlInfo.attrMap.get("金钱").value -= (int)((1.0-GirlInfo.attrMap.get("声望").value/3000)*GameInfo.toushiearList.get(GirlInfo.shoptoushiList.get(position)).price);
									// position is an int, so List.remove(int) removes by index
									// rather than by Integer value.
									GirlInfo.shoptoushiList.remove(position);
									myAdapter.notifyDataSetChanged();
									sorce.setText((int)GirlInfo.attrMap.get("金钱").value+"");
									talkLayout.setVisibility(View.GONE);
								}
							}
						});
		            	talkquxiao.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								talkLayout.setVisibility(View.GONE);
							}
						});
		            } 
				}
			});
			
			return convertView;
		}
		
		class ViewHolder{
			ImageView iv;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		isinjinyuxuanactivity = true;
		if(Common.isSoundon&&!Common.mPlayer8.isPlaying()){
			Common.mPlayer8.start();
		}
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		// Pauses only when the screen was left some way other than Back or the back button.
		if(isinjinyuxuanactivity){
			Common.mPlayer8.pause();
		}
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isinjinyuxuanactivity=false;
			finish();
		}
		// Only Back is consumed; other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View arg0) {
		// Only the back button is registered with this listener; it clears the flag before
		// finishing.
		switch (arg0.getId()) {
		case R.id.jinyunxuanbackbt:
			isinjinyuxuanactivity=false;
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
