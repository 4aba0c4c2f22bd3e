/*
 * Confirmation dialog for buying one shop clothing entry from YunjingeActivity. showDialog shows
 * the prompt with the item name; on confirm, onClick prices the entry by reputation, checks money
 * and then age, and on success moves the entry from GirlInfo.shopClothesList to myClothesList,
 * deducts the cost and asks the activity to refresh.
 */
package com.pridevia.queen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.YunjingeActivity;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

public class Buysuredialog implements View.OnClickListener {
	private Dialog dialog;
	private TextView title;
	private ImageView queding;
	private ImageView quxiao;
	private YunjingeActivity yunjingeActivity;
	private String name;
	private int position;

	/**
	 * 构造函数
	 */
	public Buysuredialog(Context context,String name,int position) {
		// The context must be a YunjingeActivity or this cast throws; onClick later updates its
		// coin text and calls refresh.
		this.yunjingeActivity = (YunjingeActivity) context;
		this.name=name;
		// Index into GirlInfo.shopClothesList, whose entries are in turn indexes into GameInfo
		// clothesList.
		this.position=position;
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
		title.setText("确定购买："+name);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.daoju_queding:
			// Cost is the base price times (1 - 声望/3000), truncated to int: with 声望 1500 and price
			// 300 the factor is 0.5 and the cost 150, so 金钱 below 150 fails here.
			if(GirlInfo.attrMap.get("金钱").value<(int)((1.0-GirlInfo.attrMap.get("声望").value/3000f)*GameInfo.getInstance().clothesList.get(GirlInfo.shopClothesList.get(position)).price)){
				Toast.makeText(yunjingeActivity, "对不起你的金额不够，暂时无法购买该服装!", Toast.LENGTH_SHORT).show();
			}else if(GirlInfo.age<GameInfo.getInstance().clothesList.get(GirlInfo.shopClothesList.get(position)).limitage){
				Toast.makeText(yunjingeActivity, "对不起你的年龄不够，暂时无法购买该服装!", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(yunjingeActivity, "恭喜你购买成功!", Toast.LENGTH_SHORT).show();
				GirlInfo.myClothesList.add(GirlInfo.shopClothesList.get(position));
				// Shows the balance after payment, computed with the same formula before the
				// deduction on the next line, so label and stored value agree.
				yunjingeActivity.yunjingecoinnum.setText((GirlInfo.attrMap.get("金钱").value-(int)((1.0-GirlInfo.attrMap.get("声望").value/3000f)*GameInfo.getInstance().clothesList.get(GirlInfo.shopClothesList.get(position)).price))+"");
				GirlInfo.attrMap.get("金钱").value-=(int)((1.0-GirlInfo.attrMap.get("声望").value/3000f)*GameInfo.getInstance().clothesList.get(GirlInfo.shopClothesList.get(position)).price);
				// Removed last because every line above reads shopClothesList.get(position);
				// removing earlier would price and record a different entry.
				GirlInfo.shopClothesList.remove(position);
				yunjingeActivity.refresh();
				dialog.dismiss();
			}
			
			// Either failed check ends here with the dialog still open.
			break;
		case R.id.daoju_quxiao:
			dialog.dismiss();
			break;
		default:
			break;
		}

	}

}
