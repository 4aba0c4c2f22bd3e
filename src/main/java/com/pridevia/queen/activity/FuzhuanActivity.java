/*
 * Shows an outfit screen: the character's body is drawn at one of three age stages, layered with
 * images of the worn clothes, hair, ear and neck items, and a list offers the owned clothes. Item
 * data comes from shared static state in GirlInfo and GameInfo; each drawable is found by its
 * resource name with getIdentifier and decoded through one ImageManager that is cleared in
 * onDestroy. onCreate runs findView, setListener and init in that order, because init writes into
 * the views and the adapter reads the list that init builds. Tapping a row stores its position in
 * temp and rebinds the list, and binding the selected row repaints the preview. The buy button
 * then writes that choice back to GirlInfo and closes the screen.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener only for the buy button; list rows get their own
 * listeners in the adapter.
 */
public class FuzhuanActivity extends Activity implements View.OnClickListener {
	private ListView clotheslistView;
	private ImageView fuzhuanbuybt;
	private MyAdapter myAdapter;	
	private ImageManager imageManager;
	// 选中衣服放大图片显示
	private ImageView clothesshow1, clothesshow2, clothesshow3;
	/**
	 * Each layer has one view per body stage, with suffixes 1 to 3 matching bodylayout1 to 3. The
	 * bitmaps are kept in fields, so init and the adapter overwrite the same references.
	 */
	private Bitmap clothesmap1, clothesmap2, clothesmap3;

	private ImageView hairshow1, hairshow2, hairshow3;
	private Bitmap hairmap1, hairmap2, hairmap3;

	private ImageView earshow1, earshow2, earshow3;
	private Bitmap earmap1, earmap2, earmap3;

	private ImageView neckshow1, neckshow2, neckshow3;
	private Bitmap neckmap1, neckmap2, neckmap3;

	private RelativeLayout bodylayout1, bodylayout2, bodylayout3;
	/**
	 * Position in myBeibaoClothesList of the last tapped row, or -1 when none is chosen. It is a
	 * list position, not a clothes id, so onClick maps it through the list.
	 */
	private int temp;

