/*
 * Saves and restores one save slot of game state held in static GirlInfo fields, using the
 * SharedPreferences in GameInfo.sharedPreferences. writeRecord flattens scalars under keys made of
 * a field label plus GameInfo.record_index. It turns boolean arrays into strings of 0s and 1s,
 * integer lists into comma-joined strings and maps into comma-joined key:value entries. readRecord
 * parses the same keys back into GirlInfo and rebuilds every list and map as a new object.
 * GameInfo.record_index must point at the target slot, and GameInfo.sharedPreferences must already
 * be set, before either method is called.
 */
package com.pridevia.queen.util;

import android.content.SharedPreferences;

import com.pridevia.queen.pojo.Attribute;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Keeps no per-slot state of its own; both methods read and write GirlInfo and GameInfo statics,
 * so one shared instance serves every slot.
 */
public class SaveRecord {

	/**
	 * Shared instance, created lazily by getInstance; the field is public, so code that assigns it
	 * changes what getInstance returns afterwards.
	 */
	public static SaveRecord record;
	
	/**
	 * Creates the instance on the first call, while record is still null, and returns that same
	 * object on every later call.
	 */
	public static SaveRecord getInstance(){
		if(record == null){
			record = new SaveRecord();
		}
		return record;
	}
	
	/**
	 * Writes the current GirlInfo state into the slot chosen by GameInfo.record_index, overwriting
	 * earlier values under the same keys. Keys are built by appending the index, so with
	 * record_index 2 the name goes under name2 and the age under age2. Values reach storage
	 * through two commit calls, one partway through and one at the end.
	 */
	public void writeRecord(){
		// Builds the slot label shown above the save time: a name of A at age 14 on month 3, day 5
		// gives "A 14岁3月5日" followed by a newline.
		String title = GirlInfo.name + " " + GirlInfo.age + "岁" + GirlInfo.month + "月" + GirlInfo.day + "日" + "\n" ;
		// HH is the 24-hour clock, so a morning save and an evening save show different hours.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		// The timestamp follows the newline, so the label holds the game date on its first line
		// and the save time on its second; readRecord does not read the title key back.
		title = title + date;
		// One editor collects every put in this method; nothing reaches storage until commit is
		// called on it.
		SharedPreferences.Editor editor = GameInfo.sharedPreferences.edit();
		editor.putString("title" + GameInfo.record_index, title);
		editor.putString("name" + GameInfo.record_index, GirlInfo.name);
		editor.putString("fatherName" + GameInfo.record_index, GirlInfo.fatherName);
		editor.putInt("age" + GameInfo.record_index, GirlInfo.age);
		editor.putInt("fatherBirDay" + GameInfo.record_index, GirlInfo.fatherBirDay);
		editor.putInt("fatherBirMonth" + GameInfo.record_index, GirlInfo.fatherBirMonth);
		editor.putInt("birDay" + GameInfo.record_index, GirlInfo.birDay);
		editor.putInt("birMonth" + GameInfo.record_index, GirlInfo.birMonth);
		editor.putInt("day" + GameInfo.record_index, GirlInfo.day);
		editor.putInt("month" + GameInfo.record_index, GirlInfo.month);
		editor.putInt("year" + GameInfo.record_index, GirlInfo.year);
		editor.putInt("weekDay" + GameInfo.record_index, GirlInfo.weekDay);
		// Unlike every other key here, speed has no slot suffix, so saving any slot overwrites the
		// single speed value that every slot loads.
		editor.putInt("speed", GirlInfo.speed);
		editor.putInt("yinshi" + GameInfo.record_index, GirlInfo.yinshi);
		editor.putBoolean("ill" + GameInfo.record_index, GirlInfo.ill);
		editor.putInt("ill_times" + GameInfo.record_index, GirlInfo.ill_times);
		editor.putBoolean("huanggong" + GameInfo.record_index, GirlInfo.huanggong);
		editor.putBoolean("pingjia" + GameInfo.record_index, GirlInfo.pingjia);
		editor.putBoolean("chifang" + GameInfo.record_index, GirlInfo.chifang);
		editor.putBoolean("shuojiao" + GameInfo.record_index, GirlInfo.shuojiao);
		editor.putInt("shaguai_times" + GameInfo.record_index, GirlInfo.shaguai_times);
		editor.putInt("jiaotan_times" + GameInfo.record_index, GirlInfo.jiaotan_times);
		editor.putInt("maoxian_times" + GameInfo.record_index, GirlInfo.maoxian_times);
		editor.putBoolean("yuwen_die" + GameInfo.record_index, GirlInfo.yuwen_die);
		editor.putBoolean("shengmigongzuzhu" + GameInfo.record_index, GirlInfo.shengmigongzuzhu);
		editor.putInt("funvguanxi" + GameInfo.record_index, GirlInfo.funvguanxi);
		editor.putInt("wangziguanxi" + GameInfo.record_index, GirlInfo.wangziguanxi);
		editor.putInt("guanjiaguanxi" + GameInfo.record_index, GirlInfo.guanjiaguanxi);
		editor.putInt("yangfu" + GameInfo.record_index, GirlInfo.yangfu);
		editor.putInt("nangongrang" + GameInfo.record_index, GirlInfo.nangongrang);
		editor.putInt("liyou" + GameInfo.record_index, GirlInfo.liyou);
		editor.putBoolean("liyoushou" + GameInfo.record_index, GirlInfo.liyoushou);
		editor.putBoolean("liyoushong" + GameInfo.record_index, GirlInfo.liyoushong);
		editor.putInt("yumenchangqing" + GameInfo.record_index, GirlInfo.yumenchangqing);
		editor.putInt("heilong" + GameInfo.record_index, GirlInfo.heilong);
		
		editor.putBoolean("guanjialikai" + GameInfo.record_index, GirlInfo.guanjialikai);
		editor.putBoolean("baimasi" + GameInfo.record_index, GirlInfo.baimasi);
		editor.putBoolean("huanghousi" + GameInfo.record_index, GirlInfo.huanghousi);
		editor.putBoolean("huanghoujinggao" + GameInfo.record_index, GirlInfo.huanghoujinggao);
		editor.putBoolean("nangongranglikai" + GameInfo.record_index, GirlInfo.nangongranglikai);
		
		editor.putBoolean("nangongrangxuanzhe" + GameInfo.record_index, GirlInfo.nangongrangxuanzhe);
		editor.putBoolean("longnvEvent" + GameInfo.record_index, GirlInfo.longnvEvent);
		editor.putBoolean("shizhong" + GameInfo.record_index, GirlInfo.shizhong);
		editor.putBoolean("guqing" + GameInfo.record_index, GirlInfo.guqing);
		editor.putBoolean("ditan" + GameInfo.record_index, GirlInfo.ditan);
		// The key text closthesOnPuted differs from the field name clothesOnPuted; readRecord uses
		// the same key text, so changing it on one side only makes loads fall back to 0.
		editor.putInt("closthesOnPuted" + GameInfo.record_index, GirlInfo.clothesOnPuted);
		
		editor.putInt("equipOnputed" + GameInfo.record_index, GirlInfo.equipOnputed);
		editor.putInt("fangjuOnputed" + GameInfo.record_index, GirlInfo.fangjuOnputed);
		editor.putInt("times" + GameInfo.record_index, GirlInfo.times);
		editor.putInt("hairOnPuted" + GameInfo.record_index, GirlInfo.hairOnPuted);
		editor.putInt("earOnPuted" + GameInfo.record_index, GirlInfo.earOnPuted);
		editor.putInt("neckOnPuted" + GameInfo.record_index, GirlInfo.neckOnPuted);
		
		editor.putBoolean("niutoumonster" + GameInfo.record_index, GirlInfo.niutoumonster);
		
		// bool[]
		StringBuffer sbFatherBir = new StringBuffer();
		// Writes one character per flag in array order, so flags true, false, true are stored as
		// "101" and the string length equals the array length.
		for(int i = 0 ; i<GirlInfo.fatherbir_b.length ; i++){
			if(GirlInfo.fatherbir_b[i]){
				sbFatherBir.append("1");
			}else{
				sbFatherBir.append("0");
			}
		}
		editor.putString("fatherbir_b" + GameInfo.record_index, sbFatherBir.toString());		
		StringBuffer sbGirlBir = new StringBuffer();
		for(int i = 0 ; i<GirlInfo.girlbir_b.length ; i++){
			if(GirlInfo.girlbir_b[i]){
				sbGirlBir.append("1");
			}else{
				sbGirlBir.append("0");
			}
		}
		editor.putString("girlbir_b" + GameInfo.record_index, sbGirlBir.toString());
		StringBuffer sbEvent = new StringBuffer();
		for(int i = 0 ; i<GirlInfo.event_b.length ; i++){
			if(GirlInfo.event_b[i]){
				sbEvent.append("1");
			}else{
				sbEvent.append("0");
			}
		}
		editor.putString("event_b" + GameInfo.record_index, sbEvent.toString());
		
		//myWorkList
		StringBuffer sbWork = new StringBuffer();
		// Joined with commas and no trailing comma: [3, 7, 12] becomes "3,7,12". An empty list
		// stores "", which readRecord reads back as an empty list.
		for(int i= 0 ;i<GirlInfo.myWorkList.size(); i++){
			if(i == GirlInfo.myWorkList.size()-1){
				sbWork.append(GirlInfo.myWorkList.get(i));
			}else
			sbWork.append(GirlInfo.myWorkList.get(i) + ",");
		}
		editor.putString("myWorkList" + GameInfo.record_index, sbWork.toString());
		
		//myequipList
		StringBuffer sbEquip = new StringBuffer();
		// Same comma join as myWorkList; list order is kept, and readRecord rebuilds the list in
		// that order.
		for(int i= 0 ;i<GirlInfo.myequipList.size(); i++){
			if(i == GirlInfo.myequipList.size()-1){
				sbEquip.append(GirlInfo.myequipList.get(i));
			}else
			sbEquip.append(GirlInfo.myequipList.get(i) + ",");
		}
		editor.putString("myequipList" + GameInfo.record_index, sbEquip.toString());
		
		//myfangjuList
		StringBuffer sbFangju = new StringBuffer();
		for(int i= 0 ;i<GirlInfo.myfangjuList.size(); i++){
			if(i == GirlInfo.myfangjuList.size()-1){
				sbFangju.append(GirlInfo.myfangjuList.get(i));
			}else
			sbFangju.append(GirlInfo.myfangjuList.get(i) + ",");
		}
		editor.putString("myfangjuList" + GameInfo.record_index, sbFangju.toString());
		
		//mydaojuList
		StringBuffer sbDaoju = new StringBuffer();
		for(int i= 0 ;i<GirlInfo.mydaojuList.size(); i++){
			if(i == GirlInfo.mydaojuList.size()-1){
				sbDaoju.append(GirlInfo.mydaojuList.get(i));
			}else
			sbDaoju.append(GirlInfo.mydaojuList.get(i) + ",");
		}
		editor.putString("mydaojuList" + GameInfo.record_index, sbDaoju.toString());
		// This commit stores every key put so far. The hair, ear, neck and clothes lists, the
		// three maps and the shop lists are put after it and only stored by the final commit. If a
		// later step throws, the slot keeps the new values up to here beside older values for the
		// rest.
		editor.commit();
		
		//myhairsList
		StringBuffer sbHairs = new StringBuffer();
		for(int i= 0 ;i<GirlInfo.myhairsList.size(); i++){
			if(i == GirlInfo.myhairsList.size()-1){
				sbHairs.append(GirlInfo.myhairsList.get(i));
			}else
			sbHairs.append(GirlInfo.myhairsList.get(i) + ",");
		}
		editor.putString("myhairsList" + GameInfo.record_index, sbHairs.toString());
		
		//myearsList
		StringBuffer sbEars = new StringBuffer();
		for(int i= 0 ;i<GirlInfo.myearsList.size(); i++){
			if(i == GirlInfo.myearsList.size()-1){
				sbEars.append(GirlInfo.myearsList.get(i));
			}else
			sbEars.append(GirlInfo.myearsList.get(i) + ",");
		}
		editor.putString("myearsList" + GameInfo.record_index, sbEars.toString());
		
		//mynecksList
		StringBuffer sbNecks = new StringBuffer();
		for(int i= 0 ;i<GirlInfo.mynecksList.size(); i++){
			if(i == GirlInfo.mynecksList.size()-1){
				sbNecks.append(GirlInfo.mynecksList.get(i));
			}else
			sbNecks.append(GirlInfo.mynecksList.get(i) + ",");
		}
		editor.putString("mynecksList" + GameInfo.record_index, sbNecks.toString());
		
		//myClothesList
		StringBuffer sbClothes = new StringBuffer();
		for(int i= 0 ;i<GirlInfo.myClothesList.size(); i++){
			if(i == GirlInfo.myClothesList.size()-1){
				sbClothes.append(GirlInfo.myClothesList.get(i));
			}else
			sbClothes.append(GirlInfo.myClothesList.get(i) + ",");
		}
		editor.putString("myClothesList" + GameInfo.record_index, sbClothes.toString());
		
		//xpMap
		StringBuffer sbXp = new StringBuffer();
		// Each entry becomes key:value plus a comma, so entries a=5 and b=9 give "a:5,b:9," in the
		// map's iteration order. That order does not matter, because readRecord puts entries back
		// by key. Keys must not contain ":" or ",", or the reader splits them in the wrong places.
		Set<String> keySet = GirlInfo.xpMap.keySet();
		Iterator<String> iter = keySet.iterator();
		String key;
		int val;
		while (iter.hasNext()) {
			key = iter.next();
			// val is an int, so the Integer returned by get is unboxed; a null value stored under
			// a key would throw NullPointerException here.
			val = GirlInfo.xpMap.get(key);
			sbXp.append(key+":"+val+",");
		}
		// Drops the trailing comma. With an empty map the buffer is empty and deleteCharAt(-1)
		// throws StringIndexOutOfBoundsException, so xpMap needs at least one entry when saving.
		sbXp.deleteCharAt(sbXp.length()-1);
		editor.putString("xpMap" + GameInfo.record_index, sbXp.toString());
		
		//attrMap
		StringBuffer sbAttr = new StringBuffer();
		Set<String> keySet1 = GirlInfo.attrMap.keySet();
		Iterator<String> iter1 = keySet1.iterator();
		String key1;
		Attribute val1;
		while (iter1.hasNext()) {
			key1 = iter1.next();
			val1 = GirlInfo.attrMap.get(key1);
			// Each attribute is stored as key:value:limitValue, for example "k:12.5:100".
			// readRecord parses the middle part with Float.valueOf and the last with
			// Integer.valueOf, so limitValue must print as a plain integer.
			sbAttr.append(key1+":"+val1.value+":"+val1.limitValue+",");
		}
		// Same trailing-comma removal as xpMap, so attrMap likewise needs at least one entry when
		// saving.
		sbAttr.deleteCharAt(sbAttr.length()-1);
		editor.putString("attrMap" + GameInfo.record_index, sbAttr.toString());
		
		//shipMap
		StringBuffer sbShip = new StringBuffer();
		Set<String> keySet2 = GirlInfo.shipMap.keySet();
		Iterator<String> iter2 = keySet2.iterator();
		String key2;
		int val2;
		while (iter2.hasNext()) {
			key2 = iter2.next();
			val2 = GirlInfo.shipMap.get(key2);
			sbShip.append(key2+":"+val2+",");
		}
		// Same trailing-comma removal, so shipMap also needs at least one entry when saving.
		sbShip.deleteCharAt(sbShip.length()-1);
		editor.putString("shipMap" + GameInfo.record_index, sbShip.toString());
		
		//shoptoushiList
		StringBuffer sbShoptoushi = new StringBuffer();
		// The shop lists use the same comma join as the owned lists, each under its own suffixed
		// key.
		for(int i= 0 ;i<GirlInfo.shoptoushiList.size(); i++){
			if(i == GirlInfo.shoptoushiList.size()-1){
				sbShoptoushi.append(GirlInfo.shoptoushiList.get(i));
			}else
			sbShoptoushi.append(GirlInfo.shoptoushiList.get(i) + ",");
		}
		editor.putString("shoptoushiList" + GameInfo.record_index, sbShoptoushi.toString());
		
		//shopdaojuList
		StringBuffer sbShopdaoju = new StringBuffer();
		for(int i= 0 ;i<GirlInfo.shopdaojuList.size(); i++){
			if(i == GirlInfo.shopdaojuList.size()-1){
				sbShopdaoju.append(GirlInfo.shopdaojuList.get(i));
			}else
			sbShopdaoju.append(GirlInfo.shopdaojuList.get(i) + ",");
		}
		editor.putString("shopdaojuList" + GameInfo.record_index, sbShopdaoju.toString());
		
		//shopequipList
		StringBuffer sbShopequip = new StringBuffer();
		for(int i= 0 ;i<GirlInfo.shopequipList.size(); i++){
			if(i == GirlInfo.shopequipList.size()-1){
				sbShopequip.append(GirlInfo.shopequipList.get(i));
			}else
			sbShopequip.append(GirlInfo.shopequipList.get(i) + ",");
		}
		editor.putString("shopequipList" + GameInfo.record_index, sbShopequip.toString());
		
		//shopClothesList
		StringBuffer sbShopClothes = new StringBuffer();
		for(int i= 0 ;i<GirlInfo.shopClothesList.size(); i++){
			if(i == GirlInfo.shopClothesList.size()-1){
				sbShopClothes.append(GirlInfo.shopClothesList.get(i));
			}else
			sbShopClothes.append(GirlInfo.shopClothesList.get(i) + ",");
		}
		editor.putString("shopClothesList" + GameInfo.record_index, sbShopClothes.toString());
		// Stores everything put since the earlier commit; commit writes synchronously and returns
		// a success flag, which is not checked here.
		editor.commit();
	}

	
	/**
	 * Loads the slot chosen by GameInfo.record_index into GirlInfo, the reverse of writeRecord. A
	 * key that was never written yields the default passed to each get call, such as 12 for age, 1
	 * for the date fields and true for huanggong. The boolean arrays are filled in place, while
	 * every list and map is replaced by a new object.
	 */
	public void readRecord(){
 		GirlInfo.name =  GameInfo.sharedPreferences.getString("name" + GameInfo.record_index, "");
 		GirlInfo.fatherName =  GameInfo.sharedPreferences.getString("fatherName" + GameInfo.record_index, "");
 		// The default of 12 applies only when this slot has no age key.
 		GirlInfo.age =  GameInfo.sharedPreferences.getInt("age" + GameInfo.record_index, 12);
 		GirlInfo.fatherBirDay = GameInfo.sharedPreferences.getInt("fatherBirDay" + GameInfo.record_index, 1);
		GirlInfo.fatherBirMonth = GameInfo.sharedPreferences.getInt("fatherBirMonth" + GameInfo.record_index, 1);
		GirlInfo.birDay = GameInfo.sharedPreferences.getInt("birDay" + GameInfo.record_index, 1);
		GirlInfo.birMonth = GameInfo.sharedPreferences.getInt("birMonth" + GameInfo.record_index, 1);
		GirlInfo.day = GameInfo.sharedPreferences.getInt("day" + GameInfo.record_index, 1);
		GirlInfo.month = GameInfo.sharedPreferences.getInt("month" + GameInfo.record_index, 1);
		GirlInfo.year = GameInfo.sharedPreferences.getInt("year" + GameInfo.record_index, 1);
		GirlInfo.weekDay = GameInfo.sharedPreferences.getInt("weekDay" + GameInfo.record_index, 1);
		
		// Read from the unsuffixed key, so this is the speed from the latest save of any slot, not
		// necessarily of the slot being loaded.
		GirlInfo.speed = GameInfo.sharedPreferences.getInt("speed", 1);

		GirlInfo.yinshi = GameInfo.sharedPreferences.getInt("yinshi" + GameInfo.record_index, 0);
		GirlInfo.ill = GameInfo.sharedPreferences.getBoolean("ill" + GameInfo.record_index, false);
		GirlInfo.ill_times = GameInfo.sharedPreferences.getInt("ill_times" + GameInfo.record_index, 0);
		// huanggong defaults to true when absent, while the other boolean fields read here default
		// to false.
		GirlInfo.huanggong = GameInfo.sharedPreferences.getBoolean("huanggong" + GameInfo.record_index, true);
		GirlInfo.pingjia = GameInfo.sharedPreferences.getBoolean("pingjia" + GameInfo.record_index, false);
		GirlInfo.chifang = GameInfo.sharedPreferences.getBoolean("chifang" + GameInfo.record_index, false);
		GirlInfo.shuojiao = GameInfo.sharedPreferences.getBoolean("shuojiao" + GameInfo.record_index, false);
		GirlInfo.shaguai_times = GameInfo.sharedPreferences.getInt("shaguai_times" + GameInfo.record_index, 0);
		GirlInfo.jiaotan_times = GameInfo.sharedPreferences.getInt("jiaotan_times" + GameInfo.record_index, 0);
		GirlInfo.maoxian_times = GameInfo.sharedPreferences.getInt("maoxian_times" + GameInfo.record_index, 0);
		GirlInfo.yuwen_die = GameInfo.sharedPreferences.getBoolean("yuwen_die" + GameInfo.record_index, false);
		GirlInfo.shengmigongzuzhu = GameInfo.sharedPreferences.getBoolean("shengmigongzuzhu" + GameInfo.record_index, false);
		GirlInfo.funvguanxi = GameInfo.sharedPreferences.getInt("funvguanxi" + GameInfo.record_index, 0);
		GirlInfo.wangziguanxi = GameInfo.sharedPreferences.getInt("wangziguanxi" + GameInfo.record_index, 0);
		GirlInfo.guanjiaguanxi = GameInfo.sharedPreferences.getInt("guanjiaguanxi" + GameInfo.record_index, 0);
		GirlInfo.yangfu = GameInfo.sharedPreferences.getInt("yangfu" + GameInfo.record_index, 0);
		GirlInfo.nangongrang = GameInfo.sharedPreferences.getInt("nangongrang" + GameInfo.record_index, 0);
		GirlInfo.liyou = GameInfo.sharedPreferences.getInt("liyou" + GameInfo.record_index, 0);
		GirlInfo.liyoushou = GameInfo.sharedPreferences.getBoolean("liyoushou" + GameInfo.record_index, false);
		GirlInfo.liyoushong = GameInfo.sharedPreferences.getBoolean("liyoushong" + GameInfo.record_index, false);
		GirlInfo.yumenchangqing = GameInfo.sharedPreferences.getInt("yumenchangqing" + GameInfo.record_index, 0);
		GirlInfo.heilong = GameInfo.sharedPreferences.getInt("heilong" + GameInfo.record_index, 0);
		GirlInfo.guanjialikai = GameInfo.sharedPreferences.getBoolean("guanjialikai" + GameInfo.record_index, false);
		GirlInfo.baimasi = GameInfo.sharedPreferences.getBoolean("baimasi" + GameInfo.record_index, false);
		GirlInfo.huanghousi = GameInfo.sharedPreferences.getBoolean("huanghousi" + GameInfo.record_index, false);
		GirlInfo.huanghoujinggao = GameInfo.sharedPreferences.getBoolean("huanghoujinggao" + GameInfo.record_index, false);
		GirlInfo.nangongranglikai = GameInfo.sharedPreferences.getBoolean("nangongranglikai" + GameInfo.record_index, false);
		
		GirlInfo.nangongrangxuanzhe = GameInfo.sharedPreferences.getBoolean("nangongrangxuanzhe" + GameInfo.record_index, false);
		GirlInfo.longnvEvent = GameInfo.sharedPreferences.getBoolean("longnvEvent" + GameInfo.record_index, false);
		GirlInfo.shizhong = GameInfo.sharedPreferences.getBoolean("shizhong" + GameInfo.record_index, false);
		GirlInfo.guqing = GameInfo.sharedPreferences.getBoolean("guqing" + GameInfo.record_index, false);
		GirlInfo.ditan = GameInfo.sharedPreferences.getBoolean("ditan" + GameInfo.record_index, false);
		// Must keep the same closthesOnPuted key text as writeRecord, or this field always loads
		// as 0.
		GirlInfo.clothesOnPuted = GameInfo.sharedPreferences.getInt("closthesOnPuted" + GameInfo.record_index, 0);
		GirlInfo.equipOnputed = GameInfo.sharedPreferences.getInt("equipOnputed" + GameInfo.record_index, 0);
		GirlInfo.fangjuOnputed = GameInfo.sharedPreferences.getInt("fangjuOnputed" + GameInfo.record_index, 0);
		GirlInfo.times = GameInfo.sharedPreferences.getInt("times" + GameInfo.record_index, 0);
		GirlInfo.hairOnPuted = GameInfo.sharedPreferences.getInt("hairOnPuted" + GameInfo.record_index, 0);
		GirlInfo.earOnPuted = GameInfo.sharedPreferences.getInt("earOnPuted" + GameInfo.record_index, 0);
		GirlInfo.neckOnPuted = GameInfo.sharedPreferences.getInt("neckOnPuted" + GameInfo.record_index, 0);
		GirlInfo.niutoumonster = GameInfo.sharedPreferences.getBoolean("niutoumonster" + GameInfo.record_index, false);
		
		
		//bool[]
		String[] fatherbir = GameInfo.sharedPreferences.getString("fatherbir_b" + GameInfo.record_index, "").split("");
		// Element i fills flag i: split("") turns "101" into ["1", "0", "1"] (an empty string
		// gives [""]). "1" sets a flag and "0" clears it. A stored string longer than the array
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fatherbir.length; i++) {
			// Only indices present in the stored string are written. With a shorter string, such
			// as "10" for a three-flag array, flag 2 keeps whatever value it had before the load.
			GirlInfo.fatherbir_b[i] = "1".equals(fatherbir[i]);
		}
		
