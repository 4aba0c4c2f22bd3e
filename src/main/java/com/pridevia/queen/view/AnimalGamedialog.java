/*
 * Shows a picker dialog holding a gallery of images and writes the tapped choice back into one of
 * two caller-supplied text views. The constructor stores the image list and the two views.
 * showDialog builds the dialog, records the list kind in the shared Common.listtype, and attaches
 * an adapter and this object as click listener to the gallery. onItemClick reads Common.listtype
 * back, stores the position in Common.animal or Common.star, sets a label on the matching view and
 * closes the dialog, so showDialog must run before any click.
 */
package com.pridevia.queen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridevia.queen.R;
import com.pridevia.queen.mygallery.MyAdapterView;
import com.pridevia.queen.mygallery.MyGallery;
import com.pridevia.queen.util.Common;

import java.util.List;

public class AnimalGamedialog implements MyAdapterView.OnItemClickListener {
	private Context context;
	private TextView animaltv;
	private TextView startv;
	/**
	 * Drawable resource ids, one per gallery cell; its size is the gallery's item count.
	 */
	private List<Integer> imaglist;
	private Dialog dialog;
	private MyGallery mGallery;
	private AnimalAdapter animalAdapter;

	public AnimalGamedialog(Context context,List<Integer> imaglist,TextView animaltv,TextView startv) {
		this.context=context;
		this.imaglist=imaglist;
		this.animaltv=animaltv;
		this.startv=startv;
	}

	/**
	 * Each call builds a new Dialog and adapter and replaces the ones held in the fields; listtype
	 * must equal Common.animallist or Common.starlist, or clicks update neither view.
	 */
	public void showDialog(final Context context,int listtype) {
		dialog = new Dialog(context, R.style.dimDialog) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Back dismisses the dialog itself and returns false instead of passing the key to
				// the default handler.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					return false;
				} else {
					return super.onKeyDown(keyCode, event);
				}

			}
		};
		dialog.setContentView(R.layout.animal);
		// Kept in shared static state, not in a field, so onItemClick acts on whichever list type
		// was set last.
		Common.listtype=listtype;
		animalAdapter=new AnimalAdapter(context, imaglist);
		mGallery=(MyGallery) dialog.findViewById(R.id.animalgallery);
		mGallery.setAdapter(animalAdapter);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		mGallery.setOnItemClickListener(this);
		
	}

	@Override
	public void onItemClick(MyAdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0–11 map to twelve fixed labels on animaltv and 0–27 to twenty-eight on
		// startv; a position outside the range is still stored but leaves the text unchanged. For
		// example, tapping the fifth image (position 4) of an animal list sets Common.animal to 4
		// and animaltv to 龙.
		if(Common.listtype==Common.animallist){
			Common.animal=position;
			switch (Common.animal) {
			case 0:
				animaltv.setText("鼠");
				break;
			case 1:
				animaltv.setText("牛");
				break;
			case 2:
				animaltv.setText("虎");
				break;
			case 3:
				animaltv.setText("兔");
				break;
			case 4:
				animaltv.setText("龙");
				break;
			case 5:
				animaltv.setText("蛇");
				break;
			case 6:
				animaltv.setText("马");
				break;
			case 7:
				animaltv.setText("羊");
				break;
			case 8:
				animaltv.setText("猴");
				break;
			case 9:
				animaltv.setText("鸡");
				break;
			case 10:
				animaltv.setText("狗");
				break;
			case 11:
				animaltv.setText("猪");
				break;
			default:
				break;
			}
		}else if(Common.listtype==Common.starlist){
			Common.star=position;
			switch (Common.star) {
			case 0:
				startv.setText("井");
				break;
			case 1:
				startv.setText("奎");
				break;
			case 2:
				startv.setText("娄");
				break;
			case 3:
				startv.setText("牛");
				break;
			case 4:
				startv.setText("觜");
				break;
			case 5:
				startv.setText("壁");
				break;
			case 6:
				startv.setText("轸");
				break;
			case 7:
				startv.setText("危");
				break;
			case 8:
				startv.setText("氐");
				break;
			case 9:
				startv.setText("室");
				break;
			case 10:
				startv.setText("胃");
				break;
			case 11:
				startv.setText("房");
				break;
			case 12:
				startv.setText("亢");
				break;
			case 13:
				startv.setText("女");
				break;
			case 14:
				startv.setText("柳");
				break;
			case 15:
				startv.setText("翼");
				break;
			case 16:
				startv.setText("鬼");
				break;
			case 17:
				startv.setText("箕");
				break;
			case 18:
				startv.setText("毕");
				break;
			case 19:
				startv.setText("斗");
				break;
			case 20:
				startv.setText("张");
				break;
			case 21:
				startv.setText("昴");
				break;
			case 22:
				startv.setText("心");
				break;
			case 23:
				startv.setText("虚");
				break;
			case 24:
				startv.setText("星");
				break;
			case 25:
				startv.setText("角");
				break;
			case 26:
				startv.setText("参");
				break;
			case 27:
				startv.setText("尾");
				break;
			default:
				break;
			}
		}
		// Every tap closes the dialog, even when listtype matches neither list.
		dialog.dismiss();
	}
	/**
	 * Adapter over the dialog's image list: each cell shows one resource id as its background, and
	 * both item and id are the position itself.
	 */
	class AnimalAdapter extends BaseAdapter{
		private Context mContext;
		private List<Integer> list;
		public AnimalAdapter (Context context,List<Integer> imglist){
			this.mContext=context;
			this.list=imglist;
		}
		@Override
		public int getCount() {
			// Counts the enclosing dialog's imaglist, the same list getView reads, so count and
			// images stay in step.
			return imaglist.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			 // A recycled view carries its ViewHolder in the tag, so findViewById runs only when a
			 // cell is first inflated.
			 if (convertView == null) {
				 holder=new ViewHolder();
				 convertView=LayoutInflater.from(mContext).inflate(R.layout.imageitem, null);
				 holder.ib=(ImageView) convertView.findViewById(R.id.animalpic);
				 holder.ib.setFocusable(false);
				 convertView.setTag(holder);
			 } else {
				 holder = (ViewHolder) convertView.getTag();
             }
			 // Set on every call, recycled or not, so a reused cell never keeps the image of its
			 // previous position.
			 holder.ib.setBackgroundResource(imaglist.get(position));
			 return convertView;
		}
		class ViewHolder {
			ImageView ib;
		}
	}

}
