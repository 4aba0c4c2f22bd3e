/*
 * Loads the game's fixed data from res/xml and holds game-wide state in static fields plus one
 * lazily created instance. read turns each child of a file's root element into an attribute map.
 * init fills the instance lists, parseImgByXml fills the static lists, getNumberImg cuts the digit
 * strip, and initGame resets GirlInfo for a new game. initGame reads workList and the static
 * lists, so init and parseImgByXml must run before it. RR.drawable needs MyApplication.onCreate to
 * have stored the context.
 */
package com.pridevia.queen.pojo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pridevia.queen.R;
import com.pridevia.queen.util.RR;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The game's data, read from the files in res/xml, and the state that is not the girl's own: the
 * save file and slot, the screen width and the digit images.
 */
public class GameInfo {

	private static GameInfo gameInfo;

	public static SharedPreferences sharedPreferences;
	//存档位置，1到6
	public static int record_index;
	//新游戏
	public static boolean new_b;
	public static int width;
	public static float widthScale;
	//数字图片：0到9，然后是负号
	public static Bitmap[] number;
	public static List<Toushi> toushihairList;
	//耳环和项链
	public static List<Toushi> toushiearList;
	//武器，然后是防具
	public static List<Equip> equipList;
	public static List<Tool> daojuList;
	public static List<Monster> monsterList;
	//每张冒险地图出现的怪物id
	public static List<Integer>[] monster;
	public static List<Integer> monster_goodness;
	public static List<Integer> monster_neutral;
	//打败怪物后得到的道具
	public static int[] tool_goodness;
	public static int[] tool_neutral;

	public Map<String, RoleInfo> roleMap;
	public List<Clothes> clothesList;
	public List<Work> workList;
	public List<Subject> subjectList;
	/**
	 * Index 0 is the first month, and day_china index 0 is the first day; both tables need the
	 * 1-based value minus one.
	 */
	public String[] month_china = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二" };
	public String[] day_china = { "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
			"十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
			"廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十" };
	//金木水火土月日，日是休息日
	public String[] weekDay_china = { "金", "木", "水", "火", "土", "月", "日" };
	public Map<String, String> colorMap;

	/**
	 * The instance is created on the first call. Static fields are shared no matter which instance
	 * is used.
	 */
	public static GameInfo getInstance() {
		if (gameInfo == null) {
			gameInfo = new GameInfo();
		}
		return gameInfo;
	}