	/**
	 * Ids of owned clothes, used as indexes into the GameInfo clothesList, minus ids 5 and 6. It
	 * is filled in init and shared with the adapter.
	 */
	private List<Integer> myBeibaoClothesList;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);	    
    	//去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//绑定布局文件
		setContentView(R.layout.fuzhuan);
		//图片管理类初始化
		imageManager = new ImageManager();
		// The views must be found before setListener and init touch them.
		findView();
		setListener();
		init();  
    }
    
	private void findView() {
		bodylayout1=(RelativeLayout)findViewById(R.id.fuzhuanlayout1);
		bodylayout2=(RelativeLayout)findViewById(R.id.fuzhuanlayout2);
		bodylayout3=(RelativeLayout)findViewById(R.id.fuzhuanlayout3);

		clothesshow1 = (ImageView) findViewById(R.id.fuzhuan_body1_clothes);
		clothesshow2 = (ImageView) findViewById(R.id.fuzhuan_body2_clothes);
		clothesshow3 = (ImageView) findViewById(R.id.fuzhuan_body3_clothes);

		hairshow1 = (ImageView) findViewById(R.id.fuzhuan_body1_hair);
		hairshow2 = (ImageView) findViewById(R.id.fuzhuan_body2_hair);
		hairshow3 = (ImageView) findViewById(R.id.fuzhuan_body3_hair);

		neckshow1 = (ImageView) findViewById(R.id.fuzhuan_body1_neck);
		neckshow2 = (ImageView) findViewById(R.id.fuzhuan_body2_neck);
		neckshow3 = (ImageView) findViewById(R.id.fuzhuan_body3_neck);

		earshow1 = (ImageView) findViewById(R.id.fuzhuan_body1_ears);
		earshow2 = (ImageView) findViewById(R.id.fuzhuan_body2_ears);
		earshow3 = (ImageView) findViewById(R.id.fuzhuan_body3_ears);

		fuzhuanbuybt = (ImageView) findViewById(R.id.fuzhuan_buybt);

		clotheslistView = (ListView) findViewById(R.id.clotheslist);

	}

	private void setListener() {
		fuzhuanbuybt.setOnClickListener(this);
	}

	private void init() {
		myBeibaoClothesList = new ArrayList<Integer>();
		for (int i = 0; i < GirlInfo.myClothesList.size(); i++) {
			// Ids 5 and 6 are left out, and the other ids keep their order from
			// GirlInfo.myClothesList. For example, [0, 5, 3, 6] gives [0, 3].
			if(GirlInfo.myClothesList.get(i)==5||GirlInfo.myClothesList.get(i)==6){
			
			}else{
				myBeibaoClothesList.add(GirlInfo.myClothesList.get(i));
			}
		}
		// Age picks exactly one stage and hides the other two: below 14 shows layout 1, from 14 to
		// below 16 shows layout 2, and anything higher shows layout 3.
		if(GirlInfo.age < 14){
			bodylayout1.setVisibility(View.VISIBLE);
			bodylayout2.setVisibility(View.GONE);
			bodylayout3.setVisibility(View.GONE);
		}else if(GirlInfo.age < 16){
			bodylayout1.setVisibility(View.GONE);
			bodylayout2.setVisibility(View.VISIBLE);
			bodylayout3.setVisibility(View.GONE);
		}else{
			bodylayout1.setVisibility(View.GONE);
			bodylayout2.setVisibility(View.GONE);
			bodylayout3.setVisibility(View.VISIBLE);
		}
		// The worn clothes entry names one drawable per stage. All three are loaded even though
		// only one stage is visible, and a name that matches no drawable yields id 0.
		int resID1=this.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).drawable1, "drawable", this.getPackageName());
		int resID2=this.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).drawable2, "drawable", this.getPackageName());
		int resID3=this.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).drawable3, "drawable", this.getPackageName());
		System.err.println("xxxxxx-->"+resID1);
		    clothesmap1 = imageManager.getBitmap(resID1);
			clothesmap2 = imageManager.getBitmap(resID2);
			clothesmap3 = imageManager.getBitmap(resID3);
			clothesshow1.setImageBitmap(clothesmap1);
			clothesshow2.setImageBitmap(clothesmap2);
			clothesshow3.setImageBitmap(clothesmap3);
			int resID11, resID12, resID13;
			// hairOnPuted is one-based, and 0 means no separate hairpiece. Otherwise hairOnPuted -
			// 1 indexes myhairsList, whose value indexes toushihairList. For example, hairOnPuted
			// 2 reads myhairsList.get(1), say 4, and then uses toushihairList.get(4).
			if (GirlInfo.hairOnPuted != 0) {
				 resID11 = getResources().getIdentifier(
						GameInfo.toushihairList
								.get(GirlInfo.myhairsList.get(
										GirlInfo.hairOnPuted - 1))
								.drawable1, "drawable", getPackageName());
				 resID12 = getResources().getIdentifier(
						GameInfo.toushihairList
								.get(GirlInfo.myhairsList.get(
										GirlInfo.hairOnPuted - 1))
								.drawable2, "drawable", getPackageName());
				 resID13 = getResources().getIdentifier(
						GameInfo.toushihairList
								.get(GirlInfo.myhairsList.get(
										GirlInfo.hairOnPuted - 1))
								.drawable3, "drawable", getPackageName());
			} else {
				// Without a hairpiece, each stage uses the clothes' own hair image when its name
				// is non-empty, and otherwise falls back to the first entry of toushihairList.
				if (GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair1
						.length() > 0) {
					 resID11 = getResources().getIdentifier(
							GameInfo.getInstance().clothesList
									.get(GirlInfo.clothesOnPuted).hair1, "drawable",
							this.getPackageName());
				} else {
					 resID11 = getResources().getIdentifier(
							GameInfo.toushihairList.get(0).drawable1,
							"drawable", this.getPackageName());
				}
				if (GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair2
						.length() > 0) {
					 resID12 = getResources().getIdentifier(
							GameInfo.getInstance().clothesList
									.get(GirlInfo.clothesOnPuted).hair2, "drawable",
							this.getPackageName());
				} else {
					 resID12 = getResources().getIdentifier(
							GameInfo.toushihairList.get(0).drawable2,
							"drawable", this.getPackageName());
				}
				if (GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair3
						.length() > 0) {
					 resID13 = getResources().getIdentifier(
							GameInfo.getInstance().clothesList
									.get(GirlInfo.clothesOnPuted).hair3, "drawable",
							this.getPackageName());
				} else {
					 resID13 = getResources().getIdentifier(
							GameInfo.toushihairList.get(0).drawable3,
							"drawable", this.getPackageName());
				}
			}
			hairmap1 = imageManager.getBitmap(resID11);
			hairmap2 = imageManager.getBitmap(resID12);
			hairmap3 = imageManager.getBitmap(resID13);
			hairshow1.setImageBitmap(hairmap1);
			hairshow2.setImageBitmap(hairmap2);
			hairshow3.setImageBitmap(hairmap3);
			// Ears follow the same one-based rule through myearsList, and the resID variables are
			// reused once the hair is drawn. With nothing worn, the ear views are hidden instead
			// of being given an image.
			if (GirlInfo.earOnPuted != 0) {
			resID11 = getResources().getIdentifier(
						GameInfo.toushiearList
								.get(GirlInfo.myearsList.get(
										GirlInfo.earOnPuted - 1)).drawable1,
						"drawable", this.getPackageName());
			resID12 = getResources().getIdentifier(
						GameInfo.toushiearList
								.get(GirlInfo.myearsList.get(
										GirlInfo.earOnPuted - 1)).drawable2,
						"drawable", this.getPackageName());
			resID13 = getResources().getIdentifier(
						GameInfo.toushiearList
								.get(GirlInfo.myearsList.get(
										GirlInfo.earOnPuted - 1)).drawable3,
						"drawable", this.getPackageName());
			earmap1 = imageManager.getBitmap(resID11);
			earmap2 = imageManager.getBitmap(resID12);
			earmap3 = imageManager.getBitmap(resID13);
			earshow1.setImageBitmap(earmap1);
			earshow2.setImageBitmap(earmap2);
			earshow3.setImageBitmap(earmap3);
		} else {
			earshow1.setVisibility(View.GONE);
			earshow2.setVisibility(View.GONE);
			earshow3.setVisibility(View.GONE);
		}
			// Neck items use the same one-based rule through mynecksList and look up their
			// drawables in toushiearList. With nothing worn, the neck views are hidden.
			if (GirlInfo.neckOnPuted != 0) {
				resID11 = getResources().getIdentifier(
							GameInfo.toushiearList
									.get(GirlInfo.mynecksList.get(
											GirlInfo.neckOnPuted - 1))
									.drawable1, "drawable",
							this.getPackageName());
				resID12 = getResources().getIdentifier(
							GameInfo.toushiearList
									.get(GirlInfo.mynecksList.get(
											GirlInfo.neckOnPuted - 1))
									.drawable2, "drawable",
							this.getPackageName());
				resID13 = getResources().getIdentifier(
							GameInfo.toushiearList
									.get(GirlInfo.mynecksList.get(
											GirlInfo.neckOnPuted - 1))
									.drawable3, "drawable",
							this.getPackageName());
				neckmap1 = imageManager.getBitmap(resID11);
				neckmap2 = imageManager.getBitmap(resID12);
				neckmap3 = imageManager.getBitmap(resID13);
				neckshow1.setImageBitmap(neckmap1);
				neckshow2.setImageBitmap(neckmap2);
				neckshow3.setImageBitmap(neckmap3);
			} else {
				neckshow1.setVisibility(View.GONE);
				neckshow2.setVisibility(View.GONE);
				neckshow3.setVisibility(View.GONE);
			}
		

		// No row starts selected, so the first bind leaves the worn outfit on display.
		temp = -1;
	    myAdapter = new MyAdapter(this);
		clotheslistView.setAdapter(myAdapter);
    }
    

	/**
	 * These lifecycle overrides only delegate to Activity.
	 */
	@Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
         super.onStop();
    }
    
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
    	// Only Back is consumed, and it closes the screen. Other keys reach the default Activity
    	// handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		finish();    		
		}
    	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);    	
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fuzhuan_buybt:
			// With no row chosen, the worn outfit is kept. Otherwise temp is mapped to a clothes
			// id, and the hairpiece is cleared so the next draw takes the clothes' own hair,
			// matching the preview. For example, list [0, 3] with temp 1 sets clothesOnPuted to 3.
			if(temp!=-1){
				GirlInfo.clothesOnPuted=myBeibaoClothesList.get(temp);
				GirlInfo.hairOnPuted=0;
			}
			
	  		// The flag is set on every press of the buy button, even when temp is -1 and nothing
	  		// changed.
	  		Common.ischangeclothesplay=true;
			finish();
			break;
		}
	}
	@Override
    protected void onDestroy() {
        super.onDestroy();
		// Every bitmap on this screen came through imageManager, so its cache is cleared once the
		// screen is destroyed.
		imageManager.clearCache();
    }

    @Override
    protected void onResume() {
    	super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

   
	/**
	 * Lists the filtered clothes. Binding the selected row also repaints the preview images of the
	 * outer activity, so the preview changes only when that row is bound.
	 */
	class MyAdapter extends BaseAdapter {

		private Context mContext;
		private List<Integer> clotheslist;

		public MyAdapter(Context context) {
			this.mContext = context;
			// This shares the list built in init(), so the adapter must be created after that
			// list is filled.
			this.clotheslist = myBeibaoClothesList;
		}

		@Override
		public int getCount() {
			return clotheslist.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the clothes id, so callers must map it through the
			// list.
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
			// A new row is inflated only when no recycled view is given, and its child lookups are
			// cached in the tag for later reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.fuzhuanlistitem, null);
				holder.tv = (Button) convertView.findViewById(R.id.clothesname);
				holder.valuetv = (TextView) convertView
						.findViewById(R.id.clothesvalues);
				holder.fuzhuanlistviewbg = (LinearLayout) convertView
						.findViewById(R.id.fuzhuanlistviewbg);
				holder.itemopenlogo = (ImageView) convertView
						.findViewById(R.id.zhuanbei_itemopenlogo);
				holder.desctv = (TextView) convertView
						.findViewById(R.id.clothesdesc);
				holder.buybt = (ImageView) convertView
						.findViewById(R.id.clothes_buybt);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each row shows the name and the price, with a currency suffix, of the clothes whose
			// id sits at this position.
			holder.tv.setText("" + GameInfo.getInstance().clothesList.get(clotheslist.get(position)).name);
			holder.valuetv.setText(GameInfo.getInstance().clothesList.get(clotheslist.get(position)).price+"文");
			// Only the row whose position equals temp draws the preview, repainting all three
			// stages with that clothes' images when it is rebound after notifyDataSetChanged.
			if (position == temp) {
				int resID1=mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(clotheslist.get(position)).drawable1, "drawable", this.mContext.getPackageName());
				int resID2=mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(clotheslist.get(position)).drawable2, "drawable", this.mContext.getPackageName());
				int resID3=mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(clotheslist.get(position)).drawable3, "drawable", this.mContext.getPackageName());
				System.err.println("++++++"+resID1);
			    clothesmap1 = imageManager.getBitmap(resID1);
				clothesmap2 = imageManager.getBitmap(resID2);
				clothesmap3 = imageManager.getBitmap(resID3);
				clothesshow1.setImageBitmap(clothesmap1);
				clothesshow2.setImageBitmap(clothesmap2);
				clothesshow3.setImageBitmap(clothesmap3);
				int resID11, resID12, resID13;
				// The preview hair always comes from the clothes or the default and ignores any
				// worn hairpiece, in line with how onClick commits the choice.
				if (GameInfo.getInstance().clothesList.get(clotheslist.get(position)).hair1.length() > 0) {
					 resID11 = mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(clotheslist.get(position)).hair1, "drawable", mContext.getPackageName());
				} else {
					 // This getPackageName is the outer activity's, which is the same package
					 // because the adapter is built with this activity as its context.
					 resID11 = mContext.getResources().getIdentifier(GameInfo.toushihairList.get(0).drawable1,"drawable",getPackageName());
				}
				if (GameInfo.getInstance().clothesList.get(clotheslist.get(position)).hair2
						.length() > 0) {
					 resID12 = mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(clotheslist.get(position)).hair2, "drawable",mContext.getPackageName());
				} else {
					 resID12 = mContext.getResources().getIdentifier(GameInfo.toushihairList.get(0).drawable2,
							"drawable", getPackageName());
				}
				if (GameInfo.getInstance().clothesList.get(clotheslist.get(position)).hair3
						.length() > 0) {
					 resID13 = mContext.getResources().getIdentifier(GameInfo.getInstance().clothesList.get(clotheslist.get(position)).hair3,
							"drawable", mContext.getPackageName());
				} else {
					 resID13 = mContext.getResources().getIdentifier(GameInfo.toushihairList.get(0).drawable3,
							"drawable", mContext.getPackageName());
				}
				hairmap1 = imageManager.getBitmap(resID11);
				hairmap2 = imageManager.getBitmap(resID12);
				hairmap3 = imageManager.getBitmap(resID13);
				hairshow1.setImageBitmap(hairmap1);
				hairshow2.setImageBitmap(hairmap2);
				hairshow3.setImageBitmap(hairmap3);
			
				holder.fuzhuanlistviewbg
						.setBackgroundResource(R.drawable.goumai_fuzhuang_onbg);
				holder.itemopenlogo
						.setBackgroundResource(R.drawable.goumai_good_on);
				// The selected row hides the buy icon and shows the age requirement taken from
				// limitage. temp equals position here, so both index the same entry.
				holder.buybt.setVisibility(View.GONE);
				holder.desctv.setVisibility(View.VISIBLE);
				
				holder.desctv.setText("穿着要求："+GameInfo.getInstance().clothesList.get(myBeibaoClothesList.get(temp)).limitage+"岁以上");
			} else {
				// Rows are recycled, so every visual that the selected branch changes has to be
				// reset here.
				holder.fuzhuanlistviewbg
						.setBackgroundResource(R.drawable.goumai_fuzhuang_offbg);
				holder.itemopenlogo
						.setBackgroundResource(R.drawable.goumai_good_off);
				holder.desctv.setVisibility(View.GONE);
				holder.buybt.setVisibility(View.GONE);
			}

			// A new listener is attached on every bind so it captures this row's position. A tap
			// only moves the selection and rebinds the list, without committing anything.
			holder.fuzhuanlistviewbg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					temp = position;
					notifyDataSetChanged();
				}
			});

			return convertView;
		}
	}

	/**
	 * Holds a row's child views so that rebinding a recycled row skips findViewById.
	 */
	static class ViewHolder {
		Button tv;
		TextView valuetv, desctv;
		ImageView buybt, itemopenlogo;

		LinearLayout fuzhuanlistviewbg;

		TextView titletv;
	}
}
