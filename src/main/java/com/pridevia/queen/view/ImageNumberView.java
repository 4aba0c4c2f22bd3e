/*
 * Paints a string of digits and minus signs left to right from a bitmap array such as
 * GameInfo.number; each setter stores its value and asks for a redraw.
 */
package com.pridevia.queen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a number with digit images: bitmaps 0 to 9 are the digits and 10 is the minus sign.
 */
public class ImageNumberView extends View {
	private Bitmap[] myBitmap;
	private String text = "";

	public ImageNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMyBitmap(Bitmap[] myBitmap) {
		this.myBitmap = myBitmap;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (myBitmap == null) {
			return;
		}
		int x = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Every character other than '-' is indexed as c minus '0', so the text may hold only
			// digits and minus signs; '7' picks bitmap 7.
			Bitmap b = c == '-' ? myBitmap[10] : myBitmap[c - '0'];
			canvas.drawBitmap(b, x, 0, null);
			// Each image is placed right after the previous one at the top edge, so images of
			// different widths pack with no gaps.
			x += b.getWidth();
		}
	}
}
