/*
 * Runs the game's month change by reading and writing static fields on GirlInfo and Common and
 * driving views and methods on the MainActivity passed in. refresh either ends the game through
 * main.over or resets the per-month flags, applies the yinshi-dependent drift to four body
 * attributes, switches seasonal art in months 1, 4, 7 and 10, and redraws the text. event shows at
 * most one warning dialog and then reaches checkEvent, which shows scripted dialogs keyed on age
 * and month, several of them adding entries to GirlInfo.myWorkList. monthStart charges a fee based
 * on yinshi and opens Journey when its dialog is tapped. Every dialog follows one pattern: show
 * talkLayout, hide btnLayout, and set a click listener on dialogLayout that reverses both,
 * replacing whatever listener was set before.
 */
package com.pridevia.queen.event;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pridevia.queen.R;
import com.pridevia.queen.activity.Journey;
import com.pridevia.queen.activity.MainActivity;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.pojo.RoleInfo;
import com.pridevia.queen.util.Common;

/**
 * Holds no game state of its own beyond the activity reference; everything it changes lives in
 * static fields elsewhere, so effects outlast any one instance.
 */
public class MonthEvent {

    /**
     * Every method dereferences this without a check, so the constructor must be given a non-null
     * activity.
     */
    private MainActivity main;

    public MonthEvent(MainActivity main) {
        this.main = main;
    }

