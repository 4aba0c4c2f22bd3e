/*
 * Offers four choices. Each one stores a code from 1 to 4 in GirlInfo.yinshi, relabels the Button
 * handed in by the caller, sets Common.isyinshichange and closes the dialog. The return button
 * only closes it. The caller's button and that static flag carry the choice back to
 * Zhuantaidialog, which creates this dialog with its own button and checks the flag when its
 * return button is pressed.
 */
package com.pridevia.queen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;

/**
 * 选择饮食习惯的Dialog
 *
 */
public class Yingshidialog implements OnClickListener {
    /**
     * The caller owns this Button; only its text is rewritten here to show the chosen option.
     */
    private Button yingshibt;
    private Context context;
    private Dialog dialog;
    private ImageButton jianfeiysbt, jieyueysbt, putongysbt, zenqianysbt;
    private ImageButton backbt;

    public Yingshidialog(Context context, Button yingshibt) {
        this.context = context;
        this.yingshibt = yingshibt;

    }

    /**
     * Each call builds a fresh dialog. Pressing back or touching outside closes it without
     * changing GirlInfo.yinshi or Common.isyinshichange.
     */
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
        dialog.setContentView(R.layout.yingshi);
        dialog.show();
        jianfeiysbt = (ImageButton) dialog.findViewById(R.id.jianfeiysbt);
        jieyueysbt = (ImageButton) dialog.findViewById(R.id.jieyueysbt);
        putongysbt = (ImageButton) dialog.findViewById(R.id.putongysbt);
        zenqianysbt = (ImageButton) dialog.findViewById(R.id.zenqianysbt);
        backbt = (ImageButton) dialog.findViewById(R.id.fanhbt);

        backbt.setOnClickListener(this);
        jianfeiysbt.setOnClickListener(this);
        jieyueysbt.setOnClickListener(this);
        putongysbt.setOnClickListener(this);
        zenqianysbt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jianfeiysbt:
            // Codes 1 to 4 must stay in step with Zhuantaidialog, which labels its button and
            // picks its message by these same numbers. The flag is set even when the option
            // already in force is chosen again.
            GirlInfo.yinshi = 1;
            yingshibt.setText("减肥饮食");
            Common.isyinshichange=true;
            dialog.dismiss();
            break;
        case R.id.jieyueysbt:
            yingshibt.setText("节约饮食");
            Common.isyinshichange=true;
            GirlInfo.yinshi = 2;
            dialog.dismiss();
            break;
        case R.id.putongysbt:
            yingshibt.setText("普通饮食");
            Common.isyinshichange=true;
            GirlInfo.yinshi = 3;
            dialog.dismiss();
            break;
        case R.id.zenqianysbt:
            yingshibt.setText("增强饮食");
            Common.isyinshichange=true;
            GirlInfo.yinshi = 4;
            dialog.dismiss();
            break;
        case R.id.fanhbt:
            dialog.dismiss();
            break;

        default:
            break;
        }
    }

}
