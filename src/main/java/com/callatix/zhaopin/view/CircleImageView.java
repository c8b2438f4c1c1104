/*
 * Reads the border width, colour and overlay flag from XML once in the constructor. onDraw turns
 * the current drawable into a bitmap if needed, scales it so its shorter side spans the circle,
 * centres it and fills a circle with it through a BitmapShader. When the border width is positive,
 * a stroked circle is drawn on top.
 */
package com.callatix.zhaopin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.callatix.zhaopin.R;

/**
 * An ImageView that draws its image as a circle, with an optional border around it. With
 * border_overlay the border is drawn over the image instead of around it.
 */
public class CircleImageView extends ImageView {

	private final int borderWidth;
	private final int borderColor;
	private final boolean borderOverlay;
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
		borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
		// Recycled as soon as the three values are read; the TypedArray must not be used after
		// this.
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = toBitmap(getDrawable());
		if (bitmap == null) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		float imageRadius = borderOverlay ? radius : radius - borderWidth;
		// Example: a 200x100 view with a 4 px border gives a radius of 50 and an imageRadius of
		// 46; a 300x200 bitmap then scales by 92/200 = 0.46 to 138x92 and is moved by (31, 4), so
		// it covers the circle and is cropped at the sides.
		float scale = 2 * imageRadius / Math.min(bitmap.getWidth(), bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(cx, cy, imageRadius, bitmapPaint);
		if (borderWidth > 0) {
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			borderPaint.setColor(borderColor);
			// A stroke is centred on its path, so radius - borderWidth/2 keeps the whole border
			// inside the view: with width 4 and radius 50 it covers 46 to 50.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}

	private Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without a bitmap, such as a ColorDrawable whose intrinsic size is -1, are
		// rendered at least at the view's size; before layout that size is 0 and nothing is drawn.
		int w = drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), getWidth());
		int h = drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), getHeight());
		if (w <= 0 || h <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
