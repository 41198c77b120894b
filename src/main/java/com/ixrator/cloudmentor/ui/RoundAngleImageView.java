/*
 * Image view that rounds its four corners. It renders itself into an offscreen bitmap, cuts away
 * each corner outside a quarter-ellipse, and then draws that bitmap onto the real canvas. Corner
 * radii come from the roundWidth and roundHeight attributes in pixels, or default to 5 scaled by
 * screen density.
 */
package com.ixrator.cloudmentor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixrator.cloudmentor.R;

public class RoundAngleImageView extends ImageView {
	private Paint cornerPaint;
	private Paint drawPaint;
	private int radiusX = 5; // 圆角的x半径
	private int radiusY = 5; // 圆角的y半径

	public RoundAngleImageView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	/**
	 * With density 1.5 and no attributes, 5 * 1.5 = 7.5, which the int compound assignment
	 * truncates to 7 pixels. With attributes, a missing one stays at 5 pixels and is not scaled.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.RoundAngleImageView);
			// Values are read as pixel sizes.
			radiusX = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, radiusX);
			radiusY = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, radiusY);
		} else {
			float density = context.getResources().getDisplayMetrics().density;
			radiusX *= density;
			radiusY *= density;
		}

		cornerPaint = new Paint();
		// DST_OUT removes the destination wherever this paint is opaque, so only the alpha of the
		// white colour matters.
		cornerPaint.setColor(0xFFFFFFFF);
		cornerPaint.setAntiAlias(true);
		cornerPaint
				.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		drawPaint = new Paint();
		drawPaint.setXfermode(null);
	}

	@Override
	public void draw(Canvas canvas) {
		// Drawing into a separate bitmap means the corner cuts erase only this view's pixels, not
		// what the parent already drew beneath it.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(bitmap); 
       
		super.draw(canvas2);

		// 画左上角圆角
		Path path = new Path();
		// Each path is the region between a corner of the view and the quarter-ellipse inside its
		// radius box. For the top left, the arc runs from (radiusX, 0) back to (0, radiusY).
		path.moveTo(0, radiusY);
		path.lineTo(0, 0);
		path.lineTo(radiusX, 0);
		path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
		path.close();
		canvas2.drawPath(path, cornerPaint);
		
		//画右上角圆角
		path = new Path();
		path.moveTo(getWidth(), radiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - radiusX, 0);
		path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), 0
			+ radiusY * 2), -90, 90);
		path.close();
		canvas2.drawPath(path, cornerPaint);
		
		//画左下角圆角
		path = new Path();
		path.moveTo(0, getHeight() - radiusY);
		path.lineTo(0, getHeight());
		path.lineTo(radiusX, getHeight());
		path.arcTo(new RectF(0, getHeight() - radiusY * 2, 0 + radiusX * 2,
			getHeight()), 90, 90);
		path.close();
		canvas2.drawPath(path, cornerPaint);
		
		//画右下角圆角
		path = new Path();
		path.moveTo(getWidth() - radiusX, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - radiusY);
		path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY
			* 2, getWidth(), getHeight()), 0, 90);
		path.close();
		canvas2.drawPath(path, cornerPaint);

		canvas.drawBitmap(bitmap, 0, 0, drawPaint);
		
		// A new bitmap is made on every draw and is freed here once it has been drawn.
		bitmap.recycle();
	}
}
