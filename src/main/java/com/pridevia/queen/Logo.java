/*
 * Shows a splash logo by chaining three 2-second alpha animations through one shared listener:
 * fade in, fade out, then swap in a second bitmap and fade in again. When the last animation ends,
 * a Runnable submitted to AsyncBgMusicManager creates the start sound into the shared
 * Common.mPlayer1, plays it only when Common.isSoundon is set, then opens MenuActivity and
 * finishes this activity. The ImageManager cache is cleared in onDestroy.
 */
package com.pridevia.queen;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.pridevia.queen.activity.MenuActivity;
import com.pridevia.queen.util.AsyncBgMusicManager;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.ImageManager;
import com.youjiasj.analytic.YJAgent;

public class Logo extends Activity {
    private ImageView logoView;
    private ImageManager imageManager = null;
    private Animation.AnimationListener showAnimListener;// 动画播放监听器
    private AlphaAnimation fadeIn;
    private AlphaAnimation fadeOut;
    private AlphaAnimation fadeInAgain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set window to be full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imageManager = new ImageManager();
        setContentView(R.layout.logo);
        logoView = (ImageView) findViewById(R.id.logo);

        // build alpha animation
        loadAnim();
        // Alpha runs between 0.1 and 1.0, so the logo stays faintly visible at the low point of
        // each fade.
        fadeIn = new AlphaAnimation(0.1f, 1.0f);
        fadeOut = new AlphaAnimation(1.0f, 0.1f);
        fadeInAgain = new AlphaAnimation(0.1f, 1.0f);

        fadeIn.setDuration(2000);
        fadeOut.setDuration(2000);
        fadeInAgain.setDuration(2000);

        // showAnimListener must already be built by loadAnim above, or null would be attached and
        // the chain would stop after the first fade.
        fadeIn.setAnimationListener(showAnimListener);
        fadeOut.setAnimationListener(showAnimListener);
        fadeInAgain.setAnimationListener(showAnimListener);
        // start the animation
        logoView.startAnimation(fadeIn);
    }
    /**
     * 动画事件监听器
     */
    private void loadAnim() {
        showAnimListener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {

                // Matches the ended animation against the three fields so each end starts the next
                // stage; the third stage ends the chain.
                if (animation.hashCode() == fadeIn.hashCode()) {
                    logoView.startAnimation(fadeOut);
                } else if (animation.hashCode() == fadeOut.hashCode()) {
                    // The image changes while the view is at 0.1 alpha, just before the second
                    // fade in.
                    logoView.setImageBitmap(imageManager.getBitmap(R.drawable.yu0));
                    logoView.startAnimation(fadeInAgain);
                } else if (animation.hashCode() == fadeInAgain.hashCode()) {
                	AsyncBgMusicManager.getInstance().submit(new Runnable() {
                		
                		@Override
                		public void run() {
                			 // mPlayer1 is shared through Common; AboutActivity later starts and
                			 // pauses this same player.
                			 Common.mPlayer1 = MediaPlayer.create(getApplicationContext(),
                             		R.raw.start);
                             Common.mPlayer1.setLooping(false);
        						if(Common.isSoundon)
        						{
        							Common.mPlayer1.start();
        						}
        						// The menu opens whether or not the sound was started.
        						Intent it = new Intent(Logo.this, MenuActivity.class);
        		                startActivity(it);
        		                finish();
        						
                		}
                	});
                   
                }

            }

        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        YJAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageManager.clearCache();
    }
}
