/*
 * Custom view that draws one frame of a bitmap sequence per draw pass at a horizontal offset,
 * advancing and wrapping the frame index each time. setBitmaps must be called with at least one
 * frame before the view is measured or drawn.
 */
package com.pridevia.queen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pridevia.queen.pojo.GameInfo;

public class Dog extends View {
	private Bitmap bitmap[];
	private Paint paint;
	private int size;
	private int left=GameInfo.width*4/5;
	private int index;
	

	public Dog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	public void setBitmaps(Bitmap[] bps)
	{
		bitmap=bps;
		paint=new Paint();
		size=bitmap.length;
	}
	
	public void setPosition(int position)
	{
		left=position;
		postInvalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(index>=size)
			index=0;
		System.out.println(index+"....");
		canvas.drawBitmap(bitmap[index++], left, 0, paint);	

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		// Wide enough for the first frame at the default offset: with GameInfo.width 1000 and a
		// 120-pixel frame, left starts at 800 and the width is 920.
		setMeasuredDimension(bitmap[0].getWidth()+GameInfo.width*4/5, bitmap[0].getHeight());
	}
}
