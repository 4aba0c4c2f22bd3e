/*
 * Lets the player fill three ordered slots from a grid built on GirlInfo.myWorkList, then, once
 * all three are filled, copies them into GirlInfo.workList and starts the month through the
 * hosting MainActivity. The int array t links the two halves: the grid adapter's click handler
 * fills slots, and onClick clears single slots, commits all three, or closes the dialog.
 * showDialog must run before any click, because it binds the views and resets t. Each grid cell
 * and each slot button looks up its myWorkList value in GameInfo's workList to get its text and
 * its background.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.MainActivity;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;

import java.util.List;

/**
 * 行程安排的Dialog
 *
 */
public class Xingchengdialog implements OnClickListener {
    private Button xingchengchoicebt1, xingchengchoicebt2, xingchengchoicebt3;
    private MyAdapter myAdapter;
    /**
     * Slot state: each of the three entries holds a grid position, which is an index into
     * GirlInfo.myWorkList, or -1 for an empty slot. Slot i is shown on button
     * xingchengchoicebt(i+1).
     */
    private int t[];
    private Context context;
    private ImageView okbt, backbt;
    private GridView xingchenggridview;
    private Dialog dialog;
    private MainActivity main;

    /**
     * The context is cast to MainActivity, so it must be one or the cast throws
     * ClassCastException. The activity is kept so that confirming can start the month.
     */
    public Xingchengdialog(Context context) {
        this.context = context;
        this.main = (MainActivity) context;
    }

