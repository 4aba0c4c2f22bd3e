/*
 * Shows a clothes shop whose rows come from GirlInfo.shopClothesList, and previews the selected
 * item on a body picked by the girl's age. onCreate inflates the layout, then findView,
 * setListener and init run in that order, because init and the adapter use the views found first.
 * The adapter expands only the row at index temp; drawing that row also loads its clothes and hair
 * bitmaps through ImageManager into the shared preview views. Tapping a row moves temp and redraws
 * the list, and the buy button opens Buysuredialog. The public refresh rereads the coin count and
 * clears the selection.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.ImageManager;
import com.pridevia.queen.view.Buysuredialog;

import java.util.List;

public class YunjingeActivity extends Activity implements OnClickListener{
	private Button yinjingebackbt;
	private ImageView hairshow1,hairshow2,hairshow3,clothesshow1,clothesshow2,clothesshow3;
	private RelativeLayout bodylayout1,bodylayout2,bodylayout3,bodylayout4;
	private ListView allclotheslistView;
	/**
	 * onStop pauses Common.mPlayer8 only while this is true; the back button and the Back key
	 * clear it before finish, so leaving that way does not pause the music.
	 */
	private Boolean isinyunjingeactivity=true;
	/**
	 * List index of the expanded row: 0 at start, set by row taps, and -1 after refresh so that no
	 * row matches.
	 */
	private int temp;
	private MyAdapter myAdapter;
	private Buysuredialog buydialog;
	public TextView yunjingecoinnum;
	/**
	 * Loaded through imageManager, whose cache is cleared in onDestroy.
	 */
	private Bitmap hairmap1,hairmap2,hairmap3,clothesmap1,clothesmap2,clothesmap3;
	private ImageManager imageManager;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.yunjinge);
		imageManager=new ImageManager();
		findView();
		setListener();
		init();
	}
	private void findView(){
		hairshow1=(ImageView)findViewById(R.id.yunjin_body1_hair);
		hairshow2=(ImageView)findViewById(R.id.yunjin_body2_hair);
		hairshow3=(ImageView)findViewById(R.id.yunjin_body3_hair);
		clothesshow1=(ImageView)findViewById(R.id.yunjin_body1_clothes);
		clothesshow2=(ImageView)findViewById(R.id.yunjin_body2_clothes);
		clothesshow3=(ImageView)findViewById(R.id.yunjin_body3_clothes);
		bodylayout1=(RelativeLayout)findViewById(R.id.yunjinlayout1);
		bodylayout2=(RelativeLayout)findViewById(R.id.yunjinlayout2);
		bodylayout3=(RelativeLayout)findViewById(R.id.yunjinlayout3);
		bodylayout4=(RelativeLayout)findViewById(R.id.yunjinlayout4);
		yunjingecoinnum=(TextView)findViewById(R.id.yunjingecoinnum);
		yinjingebackbt=(Button)findViewById(R.id.yinjingebackbt);
		allclotheslistView=(ListView)findViewById(R.id.allclotheslist);
		
	}
	private void setListener(){
		yinjingebackbt.setOnClickListener(this);
	}
	private void init(){
		temp=0;
		// Body by age: below 14 uses layout1, 14 and 15 use layout2, 16 and over use layout3; for
		// example age 15 fails the first test and passes the second, giving layout2.
		if(GirlInfo.age<14){
			bodylayout1.setVisibility(View.VISIBLE);
			bodylayout2.setVisibility(View.GONE);
			bodylayout3.setVisibility(View.GONE);
		}else if(GirlInfo.age<16){
			bodylayout1.setVisibility(View.GONE);
			bodylayout2.setVisibility(View.VISIBLE);
			bodylayout3.setVisibility(View.GONE);
		}else{
			bodylayout1.setVisibility(View.GONE);
			bodylayout2.setVisibility(View.GONE);
			bodylayout3.setVisibility(View.VISIBLE);
		}
		// With an empty shop list only layout4 shows, overriding the age choice, and the adapter
		// then has no rows, so getView never redraws the preview.
		if(GirlInfo.shopClothesList.size()==0){
			bodylayout4.setVisibility(View.VISIBLE);
			bodylayout1.setVisibility(View.GONE);
			bodylayout2.setVisibility(View.GONE);
			bodylayout3.setVisibility(View.GONE);
		}
		// The value keyed "金钱" is cast to int, so any fraction is dropped from the shown count.
		yunjingecoinnum.setText((int)GirlInfo.attrMap.get("金钱").value+"");
		myAdapter=new MyAdapter(YunjingeActivity.this);
		allclotheslistView.setAdapter(myAdapter);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		isinyunjingeactivity=true;
		// Restarts the shared player only when sound is on and it is not already playing.
		if(Common.isSoundon&&!Common.mPlayer8.isPlaying()){
			Common.mPlayer8.start();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		if(isinyunjingeactivity){
			Common.mPlayer8.pause();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageManager.clearCache();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back is consumed here; every other key goes to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			isinyunjingeactivity=false;
			finish();
		}
		return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	/**
	 * Each list entry is an index into GameInfo clothesList; getView reads
	 * GirlInfo.shopClothesList directly rather than the copy of the reference kept here.
	 */
	class MyAdapter extends BaseAdapter {
		private Context mContext;
		private List<Integer> shopclotheslist;
		public MyAdapter(Context c) {
			mContext = c;
			shopclotheslist = GirlInfo.shopClothesList;
		}
		public int getCount() {
			return shopclotheslist.size();
		}
		/**
		 * Returns the position itself, not the clothes entry.
		 */
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh;
			// A recycled row keeps its ViewHolder in the tag, so the child views are looked up
			// only when the row is first inflated.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.fuzhuanlistitem, null);
				
				vh.tv = (Button) convertView.findViewById(R.id.clothesname);
				vh.valuetv = (TextView) convertView.findViewById(R.id.clothesvalues);
				vh.fuzhuanlistviewbg=(LinearLayout) convertView.findViewById(R.id.fuzhuanlistviewbg);
				vh.itemopenlogo=(ImageView) convertView.findViewById(R.id.zhuanbei_itemopenlogo);
				vh.desctv=(TextView) convertView.findViewById(R.id.clothesdesc);
				vh.buybt=(ImageView) convertView.findViewById(R.id.clothes_buybt);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.tv.setText(GameInfo.getInstance().clothesList
					.get(GirlInfo.shopClothesList.get(position))
					.name);
			// Shown price is the base price times (1 - value keyed "声望" / 3000), truncated to int;
			// for example 600 and a base price of 500 give (1 - 0.2) * 500 = 400, shown as "400文".
			vh.valuetv.setText((int)((1.0-GirlInfo.attrMap.get("声望").value/ 3000f)* GameInfo.getInstance().clothesList
					.get(GirlInfo.shopClothesList.get(position))
					.price)+"文");
			// The preview is set only while the selected row is being drawn, so it follows
			// whichever row temp names whenever the list redraws.
			if (position == temp) {
				// Below the item's limitage the preview switches to layout4 and hides all three
				// bodies, and no bitmaps are loaded.
				if(GirlInfo.age<GameInfo.getInstance().clothesList
						.get(GirlInfo.shopClothesList.get(position)).limitage){
					bodylayout4.setVisibility(View.VISIBLE);
					bodylayout1.setVisibility(View.GONE);
					bodylayout2.setVisibility(View.GONE);
					bodylayout3.setVisibility(View.GONE);
				}else{
					if(GirlInfo.age<14){
						bodylayout1.setVisibility(View.VISIBLE);
						bodylayout2.setVisibility(View.GONE);
						bodylayout3.setVisibility(View.GONE);
					}else if(GirlInfo.age<16){
						bodylayout1.setVisibility(View.GONE);
						bodylayout2.setVisibility(View.VISIBLE);
						bodylayout3.setVisibility(View.GONE);
					}else{
						bodylayout1.setVisibility(View.GONE);
						bodylayout2.setVisibility(View.GONE);
						bodylayout3.setVisibility(View.VISIBLE);
					}
					bodylayout4.setVisibility(View.GONE);
					int resid1,resid2,resid3;
					// An empty drawable name falls back to the drawable of clothesList entries 7,
					// 20 and 35 for the first, second and third body.
					if(GameInfo.getInstance().clothesList
							.get(GirlInfo.shopClothesList.get(position)).drawable1.length()>0){
						resid1=mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(GirlInfo.shopClothesList.get(position)).drawable1, "drawable", mContext.getPackageName());
					}else{
						resid1=mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(7).drawable1, "drawable", mContext.getPackageName());
						
					}
					if(GameInfo.getInstance().clothesList
							.get(GirlInfo.shopClothesList.get(position)).drawable2.length()>0){
						resid2=mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(GirlInfo.shopClothesList.get(position)).drawable2, "drawable", mContext.getPackageName());
					}else{
						resid2=mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(20).drawable2, "drawable", mContext.getPackageName());
					}
					if(GameInfo.getInstance().clothesList
							.get(GirlInfo.shopClothesList.get(position)).drawable3.length()>0){
						resid3=mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(GirlInfo.shopClothesList.get(position)).drawable3, "drawable", mContext.getPackageName());
					}else{
						resid3=mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(35).drawable3, "drawable", mContext.getPackageName());
					}
					clothesmap1=imageManager.getBitmap(resid1);
					clothesmap2=imageManager.getBitmap(resid2);
					clothesmap3=imageManager.getBitmap(resid3);
					clothesshow1.setImageBitmap(clothesmap1);
					clothesshow2.setImageBitmap(clothesmap2);
					clothesshow3.setImageBitmap(clothesmap3);
					// Hair reads the entry at temp, which equals position inside this branch; an
					// empty hair name falls back to the matching drawable of toushihairList entry
					// 0.
					if(GameInfo.getInstance().clothesList
							.get(GirlInfo.shopClothesList.get(temp)).hair1.length()>0){
						resid1=YunjingeActivity.this.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(GirlInfo.shopClothesList.get(temp)).hair1, "drawable", YunjingeActivity.this.getPackageName());
					}else{
						resid1=YunjingeActivity.this.getResources().getIdentifier(GameInfo.toushihairList.get(0).drawable1, "drawable", YunjingeActivity.this.getPackageName());
						
					}
					if(GameInfo.getInstance().clothesList
							.get(GirlInfo.shopClothesList.get(temp)).hair2.length()>0){
						resid2=YunjingeActivity.this.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(GirlInfo.shopClothesList.get(temp)).hair2, "drawable", YunjingeActivity.this.getPackageName());
					}else{
						resid2=YunjingeActivity.this.getResources().getIdentifier(GameInfo.toushihairList.get(0).drawable2, "drawable", YunjingeActivity.this.getPackageName());
					}
					if(GameInfo.getInstance().clothesList
							.get(GirlInfo.shopClothesList.get(temp)).hair3.length()>0){
						resid3=YunjingeActivity.this.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(GirlInfo.shopClothesList.get(temp)).hair3, "drawable", YunjingeActivity.this.getPackageName());
					}else{
						resid3=YunjingeActivity.this.getResources().getIdentifier(GameInfo.toushihairList.get(0).drawable3, "drawable", YunjingeActivity.this.getPackageName());
					}
					hairmap1=imageManager.getBitmap(resid1);
					hairmap2=imageManager.getBitmap(resid2);
					hairmap3=imageManager.getBitmap(resid3);
					hairshow1.setImageBitmap(hairmap1);
					hairshow2.setImageBitmap(hairmap2);
					hairshow3.setImageBitmap(hairmap3);
				}
				
				// Selected-row look: highlighted background, open logo, age requirement text and a
				// visible buy button.
				vh.fuzhuanlistviewbg.setBackgroundResource(R.drawable.goumai_fuzhuang_onbg);
				vh.itemopenlogo.setBackgroundResource(R.drawable.goumai_good_on);
				vh.desctv.setVisibility(View.VISIBLE);
				vh.desctv.setText("穿着要求："+GameInfo.getInstance().clothesList
						.get(GirlInfo.shopClothesList.get(position)).limitage+"以上");
				vh.buybt.setVisibility(View.VISIBLE);
			} else {
				vh.fuzhuanlistviewbg.setBackgroundResource(R.drawable.goumai_fuzhuang_offbg);
				vh.itemopenlogo.setBackgroundResource(R.drawable.goumai_good_off);
				vh.desctv.setVisibility(View.GONE);
				vh.buybt.setVisibility(View.GONE);
			}
			// Listeners are set on every bind because a recycled view may now stand for another
			// position; a tap stores that position in temp and redraws all visible rows.
			vh.fuzhuanlistviewbg.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					temp=position;
					myAdapter.notifyDataSetChanged(); 
				}
			});
			
			// Passes both the item name and its list position to the dialog.
			vh.buybt.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					buydialog=new Buysuredialog(mContext,GameInfo.getInstance().clothesList
							.get(GirlInfo.shopClothesList.get(position))
							.name,position);
					buydialog.showDialog(mContext);
				}
			});
			return convertView;
		}

	}
	/**
	 * notifyDataSetChanged only schedules the redraw, so the rows are drawn after temp becomes -1
	 * and none is expanded.
	 */
	public void refresh() {
		myAdapter.notifyDataSetChanged();
		yunjingecoinnum.setText((int)GirlInfo.attrMap.get("金钱").value+"");
		temp=-1;
	}
	static class ViewHolder {
		Button tv;
		TextView titletv,valuetv,desctv;
		LinearLayout fuzhuanlistviewbg;
		ImageView buybt,itemopenlogo;
	}
	@Override
	public void onClick(View v) {
		// Only the back button is handled; it clears the music flag before finishing, as the Back
		// key does.
		switch(v.getId()){
		case R.id.yinjingebackbt:
			isinyunjingeactivity=false;
			finish();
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
