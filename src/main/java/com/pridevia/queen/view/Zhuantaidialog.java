/*
 * Shows the current attribute values from GirlInfo. The last three entries of GirlInfo.attr fill
 * three text labels, and every entry before them becomes a grid row with a progress bar. Its
 * yingshibt shows the current GirlInfo.yinshi choice and opens a Yingshidialog bound to that same
 * button. When the return button closes this dialog and Common.isyinshichange is set, checkyingshi
 * has the host MainActivity show a message for the new choice, and then the flag is cleared. The
 * constructor's context must be a MainActivity.
 */
package com.pridevia.queen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.MainActivity;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看状态的Dialog
 * 
 */
public class Zhuantaidialog implements OnClickListener {
    private MyAdapter myAdapter;
    private TextView bodyhight, bodyxiongwei, bodyweight;
    private Button yingshibt, fanhuibt;
    private Context context;
    /**
     * Number of attributes shown in the grid; the three entries after it in GirlInfo.attr are
     * shown as text labels.
     */
    private int temp;
    private Yingshidialog yingshidialog;
    private GridView zhuantaigridview;
    private List<Integer> mlist;
    private Dialog dialog;
    private MainActivity main;

    public Zhuantaidialog(Context context) {
        this.context = context;
        this.main = (MainActivity) context;
    }

    public void showDialog(Context context) {
        dialog = new Dialog(context, R.style.dimDialog) {
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                boolean onKeyDown = true;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    onKeyDown = false;
                } else
                    onKeyDown = super.onKeyDown(keyCode, event);
                return onKeyDown;
            }
        };
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.zhuantai);
        dialog.show();
        bodyhight = (TextView) dialog.findViewById(R.id.bodyhight);
        bodyweight = (TextView) dialog.findViewById(R.id.bodyweight);
        bodyxiongwei = (TextView) dialog.findViewById(R.id.bodyxiongwei);
        zhuantaigridview = (GridView) dialog.findViewById(R.id.zhuantaigridview);
        fanhuibt = (Button) dialog.findViewById(R.id.fhbt);
        yingshibt = (Button) dialog.findViewById(R.id.yingshibt);
        fanhuibt.setOnClickListener(this);
        yingshibt.setOnClickListener(this);
        // Codes 1 to 4 match the ones Yingshidialog stores. Any other value leaves the text the
        // layout gives the button.
        switch (GirlInfo.yinshi) {
        case 1:
            yingshibt.setText("减肥饮食");
            break;
        case 2:
            yingshibt.setText("节约饮食");
            break;
        case 3:
            yingshibt.setText("普通饮食");
            break;
        case 4:
            yingshibt.setText("增强饮食");
            break;
        }
        // GirlInfo.attr needs at least three entries. Example: with 10 entries, temp is 7, the
        // grid rows use indices 0 to 6, and indices 7, 8 and 9 feed the three labels below.
        temp=GirlInfo.attr.length-3;
        // The cast applies before the division, so the truncated value is halved by integer
        // division: 101.7 becomes 101, then 50 kg.
        bodyweight.setText("体重：" + (int)GirlInfo.attrMap.get(GirlInfo.attr[temp]).value/2 + "kg");
        bodyhight.setText("身高：" +(int)GirlInfo.attrMap.get(GirlInfo.attr[temp+1]).value + "cm");
        bodyxiongwei.setText("胸围：" + (int)GirlInfo.attrMap.get(GirlInfo.attr[temp+2]).value);

        // The sub-dialog receives this dialog's button, so picking a choice there relabels the
        // button shown here.
        yingshidialog = new Yingshidialog(context, yingshibt);
        // mlist must be filled before the adapter is built, because the adapter's constructor
        // keeps the mlist reference; it holds the attribute indices 0 to temp-1.
        mlist = new ArrayList<Integer>();
        for (int i = 0; i <temp; i++) {
            mlist.add(i);
        }
        myAdapter = new MyAdapter(context);
        zhuantaigridview.setAdapter(myAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.yingshibt:
            yingshidialog.showDialog(context);
            break;
        // Only this button runs the check. Closing with back or an outside touch leaves
        // Common.isyinshichange set until a later close through here.
        case R.id.fhbt:
            dialog.dismiss();
            if(Common.isyinshichange)
                checkyingshi();
            // The flag is cleared after the check, so each change produces a single message.
            Common.isyinshichange=false;
            break;
        }
    }
    /**
     * 如果返回的时候检测到食物更改,提示
     */
    public void checkyingshi(){
        // Swaps the activity's button area for its talk area; the click handler set below swaps
        // them back.
        main.talkLayout.setVisibility(View.VISIBLE);
        main.btnLayout.setVisibility(View.GONE);
        String str="";
        // Each code from 1 to 4 has its own line of text, and any other value leaves the text
        // empty.
        if(GirlInfo.yinshi==1){
            str="要让小姐减肥了吗？\n生活费调整到15。";
        }else if(GirlInfo.yinshi==2){
            str="是，老爷。\n生活费调整到30。";
        }else if(GirlInfo.yinshi==3){
            str="普通的伙食标准。\n生活费调整到45。";
        }else if(GirlInfo.yinshi==4){
            str="大鱼大肉的食物。\n生活费调整到60。";
        }
        // The speaker is the roleMap entry stored under the key 厨子.
        main.setTalking(GameInfo.getInstance().roleMap.get("厨子")
                , str);
        // The handler is set again on each call, replacing whatever listener dialogLayout had
        // before.
        main.dialogLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                main.talkLayout.setVisibility(View.GONE);
                main.btnLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Grid adapter whose items are the attribute indices in mlist, so it never shows the last
     * three attributes.
     */
    class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<Integer> list;

        public MyAdapter(Context context) {
            mContext = context;
            list = mlist;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.zhuantaiitem, null);

                holder.attrname = (TextView) convertView.findViewById(R.id.attrname);
                holder.attrbar = (ProgressBar) convertView.findViewById(R.id.attrbar);
                holder.attrnum = (TextView) convertView.findViewById(R.id.attrnum);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.attrname.setText(GirlInfo.attr[position] + "");
            // The bar's maximum is the attribute's limitValue and its progress is the value
            // truncated to int. The number label shows the same truncated value, so 37.9 shows as
            // 37.
            holder.attrbar.setMax(GirlInfo.attrMap.get(GirlInfo.attr[position]).limitValue);
            holder.attrbar.setProgress((int)GirlInfo.attrMap.get(GirlInfo.attr[position]).value);
            holder.attrnum.setText(((int)GirlInfo.attrMap.get(GirlInfo.attr[position]).value) + "");

            return convertView;
        }

        class ViewHolder {
             TextView attrname, attrnum;
             ProgressBar attrbar;
        }
    }
}