    /**
     * Each call builds a new dialog, rebinds every view and resets all three slots to -1, so picks
     * from an earlier showing are not carried over.
     */
    public void showDialog(Context context) {
        dialog = new Dialog(context, R.style.dimDialog) {
            // The back key dismisses the dialog directly, without committing any slot. Other keys
            // get the default handling.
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
        dialog.setContentView(R.layout.xingcheng);
        dialog.show();
        // Views are looked up after show(), once the content view is attached to the dialog.
        okbt = (ImageView) dialog.findViewById(R.id.record_okbt);
        backbt = (ImageView) dialog.findViewById(R.id.xingcheng_backbt);
        xingchenggridview = (GridView) dialog.findViewById(R.id.xingchenggridview);
        xingchengchoicebt1 = (Button) dialog.findViewById(R.id.xingchengchoice1);
        xingchengchoicebt2 = (Button) dialog.findViewById(R.id.xingchengchoice2);
        xingchengchoicebt3 = (Button) dialog.findViewById(R.id.xingchengchoice3);
        xingchengchoicebt1.setOnClickListener(this);
        xingchengchoicebt2.setOnClickListener(this);
        xingchengchoicebt3.setOnClickListener(this);
        okbt.setOnClickListener(this);
        backbt.setOnClickListener(this);
        t = new int[3];
        t[0] = -1;
        t[1] = -1;
        t[2] = -1;
        myAdapter = new MyAdapter(context);
        xingchenggridview.setAdapter(myAdapter);
    }

    @Override
    public void onClick(View v) {
        
        switch(v.getId()){
        case R.id.record_okbt:
            // The dialog commits only when no slot is -1, and each position is mapped through
            // myWorkList. So with t = {4, 0, 2}, workList[0..2] receive myWorkList entries 4, 0
            // and 2 in that order. Otherwise a toast is shown and the dialog stays open.
            if(t[0]!=-1&&t[1]!=-1&&t[2]!=-1){
                for (int j = 0; j < 3; j++) {
                    GirlInfo.workList[j] = GirlInfo.myWorkList.get(t[j]);
                }
                dialog.dismiss();
                // The flag is cleared and monthStart is called only after the dialog has been
                // dismissed.
                MainActivity.isinMainActivity=false;
                main.monthEvent.monthStart();
                
                
            }else{
                Toast.makeText(context, "请安排好本月的行程!", Toast.LENGTH_SHORT).show();
            }    
        break;
        case R.id.xingchengchoice1:
            // Tapping a filled slot button empties and hides it, and tapping an empty one does
            // nothing. The other slots keep their picks: with t = {4, 0, -1}, clearing slot 1
            // gives {-1, 0, -1}.
            if (t[0] != -1) {
            xingchengchoicebt1.setText("");
            xingchengchoicebt1.setVisibility(View.INVISIBLE);
            t[0] = -1;
        }
         break;
        case R.id.xingchengchoice2:
            if (t[1] != -1) {
                xingchengchoicebt2.setText("");
                xingchengchoicebt2.setVisibility(View.INVISIBLE);
                t[1] = -1;
            }
         break;
        case R.id.xingchengchoice3:
            if (t[2] != -1) {
                xingchengchoicebt3.setText("");
                xingchengchoicebt3.setVisibility(View.INVISIBLE);
                t[2] = -1;
            }
        break;
        case R.id.xingcheng_backbt:
            // Closing here leaves the slot choices and GirlInfo.workList untouched.
            dialog.dismiss();
        break;
        }
        
    }

    /**
     * The adapter reads GirlInfo.myWorkList through the same reference, so getCount follows that
     * list's size whenever the grid asks.
     */
    class MyAdapter extends BaseAdapter {
        private List<Integer> list;
        private Context mContext;

        public MyAdapter(Context context) {
            mContext = context;
            list = GirlInfo.myWorkList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are reported by position alone; getView reads the cell contents from
            // myWorkList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            final ViewHolder holder;
            // Holder pattern: a recycled cell carries its Button in the view tag, so only new
            // cells are inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.xingchengitem, null);
                holder.xingchengpic = (Button) convertView.findViewById(R.id.xingchengpic);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.xingchengpic.setText(GameInfo.getInstance().workList.get(GirlInfo.myWorkList.get(position)).name
                    + "");
            // The entry's type picks the background. A type equal to 工作 gets xingchengxuexibtn,
            // and any other type gets xingchenggongzuobtn. The slot buttons below use the same
            // mapping.
            if (GameInfo.getInstance().workList.get(GirlInfo.myWorkList.get(position)).type.equals("工作")) {
                holder.xingchengpic.setBackgroundResource(R.drawable.xingchengxuexibtn);
            } else {
                holder.xingchengpic.setBackgroundResource(R.drawable.xingchenggongzuobtn);
            }
            // The listener is set again on every bind, so it captures the position this cell shows
            // now rather than the one a recycled view showed before.
            holder.xingchengpic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap fills the first empty slot, checking slots 1, 2 and 3 in that order.
                    // From {2, -1, -1}, tapping position 5 gives {2, 5, -1}; from {-1, 5, -1}, the
                    // same tap refills slot 1. When all three are full, the tap fills nothing. The
                    // same position may fill more than one slot.
                    if (t[0] == -1) {
                        xingchengchoicebt1.setVisibility(View.VISIBLE);
                        if (GameInfo.getInstance().workList.get(GirlInfo.myWorkList.get(position)).type.equals("工作"))
                            xingchengchoicebt1.setBackgroundResource(R.drawable.xingchengxuexibtn);
                        else
                            xingchengchoicebt1.setBackgroundResource(R.drawable.xingchenggongzuobtn);
                        xingchengchoicebt1.setText(GameInfo.getInstance().workList
                                .get(GirlInfo.myWorkList.get(position)).name
                                + "");
                        t[0] = position;
                    } else {

                        xingchengchoicebt2.setVisibility(View.VISIBLE);
                        if (t[1] == -1) {
                            if (GameInfo.getInstance().workList.get(GirlInfo.myWorkList.get(position)).type
                                    .equals("工作"))
                                xingchengchoicebt2.setBackgroundResource(R.drawable.xingchengxuexibtn);
                            else
                                xingchengchoicebt2.setBackgroundResource(R.drawable.xingchenggongzuobtn);
                            xingchengchoicebt2.setText(GameInfo.getInstance().workList
                                    .get(GirlInfo.myWorkList.get(position)).name
                                    + "");
                            t[1] = position;
                        } else {
                            xingchengchoicebt3.setVisibility(View.VISIBLE);
                            if (t[2] == -1) {
                                if (GameInfo.getInstance().workList.get(GirlInfo.myWorkList.get(position)).type
                                        .equals("工作"))
                                    xingchengchoicebt3.setBackgroundResource(R.drawable.xingchengxuexibtn);
                                else
                                    xingchengchoicebt3.setBackgroundResource(R.drawable.xingchenggongzuobtn);
                                xingchengchoicebt3.setText(GameInfo.getInstance().workList
                                        .get(GirlInfo.myWorkList.get(position)).name
                                        + "");
                                t[2] = position;
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches the cell's single Button between binds.
         */
        class ViewHolder {
            Button xingchengpic;
        }
    }

}
