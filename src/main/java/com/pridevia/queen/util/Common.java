/*
 * Keeps app-wide sound and UI state in static fields: a SoundPlay loading nine effects under fixed
 * ids, MediaPlayer slots, flags and a SharedPreferences handle. soundPlay stays null until
 * initSound runs, so that call must come first.
 */
package com.pridevia.queen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.pridevia.queen.R;

public class Common {
	/**
	 * Ids 0–8, one per effect resource that initSound hands to loadSfx.
	 */
	public static final int ID_SOUND_HUANYIFU = 0;
	public static final int ID_SOUND_ZHANGDALE = 1;
	public static final int ID_SOUND_XUYUAN = 2;
	public static final int ID_SOUND_SHASHASHA = 3;
	public static final int ID_SOUND_TAOPAO = 4;
	public static final int ID_SOUND_NIAOJIAO = 5;
	public static final int ID_SOUND_ZHUJUEBEIGONGJI = 6;
	public static final int ID_SOUND_ZHUJUEFASHUGONGJI = 7;
	public static final int ID_SOUND_ZHUJUEWULIGONGJI = 8;
	
	
	public static SoundPlay soundPlay; 
	public static int animal=1;
	public static int star = 1;
	public static int animallist = 1;
	public static int starlist = 2;
	public static Boolean islaughted = false;
	public static Boolean isyinshichange = false;
	public static Boolean isSoundon = true;
	public static Boolean isbeibaobackbted = false;
	public static Boolean isdodaojushuo = false;
	public static Boolean ischangeclothesplay = false;
	public static String daojushuo = "";
	public static int maxVolume;
	public static int currentVolume;
	public static int beforeillonputclothes = 1;
	
	/**
	 * Nine player slots; in this class only getEventPlay fills one, mPlayer9, and the rest stay
	 * null until set.
	 */
	public static MediaPlayer mPlayer1;
	public static MediaPlayer mPlayer2;
	public static MediaPlayer mPlayer3;
	public static MediaPlayer mPlayer4;
	public static MediaPlayer mPlayer5;
	public static MediaPlayer mPlayer6;
	public static MediaPlayer mPlayer7;
	public static MediaPlayer mPlayer8;
	public static MediaPlayer mPlayer9;
	public static SharedPreferences sharedPreferences;
	public static int listtype;

	/**
	 * Builds a new SoundPlay on every call, replacing any earlier one, then loads the nine effect
	 * resources with their ids.
	 */
	public static void initSound(Context context) {
		soundPlay = new SoundPlay();
		
		soundPlay.initSounds(context);
		soundPlay.loadSfx(context, R.raw.huanyifu, ID_SOUND_HUANYIFU);
		soundPlay.loadSfx(context, R.raw.zhangdale, ID_SOUND_ZHANGDALE);
        soundPlay.loadSfx(context, R.raw.xuyuan, ID_SOUND_XUYUAN);     
        soundPlay.loadSfx(context, R.raw.shashasha, ID_SOUND_SHASHASHA);          
		soundPlay.loadSfx(context, R.raw.taopao, ID_SOUND_TAOPAO);    
        soundPlay.loadSfx(context, R.raw.niaojiao, ID_SOUND_NIAOJIAO);    
        soundPlay.loadSfx(context, R.raw.zhujuebeigongji, ID_SOUND_ZHUJUEBEIGONGJI);    
        soundPlay.loadSfx(context, R.raw.zhujuefashugongji, ID_SOUND_ZHUJUEFASHUGONGJI);    
        soundPlay.loadSfx(context, R.raw.zhujuewuligongji, ID_SOUND_ZHUJUEWULIGONGJI);    

	}

	/**
	 * Creates the looping event player on the first call and returns that same instance
	 * afterwards; later calls ignore the context.
	 */
	public static MediaPlayer getEventPlay(Context context) {
		if (mPlayer9 == null) {

			mPlayer9 = MediaPlayer.create(context, R.raw.event);
			mPlayer9.setLooping(true);
		}
		return mPlayer9;
	}

}