		String[] girlbir = GameInfo.sharedPreferences.getString("girlbir_b" + GameInfo.record_index, "").split("");
		// Same mapping as fatherbir_b.
		for (int i = 0; i < girlbir.length; i++) {
			// Flags past the stored length keep their earlier in-memory values, as with
			// fatherbir_b.
			GirlInfo.girlbir_b[i] = "1".equals(girlbir[i]);
		}
		
		String[] event = GameInfo.sharedPreferences.getString("event_b" + GameInfo.record_index, "").split("");
		// Same mapping as fatherbir_b.
		for (int i = 0; i < event.length; i++) {
			GirlInfo.event_b[i] = "1".equals(event[i]);
		}
		
		//myWorkList
 		String[] work = GameInfo.sharedPreferences.getString("myWorkList" + GameInfo.record_index, "").split(",");
 		// A missing key or an empty saved list gives split(",") a single empty element, which is
 		// skipped, so the list comes back empty. The list is replaced rather than cleared, so a
 		// reference to the old list keeps the old contents.
 		GirlInfo.myWorkList = new ArrayList<Integer>();
 		// Each non-empty part becomes one Integer in saved order, so "3,7,12" rebuilds [3, 7, 12];
 		// a non-numeric part makes Integer.valueOf throw NumberFormatException.
 		for (int i = 0; i < work.length; i++) {
 				if (work[i].length() > 0)
 					GirlInfo.myWorkList.add(Integer.valueOf(work[i]));
		}
 		
