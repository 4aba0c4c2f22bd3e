/*
 * Shows a screen where the player picks hair, ear and neck items for the character and previews
 * them on one of three body layouts, chosen by GirlInfo.age. onCreate looks up the views, wires
 * the OK button and the grid, and calls init, which builds the grid list from the owned hair, ear
 * and neck id lists and calls initshow to draw the saved look. Grid clicks in onItemClick swap the
 * preview images and record 1-based pending picks in temp, temp1 and temp2, with a changed flag
 * per category. OK copies the flagged picks into GirlInfo's OnPuted fields and closes. initshow
 * also runs from onRestart and onResume; it clears pending picks and redraws from GirlInfo.
 */
package com.pridevia.queen.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridevia.queen.R;
import com.pridevia.queen.pojo.GameInfo;
import com.pridevia.queen.pojo.GirlInfo;
import com.pridevia.queen.util.Common;
import com.pridevia.queen.util.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class ToushiActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Three body layouts, one per age band; after init only one of them is visible.
     */
    private RelativeLayout bodylayout1, bodylayout2, bodylayout3;
    /**
     * Each body layout has its own clothes, hair, neck and ear views, and suffixes 1 to 3 match
     * the drawable1 to drawable3 fields of the item data. All three sets are updated on every
     * change, even though only one layout shows.
     */
    private ImageView clothesshow1, hairshow1, neckshow1, earshow1, clothesshow2, hairshow2, neckshow2, earshow2,
            clothesshow3, hairshow3, neckshow3, earshow3, okbt;
    private GridView toushigridview;

    private MyAdapter myAdapter;
    /**
     * Backing list for the grid. Only its size is used, because MyAdapter picks each cell's image
     * from the GirlInfo lists by position.
     */
    private List<Integer> mytoushilist;

    /**
     * Each field keeps the last bitmap loaded from ImageManager for the view with the same suffix.
     */
    private Bitmap clothesmap1, hairmap1, neckmap1, earmap1, clothesmap2, hairmap2, neckmap2, earmap2, clothesmap3,
            hairmap3, neckmap3, earmap3;
    // Pending selections (1-based, 0 = none) for hair, ears and neck
    private int temp, temp1, temp2;
    /**
     * Set when the player touches a category in the grid. OK writes a category back to GirlInfo
     * only when its flag is set, so untouched categories keep their saved value.
     */
    private Boolean ishairchanged = false,isearchanged = false,isneckchanged = false;

    private ImageManager imageManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects window feature requests made after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.toushi);
        imageManager = new ImageManager();
        // findView must run before setListener and init, because both use the views it looks up.
        findView();
        setListener();
        init();
    }

    private void findView() {
        bodylayout1 = (RelativeLayout) findViewById(R.id.toushilayout1);
        bodylayout2 = (RelativeLayout) findViewById(R.id.toushilayout2);
        bodylayout3 = (RelativeLayout) findViewById(R.id.toushilayout3);
        clothesshow1 = (ImageView) findViewById(R.id.toushi_body1_clothes);
        clothesshow2 = (ImageView) findViewById(R.id.toushi_body2_clothes);
        clothesshow3 = (ImageView) findViewById(R.id.toushi_body3_clothes);
        hairshow1 = (ImageView) findViewById(R.id.toushi_body1_hair);
        hairshow2 = (ImageView) findViewById(R.id.toushi_body2_hair);
        hairshow3 = (ImageView) findViewById(R.id.toushi_body3_hair);
        neckshow1 = (ImageView) findViewById(R.id.toushi_body1_neck);
        neckshow2 = (ImageView) findViewById(R.id.toushi_body2_neck);
        neckshow3 = (ImageView) findViewById(R.id.toushi_body3_neck);
        earshow1 = (ImageView) findViewById(R.id.toushi_body1_ears);
        earshow2 = (ImageView) findViewById(R.id.toushi_body2_ears);
        earshow3 = (ImageView) findViewById(R.id.toushi_body3_ears);
        toushigridview = (GridView) findViewById(R.id.toushigridview);

        okbt = (ImageView) findViewById(R.id.toushi_okbt);

    }

    private void setListener() {
        okbt.setOnClickListener(this);
        toushigridview.setOnItemClickListener(this);
    }

    private void init() {
        temp = 0;
        temp1 = 0;
        temp2 = 0;
        // Age below 14 shows body 1, age 14 or 15 shows body 2, and 16 and up shows body 3. For
        // example, age 15 fails the first test and passes the second.
        if (GirlInfo.age < 14) {
            bodylayout1.setVisibility(View.VISIBLE);
            bodylayout2.setVisibility(View.GONE);
            bodylayout3.setVisibility(View.GONE);
        } else if (GirlInfo.age < 16) {
            bodylayout1.setVisibility(View.GONE);
            bodylayout2.setVisibility(View.VISIBLE);
            bodylayout3.setVisibility(View.GONE);
        } else {
            bodylayout1.setVisibility(View.GONE);
            bodylayout2.setVisibility(View.GONE);
            bodylayout3.setVisibility(View.VISIBLE);
        }

        // Draws the saved look before the grid is built. initshow repeats the reset of the pending
        // picks and also clears the changed flags.
        initshow();
        // Hair ids come first, then ear ids, then neck ids, and onItemClick and MyAdapter.getView
        // rely on this order when they split a position into a category. For example, 3 hairs, 2
        // ears and 1 neck put hair at 0 to 2, ears at 3 and 4, and the neck at 5.
        mytoushilist = new ArrayList<Integer>();
        mytoushilist.addAll(GirlInfo.myhairsList);
        mytoushilist.addAll(GirlInfo.myearsList);
        mytoushilist.addAll(GirlInfo.mynecksList);

        // Fill the grid up to 16 cells with empty slots
        if(mytoushilist.size()<16){
            // Each -1 cell falls past all three ranges, so the adapter draws it as an empty
            // background and onItemClick ignores it. With 16 or more owned items no padding is
            // added and the grid simply holds them all.
            for (int i = mytoushilist.size(); i < 16; i++) {
                mytoushilist.add(-1);
            }
        }

        // MyAdapter takes mytoushilist in its constructor, so the list must be complete before
        // this.
        myAdapter = new MyAdapter(this);
        toushigridview.setAdapter(myAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws from GirlInfo when the activity comes back after being stopped.
        initshow();
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and after every return to the foreground, so the preview and the
        // pending picks are reset each time.
        initshow();
        
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a request to the runtime, made once the screen is no longer visible.
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is consumed; it closes the screen without writing pending picks, which only OK
        // commits. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Only the OK image is registered with this listener, so every other id falls to the
        // default branch.
        case R.id.toushi_okbt:
            // Each category's pending value is copied and its flag cleared. A pick taken off in
            // the grid arrives here as 0, meaning nothing worn.
            if (ishairchanged) {
                GirlInfo.hairOnPuted = temp;
                ishairchanged = false;
            }
            if (isearchanged) {
                GirlInfo.earOnPuted = temp1;
                isearchanged = false;
            }
            if (isneckchanged) {
                GirlInfo.neckOnPuted = temp2;
                isneckchanged = false;
            }
            // Set whenever OK is pressed, whether or not anything changed.
            Common.ischangeclothesplay = true;
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Redraws the preview from the saved GirlInfo choices, not from the pending temp values, so an
     * unconfirmed pick is replaced in the preview whenever this runs, and dropped, so that OK
     * commits only what is shown. An OnPuted value of 0 means nothing worn. Otherwise value - 1
     * indexes into myhairsList, myearsList or mynecksList.
     */
    private void initshow() {
        temp = temp1 = temp2 = 0;
        ishairchanged = isearchanged = isneckchanged = false;
        // Each outfit entry has three drawable names, one per body size. getIdentifier turns a
        // name into a resource id and returns 0 when no drawable has that name. clothesOnPuted
        // indexes clothesList directly, with no offset.
        int resID1 = getResources().getIdentifier(
                GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).drawable1, "drawable",
                getPackageName());
        int resID2 = getResources().getIdentifier(
                GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).drawable2, "drawable",
                getPackageName());
        int resID3 = getResources().getIdentifier(
                GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).drawable3, "drawable",
                getPackageName());
        clothesmap1 = imageManager.getBitmap(resID1);
        clothesmap2 = imageManager.getBitmap(resID2);
        clothesmap3 = imageManager.getBitmap(resID3);
        clothesshow1.setImageBitmap(clothesmap1);
        clothesshow2.setImageBitmap(clothesmap2);
        clothesshow3.setImageBitmap(clothesmap3);

        int resID11, resID12, resID13;
        // hairOnPuted is 1-based: a value of 2 reads myhairsList.get(1), and the stored id found
        // there then indexes toushihairList.
        if (GirlInfo.hairOnPuted != 0) {
            resID11 = getResources()
                    .getIdentifier(
                            GameInfo.toushihairList.get(GirlInfo.myhairsList.get(GirlInfo.hairOnPuted - 1)).drawable1,
                            "drawable", getPackageName());
            resID12 = getResources()
                    .getIdentifier(
                            GameInfo.toushihairList.get(GirlInfo.myhairsList.get(GirlInfo.hairOnPuted - 1)).drawable2,
                            "drawable", getPackageName());
            resID13 = getResources()
                    .getIdentifier(
                            GameInfo.toushihairList.get(GirlInfo.myhairsList.get(GirlInfo.hairOnPuted - 1)).drawable3,
                            "drawable", getPackageName());
        } else {
            // No hair chosen: use the outfit's own hair, else the default hair
            if (GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair1.length() > 0) {
                resID11 = getResources().getIdentifier(
                        GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair1, "drawable",
                        getPackageName());
            } else {
                // Entry 0 of toushihairList is the default hair for any body size whose outfit
                // hair name is empty; each size is checked separately.
                resID11 = getResources().getIdentifier(GameInfo.toushihairList.get(0).drawable1, "drawable",
                        getPackageName());
            }
            if (GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair2.length() > 0) {
                resID12 = getResources().getIdentifier(
                        GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair2, "drawable",
                        getPackageName());
            } else {
                resID12 = getResources().getIdentifier(GameInfo.toushihairList.get(0).drawable2, "drawable",
                        getPackageName());
            }
            if (GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair3.length() > 0) {
                resID13 = getResources().getIdentifier(
                        GameInfo.getInstance().clothesList.get(GirlInfo.clothesOnPuted).hair3, "drawable",
                        getPackageName());
            } else {
                resID13 = getResources().getIdentifier(GameInfo.toushihairList.get(0).drawable3, "drawable",
                        getPackageName());
            }
        }
        // Hair always gets an image here (the pick, the outfit's hair or the default), so its
        // views are never hidden, unlike the ear and neck views.
        hairmap1 = imageManager.getBitmap(resID11);
        hairmap2 = imageManager.getBitmap(resID12);
        hairmap3 = imageManager.getBitmap(resID13);
        hairshow1.setImageBitmap(hairmap1);
        hairshow2.setImageBitmap(hairmap2);
        hairshow3.setImageBitmap(hairmap3);

        // Ear images use the same 1-based lookup as hair, through myearsList and toushiearList.
        if (GirlInfo.earOnPuted != 0) {
            int resID21 = getResources().getIdentifier(
                    GameInfo.toushiearList.get(GirlInfo.myearsList.get(GirlInfo.earOnPuted - 1)).drawable1,
                    "drawable", getPackageName());
            int resID22 = getResources().getIdentifier(
                    GameInfo.toushiearList.get(GirlInfo.myearsList.get(GirlInfo.earOnPuted - 1)).drawable2,
                    "drawable", getPackageName());
            int resID23 = getResources().getIdentifier(
                    GameInfo.toushiearList.get(GirlInfo.myearsList.get(GirlInfo.earOnPuted - 1)).drawable3,
                    "drawable", getPackageName());
            earmap1 = imageManager.getBitmap(resID21);
            earmap2 = imageManager.getBitmap(resID22);
            earmap3 = imageManager.getBitmap(resID23);
            earshow1.setImageBitmap(earmap1);
            earshow2.setImageBitmap(earmap2);
            earshow3.setImageBitmap(earmap3);
        } else {
            // The ear views are hidden rather than cleared, so onItemClick sets them back to
            // VISIBLE before it shows a newly picked ear.
            earshow1.setVisibility(View.GONE);
            earshow2.setVisibility(View.GONE);
            earshow3.setVisibility(View.GONE);
        }

        // Neck ids are resolved through toushiearList here, the same list onItemClick and
        // MyAdapter use for necks, so a change to that lookup must be made in all three places.
        if (GirlInfo.neckOnPuted != 0) {
            int resID21 = getResources().getIdentifier(
                    GameInfo.toushiearList.get(GirlInfo.mynecksList.get(GirlInfo.neckOnPuted - 1)).drawable1,
                    "drawable", getPackageName());
            int resID22 = getResources().getIdentifier(
                    GameInfo.toushiearList.get(GirlInfo.mynecksList.get(GirlInfo.neckOnPuted - 1)).drawable2,
                    "drawable", getPackageName());
            int resID23 = getResources().getIdentifier(
                    GameInfo.toushiearList.get(GirlInfo.mynecksList.get(GirlInfo.neckOnPuted - 1)).drawable3,
                    "drawable", getPackageName());
            neckmap1 = imageManager.getBitmap(resID21);
            neckmap2 = imageManager.getBitmap(resID22);
            neckmap3 = imageManager.getBitmap(resID23);
            neckshow1.setImageBitmap(neckmap1);
            neckshow2.setImageBitmap(neckmap2);
            neckshow3.setImageBitmap(neckmap3);
        } else {
            // Hidden like the ears; a later neck pick in the grid makes these views visible again.
            neckshow1.setVisibility(View.GONE);
            neckshow2.setVisibility(View.GONE);
            neckshow3.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ranges follow the order of mytoushilist: hairs, then ears, then necks. A position
        // beyond all three, such as a padding cell, matches no branch and does nothing.
        if (position < GirlInfo.myhairsList.size()) {
            ishairchanged = true;
            int resID11 = getResources().getIdentifier(
                    GameInfo.toushihairList.get(GirlInfo.myhairsList.get(position)).drawable1, "drawable",
                    getPackageName());
            int resID12 = getResources().getIdentifier(
                    GameInfo.toushihairList.get(GirlInfo.myhairsList.get(position)).drawable2, "drawable",
                    getPackageName());
            int resID13 = getResources().getIdentifier(
                    GameInfo.toushihairList.get(GirlInfo.myhairsList.get(position)).drawable3, "drawable",
                    getPackageName());
            hairmap1 = imageManager.getBitmap(resID11);
            hairmap2 = imageManager.getBitmap(resID12);
            hairmap3 = imageManager.getBitmap(resID13);
            hairshow1.setImageBitmap(hairmap1);
            hairshow2.setImageBitmap(hairmap2);
            hairshow3.setImageBitmap(hairmap3);
            // Stored 1-based so that 0 can mean no pick, so grid position 0 becomes 1. Hair has no
            // take-off toggle, so clicking the same hair again just reloads its images.
            temp = position + 1;

        } else if (position < GirlInfo.myhairsList.size() + GirlInfo.myearsList.size()) {
            // Set whether the click puts an ear on or takes it off, so OK writes either the new
            // pick or 0.
            isearchanged = true;
            // Clicking the currently selected ear item again takes it off
            if (temp1!=0&&position == GirlInfo.myhairsList.size() + temp1 - 1) {
                // Writes 0 to GirlInfo at once instead of waiting for OK, so the removal stays
                // even if the screen is then left with Back.
                GirlInfo.earOnPuted = 0;
                temp1 = 0;
                earshow1.setVisibility(View.GONE);
                earshow2.setVisibility(View.GONE);
                earshow3.setVisibility(View.GONE);
            } else {
                earshow1.setVisibility(View.VISIBLE);
                earshow2.setVisibility(View.VISIBLE);
                earshow3.setVisibility(View.VISIBLE);

                int resID21 = getResources().getIdentifier(
                        GameInfo.toushiearList.get(GirlInfo.myearsList.get(position - GirlInfo.myhairsList.size())).drawable1,
                        "drawable", getPackageName());
                int resID22 = getResources().getIdentifier(
                        GameInfo.toushiearList.get(GirlInfo.myearsList.get(position - GirlInfo.myhairsList.size())).drawable2,
                        "drawable", getPackageName());
                int resID23 = getResources().getIdentifier(
                        GameInfo.toushiearList.get(GirlInfo.myearsList.get(position - GirlInfo.myhairsList.size())).drawable3,
                        "drawable", getPackageName());
                earmap1 = imageManager.getBitmap(resID21);
                earmap2 = imageManager.getBitmap(resID22);
                earmap3 = imageManager.getBitmap(resID23);
                earshow1.setImageBitmap(earmap1);
                earshow2.setImageBitmap(earmap2);
                earshow3.setImageBitmap(earmap3);
                // With 3 hairs, position 4 is the second ear, so temp1 = 4 - 3 + 1 = 2. Clicking
                // position 4 again matches 3 + 2 - 1 = 4 and takes the ear off.
                temp1 = position - GirlInfo.myhairsList.size() + 1;

            }
        } else if (position < GirlInfo.myhairsList.size() + GirlInfo.myearsList.size() + GirlInfo.mynecksList.size()) {
            // As with ears, the flag is set both for a new pick and for taking the neck item off.
            isneckchanged = true;
            // Clicking the currently selected neck item again takes it off
            if (temp2!=0&&position == GirlInfo.myhairsList.size() + GirlInfo.myearsList.size() + temp2 - 1) {
                // Written straight to GirlInfo, as for ears, before OK is pressed.
                GirlInfo.neckOnPuted = 0;
                temp2 = 0;
                neckshow1.setVisibility(View.GONE);
                neckshow2.setVisibility(View.GONE);
                neckshow3.setVisibility(View.GONE);
            } else {
                neckshow1.setVisibility(View.VISIBLE);
                neckshow2.setVisibility(View.VISIBLE);
                neckshow3.setVisibility(View.VISIBLE);
                int resID31 = getResources().getIdentifier(
                        GameInfo.toushiearList.get(
                                GirlInfo.mynecksList.get(position - GirlInfo.myhairsList.size() - GirlInfo.myearsList.size())).drawable1,
                        "drawable", getPackageName());
                int resID32 = getResources().getIdentifier(
                        GameInfo.toushiearList.get(
                                GirlInfo.mynecksList.get(position - GirlInfo.myhairsList.size() - GirlInfo.myearsList.size())).drawable2,
                        "drawable", getPackageName());
                int resID33 = getResources().getIdentifier(
                        GameInfo.toushiearList.get(
                                GirlInfo.mynecksList.get(position - GirlInfo.myhairsList.size() - GirlInfo.myearsList.size())).drawable3,
                        "drawable", getPackageName());
                neckmap1 = imageManager.getBitmap(resID31);
                neckmap2 = imageManager.getBitmap(resID32);
                neckmap3 = imageManager.getBitmap(resID33);
                neckshow1.setImageBitmap(neckmap1);
                neckshow2.setImageBitmap(neckmap2);
                neckshow3.setImageBitmap(neckmap3);
                // With 3 hairs and 2 ears, position 5 gives temp2 = 5 - 3 - 2 + 1 = 1, the first
                // owned neck item.
                temp2 = position - GirlInfo.myhairsList.size() - GirlInfo.myearsList.size() + 1;

            }
        }
    }

    @Override
    protected void onPause() {
        // Only the default handling; any pending picks are dropped by initshow when the screen
        // resumes.
        super.onPause();
    }

    /**
     * Grid adapter over the combined item list built in init, padded with empty cells.
     */
    class MyAdapter extends BaseAdapter {
        private Context mContext;
        private List<Integer> list;

        public MyAdapter(Context context) {
            this.mContext = context;
            // Keeps a reference to the activity's list rather than a copy, so its size includes
            // the padding added in init.
            this.list = mytoushilist;

        }

        @Override
        public int getCount() {
            // The padded size, so at least 16 cells.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the stored id; nothing here reads the list's
            // values.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled cell passed in by the grid brings its ViewHolder in the tag, so the item
            // layout is inflated only for new cells.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
                convertView = mLayoutInflater.inflate(R.layout.daojuitem, null);
                holder.iv = (ImageView) convertView.findViewById(R.id.daojupic);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Uses each item's drawable field as the grid icon, unlike the drawable1 to drawable3
            // fields used for the body previews. Every branch sets a background, so a recycled
            // cell never keeps the previous item's image.
            if(position<GirlInfo.myhairsList.size()){
                int resID1 = mContext.getResources().getIdentifier(
                        GameInfo.toushihairList.get(GirlInfo.myhairsList.get(position)).drawable, "drawable", mContext.getPackageName());
                holder.iv.setBackgroundResource(resID1);
                
            }else if(position<GirlInfo.myhairsList.size()+GirlInfo.myearsList.size()){
                int resID2 = mContext.getResources().getIdentifier(
                        GameInfo.toushiearList.get(GirlInfo.myearsList.get(position-GirlInfo.myhairsList.size())).drawable, "drawable", mContext.getPackageName());
                holder.iv.setBackgroundResource(resID2);
            }else if(position<GirlInfo.myhairsList.size()+GirlInfo.myearsList.size()+GirlInfo.mynecksList.size()){
                int resID3 = mContext.getResources().getIdentifier(
                        GameInfo.toushiearList.get(GirlInfo.mynecksList.get(position-GirlInfo.myhairsList.size()-GirlInfo.myearsList.size())).drawable, "drawable", mContext.getPackageName());
                holder.iv.setBackgroundResource(resID3);
            }else{
                // Padding cells, and any position past the owned items, show the empty slot
                // background.
                holder.iv.setBackgroundResource(R.drawable.goumai_gezi_bg);
          }
            return convertView;
        }

    }

    /**
     * Holds the cell's image view in the view's tag so getView does not look it up again on reuse.
     */
    static class ViewHolder {
        ImageView iv;
    }

}
