/*
 * Lets the user pick one entry from a string list on a scroll wheel and stores it in one of four
 * static GirlInfo fields chosen by index: 1 fatherBirMonth, 2 fatherBirDay, 3 birMonth, 4 birDay.
 * The fields hold 1-based values and the wheel positions are 0-based, so every read subtracts 1
 * and every write adds 1. The field changes only when a scroll finishes, and the close button
 * copies the stored value's entry into the given TextView.
 */
package com.pridevia.queen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.wheel.test.OnWheelScrollListener;
import android.wheel.test.WheelView;
import android.wheel.test.adapter.ArrayWheelAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;

public class SelectDateDialog {
	private Context context;
	private Dialog dialog;
	private WheelView month;
	private Button btn;
	
	public SelectDateDialog(Context context) {
		this.context = context;
	}
	
	public void showDialog(final TextView monthTV,final String[] data, final int index){
		dialog = new Dialog(context,R.style.dimDialog){

			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					dialog.dismiss();
					return false;
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		dialog.setContentView(R.layout.select);
		dialog.show();
		
		month = (WheelView) dialog.findViewById(R.id.month_s);
		btn = (Button) dialog.findViewById(R.id.backbtn_select);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				switch (index) {
				case 1:
					// The label comes from the stored field rather than the wheel position, e.g.
					// birDay 15 shows data[14]. The field must lie between 1 and data.length or
					// this indexing throws. Any index other than 1 to 4 leaves the label
					// unchanged.
					monthTV.setText(data[GirlInfo.fatherBirMonth-1]);
					break;
				case 2:
					monthTV.setText(data[GirlInfo.fatherBirDay-1]);
					break;
				case 3:
					monthTV.setText(data[GirlInfo.birMonth-1]);
					break;
				case 4:
					monthTV.setText(data[GirlInfo.birDay-1]);
					break;
				}
			}
		});
		
		// Five rows show at a time.
		month.setVisibleItems(5);
		ArrayWheelAdapter<String> adapter_m = new ArrayWheelAdapter<String>(
				context, data);
		month.setViewAdapter(adapter_m);
		switch (index) {
		case 1:
			// Starts the wheel on the currently stored value, e.g. fatherBirMonth 3 selects
			// position 2.
			month.setCurrentItem(GirlInfo.fatherBirMonth-1);
			break;
		case 2:
			month.setCurrentItem(GirlInfo.fatherBirDay-1);
			break;
		case 3:
			month.setCurrentItem(GirlInfo.birMonth-1);
			break;
		case 4:
			month.setCurrentItem(GirlInfo.birDay-1);
			break;
		}
		month.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				switch (index) {
				case 1:
					// Position 0 stores 1, so the stored field stays in the 1-based range that the
					// reads above expect.
					GirlInfo.fatherBirMonth = wheel.getCurrentItem()+1;
					break;
				case 2:
					GirlInfo.fatherBirDay = wheel.getCurrentItem()+1;
					break;
				case 3:
					GirlInfo.birMonth = wheel.getCurrentItem()+1;
					break;
				case 4:
					GirlInfo.birDay = wheel.getCurrentItem()+1;
					break;
				}
			}
		});
	}
}
