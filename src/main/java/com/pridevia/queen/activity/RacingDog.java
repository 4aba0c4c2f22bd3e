/*
 * Runs a dog-race betting screen. The player picks one of four dogs, and a background thread moves
 * all four toward the left edge in random steps. The first dog to cross the finish line is
 * reported through a Handler, so the result dialog and the money change happen on the UI thread.
 * The click handlers and that thread share start, select and the four dogSt positions. A round
 * begins only after confirm resets the positions and enables the dog buttons; a dog click then
 * sets start, and the finish clears it again.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.RoleInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.view.Dog;

import java.util.Random;

public class RacingDog extends Activity implements View.OnClickListener {
  /**
   * Race lanes. Each gets its three frames in init, and the race thread passes it a position on
   * every tick.
   */
  private Dog dog1;
  private Dog dog2;
  private Dog dog3;
  private Dog dog4;

  private RelativeLayout talkLayout;
  public TextView npc_name;
  public TextView npc_text;
  public ImageView npc_icon;
  public LinearLayout dialogLayout;
  private ImageButton dogbtn1;
  private ImageButton dogbtn2;
  private ImageButton dogbtn3;
  private ImageButton dogbtn4;
  private ImageView talk_queding;
  private ImageView talk_quxiao;

  /**
   * Horizontal positions of the four dogs. The race thread writes them, and init and confirm reset
   * them to four fifths of GameInfo.width. A dog finishes when its value drops below the finish
   * width.
   */
  private int dogSt1;
  private int dogSt2;
  private int dogSt3;
  private int dogSt4;

  /**
   * Dialogue pools, and each line shown is picked at random. The speak lines promise four times a
   * 100 stake, which success and fail apply as +300 and -100.
   */
  private String[] speak = { "买定离手，买定离手~\n猜对返还四倍的钱，每次下注100文。\n小妹妹，赌一局么？",
      "押咯~押咯~\n一局一百文。\n买定离手~", "没错，您看的那狗肯定跑得快。\n玩一局看看?" };
  private String[] pity = { "再来一局，一定会赢的。", "再来一局，肯定赢。\n不可能总那么背的吧，对吧。",
      "好可惜，输了。\n没关系，再来。" };
  private String[] fail = { "555~输了。", "跑得太慢了。", "应该可以赢的呀~", "不来了，你们骗人。" };
  private String[] lihai = { "果然厉害~再来一局么？", "再接再励。", "小姑娘，乘胜继续吧。" };
  private String[] success = { "嘿嘿。赢了~", "嘻嘻，猜中了~", "嘿，果然跑赢了~",
      "嘿，押对了。\n给钱~给钱~" };

  // 游戏是否进行中
  private volatile boolean game = true;
  // 游戏开始
  public volatile boolean start;
  // 选择哪只狗
  private int select;

  private Handler handler;
  private AnimationDrawable frameAnimation = null; // 动画加载类
  private Drawable mBitAnimation = null;

  private int drawable[] = { R.drawable.dog1, R.drawable.dog2, R.drawable.dog3 };

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.saigou);
    findView();
    init();
    setListener();
    // The player is created on the UI thread, so it is set before Back can reach it; the stopped
    // player of an earlier visit is released first. It always loops, and it only starts if the
    // global sound switch is on.
    if (Common.mPlayer4 != null) Common.mPlayer4.release();
    Common.mPlayer4 = MediaPlayer.create(getApplicationContext(),
        R.raw.saigou);
    // 设置循环播放
    Common.mPlayer4.setLooping(true);
    if (Common.isSoundon) {
      Common.mPlayer4.start();
    }
  }

  public void findView() {
    dog1 = (Dog) findViewById(R.id.dog1);
    dog2 = (Dog) findViewById(R.id.dog2);
    dog3 = (Dog) findViewById(R.id.dog3);
    dog4 = (Dog) findViewById(R.id.dog4);
    talkLayout = (RelativeLayout) this.findViewById(R.id.talkLayout);
    npc_name = (TextView) this.findViewById(R.id.npc_name);
    npc_text = (TextView) this.findViewById(R.id.npc_text);
    npc_icon = (ImageView) this.findViewById(R.id.npc_img);
    dialogLayout = (LinearLayout) this.findViewById(R.id.dialog);
    dogbtn1 = (ImageButton) findViewById(R.id.dogbtn1);
    dogbtn2 = (ImageButton) findViewById(R.id.dogbtn2);
    dogbtn3 = (ImageButton) findViewById(R.id.dogbtn3);
    dogbtn4 = (ImageButton) findViewById(R.id.dogbtn4);
    talk_queding = (ImageView) findViewById(R.id.talk_queding);
    talk_quxiao = (ImageView) findViewById(R.id.talk_quxiao);
  }

  /**
   * Fills the dialog with the role's icon, name and text. The overload below keeps the name but
   * shows the given image in place of the role's icon.
   */
  public void setTalking(RoleInfo npc, String string) {
    npc_icon.setImageResource(npc.getIcon());
    npc_name.setText(npc.getName());
    npc_text.setText(string);
  }

  public void setTalking(RoleInfo npc, String string, int drawable) {
    npc_icon.setImageResource(drawable);
    npc_name.setText(npc.getName());
    npc_text.setText(string);
  }

  public void setListener() {
    dogbtn1.setOnClickListener(this);
    dogbtn2.setOnClickListener(this);
    dogbtn3.setOnClickListener(this);
    dogbtn4.setOnClickListener(this);

    // Confirm starts a new betting round: the buttons get the unselected background and are
    // enabled, every dog goes back to the start line, and the dialog hides. Nothing moves until a
    // dog is clicked.
    talk_queding.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        dogbtn1.setBackgroundResource(R.drawable.saigoubtn1);
        dogbtn2.setBackgroundResource(R.drawable.saigoubtn1);
        dogbtn3.setBackgroundResource(R.drawable.saigoubtn1);
        dogbtn4.setBackgroundResource(R.drawable.saigoubtn1);
        talkLayout.setVisibility(View.GONE);
        dogSt1 = GameInfo.width * 4 / 5;
        dogSt2 = GameInfo.width * 4 / 5;
        dogSt3 = GameInfo.width * 4 / 5;
        dogSt4 = GameInfo.width * 4 / 5;
        talk_quxiao.setVisibility(View.GONE);
        talk_queding.setVisibility(View.GONE);
        dogbtn1.setEnabled(true);
        dogbtn2.setEnabled(true);
        dogbtn3.setEnabled(true);
        dogbtn4.setEnabled(true);
      }
    });

    // Cancel leaves the screen. The flag is cleared first so that onStop skips pausing the player
    // that is stopped here.
    talk_quxiao.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        isinracingdog = false;
        Common.mPlayer4.stop();
        RacingDog.this.finish();
      }
    });
  }

  /**
   * Loads the frames, creates the result handler and the race thread, then opens the first dialog.
   * The dog buttons stay disabled, so no bet can be placed until confirm is pressed.
   */
  public void init() {
    // The start line is four fifths of the width: for a width of 800, each dog begins at 640.
    dogSt1 = GameInfo.width * 4 / 5;
    dogSt2 = GameInfo.width * 4 / 5;
    dogSt3 = GameInfo.width * 4 / 5;
    dogSt4 = GameInfo.width * 4 / 5;
    final Bitmap[] bitmap1 = { BitmapFactory.decodeResource(getResources(),
        R.drawable.dog11), BitmapFactory.decodeResource(getResources(),
        R.drawable.dog12), BitmapFactory.decodeResource(getResources(),
        R.drawable.dog13) };
    final Bitmap[] bitmap2 = { BitmapFactory.decodeResource(getResources(),
        R.drawable.dog21), BitmapFactory.decodeResource(getResources(),
        R.drawable.dog22), BitmapFactory.decodeResource(getResources(),
        R.drawable.dog23) };
    final Bitmap[] bitmap3 = { BitmapFactory.decodeResource(getResources(),
        R.drawable.dog31), BitmapFactory.decodeResource(getResources(),
        R.drawable.dog32), BitmapFactory.decodeResource(getResources(),
        R.drawable.dog33) };
    final Bitmap[] bitmap4 = { BitmapFactory.decodeResource(getResources(),
        R.drawable.dog41), BitmapFactory.decodeResource(getResources(),
        R.drawable.dog42), BitmapFactory.decodeResource(getResources(),
        R.drawable.dog43) };
    dog1.setBitmaps(bitmap1);
    dog2.setBitmaps(bitmap2);
    dog3.setBitmaps(bitmap3);
    dog4.setBitmaps(bitmap4);
    // Created on the UI thread, so success() and fail() run there and may touch views. msg.what is
    // the finishing dog, 1 to 4, which lines up with select.
    handler = new Handler() {
      public void handleMessage(Message msg) {
        // 猜对了
        if (msg.what == select) {

          success();
        }
        // 没猜对
        else {
          fail();
        }
      }
    };
    // 开启一个线程跑狗
    Thread thread = new Thread(new Runnable() {
      public void run() {
        // Runs until onDestroy clears game, ticking every 100 ms. Positions go to the views on
        // every tick, even while no race is running.
        while (game) {
          if (start) {
            // 狗1到达终点
            if (dogSt1 < bitmap1[0].getWidth()) {
              // Clearing start stops movement after this tick and lets onClick accept a new bet.
              // One dog finishes per race: on a tie the lowest number wins.
              start = false;
              handler.sendEmptyMessage(1);
            }
            // 狗2到达终点
            else if (dogSt2 < bitmap1[0].getWidth()) {
              start = false;
              handler.sendEmptyMessage(2);
            }
            // 狗3到达终点
            else if (dogSt3 < bitmap1[0].getWidth()) {
              start = false;
              handler.sendEmptyMessage(3);
            }
            // 狗4到达终点
            else if (dogSt4 < bitmap1[0].getWidth()) {
              start = false;
              handler.sendEmptyMessage(4);
            }
            // Each dog moves 5 to 19 units per tick, since nextInt(15) gives 0 to 14. The width of
            // dog 1's first frame is the finish line for every dog. Starting at 640 with a finish
            // width of 100, an average step of 12 needs about 45 ticks, roughly 4.5 seconds. The
            // step also runs on the tick that ends the race.
            dogSt1 -= new Random().nextInt(15) + 5;
            dogSt2 -= new Random().nextInt(15) + 5;
            dogSt3 -= new Random().nextInt(15) + 5;
            dogSt4 -= new Random().nextInt(15) + 5;
          }
          dog1.setPosition(dogSt1);
          dog2.setPosition(dogSt2);
          dog3.setPosition(dogSt3);
          dog4.setPosition(dogSt4);
          try {
            Thread.sleep(100);
          }
          catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    });
    thread.start();
    talkLayout.setVisibility(View.VISIBLE);
    setTalking(GameInfo.getInstance().roleMap.get("赌场老板"),
        speak[new Random().nextInt(speak.length)]);
    talk_quxiao.setVisibility(View.VISIBLE);
    talk_queding.setVisibility(View.VISIBLE);
    dogbtn1.setEnabled(false);
    dogbtn2.setEnabled(false);
    dogbtn3.setEnabled(false);
    dogbtn4.setEnabled(false);
  }

  protected void onResume() {
    super.onResume();
  }

  /**
   * Returning to this screen sets the flag again so onStop can pause. It resumes the music when
   * sound is on and the music is not already playing.
   */
  protected void onRestart() {
    super.onRestart();
    isinracingdog = true;
    if (Common.isSoundon && !Common.mPlayer4.isPlaying()) {
      Common.mPlayer4.start();
    }
  }

  protected void onStop() {
    super.onStop();
    if (isinracingdog) {
      Common.mPlayer4.pause();
    }
  }

  protected void onPause() {
    super.onPause();
  }

  /**
   * False once the screen is being left through Back or cancel, so onStop does not pause a player
   * that is already stopped. onRestart sets it back to true.
   */
  private Boolean isinracingdog = true;

  /**
   * Only Back is consumed: it stops the music and closes the screen.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 监听back按键事件
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      isinracingdog = false;
      Common.mPlayer4.stop();
      RacingDog.this.finish();
    }
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
  }

  /**
   * A bet is taken only while no race runs. Setting start makes the race thread move the dogs from
   * its next tick, and disabling all four buttons fixes the bet. The pick is stored as 1 to 4 to
   * match the handler's msg.what.
   */
  public void onClick(View v) {
    if (!start) {
      start = true;
      dogbtn1.setEnabled(false);
      dogbtn2.setEnabled(false);
      dogbtn3.setEnabled(false);
      dogbtn4.setEnabled(false);

      switch (v.getId()) {
      case R.id.dogbtn1:
        this.select = 1;
        dogbtn1.setBackgroundResource(R.drawable.saigoubtn);
        break;
      case R.id.dogbtn2:
        dogbtn2.setBackgroundResource(R.drawable.saigoubtn);
        this.select = 2;
        break;
      case R.id.dogbtn3:
        dogbtn3.setBackgroundResource(R.drawable.saigoubtn);
        this.select = 3;
        break;
      case R.id.dogbtn4:
        dogbtn4.setBackgroundResource(R.drawable.saigoubtn);
        this.select = 4;
        break;
      }
    }
  }

  /**
   * A lost bet takes 100 from the 金钱 attribute. The first tap on the dialog shows the 赌场老板 reply
   * with confirm and cancel. It then installs an empty listener, so further taps do nothing until
   * the next result.
   */
  public void fail() {
    GirlInfo.attrMap.get("金钱").value -= 100;
    talkLayout.setVisibility(View.VISIBLE);
    setTalking(GameInfo.getInstance().roleMap.get("girl"),
        fail[new Random().nextInt(fail.length)], R.drawable.icon0008);
    dialogLayout.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        setTalking(GameInfo.getInstance().roleMap.get("赌场老板"),
            pity[new Random().nextInt(pity.length)]);
        talk_quxiao.setVisibility(View.VISIBLE);
        talk_queding.setVisibility(View.VISIBLE);
        dialogLayout.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
          }
        });
      }
    });
  }

  /**
   * A win adds 300, which is four times the 100 stake minus the stake itself. The dialog follows
   * the same two-tap pattern as fail.
   */
  public void success() {
    GirlInfo.attrMap.get("金钱").value += 300;
    talkLayout.setVisibility(View.VISIBLE);
    setTalking(GameInfo.getInstance().roleMap.get("girl"),
        success[new Random().nextInt(success.length)]);
    dialogLayout.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        setTalking(GameInfo.getInstance().roleMap.get("赌场老板"),
            lihai[new Random().nextInt(lihai.length)]);
        talk_quxiao.setVisibility(View.VISIBLE);
        talk_queding.setVisibility(View.VISIBLE);
        dialogLayout.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
          }
        });
      }
    });
  }

  /**
   * Clearing game lets the race thread leave its loop within about one 100 ms tick.
   */
  protected void onDestroy() {
    game = false;
    super.onDestroy();
  }

}
