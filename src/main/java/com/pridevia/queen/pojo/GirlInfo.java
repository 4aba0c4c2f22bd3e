/*
 * Keeps the whole game state as static fields, so every part of the program reads and writes one
 * shared copy without an instance. It groups identity, attribute and count maps, owned and shop
 * item lists, story flags and counters, worn-item indices, relationship scores and the calendar.
 * Primitives and arrays start at the values given here.
 */
package com.pridevia.queen.pojo;

import java.util.List;
import java.util.Map;

public class GirlInfo {
    public static String name;
    public static int age;
    /**
     * Keyed by string: attrMap maps to Attribute objects carrying value and limit, the other two
     * to plain Integer counts. These maps and the lists below are null until assigned elsewhere.
     */
    public static Map<String,Attribute> attrMap;
    public static Map<String,Integer> xpMap;
    public static Map<String,Integer> shipMap;
    public static List<Integer> myClothesList;
    public static List<Integer> myearsList;
    public static List<Integer> mynecksList;
    public static List<Integer> myfangjuList;
    public static List<Integer> myhairsList;
    public static List<Integer> myequipList;
    public static List<Integer> mydaojuList;
    public static List<Integer> shopClothesList;
    public static List<Integer> shoptoushiList;
    public static List<Integer> shopequipList;
    public static List<Integer> shopdaojuList;
    public static List<Integer> myWorkList;
    
    public static boolean shuojiao = false;
    public static boolean ill = false;
    public static boolean huanggong = false;
    public static boolean liyoushou = false;
    public static boolean liyoushong = false;
    public static boolean niutoumonster = false;
    public static boolean guqing = false;
    public static boolean shizhong = false;
    public static boolean pingjia = false;
    public static boolean ill_tip = false;
    public static boolean buliang_tip = false;
    public static boolean shengmigongzuzhu = false;
    public static int ill_times = 0;
    public static int jiaotan_times = 0;
    public static int shaguai_times = 0;
    public static int maoxian_times = 0;
    public static boolean huanghousi = false;
    public static boolean huanghoujinggao = false;
    public static boolean ditan = false;
    public static String xingxiu;
    public static boolean baimasi = false;
    public static boolean guanjialikai = false;
    public static boolean nangongranglikai = false;
    public static boolean nangongrangxuanzhe = false;
    public static String fatherName;
    public static boolean chifang = false;
    public static boolean longnvEvent = false;
    public static boolean yuwen_die = false;
    /**
     * Fixed-size flag arrays, all false at start: indices 0–5 for both birthday arrays and 0–49
     * for event_b; any index outside these throws ArrayIndexOutOfBoundsException.
     */
    public static boolean[] fatherbir_b = new boolean[6];
    public static boolean[] girlbir_b = new boolean[6];
    public static boolean[] event_b = new boolean[50];
    public static int fatherBirMonth = 0;
    public static int fatherBirDay = 0;
    public static int birMonth = 0;
    public static int birDay = 0;
    public static boolean pingjiaed1 = false;
    public static boolean pingjiaed2 = false;
    public static boolean pingjiaed3 = false;
    public static boolean pingjiaed4 = false;
    public static boolean pingjiaed5 = false;
    /**
     * Currently worn items as integer indices; clothing starts at 1 and fangju at 17, the rest at
     * 0.
     */
    public static int clothesOnPuted = 1;
    public static int hairOnPuted = 0;
    public static int earOnPuted = 0;
    public static int neckOnPuted = 0;
    public static int equipOnputed = 0;
    public static int fangjuOnputed = 17;
    
	/**
	 * Three int slots, all 0 at start.
	 */
	public static int[] workList = new int[3];
	
	/**
	 * The final modifier fixes only the array reference; its 41 names can still be overwritten one
	 * element at a time.
	 */
	public static final String[] attr = new String[]{"体力","臂力","智力","魅力","气质","道德","信仰","勇气","感受",
		"亲和","自信","罪恶","声望","疲劳","棋艺","烹饪","家务","文学","马术","射箭","绘画","书法","算术","创意",
		"礼仪","乐器","舞蹈","叛逆","交际","谈吐","医术","武术","灵力","武防","武攻","法防","魔性","金钱","体重","身高","胸围"};
	
	public static int speed = 50;//调整行动速度
	
	//王后好感度【0--100】有效范围【0-100】
	public static int funvguanxi = 0;
	//王子好感度【0--100】有效范围【0-100】
	public static int wangziguanxi = 0;
	//老管家好感度【0--100】有效范围【0-100】
	public static int guanjiaguanxi = 0;
	//养父好感度【0--100】有效范围【0-100】
	public static int yangfu = 0;
	//南宫让好感度【0--100】有效范围【0-100】
	public static int nangongrang = 0;
	//理由好感度【0--100】有效范围【0-100】
	public static int liyou = 0;	
	//说梦场景画面切换【1.送花，2.进还花园，3.进宴会厅，4.进堡垒】
	public static int yumenchangqing = 0;
	
	/**
	 * Calendar fields default to 0 until set.
	 */
	public static int weekDay;
	public static int year;
	public static int month;
	public static int day;
	public static int yinshi;
	public static boolean isnewmonth = false;
	public static int heilong = 0;//先驱怪
	public static int times = 0;
}
