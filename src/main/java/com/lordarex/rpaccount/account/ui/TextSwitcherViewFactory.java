/*
 * Builds the TextView children that the owning TipsTextSwitcher shows. Each view takes the
 * gravity, pixel text size and color read from the switcher's attributes, is single-line, and gets
 * its own click listener that reports back to the same switcher.
 */
package com.lordarex.rpaccount.account.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class TextSwitcherViewFactory implements ViewSwitcher.ViewFactory {
	final TipsTextSwitcher switcher;
	final int gravity;
	final float textSize;
	final int textColor;

	TextSwitcherViewFactory(TipsTextSwitcher switcher, int gravity,
			float textSize, int textColor) {
		this.switcher = switcher;
		this.gravity = gravity;
		this.textSize = textSize;
		this.textColor = textColor;
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(switcher.context);
		textView.setGravity(gravity);
		// The size is in pixels because the switcher reads it with getDimensionPixelSize; any
		// other unit here would scale it a second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setTextColor(textColor);
		textView.setSingleLine();
		textView.setOnClickListener(new TextClickListener(this));
		return textView;
	}
}
