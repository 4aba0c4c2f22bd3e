/*
 * Runs the temple scene: onCreate binds the views, routes the five buttons to onClick, shows an
 * opening inscription in the talk panel and starts the looping track held in Common.mPlayer5. A
 * tap on dialogLayout dismisses that text and fades in the NPC image and the button row. Each
 * action shows a line in the talk panel, may change the static GirlInfo attributes, and replaces
 * dialogLayout's click listener, so the next tap hides the panel, moves on to a second line, or
 * closes the scene. Back and the return button stop the track and clear isinbaimashiactivity,
 * which onStop and onRestart check before touching the player.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.RoleInfo;
import com.pridevia.queen.util.Common;

import java.util.Random;

public class BaimashiActivity extends Activity implements OnClickListener{

	private Button xiangyoubt; 
	private Button shuzuibt;
	private Button shaoxianbt;
	private Button fanhuibt;
	private Button xiangfangbt;
	private LinearLayout dialogLayout;
	//说话对话框部分控件
	private TextView npc_name;
	private TextView npc_text;
	private ImageView npc_icon;
	private RelativeLayout talkLayout;
	private String[] speak;
	private String[] speak1;
	private String[] speak2;
	private ImageView bms_npc;
	private LinearLayout bmsLayout;
	/**
	 * The decoded NPC image now on screen; setNpcBit recycles it before decoding a replacement, so
	 * this class holds one such bitmap at a time.
	 */
	private Bitmap npcBit;
	private Animation anim;
	
	/**
	 * Cleared just before stop() by Back and the return button, so that onStop does not pause a
	 * player that has already been stopped; onRestart sets it again.
	 */
	private Boolean isinbaimashiactivity=true;//是否处于白马寺画面中
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.baimashi);
		findView();
		setListener();
		init();
		// The looping track is created on the UI thread, so Common.mPlayer5 is set before any tap or
		// Back can reach it; the stopped player of an earlier visit is released first. It starts
		// playing only when sound is on.
		if(Common.mPlayer5!=null) Common.mPlayer5.release();
		Common.mPlayer5=MediaPlayer.create(getApplicationContext(), R.raw.baimashi);
		Common.mPlayer5.setLooping(true);
		if(Common.isSoundon){
			Common.mPlayer5.start();
		}
	}
	
	/**
	 * Replaces the NPC picture and fades it in with the shared 500 ms alpha animation, so anim
	 * must already exist when this runs.
	 */
	public void setNpcBit(int drawable){
		if(npcBit!=null){
			npcBit.recycle();
		}
		npcBit = BitmapFactory.decodeResource(this.getResources(), drawable); // 加载NPC图片
		bms_npc.setImageBitmap(npcBit);
		bms_npc.startAnimation(anim);
	}
	
	private void init() {
		// Built first because setTalking and setNpcBit both start this fade (opacity 0 to 1 over
		// 500 ms); calling either before this line would pass a null animation.
		anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(500);
		
		// The visiting button appears only once nangongrang is at least 5; at 4, for example, it
		// is GONE and takes no space in the row.
		if(GirlInfo.nangongrang>=5){
			xiangfangbt.setVisibility(View.VISIBLE);
		}else{
			xiangfangbt.setVisibility(View.GONE);
		}
		
		// Opening state: the button row and NPC image are hidden, and only the talk panel shows
		// the inscription.
		bmsLayout.setVisibility(View.GONE);
		bms_npc.setVisibility(View.GONE);
		talkLayout.setVisibility(View.VISIBLE);
		setTalking(GameInfo.getInstance().roleMap.get("girl"),
				"朱漆柱子上写着。\n" +
				"上联：大道无私但能色相俱空何须别求南海；\n" +
				"下联：迷津广济若使婆心继世此处即是西天。",R.drawable.icon0001);
		// The first tap swaps the talk panel for the NPC and the buttons; every action below
		// installs its own listener, so this swap happens once per visit.
		dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				talkLayout.setVisibility(View.GONE);
				bms_npc.setVisibility(View.VISIBLE);
				bmsLayout.setVisibility(View.VISIBLE);
				setNpcBit(R.drawable.bms_npc);
			}
		});
	}
	
	public void findView(){
		xiangyoubt=(Button) findViewById(R.id.xiaoyoubt);
		shuzuibt=(Button) findViewById(R.id.shuzuibt);
		shaoxianbt=(Button) findViewById(R.id.shaoxianbt);
		fanhuibt=(Button) findViewById(R.id.fanhuibt);
		xiangfangbt=(Button) findViewById(R.id.xiangfangbt);
		talkLayout=(RelativeLayout) findViewById(R.id.talkLayout_bms);
		npc_name=(TextView) findViewById(R.id.npc_name);
		npc_text=(TextView) findViewById(R.id.npc_text);
		npc_icon=(ImageView) findViewById(R.id.npc_img);
		dialogLayout=(LinearLayout) findViewById(R.id.dialog);
		bms_npc=(ImageView) findViewById(R.id.bmsnpc);
		bmsLayout=(LinearLayout) findViewById(R.id.bmsbtnLayout);
	}
	
	public void setListener(){
		xiangyoubt.setOnClickListener(this);
		shuzuibt.setOnClickListener(this);
		shaoxianbt.setOnClickListener(this);
		fanhuibt.setOnClickListener(this);
		xiangfangbt.setOnClickListener(this);
	}
	
	/**
	 * Uses the role's own icon, while the overload below keeps the role's name but shows an
	 * explicit drawable, which is how the girl's different expressions are chosen.
	 */
	public void setTalking(RoleInfo r,String t){
		npc_icon.setImageResource(r.getIcon());
		npc_name.setText(r.getName());
		npc_text.setText(t);
		dialogLayout.startAnimation(anim);
	}
	
	public void setTalking(RoleInfo r,String t,int i){
		npc_icon.setImageResource(i);
		npc_name.setText(r.getName());
		npc_text.setText(t);
		dialogLayout.startAnimation(anim);
	}
	//返回键停止音乐并关闭此画面
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only Back is consumed: it stops the music and closes the scene. Other keys go to the
			// default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				isinbaimashiactivity=false;
				Common.mPlayer5.stop();
				BaimashiActivity.this.finish();
			}
			return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
		}
		//处于此activity时停止则暂停音乐
				@Override
				protected void onStop() {
					super.onStop();
					if(isinbaimashiactivity){
						Common.mPlayer5.pause();
					}
				}
				//当又一次显示此activity时才调用
				@Override
				protected void onRestart() {
					super.onRestart();
					isinbaimashiactivity=true;
					// Resumes the shared player on return while sound is on, unless it is already
					// playing.
					if(Common.isSoundon&&!Common.mPlayer5.isPlaying()){
						Common.mPlayer5.start();
					}
				}
				@Override
				protected void onResume() {
					super.onResume();
				}
				@Override
				protected void onPause() {
					super.onPause();
				}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.xiaoyoubt:
			xiangyou();
			break;
		case R.id.shuzuibt:
			shuzui();
			break;
		case R.id.shaoxianbt:
			shaoxiang();
			break;
		case R.id.xiangfangbt:
			xiangfang();
			break;
		// Same exit as Back: the flag is cleared before stop() so the onStop that follows finish()
		// leaves the stopped player alone.
		case R.id.fanhuibt:
			isinbaimashiactivity=false;
			Common.mPlayer5.stop();
			finish();
			break;
		}
	}
	
	public void xiangyou(){
		talkLayout.setVisibility(View.VISIBLE);
		
		// Costs 50 money; nextInt(3)+1 yields 1, 2 or 3, drawn separately for each of the two
		// raised attributes.
		GirlInfo.attrMap.get("金钱").value-=50f;
		GirlInfo.attrMap.get("信仰").value+=(new Random().nextInt(3)+1);
		GirlInfo.attrMap.get("道德").value+=(new Random().nextInt(3)+1);
		
		// The lines are built on first use and kept for the life of the activity; one is picked
		// uniformly at random.
		if(speak==null){
			speak=new String[]{"阿弥陀佛，\n谢谢施主的善行。\n(添了香油钱50文。)",
					"阿弥陀佛，\n积善之家，必有余庆。\n(添了香油钱50文。)",
					"阿弥陀佛，\n功德无量，公德无量。\n(添了香油钱50文。)"};
		}
		setTalking(GameInfo.getInstance().roleMap.get("济德大师"),speak[new Random().nextInt(speak.length)]);
		
		// Replaces the previous listener, so the next tap only hides the panel and the buttons
		// stay visible.
		dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				talkLayout.setVisibility(View.GONE);
			}
		});
	}
	
	public void shuzui(){
		talkLayout.setVisibility(View.VISIBLE);
		
		GirlInfo.attrMap.get("金钱").value-=100f;
		// Costs 100 money; nextInt(4)+2 yields 2 to 5, drawn separately and subtracted from each
		// of the two attributes.
		GirlInfo.attrMap.get("罪恶").value-=(new Random().nextInt(4)+2);
		GirlInfo.attrMap.get("叛逆").value-=(new Random().nextInt(4)+2);
		
		if(speak1==null){
			speak1=new String[]{"以一切心识之相，皆是无明。不觉心起而有其念；以有妄念而做种种业、生种种苦。当知世间一切境界，皆依众生无明妄心而得住持。因无明而生贪、嗔、痴，而生种种欲望、执着。\n(添了香油钱100文。)",
					"一切法，如镜中像，无体可得。唯心虚妄：以心生则种种法生，心灭则种种法灭故。只要真正悔过，认清自己过去一切贪欲、痴迷的起因由来，真正发心忏悔，也就是改恶向善了。。\n(添了香油钱100文。)",
					"若未来世有诸人等，衣食不足，求者乖愿，或多病疾，或多凶衰，家宅不安，眷属分散，或诸横事，多来忤身，睡梦之间，多有惊怖。如是人等，闻地藏名，见地藏形，至心恭敬，念满万遍，是诸不如意事，渐渐消灭，即得安乐，衣食丰溢。乃至睡梦中悉皆安乐。\n(添了香油钱100文。)",
					"看破·放下·自在·随缘，真诚·清净·平等·正觉。\n(添了香油钱100文。)",
					"清净师傅称说过：“不要让自己活在昨天的痛苦里。”这样对家、对自己都不好。\n修佛之人应向弥勒菩萨那样“大肚能容容天下难容之事”\n(添了香油钱100文。)",
					"印光大师也说过：“修佛之人应性人所不能行，忍人所不能忍。”\n般若心经云：“心无挂碍，无挂碍故，无有恐怖。”\n(添了香油钱100文。)"};
		}
		setTalking(GameInfo.getInstance().roleMap.get("济德大师"),speak1[new Random().nextInt(speak1.length)]);
		
		dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				talkLayout.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Only shows one of four random lines with the girl's icon; no attribute changes here.
	 */
	public void shaoxiang(){
		talkLayout.setVisibility(View.VISIBLE);
		if(speak2==null){
			speak2=new String[]{"烧柱香，静静的祈愿。",
					"烧柱香，诚心祈愿。",
					"烧柱香。\n心无杂念，跪着。",
					"要祈个什么愿呢？\n家庭，学业还是因缘。"};
		}
		setTalking(GameInfo.getInstance().roleMap.get("girl"),speak2[new Random().nextInt(speak2.length)],R.drawable.icon0007);
		dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				talkLayout.setVisibility(View.GONE);
			}
		});
	}
	
	public void xiangfang(){
		// GirlInfo.baimasi is set on the first press; any later press while it stays true gets the
		// short repeat line from jianghua instead of a visit.
		if(GirlInfo.baimasi){
			jianghua();
		}else{
			GirlInfo.baimasi=true;
			liaotian();
		}
	}
	public void jianghua(){
		talkLayout.setVisibility(View.VISIBLE);
		setTalking(GameInfo.getInstance().roleMap.get("girl"), "刚刚才来过~",R.drawable.icon0018);
		dialogLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				talkLayout.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Picks one of three outcomes, each a two-step dialogue whose second tap calls finish()
	 * without clearing isinbaimashiactivity, so onStop then pauses the track rather than leaving
	 * it stopped.
	 */
	public void liaotian(){
		if(GirlInfo.nangongranglikai){
			talkLayout.setVisibility(View.VISIBLE);
			setTalking(GameInfo.getInstance().roleMap.get("济德大师"), "南宫公子已经搬离贵寺。");
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setTalking(GameInfo.getInstance().roleMap.get("girl"), "希望文泽兄弟一切都能平安顺利……",R.drawable.icon0001);
					dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							talkLayout.setVisibility(View.GONE);
							finish();
						}
					});
				}
			});
		}else if(new Random().nextInt(10)>4){
			GirlInfo.nangongrang+=10;
			
			talkLayout.setVisibility(View.VISIBLE);
			setNpcBit(R.drawable.npc0008);
			setTalking(GameInfo.getInstance().roleMap.get("南宫让"), "小姐真是诚心，经常来拜佛。\n" +
					"对了，我最近画了一些新的书画。\n" +
					"小姐赏脸去看下么?");
			// Each tap installs the listener for the next step: first the girl's reply, then
			// hiding the panel and closing the scene.
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setTalking(GameInfo.getInstance().roleMap.get("girl"), "嗯");
					dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							talkLayout.setVisibility(View.GONE);
							finish();
						}
					});
				}
			});
		}else{
			talkLayout.setVisibility(View.VISIBLE);
			setTalking(GameInfo.getInstance().roleMap.get("济德大师"), 
					"南宫公子好象出去练习书画了。\n" +
					"这几天可能不会回来。\n" +
					"有什么事，贫僧代为转告。");
			dialogLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setTalking(GameInfo.getInstance().roleMap.get("girl"), "没什么事，顺路来看看他。",R.drawable.icon0010);
					dialogLayout.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							talkLayout.setVisibility(View.GONE);
							finish();
						}
					});
				}
			});
		}
	}
}
