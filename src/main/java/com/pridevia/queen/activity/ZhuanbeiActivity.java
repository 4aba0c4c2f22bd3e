/*
 * Shows the equipment screen: two images for what GirlInfo currently has on, and a grid of owned
 * items that lets the player change them. init fills the two images from GirlInfo.equipOnputed and
 * GirlInfo.fangjuOnputed, then builds alllist from myequipList followed by myfangjuList, padded
 * with -1 entries. Both the adapter and onItemClick split grid positions by the two GirlInfo list
 * sizes. A tap on an owned cell updates the matching GirlInfo field and its image. onStop pauses
 * Common.mPlayer3 unless the screen was left with Back or Common.isbeibaobackbted is set.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

import java.util.ArrayList;
import java.util.List;

public class ZhuanbeiActivity extends Activity implements OnItemClickListener{
	private GridView zhuanbeigridview;
	private ImageView zhuanbeiuseing,zhuanbeibag;
	private Boolean isinzhuanbeiactivity=true;
	/**
	 * Equip ids first, then fangju ids, then -1 padding cells; built once in init.
	 */
	private List<Integer> alllist;
	private MyAdapter myAdapter;
	private int temp1,temp2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.zhuanbei);
		findView();
		setListener();
		init();
	}
	
	private void findView(){
		zhuanbeigridview=(GridView)findViewById(R.id.zhuanbeigridview);
		zhuanbeiuseing=(ImageView)findViewById(R.id.zhuanbeiuseing);
		zhuanbeibag=(ImageView)findViewById(R.id.zhuanbeibag);
	}
	private void setListener(){
		zhuanbeigridview.setOnItemClickListener(this);
	}
	private void init(){
		// Both worn items are looked up in GameInfo.equipList, so their ids index that same list.
		int resid=getResources().getIdentifier(GameInfo.equipList.get(GirlInfo.equipOnputed).drawable, "drawable", getPackageName());
		zhuanbeiuseing.setBackgroundResource(resid);
		resid=getResources().getIdentifier(GameInfo.equipList.get(GirlInfo.fangjuOnputed).drawable, "drawable", getPackageName());
		zhuanbeibag.setBackgroundResource(resid);
		alllist=new ArrayList<Integer>();
		alllist.addAll(GirlInfo.myequipList);
		alllist.addAll(GirlInfo.myfangjuList);
		// Pads with -1 up to 15 cells: for example 4 equip and 3 fangju items give 7 entries, and
		// 8 entries of -1 are added. At 15 or more entries the loop adds nothing.
		if(alllist.size()<28){
			for(int i=alllist.size();i<15;i++){
				alllist.add(-1);
			}
		}
		myAdapter=new MyAdapter(ZhuanbeiActivity.this);
		zhuanbeigridview.setAdapter(myAdapter);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		isinzhuanbeiactivity=true;
		if(Common.isSoundon&&!Common.mPlayer3.isPlaying()){
			Common.mPlayer3.start();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		if(isinzhuanbeiactivity){
			// Even while on this screen, the music keeps playing if Common.isbeibaobackbted is
			// set.
			if(!Common.isbeibaobackbted){
				Common.mPlayer3.pause();
			}
		}
		System.gc();
	}
	class MyAdapter extends BaseAdapter {
		
		private Context mContext;
		private List<Integer> list;
		public MyAdapter(Context c) {
			mContext = c;
			// Shares alllist, which is not rebuilt after init, so the cell count stays fixed until
			// the activity is created again.
			list=alllist;
		}
		public int getCount() {
			return list.size();
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.zhuanbeiimageitem, null);
				vh.zhuanbeipic=(ImageView)convertView.findViewById(R.id.zhuanbeipic);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// The cell type is taken from the GirlInfo list sizes, not from the stored values, so
			// it matches the order built in init.
			if(position<GirlInfo.myequipList.size()){
				int resid=mContext.getResources().getIdentifier(GameInfo.equipList.get(GirlInfo.myequipList.get(position)).drawable, "drawable", mContext.getPackageName());
				vh.zhuanbeipic.setBackgroundResource(resid);
			}else if(position <(GirlInfo.myequipList.size()+GirlInfo.myfangjuList.size())){
				// Fangju cells are offset by the equip count; for example, with 3 equip entries
				// position 5 shows myfangjuList entry 2.
				int resid=mContext.getResources().getIdentifier(GameInfo.equipList.get(GirlInfo.myfangjuList.get(position-GirlInfo.myequipList.size())).drawable, "drawable", mContext.getPackageName());
				vh.zhuanbeipic.setBackgroundResource(resid);
			}else{
				// Padding cells show only the empty slot background.
				vh.zhuanbeipic.setBackgroundResource(R.drawable.goumai_gezi_bg);
			}
			return convertView;
		}
		class ViewHolder {

			ImageView zhuanbeipic;
			
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Clears the flag before finishing, so onStop leaves the music playing.
			isinzhuanbeiactivity=false;
			finish();
		}
		return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Taps on padding cells match neither branch and change nothing.
		if(position<GirlInfo.myequipList.size()){
			int resid=getResources().getIdentifier(GameInfo.equipList.get(GirlInfo.myequipList.get(position)).drawable, "drawable", getPackageName());
			zhuanbeiuseing.setBackgroundResource(resid);
			//更换装备
			GirlInfo.equipOnputed=GirlInfo.myequipList.get(position);
		}else if(position <(GirlInfo.myequipList.size()+GirlInfo.myfangjuList.size())){
			int resid=getResources().getIdentifier(GameInfo.equipList.get(GirlInfo.myfangjuList.get(position-GirlInfo.myequipList.size())).drawable, "drawable", getPackageName());
			zhuanbeibag.setBackgroundResource(resid);
			//更换防具
			GirlInfo.fangjuOnputed=GirlInfo.myfangjuList.get(position-GirlInfo.myequipList.size());
		}
	
	}
}
