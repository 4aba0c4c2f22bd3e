/*
 * Shows the owned items in a grid and opens a use dialog when one is tapped. onCreate removes the
 * title bar, goes full screen and binds MyAdapter. The adapter and onItemClick both turn a grid
 * position into an index into GameInfo.daojuList by way of GirlInfo.mydaojuList, so both lists
 * must already be filled, as GameInfo.parseImgByXml and initGame do. The back key finishes the
 * screen.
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
import com.pridevia.queen.pojo.Tool;
import com.pridevia.queen.view.Quedingdialog;

/**
 * Item screen: a grid of the owned items; a tap asks whether to use it.
 */
public class DaojuActivity extends Activity implements OnItemClickListener{
	private GridView daojugridview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform requires requestWindowFeature before setContentView and throws if content
		// has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.daoju);
		daojugridview=(GridView)findViewById(R.id.daojugridview);
		daojugridview.setOnItemClickListener(this);
		daojugridview.setAdapter(new MyAdapter(DaojuActivity.this));
	}

	class MyAdapter extends BaseAdapter {

		private Context mContext;
		public MyAdapter(Context c) {
			mContext = c;
		}
		public int getCount() {
			// There is one cell per owned entry, so an item index that appears twice in
			// mydaojuList shows twice.
			return GirlInfo.mydaojuList.size();
		}
		public Object getItem(int position) {
			// This returns the position itself rather than the Tool; onItemClick looks up the Tool
			// the same way getView does.
			return position;
		}
		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Recycled cells are reused, and the image is set on every call, so a reused cell
			// never keeps the picture of its previous item.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.daojuitem, null);
			}
			ImageView daojupic=(ImageView)convertView.findViewById(R.id.daojupic);
			// The picture is found by the item's drawable name at run time; an unknown name gives
			// id 0, which leaves the cell without a background.
			int resid=mContext.getResources().getIdentifier(GameInfo.daojuList.get(GirlInfo.mydaojuList.get(position)).drawable, "drawable", mContext.getPackageName());
			daojupic.setBackgroundResource(resid);
			return convertView;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		// Back is consumed after finishing the screen; every other key goes to the default
		// handling.
		return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The position is the index in mydaojuList, and that is what the dialog receives, not the
		// index in daojuList.
		Tool daoju=GameInfo.daojuList.get(GirlInfo.mydaojuList.get(position));
		// Inside the bag's tabs the dialog needs the window of the TabActivity.
		new Quedingdialog(this, daoju.name, daoju.shuo, daoju.addMap, position)
				.showDialog(getParent() == null ? this : getParent());
	}
}
