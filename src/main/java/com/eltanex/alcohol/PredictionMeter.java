/*
 * Draws a dial bitmap that turns about a point near its bottom centre, at an angle derived from a
 * score. The angle shown is the base angle from setScore plus swingOffset, which Timer tasks
 * change off the UI thread and then repaint with postInvalidate. setScore starts a damped swing
 * around the score angle, rotateTo lets a touch point turn the dial, and stoprotate steps it back
 * to the score angle.
 */
package com.eltanex.alcohol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class PredictionMeter extends View {
	private final Paint     mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap source;
	private double angle;
	private Point rotatePoint;
	private int width;
	private int height;
	private double swingOffset;
	private Timer swingTimer;
	private Matrix mat;
	private double swingTime;
	private boolean meterOn;
	private double rotateTo;
	

	public PredictionMeter(Context context, AttributeSet attrs) {
		super(context, attrs);
		source = BitmapFactory.decodeResource(getResources(), R.drawable.depression_odometer_dial);
		angle=0;
		rotatePoint = new Point();
		swingOffset=0;
		mat = new Matrix();
		meterOn = false;
	}
	
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float curAngle;
		if(!meterOn)
		{
			// Until the first swing tick sets meterOn, the dial rests at -80.
			curAngle = -80;			
		}
		else curAngle = (float)(angle+swingOffset);
		mat.reset();
		// Scales the dial to 60% of the view height, pivots it 10 pixels above its scaled bottom
		// centre, then centres it horizontally at the bottom of the view.
		float ratio= (float)(0.6*height/source.getHeight());
		float scaledSourceWidth = ratio*source.getWidth();
		float scaledSourceHeight = ratio*source.getHeight();
		mat.setScale(ratio,ratio);
		mat.postRotate(curAngle, scaledSourceWidth/2, scaledSourceHeight-10);
		mat.postTranslate(width/2-scaledSourceWidth/2, height-scaledSourceHeight-3/ratio);
		canvas.drawBitmap(source, mat, mPaint);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		setViewSize();
		rotatePoint.set(width/2,height);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setViewSize();
		rotatePoint.set(width/2,height);
	}
	
	private void setViewSize() {
		width = getMeasuredWidth();
		height = getMeasuredHeight();
	}
	
	public double convertScoreToDegree(double s) {
		double score_span = 13;
		// Maps 13 to 0 degrees with 80 degrees per 13 points, so 0 gives -80 and 26 gives 80.
		return (s-score_span)/score_span*80;
	}

	public void setScore(int score) {
		angle=convertScoreToDegree(score);
		startAnimation();
	}
	



	public void rotateTo(float x, float y) {
		stopAnimation();
		// Touches below the pivot are ignored. With pivot (200,400) and touch (300,300),
		// atan(100/100) gives 45 degrees; results are clamped to ±80.
		if(rotatePoint.y-y<0) return;
		double radian = Math.atan((x-rotatePoint.x)/(rotatePoint.y-y));
		rotateTo = Math.toDegrees(radian);
		if(rotateTo<-80) rotateTo=-80;
		else if(rotateTo>80) rotateTo=80;
		swingOffset = rotateTo-angle;
		invalidate();
	}
	
	public void stoprotate() {
		swingTimer = new Timer();
		swingTime =1;
		swingTimer.schedule(new TimerTask(){
			double diff = angle-rotateTo;
			// Moves 10 degrees toward zero every 30 ms. With angle 0 and rotateTo 25, the shown
			// offset goes 25, 15, 5, then 0, and the timer stops.
			double speed = diff>0?-10:10;
			public void run() {
				swingOffset = diff+speed*(swingTime);
				if(diff*swingOffset<=0) {
					swingOffset = 0;	
					postInvalidate();
					swingTimer.cancel();
				}
				else {
					swingOffset=-swingOffset;
					swingTime=swingTime+1;
					postInvalidate();
				}	
				
			}
			
		}, 0, 30);
		
		
	}
	
	public void startAnimation() {
		swingTime=0;
		// Cancels a running swing; each task then cancels only its own timer.
		if(swingTimer!=null) swingTimer.cancel();
		final Timer timer = new Timer();
		swingTimer = timer;
		swingTimer.schedule(new TimerTask() {			
			public void run() {
				if(swingTime>3) {
					swingOffset=0;
					postInvalidate();
					timer.cancel();
				}
				else {
					// A decaying cosine with one cycle per time unit: 80 at t=0, about -44 at
					// t=0.5. The swing stops once t passes 3.
					swingOffset=80*Math.cos(swingTime*2*Math.PI)/Math.exp(1.2*swingTime);
					swingTime+=.1;
					meterOn = true;
					postInvalidate();
				}							
			}
		}, 300, 50);		
	}
	
	public void stopAnimation() {
		swingTimer.cancel();
	}
	
	
}
