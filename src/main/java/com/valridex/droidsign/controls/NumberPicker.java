package com.valridex.droidsign.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-" button, the value and a "+" button in a row; the owner handles the buttons' clicks and
 * calls countDown() or countUp(). The value never falls below 0.
 */
public class NumberPicker extends LinearLayout {

	/**
	 * Change it only through setValue, so the number and its text stay in step.
	 */
	public Integer	value		= 0;
	public Button	decrement;
	public TextView	valueText;
	public Button	increment;

	/**
	 * The children are built in code, in the order "-", value, "+"; the layout supplies only
	 * attributes.
	 */
	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		decrement = new Button(context);
		decrement.setText("-");
		addView(decrement);
		valueText = new TextView(context);
		valueText.setTextColor(Color.WHITE);
		valueText.setGravity(Gravity.CENTER);
		valueText.setMinEms(2);
		addView(valueText);
		increment = new Button(context);
		increment.setText("+");
		addView(increment);
		setValue(0);
	}

	/**
	 * There is no upper limit here; only countDown stops at 0.
	 */
	public void countUp() {
		setValue(value + 1);
	}

	public void countDown() {
		if (value > 0) {
			setValue(value - 1);
		}
	}

	/**
	 * Takes any int as given.
	 */
	public void setValue(int iValue) {
		value = iValue;
		valueText.setText(value.toString());
	}
}