 		//myequipList
 		String[] myequip = GameInfo.sharedPreferences.getString("myequipList" + GameInfo.record_index, "").split(",");
 		// The remaining lists use the same parse and the same replace-rather-than-clear step as
 		// myWorkList.
 		GirlInfo.myequipList = new ArrayList<Integer>();
 		for (int i = 0; i < myequip.length; i++) {
 			if (myequip[i].length() > 0)
 				GirlInfo.myequipList.add(Integer.valueOf(myequip[i]));
		}
 		
 		//myfangjuList
 		String[] fangju = GameInfo.sharedPreferences.getString("myfangjuList" + GameInfo.record_index, "").split(",");
 		GirlInfo.myfangjuList = new ArrayList<Integer>();
 		for (int i = 0; i < fangju.length; i++) {
 			if (fangju[i].length() > 0)
 				GirlInfo.myfangjuList.add(Integer.valueOf(fangju[i]));
		}
 		
 		//mydaojuList
 		String[] daoju = GameInfo.sharedPreferences.getString("mydaojuList" + GameInfo.record_index, "").split(",");
 		GirlInfo.mydaojuList = new ArrayList<Integer>();
 		for (int i = 0; i < daoju.length; i++) {
 			if (daoju[i].length() > 0)
 				GirlInfo.mydaojuList.add(Integer.valueOf(daoju[i]));
		}
 		
