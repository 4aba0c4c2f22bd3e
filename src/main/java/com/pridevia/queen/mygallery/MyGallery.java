/*
 * Bridges the platform Gallery's item taps to MyAdapterView.OnItemClickListener by wrapping the
 * listener, so the callback receives this gallery as its parent.
 */
package com.pridevia.queen.mygallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * A horizontal gallery (the platform's Gallery scrolls it) reporting taps as MyAdapterView taps.
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery implements MyAdapterView<SpinnerAdapter> {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The wrapper goes through the platform setter, so each call replaces the listener set before
	 * it.
	 */
	public void setOnItemClickListener(final MyAdapterView.OnItemClickListener listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(MyGallery.this, view, position, id);
			}
		});
	}
}
