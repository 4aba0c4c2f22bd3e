/*
 * Shows a six-slot save picker and, once a slot is confirmed, either starts a fresh game stored in
 * that slot or loads that slot and opens the main screen. showDialog builds the dialog, routes
 * every slot and button to onClick, and labels each slot from the stored title preferences,
 * disabling slots that have no title. onClick stores the picked slot in the shared
 * GameInfo.record_index and highlights it, and the confirm branch reads that index, so a slot
 * click has to come before confirmation. The cover flag passed to showDialog decides which confirm
 * branch runs.
 */
package com.pridevia.queen.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.CreateoverActivity;
import com.pridevia.queen.activity.DaughterRoleActivity;
import com.pridevia.queen.activity.JuqingActivity;
import com.pridevia.queen.activity.MainActivity;
import com.pridevia.queen.activity.RoleActivity;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.SaveRecord;

public class RecordGamedialog implements View.OnClickListener{
	private Context context;
	private Dialog dialog;
	private ImageView okbt;
	private ImageView backbt;
	private TextView record1,record2,record3,record4,record5,record6;
	private TextView[] record;
	private LinearLayout recordLayout1,recordLayout2,recordLayout3,recordLayout4,recordLayout5,recordLayout6;
	private LinearLayout[] recordLayout;
	/**
	 * Set by showDialog: true sends confirmation down the new-game path, which also requires the
	 * context to be a CreateoverActivity; false sends it down the load path.
	 */
	private boolean cover;
	/**
	 * Assigned only in the cover branch of onClick, from the context cast.
	 */
	private CreateoverActivity activity;
	
	public RecordGamedialog(Context context) {
		this.context = context;
		
	}
	