 		//myhairsList
 		String[] myhairs = GameInfo.sharedPreferences.getString("myhairsList" + GameInfo.record_index, "").split(",");
 		GirlInfo.myhairsList = new ArrayList<Integer>();
 		for (int i = 0; i < myhairs.length; i++) {
 			if (myhairs[i].length() > 0)
 				GirlInfo.myhairsList.add(Integer.valueOf(myhairs[i]));
		}
 		
 		//myearsList
 		String[] myears = GameInfo.sharedPreferences.getString("myearsList" + GameInfo.record_index, "").split(",");
 		GirlInfo.myearsList = new ArrayList<Integer>();
 		for (int i = 0; i < myears.length; i++) {
 			if (myears[i].length() > 0)
 				GirlInfo.myearsList.add(Integer.valueOf(myears[i]));
		}
 		
 		//mynecksList
 		String[] mynecks = GameInfo.sharedPreferences.getString("mynecksList" + GameInfo.record_index, "").split(",");
 		GirlInfo.mynecksList = new ArrayList<Integer>();
 		for (int i = 0; i < mynecks.length; i++) {
 			if (mynecks[i].length() > 0)
 				GirlInfo.mynecksList.add(Integer.valueOf(mynecks[i]));
		}
 		
 		//myClothesList
 		String[] myClothes = GameInfo.sharedPreferences.getString("myClothesList" + GameInfo.record_index, "").split(",");
 		GirlInfo.myClothesList = new ArrayList<Integer>();
 		for (int i = 0; i < myClothes.length; i++) {
 			if (myClothes[i].length() > 0)
 				GirlInfo.myClothesList.add(Integer.valueOf(myClothes[i]));
		}
 		
