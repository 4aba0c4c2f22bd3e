/*
 * Runs the palace visit screen: a grid of ten people plus the emperor and queen figures, a
 * tap-driven dialog box, and a looping background track held in Common.mPlayer2. onCreate looks up
 * views, registers listeners, builds the grid and shows an opening line; if GirlInfo.huanggong is
 * false, the only path is a tap that closes the screen. A visit goes through meeting, which clears
 * huanggong and then runs the wangzi event, a successful talk that raises stats in GirlInfo, or a
 * refusal. Each dialog step replaces dialogLayout's click listener with the next one, so taps walk
 * a fixed chain whose last link stops the music and finishes. isindaminggongactivity tells onStop
 * whether the screen is being left by one of those exits or only hidden.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.Attribute;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DaminggongActivity extends Activity implements OnClickListener,OnItemClickListener{
	/**
	 * Parallel to drawable: index i gives a grid person's label and icon, and init also derives
	 * that person's limit and attr from i.
	 */
	private String[] name = {"魏征","程咬金","吏部尚书","中书侍郎","羽林卫","御使大夫","太监","厨子","侍女","门卫"};
	private int[] drawable = {R.drawable.icon0028,R.drawable.icon0027,R.drawable.icon0026,R.drawable.icon0025,
			R.drawable.icon0024,R.drawable.icon0023,R.drawable.icon0022,R.drawable.icon0021,R.drawable.icon0020,R.drawable.icon0019};
	private Button fanhuibtn;
	private GridView grid;
	private RelativeLayout talkLayout;
	private TextView queenname;
	private LinearLayout dialogLayout;
	private ImageView npc_icon,king,queen,eventNPC;
	private LinearLayout dmglayout;
	private TextView npc_name,npc_text;
	private Animation anim;
	private List<QueenMan> list;
	private Bitmap npcBitmap;
	/**
	 * Cleared on every path that stops the music and finishes, so onStop pauses the track only
	 * when the screen is hidden some other way; onRestart sets it back.
	 */
	private Boolean isindaminggongactivity = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		// 去掉标题
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.daminggong);
		// findView must run first, since setListener and init use the views it looks up; init also
		// creates anim before its first setTalking call.
		findView();
		setListener();
		init();
		
		// Built on the UI thread before any tap or Back can reach it; the stopped player of an
		// earlier visit is released first.
		if(Common.mPlayer2 != null) Common.mPlayer2.release();
		Common.mPlayer2 = MediaPlayer.create(getApplicationContext(), R.raw.bg2);
		Common.mPlayer2.setLooping(true);
		if( Common.isSoundon){
			Common.mPlayer2.start();
		}
        
        
        // Built after init and read only when the king or queen image is tapped; their limit and
        // attr are above every grid entry, whose highest is 360 and 9.
        kingman = new QueenMan();
        kingman.name = "皇帝";
        kingman.drawable = R.drawable.icon0030;
        kingman.limit = 440;
        kingman.attr = 11;
        queenman = new QueenMan();
        queenman.name = "长孙皇后";
        queenman.drawable = R.drawable.icon0029;
        queenman.limit = 400;
        queenman.attr = 10;
        if(GirlInfo.huanghousi){
        	queenname.setText("徐贵妃");
        	// The queen's name is also the shipMap key used in meeting, so this switch changes
        	// which relationship entry is raised.
        	queenman.name = "徐贵妃";
        }
	}

	/**
	 * 
	 * 视图初始化 
	 */
	private void init() {
		anim = new AlphaAnimation(0, 1);
		anim.setDuration(500);
		
		list = new ArrayList<QueenMan>();
		for (int i = 0; i < name.length; i++) {
			QueenMan qm = new QueenMan();
			qm.name=name[i];
			qm.drawable=drawable[i];
			// Limits fall by 40 down the list: i=0 gives limit 360 and attr 9, i=9 gives limit 0
			// and attr 0, so the last entry passes the stat check whenever both stats are at least
			// 0.
			qm.limit = (9-i) * 40;
			qm.attr = 9-i;
			list.add(qm);
		}
		grid.setAdapter(new MyAdapter(list));
		
		// The grid and back button stay hidden until the opening dialog is tapped.
		fanhuibtn.setVisibility(View.GONE);
		dmglayout.setVisibility(View.GONE);
		grid.setVisibility(View.GONE);
		
		// huanggong decides whether this visit may meet anyone; when it is false the opening tap
		// simply leaves.
		if(GirlInfo.huanggong){
    		talkLayout.setVisibility(View.VISIBLE);
    		setTalking(GirlInfo.name, "来到皇宫门口了，要去见谁呢？", R.drawable.icon0001);
        	dialogLayout.setOnClickListener(new OnClickListener(){
        		@Override
    			public void onClick(View v) {
        			talkLayout.setVisibility(View.GONE);
        			grid.setVisibility(View.VISIBLE);
        			fanhuibtn.setVisibility(View.VISIBLE);
        			dmglayout.setVisibility(View.VISIBLE);
    			}
        	});
    	}else{
    		talkLayout.setVisibility(View.VISIBLE);
    		setTalking(GirlInfo.name, "这个月已经来过一回了。", R.drawable.icon0006);
        	dialogLayout.setOnClickListener(new OnClickListener(){
        		@Override
    			public void onClick(View v) {
        			isindaminggongactivity = false;
        			Common.mPlayer2.stop();
        			DaminggongActivity.this.finish();
    			}
        	});
    	}
		
	}
	
	
	private QueenMan kingman;
	private QueenMan queenman;
	/**
	 * 去见大臣
	 * @param man
	 */
	public void meeting(final QueenMan man){
		// Disabling the grid and clearing huanggong first means later taps on the grid, king or
		// queen do nothing, because onClick and onItemClick check huanggong, so only one meeting
		// happens per visit.
		grid.setEnabled(false);
		GirlInfo.huanggong = false;
		String[] meetfail = new String[]{"是谁让人随意的溜进来的？太不懂礼貌了。","卫兵，把这个女孩子撵出去。",};
		// nextInt(100) > 80 holds for 81..99, 19 of the 100 values, and then the wangzi event
		// replaces the meeting whatever the stats are.
		if(new Random().nextInt(100) > 80){
			wangzi();
		}else if(GirlInfo.attrMap.get("声望").value >= man.limit && GirlInfo.attrMap.get("交际").value >= man.limit){
			talkLayout.setVisibility(View.VISIBLE);
			setTalking(man.name ,"与"+man.name+"很愉快地交谈。",man.drawable);
			// man.name must already be a key in GirlInfo.shipMap, since the stored count is
			// unboxed before being raised by one.
			int ship = GirlInfo.shipMap.get(man.name);
			GirlInfo.shipMap.put(man.name, ship+1);
			Attribute attribute = GirlInfo.attrMap.get("声望");
			// Each of the four stats gets its own draw of nextInt(4)+6+ceil(attr/2.0); for attr 9
			// that is 6..9 plus 5, so 11..14, and for the king's attr 11 it is 12..15.
			attribute.value = (float) (attribute.value + (new Random().nextInt(4)+6+Math.ceil(man.attr/2.0)));
			attribute = GirlInfo.attrMap.get("谈吐");
			attribute.value = (float) (attribute.value + (new Random().nextInt(4)+6+Math.ceil(man.attr/2.0)));
			attribute = GirlInfo.attrMap.get("交际");
			attribute.value = (float) (attribute.value + (new Random().nextInt(4)+6+Math.ceil(man.attr/2.0)));
			attribute = GirlInfo.attrMap.get("礼仪");
			attribute.value = (float) (attribute.value + (new Random().nextInt(4)+6+Math.ceil(man.attr/2.0)));
			dialogLayout.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					setTalking(man.name ,"真是个有趣的孩子。",man.drawable);
					dialogLayout.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							// When the condition holds (meeting 皇帝 with huanghoujinggao set, age
							// under 17 and huanghousi clear), this last tap does nothing and the
							// screen stays open.
							if(!(GirlInfo.huanghoujinggao&&GirlInfo.age<17&&man.name.equals("皇帝")&& !GirlInfo.huanghousi)){
								isindaminggongactivity = false;
								Common.mPlayer2.stop();
			        			finish();
							}
						}
					});
				}
			});
		}else{
			talkLayout.setVisibility(View.VISIBLE);
			// One of the two refusal lines is shown at random; the next tap shows the expulsion
			// line and the tap after that closes the screen.
			setTalking(man.name, meetfail[new Random().nextInt(meetfail.length)], man.drawable);
			dialogLayout.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					setTalking(GirlInfo.name, "被卫兵撵出了皇宫.\n还不够达成见这个人的条件吧.", R.drawable.icon0001);
					dialogLayout.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							isindaminggongactivity = false;
							Common.mPlayer2.stop();
		        			finish();
						}
					});
				}
			});
		}
	}
	/**
	 * 设置对话内容
	 * @param name
	 * @param content
	 * @param id
	 */
	public void setTalking(String name,String content,int id) {
		npc_icon.setImageResource(id);	
		npc_name.setText(name);
		npc_text.setText(content);
		// Restarting the shared fade-in on every call makes each dialog step fade in; anim must
		// already exist, so this cannot run before init creates it.
		dialogLayout.startAnimation(anim);
	}
	
	/**
	 * 控件查找
	 */
	public void findView(){
		fanhuibtn = (Button)findViewById(R.id.fanhuibtn);
		grid = (GridView)findViewById(R.id.dmg_gv);
		talkLayout = (RelativeLayout)findViewById(R.id.talkLayout_dmg);
		npc_name = (TextView)findViewById(R.id.npc_name);
		npc_text = (TextView)findViewById(R.id.npc_text);
		npc_icon = (ImageView)findViewById(R.id.npc_img);
		dialogLayout = (LinearLayout)findViewById(R.id.dialog);
		dmglayout = (LinearLayout)findViewById(R.id.dmglayout);
		king = (ImageView)findViewById(R.id.daminggongking);
		queen = (ImageView)findViewById(R.id.daminggongqueen);
		queenname = (TextView)findViewById(R.id.daminggongqueenname);
		eventNPC = (ImageView)findViewById(R.id.eventnpc);
	}
	/**
	 * 监听注册
	 */
	public void setListener(){
		fanhuibtn.setOnClickListener(this);
		grid.setOnItemClickListener(this);
		king.setOnClickListener(this);
		queen.setOnClickListener(this);
	}
	/**
	 * 显示事件人物
	 */
	public void setEventNPC(int id){
		eventNPC.setVisibility(View.VISIBLE);
		// The decoded bitmap is kept in npcBitmap so the closing tap of wangzi can recycle it
		// before finishing.
		npcBitmap = BitmapFactory.decodeResource(getResources(), id);
		eventNPC.setImageBitmap(npcBitmap);
		eventNPC.startAnimation(anim);
	}
	/**
	 * 王子事件
	 */
	public void wangzi(){
		// Hides dmglayout so only the event figure and the dialog show during the event.
		dmglayout.setVisibility(View.GONE);
		talkLayout.setVisibility(View.VISIBLE);
		setEventNPC(R.drawable.npc0006);
		// A wangziguanxi of 0 plays the long introduction, and any other value plays the short
		// repeat scene; both branches add 5, so after the introduction the value is no longer 0.
		if(GirlInfo.wangziguanxi==0){
			GirlInfo.wangziguanxi +=5;
			setTalking("年轻人", "喂，你是谁。皇宫里到处乱逛。",R.drawable.icon0049);
			dialogLayout.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					setTalking(GirlInfo.name, "你又是谁，我经常来这的。\n我有这牌子，白天都可以进来的。",R.drawable.icon0010);
					dialogLayout.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
							setTalking("年轻人", "这牌子。\n"+GirlInfo.fatherName+"是令尊吧。\n呵呵，听卫兵说过你们的事。",R.drawable.icon0049);
							dialogLayout.setOnClickListener(new OnClickListener(){
								@Override
								public void onClick(View v) {
									setTalking("年轻人", "不过有这东西也不能乱跑，很危险的。\n正好有空，我带你逛逛吧。",R.drawable.icon0049);
									dialogLayout.setOnClickListener(new OnClickListener(){
										@Override
										public void onClick(View v) {
											setTalking(GirlInfo.name, "你是什么人?", R.drawable.icon0001);
											dialogLayout.setOnClickListener(new OnClickListener(){
												@Override
												public void onClick(View v) {
													setTalking("李四", "我……，我叫李四。从小就在宫里当侍卫。\n边走边聊。",R.drawable.icon0049);
													dialogLayout.setOnClickListener(new OnClickListener(){
														@Override
														public void onClick(View v) {
															setTalking(GirlInfo.name, "哦。",R.drawable.icon0010);
															dialogLayout.setOnClickListener(new OnClickListener(){
																@Override
																public void onClick(View v) {
																	// This is the seventh tap of the introduction; every
																	// earlier tap only swapped the line, and this one
																	// frees the event bitmap, stops the music and
																	// finishes.
																	if(npcBitmap!=null){
																		npcBitmap.recycle();
																	}
																	isindaminggongactivity = false;
																	Common.mPlayer2.stop();
																	eventNPC.setVisibility(View.GONE);
																	finish();
																}
															});
														}
													});
												}
											});
										}
									});
								}
							});
						}
					});
				}
			});
		}else{
			GirlInfo.wangziguanxi +=5;
			// 声望 also rises by nextInt(3)+3, that is 3..5.
			GirlInfo.attrMap.get("声望").value +=(new Random().nextInt(3)+3);
			setTalking("李四", "好多天没见到你了。\n咱们找个地方聊聊。",R.drawable.icon0049);
			dialogLayout.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					if(npcBitmap!=null){
						npcBitmap.recycle();
					}
					eventNPC.setVisibility(View.GONE);
					isindaminggongactivity = false;
					Common.mPlayer2.stop();
        			finish();
				}
			});
		}
	}
	
	@Override  
	protected void onRestart() {  
		super.onRestart();
		isindaminggongactivity = true;
		// Playback resumes only when sound is on and the track is not already playing, matching
		// the pause done in onStop.
		if(Common.isSoundon&&!Common.mPlayer2.isPlaying()){
			Common.mPlayer2.start();
		}
	}  
	@Override  
	protected void onStop() {  
	  
	    super.onStop();
	    // When an exit path has already stopped the player, the flag is false and pause is
	    // skipped.
	    if(isindaminggongactivity){
			Common.mPlayer2.pause();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			isindaminggongactivity = false;
			Common.mPlayer2.stop();
			DaminggongActivity.this.finish();
			break;
		default:
			break;
		}
		// Only Back is consumed, and it closes the screen; other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		// The back button, king and queen share this handler; the king and queen start a meeting
		// only while huanggong is still true.
		switch (v.getId()) {
		case R.id.fanhuibtn:
			isindaminggongactivity = false;
			Common.mPlayer2.stop();
			DaminggongActivity.this.finish();
			break;
		case R.id.daminggongking:
			if(GirlInfo.huanggong){
				meeting(kingman);
			}
			break;
		case R.id.daminggongqueen:
			if(GirlInfo.huanggong){
				meeting(queenman);
			}
			break;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if(GirlInfo.huanggong){
			// The clicked position indexes list directly, since the adapter's getItem returns
			// null.
			meeting(list.get(arg2));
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
	
	/**
	 * Adapter over the QueenMan list; getCount uses name.length, which equals the list size
	 * because init builds one entry per name.
	 */
	class MyAdapter extends BaseAdapter{
		private List<QueenMan> list;
		public MyAdapter(List<QueenMan> list) {
			this.list = list;
		}
		@Override
		public int getCount() {
			return name.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in the tag, so findViewById runs only when
			// a row is first inflated.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(DaminggongActivity.this).inflate(R.layout.dmg_item, null);
				holder.itemnpc = (ImageView)convertView.findViewById(R.id.dmgitemnpc);
				holder.itemtxt = (TextView)convertView.findViewById(R.id.dmgitemtxt);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			holder.itemnpc.setImageResource(list.get(position).drawable);
			holder.itemtxt.setText(list.get(position).name);
			return convertView;
		}
		class ViewHolder{
			public ImageView itemnpc;
			public TextView itemtxt;
		}
		
	}
	/**
	 * limit is the score needed in both 声望 and 交际 to pass meeting, and attr sets the stat gain
	 * through ceil(attr/2.0).
	 */
	class QueenMan{
		public String name;
		public int drawable;
		public int limit;
		public int attr;
	}
}