	public void showDialog(boolean cover){
		this.cover = cover;
		dialog = new Dialog(context,R.style.dimDialog){

			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Back closes the dialog and returns false, so the key is not reported as handled.
				if(keyCode == KeyEvent.KEYCODE_BACK){
					dialog.dismiss();
					return false;
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		// Tapping outside closes the dialog without confirming anything.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.record);
		dialog.show();
		
		okbt = (ImageView) dialog.findViewById(R.id.record_okbt);
		backbt = (ImageView) dialog.findViewById(R.id.record_backbt);
		
		record1 = (TextView) dialog.findViewById(R.id.recordtv1);
		record2 = (TextView) dialog.findViewById(R.id.recordtv2);
		record3 = (TextView) dialog.findViewById(R.id.recordtv3);
		record4 = (TextView) dialog.findViewById(R.id.recordtv4);
		record5 = (TextView) dialog.findViewById(R.id.recordtv5);
		record6 = (TextView) dialog.findViewById(R.id.recordtv6);
		recordLayout1 = (LinearLayout) dialog.findViewById(R.id.record1);
		recordLayout2 = (LinearLayout) dialog.findViewById(R.id.record2);
		recordLayout3 = (LinearLayout) dialog.findViewById(R.id.record3);
		recordLayout4 = (LinearLayout) dialog.findViewById(R.id.record4);
		recordLayout5 = (LinearLayout) dialog.findViewById(R.id.record5);
		recordLayout6 = (LinearLayout) dialog.findViewById(R.id.record6);
		// Array index i holds slot i+1, matching the preference key "title"+(i+1) and the
		// record_index values 1 to 6 set in onClick.
		recordLayout = new LinearLayout[]{
				recordLayout1,
				recordLayout2,
				recordLayout3,
				recordLayout4,
				recordLayout5,
				recordLayout6};
		okbt.setOnClickListener(this);
		backbt.setOnClickListener(this);
		recordLayout1.setOnClickListener(this);
		recordLayout2.setOnClickListener(this);
		recordLayout3.setOnClickListener(this);
		recordLayout4.setOnClickListener(this);
		recordLayout5.setOnClickListener(this);
		recordLayout6.setOnClickListener(this);
		
		record = new TextView[]{
				record1,record2,record3,record4,record5,record6};
		String title = "";
		for(int i = 0;i<6;i++){
			// An empty result, the default when the key is absent, marks a slot that has never
			// been saved.
			title = GameInfo.sharedPreferences.getString("title"+(i+1), "");
			if("".equals(title)){
				// Empty slots get a fixed prefix plus "0" and the slot number, e.g. i = 2 gives
				// the prefix followed by "03", and are disabled so they do not respond to taps.
				title  = "存档0"+(i+1);
				recordLayout[i].setEnabled(false);
			}else{
				recordLayout[i].setEnabled(true);
			}
			record[i].setText(title);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.record_backbt:
			dialog.dismiss();
			break;
		case R.id.record1:
			// Each slot case stores its 1-based number for the confirm branch and gives only the
			// tapped layout the record_buttons background, resetting the other five to
			// record_button.
			GameInfo.record_index = 1;
			recordLayout1.setBackgroundResource(R.drawable.record_buttons);
			recordLayout2.setBackgroundResource(R.drawable.record_button);
			recordLayout3.setBackgroundResource(R.drawable.record_button);
			recordLayout4.setBackgroundResource(R.drawable.record_button);
			recordLayout5.setBackgroundResource(R.drawable.record_button);
			recordLayout6.setBackgroundResource(R.drawable.record_button);
			break;
		case R.id.record2:
			GameInfo.record_index = 2;
			recordLayout1.setBackgroundResource(R.drawable.record_button);
			recordLayout2.setBackgroundResource(R.drawable.record_buttons);
			recordLayout3.setBackgroundResource(R.drawable.record_button);
			recordLayout4.setBackgroundResource(R.drawable.record_button);
			recordLayout5.setBackgroundResource(R.drawable.record_button);
			recordLayout6.setBackgroundResource(R.drawable.record_button);
			break;
		case R.id.record3:
			GameInfo.record_index = 3;
			recordLayout1.setBackgroundResource(R.drawable.record_button);
			recordLayout2.setBackgroundResource(R.drawable.record_button);
			recordLayout3.setBackgroundResource(R.drawable.record_buttons);
			recordLayout4.setBackgroundResource(R.drawable.record_button);
			recordLayout5.setBackgroundResource(R.drawable.record_button);
			recordLayout6.setBackgroundResource(R.drawable.record_button);
			break;
		case R.id.record4:
			GameInfo.record_index = 4;
			recordLayout1.setBackgroundResource(R.drawable.record_button);
			recordLayout2.setBackgroundResource(R.drawable.record_button);
			recordLayout3.setBackgroundResource(R.drawable.record_button);
			recordLayout4.setBackgroundResource(R.drawable.record_buttons);
			recordLayout5.setBackgroundResource(R.drawable.record_button);
			recordLayout6.setBackgroundResource(R.drawable.record_button);
			break;
		case R.id.record5:
			GameInfo.record_index = 5;
			recordLayout1.setBackgroundResource(R.drawable.record_button);
			recordLayout2.setBackgroundResource(R.drawable.record_button);
			recordLayout3.setBackgroundResource(R.drawable.record_button);
			recordLayout4.setBackgroundResource(R.drawable.record_button);
			recordLayout5.setBackgroundResource(R.drawable.record_buttons);
			recordLayout6.setBackgroundResource(R.drawable.record_button);
			break;
		case R.id.record6:
			GameInfo.record_index = 6;
			recordLayout1.setBackgroundResource(R.drawable.record_button);
			recordLayout2.setBackgroundResource(R.drawable.record_button);
			recordLayout3.setBackgroundResource(R.drawable.record_button);
			recordLayout4.setBackgroundResource(R.drawable.record_button);
			recordLayout5.setBackgroundResource(R.drawable.record_button);
			recordLayout6.setBackgroundResource(R.drawable.record_buttons);
			break;
		case R.id.record_okbt:
			// With no slot picked (index 0 or below), a toast asks for a choice and the dialog
			// stays open.
			if(GameInfo.record_index <= 0){
				Toast.makeText(context, "请选择一条存档", Toast.LENGTH_SHORT).show();
				break;
			}
			if(cover){//如果是覆盖存档，直接开始新游戏
				// Throws ClassCastException if cover mode is used from any context other than
				// CreateoverActivity.
				activity = (CreateoverActivity) context;
				
				Common.mPlayer2.stop();
				
				// initGame runs before writeRecord, so the record written to the chosen slot is
				// the newly initialised game.
				GameInfo.new_b = true;
				GameInfo.getInstance().initGame(context);
				//保存游戏信息到当前存档文件中
				SaveRecord.getInstance().writeRecord();
				
				//删除人物关系选择
				RoleActivity.role.finish();
				// Both static role references must be set at this point, otherwise finish() throws
				// NullPointerException before the remaining steps run.
				DaughterRoleActivity.role.finish();
				//删除通关界面
				activity.finish();
				//跳转到过场剧情
				Intent intent = new Intent();
				intent.setClass(context, JuqingActivity.class);
				context.startActivity(intent);
				
			}else{
				// The load path stops mPlayer1 only when sound is on, while the cover path stops
				// mPlayer2 unconditionally.
				if(Common.isSoundon){
					Common.mPlayer1.stop();
				}
				// new_b false marks a loaded game, and readRecord restores the slot's state before
				// MainActivity starts.
				GameInfo.new_b = false;
				/**
				 * 从存档文件里加载游戏信息
				 * 
				 */
				SaveRecord.getInstance().readRecord();
				Intent intent = new Intent();
				intent.setClass(context, MainActivity.class);
				context.startActivity(intent);
			}
			// Reached by both confirm paths; the empty-selection guard breaks out before this
			// point.
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

}