 		//shopClothesList
 		String[] shopClothes = GameInfo.sharedPreferences.getString("shopClothesList" + GameInfo.record_index, "").split(",");
 		// The shop lists are read in a different order than they were written; this has no effect,
 		// because each list has its own key.
 		GirlInfo.shopClothesList = new ArrayList<Integer>();
 		for (int i = 0; i < shopClothes.length; i++) {
 			if (shopClothes[i].length() > 0)
 				GirlInfo.shopClothesList.add(Integer.valueOf(shopClothes[i]));
		}
 		
 		//shopequipList
 		String[] shopequip = GameInfo.sharedPreferences.getString("shopequipList" + GameInfo.record_index, "").split(",");
 		GirlInfo.shopequipList = new ArrayList<Integer>();
 		for (int i = 0; i < shopequip.length; i++) {
 			if (shopequip[i].length() > 0)
 				GirlInfo.shopequipList.add(Integer.valueOf(shopequip[i]));
		}
 		
 		//shopdaojuList
 		String[] shopdaoju = GameInfo.sharedPreferences.getString("shopdaojuList" + GameInfo.record_index, "").split(",");
 		GirlInfo.shopdaojuList = new ArrayList<Integer>();
 		for (int i = 0; i < shopdaoju.length; i++) {
 			if (shopdaoju[i].length() > 0)
 				GirlInfo.shopdaojuList.add(Integer.valueOf(shopdaoju[i]));
		}
 		