	/**
	 * Reads one data file: the attributes of each entry, in file order.
	 */
	private static List<Map<String, String>> read(Context context, int id) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		XmlResourceParser parser = context.getResources().getXml(id);
		try {
			// Events are walked until END_DOCUMENT. Depth 2 picks only the direct children of the
			// root element, so `<r><e name="a" price="3"/></r>` yields one map {name=a, price=3}.
			// The root's own attributes and any deeper elements are ignored.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
					Map<String, String> entry = new HashMap<String, String>();
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						entry.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					list.add(entry);
				}
			}
		} catch (Exception e) {
			// Any parse or IO failure becomes unchecked, so the loaders stop at the first bad file
			// instead of returning partial lists.
			throw new RuntimeException(e);
		} finally {
			parser.close();
		}
		return list;
	}

	private static String[] names(String s) {
		// An empty string gives no parts, whereas split would return one empty part that parseInt
		// rejects. "1,3" gives ["1","3"]; split drops trailing empties, so "1,2," gives ["1","2"].
		return s.length() == 0 ? new String[0] : s.split(",");
	}

	/**
	 * Parts are not trimmed, so "0,4" gives {0,4} but "0, 4" throws NumberFormatException.
	 */
	private static int[] ints(String s) {
		String[] parts = names(s);
		int[] result = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			result[i] = Integer.parseInt(parts[i]);
		}
		return result;
	}

	/**
	 * 初始化游戏基本信息: roles, clothes, works, riddles and text colours.
	 */
	public void init(Context context) {
		roleMap = new HashMap<String, RoleInfo>();
		for (Map<String, String> e : read(context, R.xml.icon)) {
			// A repeated key keeps the last entry. An entry missing an attribute makes parseInt
			// throw in the lists below.
			roleMap.put(e.get("key"), new RoleInfo(e.get("name"), RR.drawable(e.get("icon"))));
		}
		clothesList = new ArrayList<Clothes>();
		for (Map<String, String> e : read(context, R.xml.clothing)) {
			// A garment's index is its position in the file; GirlInfo's clothes lists, such as
			// initGame's 1,2,3,5,6, store these indices.
			clothesList.add(new Clothes(e.get("type"), e.get("name"), Integer.parseInt(e.get("price")),
					Integer.parseInt(e.get("limitage")), e.get("state"), e.get("addAttr"),
					e.get("drawable3"), e.get("drawable2"), e.get("drawable1"),
					e.get("hair1"), e.get("hair2"), e.get("hair3")));
		}
		workList = new ArrayList<Work>();
		for (Map<String, String> e : read(context, R.xml.work)) {
			workList.add(new Work(e.get("name"), e.get("type"), Integer.parseInt(e.get("price")),
					Float.parseFloat(e.get("tired")), names(e.get("addAttr")), names(e.get("lessen"))));
		}
		subjectList = new ArrayList<Subject>();
		for (Map<String, String> e : read(context, R.xml.title)) {
			// The pipe is escaped because split takes a regular expression; a bare "|" would split
			// between every character.
			subjectList.add(new Subject(e.get("title"), e.get("choose").split("\\|"),
					Integer.parseInt(e.get("answer"))));
		}
		colorMap = new HashMap<String, String>();
		colorMap.put("green", "#2e8b57");
		colorMap.put("red", "#cd2626");
		colorMap.put("pink", "#ff69b4");
		colorMap.put("blue", "#1e5bc6");
	}

	/**
	 * Fills the static lists: hairs, earrings and necklaces, equipment, items, monsters and the
	 * gift pools.
	 */
	@SuppressWarnings("unchecked")
	public static void parseImgByXml(Context context) {
		toushihairList = new ArrayList<Toushi>();
		for (Map<String, String> e : read(context, R.xml.toushi_hair)) {
			toushihairList.add(toushi(e));
		}
		toushiearList = new ArrayList<Toushi>();
		for (Map<String, String> e : read(context, R.xml.toushi_ear)) {
			toushiearList.add(toushi(e));
		}
		equipList = new ArrayList<Equip>();
		List<Map<String, String>> equips = read(context, R.xml.equip);
		// Every equip.xml entry comes before every fangju.xml entry, so indices such as the armour
		// 17 that initGame hands out count across both files.
		equips.addAll(read(context, R.xml.fangju));
		for (Map<String, String> e : equips) {
			equipList.add(new Equip(e.get("name"), e.get("type"), Integer.parseInt(e.get("price")),
					e.get("addAttr"), Integer.parseInt(e.get("addNumber")), e.get("drawable")));
		}
		daojuList = new ArrayList<Tool>();
		// A name is a run of characters other than comma, plus or minus, and it is followed by a
		// signed integer. "a+5,b-3" gives {a=5, b=-3}. A name without a sign adds nothing, and a
		// repeated name keeps its last value.
		Pattern add = Pattern.compile("([^,+-]+)([+-]\\d+)");
		for (Map<String, String> e : read(context, R.xml.daoju)) {
			Map<String, Integer> addMap = new HashMap<String, Integer>();
			Matcher m = add.matcher(e.get("add"));
			while (m.find()) {
				addMap.put(m.group(1), Integer.parseInt(m.group(2)));
			}
			daojuList.add(new Tool(e.get("name"), e.get("shuoming"), Integer.parseInt(e.get("price")),
					e.get("add"), e.get("drawable"), e.get("shuo"), addMap));
		}
		monsterList = new ArrayList<Monster>();
		monster = new List[9];
		for (int j = 0; j < monster.length; j++) {
			monster[j] = new ArrayList<Integer>();
		}
		monster_goodness = new ArrayList<Integer>();
		monster_neutral = new ArrayList<Integer>();
		for (Map<String, String> e : read(context, R.xml.monster)) {
			// The id is the monster's 0-based position in the file, taken before the add.
			int id = monsterList.size();
			Monster m = new Monster(e.get("name"), e.get("type"), e.get("attacktype"),
					Integer.parseInt(e.get("blood")), Integer.parseInt(e.get("gongju")),
					Integer.parseInt(e.get("wufang")), Integer.parseInt(e.get("fafang")), e.get("fashi"),
					id, Integer.parseInt(e.get("price")), RR.drawable(e.get("drawable")));
			monsterList.add(m);
			// maps "0,2" puts the id on maps 0 and 2; an empty attribute puts the monster on no
			// map. A number of 9 or more is past the nine lists.
			for (int j : ints(e.get("maps"))) {
				monster[j].add(id);
			}
			// 善 goes to the goodness pool and 中 to the neutral pool; any other type joins neither.
			if ("善".equals(m.type)) {
				monster_goodness.add(id);
			} else if ("中".equals(m.type)) {
				monster_neutral.add(id);
			}
		}
		// The entry named goodness fills tool_goodness and every other entry overwrites
		// tool_neutral, so the last such entry wins. A missing entry leaves the array as it was,
		// null on a first run.
		for (Map<String, String> e : read(context, R.xml.tool)) {
			if ("goodness".equals(e.get("name"))) {
				tool_goodness = ints(e.get("items"));
			} else {
				tool_neutral = ints(e.get("items"));
			}
		}
	}

	private static Toushi toushi(Map<String, String> e) {
		return new Toushi(e.get("name"), e.get("type"), Integer.parseInt(e.get("price")),
				Integer.parseInt(e.get("age")), e.get("drawable"), e.get("drawable1"), e.get("drawable2"),
				e.get("drawable3"));
	}

	/**
	 * Cuts the digit strip into its eleven images: 0 to 9, then the minus sign.
	 */
	public static void getNumberImg(Context context) {
		Bitmap strip = BitmapFactory.decodeResource(context.getResources(), R.drawable.small_blue_number_level);
		// Digits are one eleventh of the strip, by integer division. A 225 px strip gives 20 px
		// cells, and its last 5 px are unused.
		int w = strip.getWidth() / 11;
		number = new Bitmap[11];
		for (int i = 0; i < number.length; i++) {
			number[i] = Bitmap.createBitmap(strip, i * w, 0, w, strip.getHeight());
		}
	}

	/**
	 * Starts a new game: everything about the girl except the names, birthdays and star chosen
	 * before.
	 */
	public void initGame(Context context) {
		// The age starts at 12, and the date starts at year 1, month 1, day 1.
		GirlInfo.age = 12;
		GirlInfo.year = 1;
		GirlInfo.month = 1;
		GirlInfo.day = 1;
		GirlInfo.weekDay = 0;
		GirlInfo.yinshi = 3;
		GirlInfo.attrMap = new HashMap<String, Attribute>();
		// Attributes are re-read from the file, so nothing carries over from a previous game.
		for (Map<String, String> e : read(context, R.xml.attribute)) {
			GirlInfo.attrMap.put(e.get("name"), new Attribute(e.get("name"),
					Float.parseFloat(e.get("value")), Integer.parseInt(e.get("limitValue"))));
		}
		GirlInfo.xpMap = new HashMap<String, Integer>();
		// Each work name starts with 0 xp; works that share a name share one entry.
		for (Work work : workList) {
			GirlInfo.xpMap.put(work.name, 0);
		}
		GirlInfo.shipMap = new HashMap<String, Integer>();
		for (String name : new String[] { "皇帝", "长孙皇后", "徐贵妃", "魏征", "程咬金", "吏部尚书", "中书侍郎",
				"羽林卫", "御使大夫", "太监", "厨子", "侍女", "门卫" }) {
			GirlInfo.shipMap.put(name, 0);
		}
		// Arrays.asList is fixed-size, so it is copied into an ArrayList so the lists can grow and
		// shrink later. The numbers are indices into workList and clothesList.
		GirlInfo.myWorkList = new ArrayList<Integer>(Arrays.asList(18, 19, 20, 21, 22, 34));
		GirlInfo.myClothesList = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 5, 6));
		GirlInfo.shopClothesList = new ArrayList<Integer>(Arrays.asList(4, 7, 11, 12, 13, 15, 16, 17, 18, 19, 20,
				21, 22, 23, 27, 28, 29, 30, 31, 32, 33, 34, 36));
		GirlInfo.myhairsList = new ArrayList<Integer>();
		GirlInfo.myearsList = new ArrayList<Integer>();
		GirlInfo.mynecksList = new ArrayList<Integer>();
		GirlInfo.myequipList = new ArrayList<Integer>(Arrays.asList(0));
		GirlInfo.myfangjuList = new ArrayList<Integer>(Arrays.asList(17));
		GirlInfo.mydaojuList = new ArrayList<Integer>();
		GirlInfo.shopequipList = new ArrayList<Integer>();
		GirlInfo.shopdaojuList = new ArrayList<Integer>();
		GirlInfo.shoptoushiList = new ArrayList<Integer>();
		// At the start every hair is owned, every earring and necklace is in the shop, every item
		// is in the shop, and every equipment except the starting 0 and 17 is in the shop.
		for (int i = 0; i < toushihairList.size(); i++) {
			GirlInfo.myhairsList.add(i);
		}
		for (int i = 0; i < toushiearList.size(); i++) {
			GirlInfo.shoptoushiList.add(i);
		}
		for (int i = 0; i < equipList.size(); i++) {
			if (i != 0 && i != 17) {
				GirlInfo.shopequipList.add(i);
			}
		}
		for (int i = 0; i < daojuList.size(); i++) {
			GirlInfo.shopdaojuList.add(i);
		}
		// The worn indices match the starting lists: clothes 1, weapon 0 and armour 17.
		GirlInfo.clothesOnPuted = 1;
		GirlInfo.hairOnPuted = 0;
		GirlInfo.earOnPuted = 0;
		GirlInfo.neckOnPuted = 0;
		GirlInfo.equipOnputed = 0;
		GirlInfo.fangjuOnputed = 17;
		// These arrays start all false or zero; their lengths bound the indices the game can use.
		GirlInfo.workList = new int[3];
		GirlInfo.fatherbir_b = new boolean[6];
		GirlInfo.girlbir_b = new boolean[6];
		GirlInfo.event_b = new boolean[50];
		GirlInfo.shuojiao = false;
		GirlInfo.ill = false;
		GirlInfo.huanggong = true;
		GirlInfo.liyoushou = false;
		GirlInfo.liyoushong = false;
		GirlInfo.niutoumonster = false;
		GirlInfo.guqing = false;
		GirlInfo.shizhong = false;
		GirlInfo.pingjia = false;
		GirlInfo.ill_tip = false;
		GirlInfo.buliang_tip = false;
		GirlInfo.shengmigongzuzhu = false;
		GirlInfo.ill_times = 0;
		GirlInfo.jiaotan_times = 0;
		GirlInfo.shaguai_times = 0;
		GirlInfo.maoxian_times = 0;
		GirlInfo.huanghousi = false;
		GirlInfo.huanghoujinggao = false;
		GirlInfo.ditan = false;
		GirlInfo.baimasi = false;
		GirlInfo.guanjialikai = false;
		GirlInfo.nangongranglikai = false;
		GirlInfo.nangongrangxuanzhe = false;
		GirlInfo.chifang = false;
		GirlInfo.longnvEvent = false;
		GirlInfo.yuwen_die = false;
		GirlInfo.pingjiaed1 = false;
		GirlInfo.pingjiaed2 = false;
		GirlInfo.pingjiaed3 = false;
		GirlInfo.pingjiaed4 = false;
		GirlInfo.pingjiaed5 = false;
		GirlInfo.funvguanxi = 0;
		GirlInfo.wangziguanxi = 0;
		GirlInfo.guanjiaguanxi = 0;
		GirlInfo.yangfu = 0;
		GirlInfo.nangongrang = 0;
		GirlInfo.liyou = 0;
		GirlInfo.yumenchangqing = 0;
		GirlInfo.isnewmonth = false;
		GirlInfo.heilong = 0;
		GirlInfo.times = 0;
	}
}
