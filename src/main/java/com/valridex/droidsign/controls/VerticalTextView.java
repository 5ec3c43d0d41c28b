/*
 * Draws the view's text rotated 90 degrees so it reads down the screen. It shrinks the font until
 * the text fits the view's height, outlines it with a white stroke and can mirror it horizontally.
 */
package com.valridex.droidsign.controls;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalTextView extends TextView {

	/**
	 * Starting size for the fitting loop. Each draw overwrites it with the size that fit, so later
	 * draws start from there and the size only ever shrinks.
	 */
	public float	fDesiredFontSize		= 250.0f;
	private float	fScreenVerticalDivider	= 2.2f;
	public boolean	bMirror					= false;

	public VerticalTextView(Context context) {
		super(context);
	}

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScreenVerticalDivider(float fVerticalDivider) {
		fScreenVerticalDivider = fVerticalDivider;
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();
		drawText(canvas);
		canvas.restore();
	}

	private void drawText(Canvas canvas) {
		TextPaint textPaint = getPaint();
		
		TextPaint textBorder = new TextPaint(textPaint);
		textBorder.setStyle(Paint.Style.STROKE);
		textBorder.setStrokeWidth(3);
		textBorder.setMaskFilter(new BlurMaskFilter(1f, BlurMaskFilter.Blur.NORMAL));
		textBorder.setColor(Color.WHITE);

		float fPadding = 0.0f;
		float fFontSize = fDesiredFontSize;
		float fWidth = 0.0f;

		textPaint.setTextSize(fFontSize);
		textBorder.setTextSize(fFontSize);
		// Example: a 1000 px tall view gives 20 px of padding, so the text may measure at most 980
		// px along the rotated axis.
		fPadding = Math.round(getHeight() * 0.02); // Used to avoid text being cut off
		fWidth = textPaint.measureText(getText().toString());
		// Steps the size down by 10 per pass; after rotation the measured width becomes the text's
		// vertical extent.
		while (fWidth > getHeight() - fPadding) {
			fFontSize = fFontSize - 10.0f;
			textPaint.setTextSize(fFontSize);
			textBorder.setTextSize(fFontSize);
			fWidth = textPaint.measureText(getText().toString());
		}
		fDesiredFontSize = fFontSize;
		// The halved size is subtracted from the width before dividing, which shifts the
		// horizontal start of the rotated text.
		fFontSize = fFontSize / 2.0f;

		float x = (getWidth() - fFontSize) / fScreenVerticalDivider;
		float y = ((getHeight() - fWidth) / 2);
		// Centring uses y, but the start is kept at least fPadding from the top.
		float padding = ((y < fPadding) ? fPadding : y);

		if(bMirror == true) {
			// Mirroring about the view's centre, before translating, flips the text in place
			// instead of moving it off-screen.
			canvas.scale(-1, 1, 0.5f*this.getWidth(), 0.5f*this.getHeight());
		}
		canvas.translate(x, padding);
		canvas.rotate(90);
		// The stroke is drawn first so the fill paints over its inner half, leaving a white
		// outline.
		canvas.drawText(getText().toString(), 0, 0, textBorder);
		canvas.drawText(getText().toString(), 0, 0, textPaint);
	}

}
