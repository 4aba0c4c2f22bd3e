package com.pridevia.queen.mygallery;

import android.view.View;
import android.widget.Adapter;

/**
 * An adapter view whose item taps reach an OnItemClickListener of this package.
 */
public interface MyAdapterView<T extends Adapter> {

	interface OnItemClickListener {
		void onItemClick(MyAdapterView<?> parent, View view, int position, long id);
	}
}