    /**
     * The ending checks run in order, so the illness ending wins when both hold: with ill_times
     * 120 and "金钱" at -2000 the call is main.over("-", "-", "生病结束"). Either ending skips every
     * later step, including the flag resets, attribute drift, season change and setText.
     */
    public void refresh() {
        // The guqing and ditan views are synced before the ending checks, so they are updated even
        // in a month that ends the game.
        if (GirlInfo.guqing) {
            main.guqing.setVisibility(View.VISIBLE);
        } else {
            main.guqing.setVisibility(View.GONE);
        }

        if (GirlInfo.ditan) {
            main.ditan.setVisibility(View.VISIBLE);
        } else {
            main.ditan.setVisibility(View.GONE);
        }

        if (GirlInfo.ill_times >= 120) {
            main.over("-", "-", "生病结束");
        } else if (GirlInfo.attrMap.get("金钱").value <= -1500) {
            main.over("-", "-", "赶出长安");
        } else {
            // These flags are reset once per month here; isnewmonth is set true for other code to
            // read and is not read in this file.
            GirlInfo.huanggong = true;
            GirlInfo.pingjia = false;
            GirlInfo.chifang = false;
            GirlInfo.shuojiao = false;
            GirlInfo.baimasi = false;
            GirlInfo.isnewmonth = true;
            // Each yinshi value from 1 to 4 shifts four attributes and then floors three of them;
            // any other value leaves all four untouched. "身高" has no floor or cap in any branch.
            // Example for yinshi 1: "体重" 70.2 drops to 69.8 and is raised back to 70.
            if (GirlInfo.yinshi == 1) {
                GirlInfo.attrMap.get("体重").value -= 0.4;
                GirlInfo.attrMap.get("身高").value += 0.1;
                GirlInfo.attrMap.get("胸围").value -= 0.2;
                GirlInfo.attrMap.get("体力").value -= 2;
                if (GirlInfo.attrMap.get("胸围").value < 65) {
                    GirlInfo.attrMap.get("胸围").value = 65f;
                }
                if (GirlInfo.attrMap.get("体重").value < 70) {
                    GirlInfo.attrMap.get("体重").value = 70f;
                }
                if (GirlInfo.attrMap.get("体力").value < 80) {
                    GirlInfo.attrMap.get("体力").value = 80f;
                }
            } else if (GirlInfo.yinshi == 2) {
                GirlInfo.attrMap.get("体重").value -= 0.2;
                GirlInfo.attrMap.get("身高").value += 0.2;
                GirlInfo.attrMap.get("胸围").value -= 0.1;
                GirlInfo.attrMap.get("体力").value -= 1;
                if (GirlInfo.attrMap.get("胸围").value < 65) {
                    GirlInfo.attrMap.get("胸围").value = 65f;
                }
                if (GirlInfo.attrMap.get("体重").value < 80) {
                    GirlInfo.attrMap.get("体重").value = 80f;
                }
                if (GirlInfo.attrMap.get("体力").value < 70) {
                    GirlInfo.attrMap.get("体力").value = 70f;
                }
            } else if (GirlInfo.yinshi == 3) {
                GirlInfo.attrMap.get("体重").value += 0.4;
                GirlInfo.attrMap.get("身高").value += 0.3;
                GirlInfo.attrMap.get("胸围").value += 0.2;
                GirlInfo.attrMap.get("体力").value += 1;
                if (GirlInfo.attrMap.get("胸围").value < 65) {
                    GirlInfo.attrMap.get("胸围").value = 65f;
                }
                if (GirlInfo.attrMap.get("体重").value < 80) {
                    GirlInfo.attrMap.get("体重").value = 80f;
                }
                if (GirlInfo.attrMap.get("体力").value < 50) {
                    GirlInfo.attrMap.get("体力").value = 50f;
                }
            } else if (GirlInfo.yinshi == 4) {
                // This branch adds the most "体重" (0.8) and "体力" (3) of the four.
                GirlInfo.attrMap.get("体重").value += 0.8;
                GirlInfo.attrMap.get("身高").value += 0.005;
                GirlInfo.attrMap.get("胸围").value += 0.4;
                GirlInfo.attrMap.get("体力").value += 3;
                if (GirlInfo.attrMap.get("胸围").value < 65) {
                    GirlInfo.attrMap.get("胸围").value = 65f;
                }
                if (GirlInfo.attrMap.get("体重").value < 80) {
                    GirlInfo.attrMap.get("体重").value = 80f;
                }
                if (GirlInfo.attrMap.get("体力").value < 50) {
                    GirlInfo.attrMap.get("体力").value = 50f;
                }
            }
            // season change: background, flower vase, default clothes and a toast
            if (GirlInfo.month == 1) {
                // Ages 14 and 16 both replay changeAnim on changeView and play the same sound;
                // they differ only in whether the sound starts before or after the animation. stop
                // is called before start so start begins a fresh run.
                if (GirlInfo.age == 14) {
                    main.changeView.setBackgroundDrawable(main.changeAnim);
                    main.changeAnim.stop();
                    main.changeAnim.start();
                    Common.soundPlay.play(Common.ID_SOUND_ZHANGDALE, 0);
                } else if (GirlInfo.age == 16) {
                    Common.soundPlay.play(Common.ID_SOUND_ZHANGDALE, 0);
                    main.changeView.setBackgroundDrawable(main.changeAnim);
                    main.changeAnim.stop();
                    main.changeAnim.start();
                }
                // Only months 1, 4, 7 and 10 change the background, vase and clothes; other months
                // keep the current ones.
                main.setjijie(R.drawable.spring);
                main.sethuaping(R.drawable.flowerbotter_spring);
                // clothesOnPuted becomes 1 in months 1 and 7, 2 in month 4 and 3 in month 10.
                GirlInfo.clothesOnPuted = 1;
                showToast(R.drawable.spri);
            } else if (GirlInfo.month == 10) {
                main.setjijie(R.drawable.winter);
                main.sethuaping(R.drawable.flowerbotter_winter);
                GirlInfo.clothesOnPuted = 3;
                showToast(R.drawable.wint);
            } else if (GirlInfo.month == 7) {
                main.setjijie(R.drawable.autumn);
                main.sethuaping(R.drawable.flower_autumn);
                GirlInfo.clothesOnPuted = 1;
                showToast(R.drawable.autu);
            } else if (GirlInfo.month == 4) {
                main.setjijie(R.drawable.summer);
                main.sethuaping(R.drawable.flowerbotter_summer);
                GirlInfo.clothesOnPuted = 2;
                showToast(R.drawable.summ);
            }
            // Clearing both tip flags lets event show the "罪恶" warning and the illness warning
            // again this month if their conditions still hold.
            GirlInfo.buliang_tip = false;
            GirlInfo.ill_tip = false;
            // setText runs last so the screen reflects the attribute and flag changes made above.
            main.setText();
        }
    }

