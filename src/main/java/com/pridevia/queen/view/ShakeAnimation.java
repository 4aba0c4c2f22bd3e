/*
 * Jitters a view by translating its transform 0 to 4 pixels on each axis at every frame for the
 * given duration. The final frame, at interpolatedTime 1, adds no offset, and fillAfter keeps that
 * end state.
 */
package com.pridevia.queen.view;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class ShakeAnimation extends Animation {

	public ShakeAnimation(int duration) {
		setDuration(duration);
		setFillAfter(true);
	}
	public void resetForZoomOut(){
		reset();
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if(interpolatedTime!=1){
			Matrix matrix = t.getMatrix();
			int dx = new Random().nextInt(5);
			int dy = new Random().nextInt(5);
			matrix.preTranslate(dx, dy);
		}
		System.out.println(interpolatedTime);
	}
}