 		//shoptoushiList
 		String[] shoptoushi = GameInfo.sharedPreferences.getString("shoptoushiList" + GameInfo.record_index, "").split(",");
 		GirlInfo.shoptoushiList = new ArrayList<Integer>();
 		for (int i = 0; i < shoptoushi.length; i++) {
 			if (shoptoushi[i].length() > 0)
 				GirlInfo.shoptoushiList.add(Integer.valueOf(shoptoushi[i]));
		}
 		
 		//xpMap
 		String[] xp = GameInfo.sharedPreferences.getString("xpMap" + GameInfo.record_index, "").split(",");
 		// Unlike the lists, the map loops have no empty-part check. A slot without this key gives
 		// [""], whose split(":") has no element 1, so xp_str[1] throws
 		// ArrayIndexOutOfBoundsException. Loading therefore needs a slot written by writeRecord
 		// with a non-empty map.
 		GirlInfo.xpMap = new HashMap<String, Integer>();
 		for (int i = 0; i < xp.length; i++) {
 			String[] xp_str = xp[i].split(":");
 			// "a:5" becomes the entry a=5; if the same key appears twice, the later part
 			// overwrites the earlier one.
 			GirlInfo.xpMap.put(xp_str[0], Integer.valueOf(xp_str[1]));
		}
 		
 		//attrMap
 		String[] attr = GameInfo.sharedPreferences.getString("attrMap" + GameInfo.record_index, "").split(",");
 		GirlInfo.attrMap = new HashMap<String, Attribute>();
 		for (int i = 0; i < attr.length; i++) {
 			String[] attr_str = attr[i].split(":");
 			// "k:12.5:100" becomes an Attribute built from k, 12.5f and 100 and stored under k; a
 			// part with fewer than three fields throws ArrayIndexOutOfBoundsException.
 			Attribute ab = new Attribute(attr_str[0], Float.valueOf(attr_str[1]), Integer.valueOf(attr_str[2]));
 			GirlInfo.attrMap.put(attr_str[0], ab);
		}
 		
 		//shipMap
 		String[] ship = GameInfo.sharedPreferences.getString("shipMap" + GameInfo.record_index, "").split(",");
 		// Same key:value parse as xpMap, with the same need for at least one saved entry.
 		GirlInfo.shipMap = new HashMap<String, Integer>();
 		for (int i = 0; i < ship.length; i++) {
 			String[] ship_str = ship[i].split(":");
 			GirlInfo.shipMap.put(ship_str[0], Integer.valueOf(ship_str[1]));
		}
	}
	
}
