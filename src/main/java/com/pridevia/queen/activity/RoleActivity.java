/*
 * Sets up the father's details before the daughter's. A random birth month and day are chosen and
 * shown; the player may change them through SelectDateDialog and type a name. Next stores the name
 * in GirlInfo and opens DaughterRoleActivity. Looping music in Common.mPlayer2 plays while the
 * screen is shown, and isinroleActivity decides whether onStop pauses it.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.view.SelectDateDialog;

import java.util.Random;

public class RoleActivity extends Activity implements View.OnClickListener {
  // 下一步按钮
  private ImageView nextbt;
  // 返回按钮
  private ImageView backbt;
  // 父亲出生提示
  private TextView month;
  private TextView day;
  private EditText fathername;
  // 选择日期对象
  private SelectDateDialog dialog;
  /**
   * Set to the current instance in init, which gives a static handle to this screen.
   */
  public static RoleActivity role = null;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.role);
    findView();
    setListener();
    init();
    // Built on the UI thread, so Common.mPlayer2 is set before Back can reach it; the stopped
    // player of an earlier visit is released first.
    if (Common.mPlayer2 != null) Common.mPlayer2.release();
    Common.mPlayer2 = MediaPlayer.create(getApplicationContext(), R.raw.bg2);
    // 设置循环播放
    Common.mPlayer2.setLooping(true);
    if (Common.isSoundon) {
      Common.mPlayer2.start();
    }
  }

  private void findView() {
    nextbt = (ImageView) findViewById(R.id.role_nextbt);
    backbt = (ImageView) findViewById(R.id.role_backbt);
    month = (TextView) findViewById(R.id.role_monthtv);
    day = (TextView) findViewById(R.id.role_daytv);
    fathername = (EditText) findViewById(R.id.fathernameEt);
  }

  private void setListener() {
    nextbt.setOnClickListener(this);
    backbt.setOnClickListener(this);
    month.setOnClickListener(this);
    day.setOnClickListener(this);
  }

  private void init() {
    role = this;
    dialog = new SelectDateDialog(this);
    // 男主出生月随机
    GirlInfo.fatherBirMonth = new Random().nextInt(12) + 1;
    // 男主出生日随机
    GirlInfo.fatherBirDay = new Random().nextInt(30) + 1;
    // nextInt(12)+1 gives 1 to 12 and nextInt(30)+1 gives 1 to 30, so subtracting one indexes the
    // name arrays from 0. For example, month 1 shows month_china[0].
    month.setText(GameInfo.getInstance().month_china[GirlInfo.fatherBirMonth - 1]);
    day.setText(GameInfo.getInstance().day_china[GirlInfo.fatherBirDay - 1]);

  }

  /**
   * Coming back from the next screen resumes the music while sound is on and re-arms the pause in
   * onStop.
   */
  protected void onRestart() {
    super.onRestart();
    if (Common.isSoundon && !Common.mPlayer2.isPlaying()) {
      Common.mPlayer2.start();
    }
    isinroleActivity = true;
  }

  protected void onResume() {
    super.onResume();
  }

  protected void onStop() {
    super.onStop();
    if (isinroleActivity) {
      Common.mPlayer2.pause();
    }
  }

  protected void onPause() {
    super.onPause();
  }

  /**
   * Cleared when leaving forward or back so that onStop leaves the player alone. onRestart sets it
   * again.
   */
  private Boolean isinroleActivity = true;

  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.role_nextbt:// 跳转到下一层界面
      // Going forward leaves the music playing, because onStop then skips the pause.
      isinroleActivity = false;
      // The name is stored exactly as typed, and an empty field gives an empty name.
      GirlInfo.fatherName = fathername.getText().toString();
      Intent i = new Intent();
      i.setClass(this, DaughterRoleActivity.class);
      startActivity(i);
      break;
    case R.id.role_backbt:// 返回上一个页面
      isinroleActivity = false;
      Common.mPlayer2.stop();
      this.finish();
      break;
    case R.id.role_monthtv:
      // Passes the text view to update and the matching name list. The last argument is 1 for the
      // month call and 2 for the day call.
      dialog.showDialog(month, GameInfo.getInstance().month_china, 1);
      break;
    case R.id.role_daytv:
      dialog.showDialog(day, GameInfo.getInstance().day_china, 2);
      break;
    }

  }

  /**
   * Only Back is consumed: it stops the music and closes the screen.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 监听back按键事件
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      isinroleActivity = false;
      Common.mPlayer2.stop();
      this.finish();
    }
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
  }
}
