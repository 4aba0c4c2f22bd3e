/*
 * Shows the values held in GirlInfo's static fields and maps, and lets the user overwrite them.
 * onCreate inflates the layout, findView looks up the views and wires the save and dialog buttons,
 * and init fills every field from GirlInfo. The main save button parses each field back into
 * GirlInfo and finishes the screen, while grid rows write their own entry whenever their field
 * loses focus. The second button opens a dialog in which toggle buttons write at once and three
 * counters are written only by the dialog's own button.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every edit goes straight into GirlInfo's static state, so nothing here is returned to a caller;
 * the next screen that reads GirlInfo sees the change.
 */
public class TestActivity extends Activity {

	private GridView listView, listView1;
	private Button btn, otherbtn, btn1;
	private EditText year, month, day, shaguai, jiaotan, maoxian, yuwen,
			guangjia, lisi, liyou, yangfu, nangong, funv, huandi;
	/**
	 * Row indexes for the main grid, filled by init before the adapter is attached, because
	 * getCount reads its size.
	 */
	private List<Integer> mlist;
	private Button guangjialikai, huanhousi, huanghoujingao, ranggonglikai,
			ranggongxuanzhe, liyoushou, liyoushong;
	/**
	 * Caches the two views of one test_item row so a recycled row skips findViewById; both
	 * adapters inflate test_item, so both use it.
	 */
	class ViewHolder {
		TextView attrtv;
		EditText attret;
	}

	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		// findView must run before init, because init writes into the views that findView assigns.
		findView();
		init();
	}

	public void findView() {
		listView = (GridView) findViewById(R.id.lv_test);
		year = (EditText) findViewById(R.id.year_test);
		month = (EditText) findViewById(R.id.month_test);
		day = (EditText) findViewById(R.id.day_test);
		btn = (Button) findViewById(R.id.btn_test);
		yuwen = (EditText) findViewById(R.id.yuwen_test);
		guangjia = (EditText) findViewById(R.id.guanjia_test);
		lisi = (EditText) findViewById(R.id.lisi_test);
		liyou = (EditText) findViewById(R.id.liyou_test);
		yangfu = (EditText) findViewById(R.id.yangfu_test);
		huandi = (EditText) findViewById(R.id.huangdi_test);
		nangong = (EditText) findViewById(R.id.nangong_test);
		funv = (EditText) findViewById(R.id.funv_test);
		// Only the top fields are parsed here; grid rows have already written their values on
		// focus loss.
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A field left empty or not a number keeps its value (see parse).
				GirlInfo.age = parse(year, GirlInfo.age);
				GirlInfo.month = parse(month, GirlInfo.month);
				GirlInfo.day = parse(day, GirlInfo.day);
				GirlInfo.yumenchangqing = parse(yuwen, GirlInfo.yumenchangqing);
				GirlInfo.guanjiaguanxi = parse(guangjia, GirlInfo.guanjiaguanxi);
				GirlInfo.wangziguanxi = parse(lisi, GirlInfo.wangziguanxi);
				GirlInfo.liyou = parse(liyou, GirlInfo.liyou);
				GirlInfo.yangfu = parse(yangfu, GirlInfo.yangfu);
				GirlInfo.nangongrang = parse(nangong, GirlInfo.nangongrang);
				GirlInfo.funvguanxi = parse(funv, GirlInfo.funvguanxi);
				GirlInfo.shipMap.put("皇帝", parse(huandi, GirlInfo.shipMap.get("皇帝")));
				TestActivity.this.finish();
			}
		});
		otherbtn = (Button) findViewById(R.id.other_test);
		otherbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setDialog();
			}
		});
	}

	/**
	 * Builds a new dialog on each press, so the dialog fields below always point at the views of
	 * the dialog now showing.
	 */
	public void setDialog() {
		dialog = new Dialog(this, R.style.dimDialog) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// back closes the dialog without passing the key on
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
				} else {
					return super.onKeyDown(keyCode, event);
				}
				return false;
			}
		};
		dialog.setContentView(R.layout.test1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// These lookups must come after setContentView, since before it the dialog has no views to
		// find.
		shaguai = (EditText) dialog.findViewById(R.id.shaguai_test1);
		jiaotan = (EditText) dialog.findViewById(R.id.jiaotan_test1);
		maoxian = (EditText) dialog.findViewById(R.id.maoxian_test1);
		guangjialikai = (Button) dialog.findViewById(R.id.guangjialikai_test1);
		huanhousi = (Button) dialog.findViewById(R.id.huanghousi_test1);
		huanghoujingao = (Button) dialog
				.findViewById(R.id.huanghoujinggao_test1);
		ranggonglikai = (Button) dialog
				.findViewById(R.id.nangongranglikai_test1);
		ranggongxuanzhe = (Button) dialog
				.findViewById(R.id.nangongrangxuanzhe_test1);
		liyoushou = (Button) dialog.findViewById(R.id.liyoushou_test1);
		liyoushong = (Button) dialog.findViewById(R.id.liyoushong_test1);
		listView1 = (GridView) dialog.findViewById(R.id.lv_test1);
		btn1 = (Button) dialog.findViewById(R.id.btn_test1);
		// Each toggle flips its flag in GirlInfo at once and shows the new value on the button, so
		// closing the dialog by back or by an outside touch keeps toggles but drops unsaved
		// counter edits.
		guangjialikai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GirlInfo.guanjialikai = !GirlInfo.guanjialikai;
				guangjialikai.setText(""+GirlInfo.guanjialikai);
			}
		});
		huanhousi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GirlInfo.huanghousi = !GirlInfo.huanghousi;
				huanhousi.setText(""+GirlInfo.huanghousi);
			}
		});
		huanghoujingao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GirlInfo.huanghoujinggao = !GirlInfo.huanghoujinggao;
				huanghoujingao.setText(""+GirlInfo.huanghoujinggao);
			}
		});
		ranggonglikai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GirlInfo.nangongranglikai = !GirlInfo.nangongranglikai;
				ranggonglikai.setText(""+GirlInfo.nangongranglikai);
			}
		});
		ranggongxuanzhe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GirlInfo.nangongrangxuanzhe = !GirlInfo.nangongrangxuanzhe;
				ranggongxuanzhe.setText(""+GirlInfo.nangongrangxuanzhe);
			}
		});
		liyoushou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GirlInfo.liyoushou = !GirlInfo.liyoushou;
				liyoushou.setText(""+GirlInfo.liyoushou);
			}
		});
		liyoushong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GirlInfo.liyoushong = !GirlInfo.liyoushong;
				liyoushong.setText(""+GirlInfo.liyoushong);
			}
		});

		// Fills the counters and button labels from the current GirlInfo state before any press.
		shaguai.setText(GirlInfo.shaguai_times + "");
		jiaotan.setText(GirlInfo.jiaotan_times + "");
		maoxian.setText(GirlInfo.maoxian_times + "");
		guangjialikai.setText(GirlInfo.guanjialikai+"");
		huanhousi.setText(GirlInfo.huanghousi+"");
		huanghoujingao.setText(GirlInfo.huanghoujinggao+"");
		ranggonglikai.setText(GirlInfo.nangongranglikai+"");
		liyoushou.setText(GirlInfo.liyoushou+"");
		liyoushou.setText(GirlInfo.liyoushou+"");
		liyoushong.setText(GirlInfo.liyoushong+"");
		ranggongxuanzhe.setText(GirlInfo.nangongrangxuanzhe+"");
		
		// Rebuilt from xpMap on each opening, in the map's iteration order, so entries added to
		// the map since the last opening appear as new rows.
		xpList = new ArrayList<TestActivity.XP>();
		Iterator<String> iter = GirlInfo.xpMap.keySet().iterator();

		while (iter.hasNext()) {
			XP xp = new XP();
			xp.name = iter.next();
			xp.value = GirlInfo.xpMap.get(xp.name);
			xpList.add(xp);
		}
		XPAdapter adapter = new XPAdapter();
		listView1.setAdapter(adapter);
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A counter left empty or not a number keeps its value; dismissing only after the
				// parses means the values are written before the views go away.
				GirlInfo.shaguai_times = parse(shaguai, GirlInfo.shaguai_times);
				GirlInfo.jiaotan_times = parse(jiaotan, GirlInfo.jiaotan_times);
				GirlInfo.maoxian_times = parse(maoxian, GirlInfo.maoxian_times);
				dialog.dismiss();
			}
		});
	}

	public void init() {
		mlist = new ArrayList<Integer>();
		// The last three names in GirlInfo.attr get no row; for example, with 10 names the grid
		// shows rows 0 to 6.
		for (int i = 0; i < GirlInfo.attr.length-3; i++) {
			mlist.add(i);
		}
		MyAdapter adapter = new MyAdapter();
		listView.setAdapter(adapter);
		year.setText(GirlInfo.age + "");
		month.setText(GirlInfo.month + "");
		day.setText(GirlInfo.day + "");
		yuwen.setText(GirlInfo.yumenchangqing + "");
		guangjia.setText(GirlInfo.guanjiaguanxi + "");
		lisi.setText(GirlInfo.wangziguanxi + "");
		liyou.setText(GirlInfo.liyou + "");
		yangfu.setText(GirlInfo.yangfu + "");
		nangong.setText(GirlInfo.nangongrang + "");
		funv.setText(GirlInfo.funvguanxi + "");
		// When shipMap has no "皇帝" entry, this shows the text "null", and save fails: there is no
		// value for parse to keep.
		huandi.setText(""+GirlInfo.shipMap.get("皇帝"));
	}

	/**
	 * The number in field, or old when the field is empty or not a number, so such an entry
	 * leaves the value as it was.
	 */
	private static int parse(EditText field, int old) {
		try {
			return Integer.parseInt(field.getText().toString());
		} catch (NumberFormatException e) {
			return old;
		}
	}

	/**
	 * Maps grid position i to GirlInfo.attr[i] and edits that name's entry in attrMap.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem is not used to reach row data; getView reads GirlInfo by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			// mlist holds 0, 1, 2, … in order, so the id equals the position.
			return mlist.get(position);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(TestActivity.this).inflate(
						R.layout.test_item, null);
				holder.attrtv = (TextView) convertView
						.findViewById(R.id.attr_test);
				holder.attret = (EditText) convertView
						.findViewById(R.id.attret_test);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.attrtv.setText(GirlInfo.attr[position] + "");
			// The (int) cast makes the field show a whole number; this lookup needs an attrMap
			// entry for the name at this position.
			holder.attret.setText((int) GirlInfo.attrMap
					.get(GirlInfo.attr[position]).value + "");
			// Setting the listener on every bind replaces the one from the row's earlier position,
			// so a recycled row writes to the name it now shows.
			holder.attret
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							// Writes only when focus leaves the field; a bad entry keeps the
							// stored value through parse.
							if (!hasFocus) {
								GirlInfo.attrMap.get(GirlInfo.attr[position])
										.value = parse(holder.attret, (int) GirlInfo.attrMap
												.get(GirlInfo.attr[position]).value);
							}
						}
					});
			return convertView;
		}

	}

	/**
	 * A copy of one xpMap entry taken when the dialog opens. Later edits go to xpMap, not to this
	 * value, so rows show xpMap's value.
	 */
	class XP {
		public String name;
		public int value;
	}

	/**
	 * Filled by setDialog before XPAdapter is attached; the adapter reads only this list for names
	 * and count.
	 */
	private List<XP> xpList;

	/**
	 * Same row scheme as MyAdapter, but each row is one xpMap entry, found by name through xpList.
	 */
	class XPAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return xpList.size();
		}

		@Override
		public Object getItem(int position) {
			return xpList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(TestActivity.this).inflate(
						R.layout.test_item, null);
				holder.attrtv = (TextView) convertView
						.findViewById(R.id.attr_test);
				holder.attret = (EditText) convertView
						.findViewById(R.id.attret_test);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.attrtv.setText(xpList.get(position).name + "");
			// Reads the value from xpMap rather than from the XP copy, so an edit made earlier in
			// this dialog shows when the row is rebound.
			holder.attret.setText(GirlInfo.xpMap.get(xpList.get(position).name) + "");
			holder.attret
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (!hasFocus) {
								// Writes by name, so the position only has to match a name in
								// xpList, not a place in the map.
								GirlInfo.xpMap.put(
										xpList.get(position).name,
										parse(holder.attret, GirlInfo.xpMap
												.get(xpList.get(position).name)));
							}
						}
					});
			return convertView;
		}

	}
}