    /**
     * Builds a custom-view toast that shows only the given drawable, centred on screen, for the
     * short duration.
     */
    public void showToast(int id) {
        LayoutInflater inflater = main.getLayoutInflater();
        // With a null parent, the layout's root layout parameters from XML are not applied; the
        // toast still shows the inflated view.
        View layout = inflater.inflate(R.layout.toast, null);
        Toast toast = new Toast(main.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The drawable is set on the ImageView with id toastTxt inside the inflated toast layout.
        ImageView tv = (ImageView) layout.findViewById(R.id.toastTxt);
        tv.setImageResource(id);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Picks the speaker from guanjialikai, then shows at most one warning; checkEvent runs only
     * after that warning is tapped away, or at once if none applies. Example: "罪恶" 200, ill false
     * and buliang_tip false shows the first warning, and later calls skip it until refresh clears
     * buliang_tip.
     */
    public void event() {
        RoleInfo role;
        if (GirlInfo.guanjialikai) {
            role = GameInfo.getInstance().roleMap.get("老管家");
        } else {
            role = GameInfo.getInstance().roleMap.get("唐哲修");
        }
        // The comparison is strict, so 180 itself does not trigger. When the girl is ill this
        // branch is skipped even if "罪恶" is high, letting the illness warning show instead.
        if (GirlInfo.attrMap.get("罪恶").value > 180 && !GirlInfo.buliang_tip && !GirlInfo.ill) {
            // Set before the dialog appears, so a second call in the same month goes straight to
            // the illness check or checkEvent.
            GirlInfo.buliang_tip = true;
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            main.setTalking(role, "小姐好象学坏了~");
            // Unlike the illness branch, this one does not save the previous clothes value before
            // overwriting it with 5.
            GirlInfo.clothesOnPuted = 5;
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                    checkEvent();
                }
            });
        } else if (GirlInfo.ill && !GirlInfo.ill_tip) {
            GirlInfo.ill_tip = true;
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            // The current clothes value is stored in Common.beforeillonputclothes before being
            // replaced by 6, so it can be restored elsewhere.
            Common.beforeillonputclothes = GirlInfo.clothesOnPuted;
            GirlInfo.clothesOnPuted = 6;
            main.setTalking(role, "老爷，小姐生病了~\n(上街可以找回春堂治疗，否则生病次数过多。\n游戏会提前结束的。)");
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                    checkEvent();
                }
            });
        } else {
            checkEvent();
        }
    }

    /**
     * Tests age and month pairs in order and acts on the first match only; in a month with no
     * match it does nothing and leaves the layouts as they are. Each matching branch shows one
     * dialog from the "唐哲修" role, regardless of which speaker event chose.
     */
    public void checkEvent() {
        if (GirlInfo.age == 12 && GirlInfo.month == 2) {
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            main.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"),
                    "小姐，早上好。我是新管家唐哲修。\n这个月开始，老爷让我照料您的日常活动。\n请多多关照。");
            // "疲劳" is set to 0 when the age 12 month 2 and month 3 dialogs are shown.
            GirlInfo.attrMap.get("疲劳").value = 0;
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                }
            });
        } else if (GirlInfo.age == 12 && GirlInfo.month == 3) {
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            main.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), "小姐，您一定要多注意休息，如果生病太多次了。\n那可不是什么好事。\n（行程面板中的休息功能开启）");
            // Adds entry 45 to myWorkList when this dialog is shown, not when it is tapped.
            GirlInfo.myWorkList.add(45);
            GirlInfo.attrMap.get("疲劳").value = 0;
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                }
            });
        } else if (GirlInfo.age == 12 && GirlInfo.month == 4) {
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            main.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), "小姐，我帮您联系了几间学校。\n您可以选择需要的课程，上学每日收取学费，学费随等级上升而上升。\n您有空可以去看看。");
            // The loop bound is inclusive, so 18 entries, 0 through 17, are added.
            for (int i = 0; i <= 17; i++) {
                GirlInfo.myWorkList.add(i);
            }
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                }
            });
        } else if (GirlInfo.age == 12 && GirlInfo.month == 5) {
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            // Adds entry 46 to myWorkList alongside this dialog.
            main.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), "小姐，以后每个月可以选择外出度假，虽然旅游比较花钱。\n但是能很有效地消除疲劳。\n(度假功能开启)");
            GirlInfo.myWorkList.add(46);
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                }
            });
        } else if (GirlInfo.age == 12 && GirlInfo.month == 6) {
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            main.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"),
                    "小姐，这个月开始。您可以出外冒险了，不过您最好能注意安全。\n去更远的地方之前，最好是好好的锻炼一下。\n(冒险功能开启)");
            // Adds entry 47 to myWorkList alongside this dialog.
            GirlInfo.myWorkList.add(47);
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                }
            });
        } else if (GirlInfo.age == 12 && GirlInfo.month == 7) {
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            // This dialog changes no state itself; the clothes value for month 7 is set in
            // refresh.
            main.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"),
                    "您可以随时更换自己的服装，发型，首饰。\n不同的时候穿不同的衣服，或许有意想不到的效果哦。\n(服装已更换)\n(提示：点界面上的系统，可以调整游戏音乐，游戏速度以及在线存档。)");
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                }
            });
        } else if (GirlInfo.age == 13 && GirlInfo.month == 1) {
            // The month-1 dialogs for ages 13 to 16 each add a different set of work entries, so
            // four years of these add twelve entries in total.
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            main.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), "适合工作的地点增加了，小姐有时间可以去看看。\n(新的工作开启)");
            GirlInfo.myWorkList.add(24);
            GirlInfo.myWorkList.add(23);
            GirlInfo.myWorkList.add(26);
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                }
            });
        } else if (GirlInfo.age == 14 && GirlInfo.month == 1) {
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            main.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), "适合工作的地点增加了，小姐有时间可以去看看。\n(新的工作开启)");
            GirlInfo.myWorkList.add(25);
            GirlInfo.myWorkList.add(27);
            GirlInfo.myWorkList.add(29);
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                }
            });
        } else if (GirlInfo.age == 15 && GirlInfo.month == 1) {
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            main.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), "适合工作的地点增加了，小姐有时间可以去看看。\n(新的工作开启)");
            GirlInfo.myWorkList.add(28);
            GirlInfo.myWorkList.add(31);
            GirlInfo.myWorkList.add(35);
            GirlInfo.myWorkList.add(36);
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                }
            });
        } else if (GirlInfo.age == 16 && GirlInfo.month == 1) {
            main.talkLayout.setVisibility(View.VISIBLE);
            main.btnLayout.setVisibility(View.GONE);
            main.setTalking(GameInfo.getInstance().roleMap.get("唐哲修"), "适合工作的地点增加了，小姐有时间可以去看看。\n(新的工作开启)");
            // Entries are added in the order written here, 37 before 30.
            GirlInfo.myWorkList.add(37);
            GirlInfo.myWorkList.add(30);
            main.dialogLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    main.talkLayout.setVisibility(View.GONE);
                    main.btnLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Charges 15 times yinshi for values 1 to 4: yinshi 3 takes 45 from "金钱" and adds "生活费扣除45。"
     * to the text. Any other value charges nothing and shows only the first line. The charge is
     * made at once, before the dialog is tapped, and no ending check is made here.
     */
    public void monthStart() {
        main.talkLayout.setVisibility(View.VISIBLE);
        main.btnLayout.setVisibility(View.GONE);
        String talkText = "开始了新的一个月。";
        if (GirlInfo.yinshi == 1) {
            talkText = talkText + "\n生活费扣除15。";
            GirlInfo.attrMap.get("金钱").value -= 15;
        } else if (GirlInfo.yinshi == 2) {
            talkText = talkText + "\n生活费扣除30。";
            GirlInfo.attrMap.get("金钱").value -= 30;
        } else if (GirlInfo.yinshi == 3) {
            talkText = talkText + "\n生活费扣除45。";
            GirlInfo.attrMap.get("金钱").value -= 45;
        } else if (GirlInfo.yinshi == 4) {
            talkText = talkText + "\n生活费扣除60。";
            GirlInfo.attrMap.get("金钱").value -= 60;
        }
        // The "girl" role speaks this message, unlike the other dialogs in this file.
        main.setTalking(GameInfo.getInstance().roleMap.get("girl"), talkText);
        main.dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                main.talkLayout.setVisibility(View.GONE);
                main.btnLayout.setVisibility(View.VISIBLE);
                // The flag is cleared before Journey starts; its result comes back to the
                // activity's onActivityResult with request code 3.
                MainActivity.isinMainActivity = false;
                Intent intent = new Intent();
                intent.setClass(main, Journey.class);
                main.startActivityForResult(intent, 3);
            }
        });

    }

}
