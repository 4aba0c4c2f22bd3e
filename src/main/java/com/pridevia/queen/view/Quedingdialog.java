/*
 * Confirmation dialog for using one item from DaojuActivity. On confirm, onClick publishes the
 * item's text through Common, adds each entry of the item's attribute map to GirlInfo.attrMap,
 * removes the item from GirlInfo.mydaojuList at index i and finishes the activity; cancel only
 * closes the dialog.
 */
package com.pridevia.queen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.DaojuActivity;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Quedingdialog implements View.OnClickListener {
	private Dialog dialog;
	private TextView title;
	private ImageView queding;
	private ImageView quxiao;
	private DaojuActivity daojuActivity;
	private String name;
	private String shuo;
	/**
	 * Attribute name to amount; every key must already exist in GirlInfo.attrMap, since onClick
	 * updates the entry fetched by that key.
	 */
	private Map<String, Integer> daojumap;
	private int i;

	/**
	 * 构造函数
	 */
	public Quedingdialog(Context context,String name,String shuo,Map<String, Integer> m,int i) {
		// The context must be a DaojuActivity or this cast throws; confirming finishes that
		// activity.
		this.daojuActivity = (DaojuActivity) context;
		this.name=name;
		this.shuo=shuo;
		this.daojumap=m;
		this.i=i;
	}

	public void showDialog(Context context) {
		dialog = new Dialog(context, R.style.dimDialog) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					return false;
				} else {
					return super.onKeyDown(keyCode, event);
				}

			}
		};
		dialog.setContentView(R.layout.queding);
		dialog.show();
		title = (TextView) dialog.findViewById(R.id.queding_daojutitle);
		queding = (ImageView) dialog.findViewById(R.id.daoju_queding);
		quxiao = (ImageView) dialog.findViewById(R.id.daoju_quxiao);
		queding.setOnClickListener(this);
		quxiao.setOnClickListener(this);
		title.setText("确定使用道具："+name);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.daoju_queding:
			Common.isdodaojushuo=true;
			Common.daojushuo=shuo;
			Set<String> key=daojumap.keySet();
			Iterator<String> iterator=key.iterator();
			while(iterator.hasNext()){
				String next=iterator.next();
				// 体重 changes by exactly the listed amount, while an amount of 2 under any other
				// key adds 6, 8 or 10.
				if("体重".equals(next)){
					GirlInfo.attrMap.get(next).value+=daojumap.get(next);
				}else{
					// other attributes gain the item value times a random factor of 3 to 5
					GirlInfo.attrMap.get(next).value+=daojumap.get(next)*(new Random().nextInt(3)+3);
				}
			}
			// Runs after the attribute loop; i must be the item's current index in mydaojuList.
			GirlInfo.mydaojuList.remove(i);
			dialog.dismiss();
			daojuActivity.finish();
			break;
		case R.id.daoju_quxiao:
			dialog.dismiss();
			break;
		default:
			break;
		}

	}

}
