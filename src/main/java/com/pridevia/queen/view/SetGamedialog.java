/*
 * Settings dialog with a volume control and a speed control, each driven by a slider and by
 * minus/plus buttons. Both input routes write the shared Common.currentVolume or GirlInfo.speed,
 * and volume changes are also applied to the music stream through AudioManager. Slider listeners
 * act only on user drags, so the setProgress calls made during setup and by the buttons do not
 * write the values a second time.
 */
package com.pridevia.queen.view;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

public class SetGamedialog implements View.OnClickListener {
	private Context context;
	private ImageView setlogobt;
	private ImageView soundcutbt, soundplusbt;
	private ImageView speedcutbt, speedplusbt;
	private ImageView okbt;
	private SeekBar soundSeekbar;
	private SeekBar speedSeekbar;

	private AudioManager mAudioManager;
	private Dialog dialog;

	public SetGamedialog(Context context) {
		this.context = context;
	}

	
	/**
	 * The parameter shadows the field, so the dialog and the audio service both come from the
	 * argument, not from the constructor's context.
	 */
	public void showDialog(Context context) {
		dialog = new Dialog(context, R.style.dimDialog) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					return false;
				}
				return super.onKeyDown(keyCode, event);
			}
		};
		dialog.setContentView(R.layout.set);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		soundcutbt = (ImageView) dialog.findViewById(R.id.soundcut);
		soundSeekbar = (SeekBar) dialog.findViewById(R.id.soundseekbar);
		soundplusbt = (ImageView) dialog.findViewById(R.id.soundplus);

		speedcutbt = (ImageView) dialog.findViewById(R.id.speedcut);
		speedSeekbar = (SeekBar) dialog.findViewById(R.id.speedseekbar);
		speedplusbt = (ImageView) dialog.findViewById(R.id.speedplus);

		okbt = (ImageView) dialog.findViewById(R.id.okbt);

		soundcutbt.setOnClickListener(this);
		soundplusbt.setOnClickListener(this);
		speedcutbt.setOnClickListener(this);
		speedplusbt.setOnClickListener(this);
		okbt.setOnClickListener(this);

		soundSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Setup calls setProgress while mAudioManager is still null, and those calls
				// report fromUser false, so this check keeps them from reaching setStreamVolume.
				if(fromUser){
					Common.currentVolume = progress;
					mAudioManager.setStreamVolume(
							AudioManager.STREAM_MUSIC, progress,
							0);
				}
			}
		});
		speedSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if(fromUser){
					GirlInfo.speed = progress;
				}
			}
		});

		// The max is set before the progress because SeekBar clamps progress to its current max.
		soundSeekbar.setMax(Common.maxVolume);
		soundSeekbar.setProgress(Common.currentVolume);
		
		speedSeekbar.setMax(100);
		speedSeekbar.setProgress(GirlInfo.speed);
		
		// Fetched after the listeners are attached; they and the buttons use it only on later user
		// input.
		mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.soundcut:
			// Steps down by 3 and floors at 0, e.g. 7 becomes 4 and 2 becomes 0.
			if(Common.currentVolume > 3){
				Common.currentVolume -= 3;
			}else{
				Common.currentVolume = 0;
			}
			soundSeekbar.setProgress(Common.currentVolume);
			mAudioManager.setStreamVolume(
					AudioManager.STREAM_MUSIC, Common.currentVolume,
					0);
			break;
		case R.id.soundplus:
			// stay within the stream's maximum volume
			if(Common.currentVolume < Common.maxVolume - 3){
				Common.currentVolume += 3;
			}else{
				Common.currentVolume = Common.maxVolume;
			}
			soundSeekbar.setProgress(Common.currentVolume);
			mAudioManager.setStreamVolume(
					AudioManager.STREAM_MUSIC, Common.currentVolume,
					0);
			break;
		case R.id.speedcut:
			// Speed moves in steps of 30 within 0 to 100, e.g. 65 plus becomes 95, 80 plus becomes
			// 100, and 20 minus becomes 0.
			if(GirlInfo.speed > 30){
				GirlInfo.speed -= 30;
			}else{
				GirlInfo.speed = 0;
			}
			// This call is not from the user, so the slider listener does not write GirlInfo.speed
			// again.
			speedSeekbar.setProgress(GirlInfo.speed);
			break;
		case R.id.speedplus:
			if(GirlInfo.speed < 70){
				GirlInfo.speed += 30;
			}else{
				GirlInfo.speed = 100;
			}
			speedSeekbar.setProgress(GirlInfo.speed);
			break;
		case R.id.okbt:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
