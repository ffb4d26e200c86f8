/*
 * A text switcher that cycles through an array of tips. The constructor reads color, size, gravity
 * and animation attributes and installs a view factory that builds each text view. setTexts, next
 * and previous move a shared index and show texts[index]. A click on a shown view reaches
 * dispatchIndex, which passes the current index to the callback; DefaultCallback(this) serves as
 * the callback until setCallback replaces it.
 */
package com.lordarex.rpaccount.account.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

public class TipsTextSwitcher extends TextSwitcher {

	private String[] texts;
	private int index;
	private IndexCallback callback;
	
	Context context;

	public TipsTextSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// An empty array, not null, means next, previous and setTexts can check length before any
		// texts are given.
		this.texts = new String[0];
		this.callback = new DefaultCallback(this);
		
		this.context = context;
		
		// Indices 0 to 4 in the reads below follow the order of this attribute array, whose ids
		// ascend as obtainStyledAttributes needs.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {
				android.R.attr.textColor,
				android.R.attr.inAnimation, android.R.attr.outAnimation,
				com.lordarex.lib.res.R.attr.textSize,
				com.lordarex.lib.res.R.attr.gravity });
		final int textColor = a.getColor(0, 0xFF000000);
		// With no size attribute set, the text size falls back to 20 pixels.
		final float textSize = a
				.getDimensionPixelSize(3, 20);
		final int inResource = a.getResourceId(1,
				com.lordarex.lib.res.R.anim.fade_in_slide_in);
		final int outResource = a.getResourceId(2,
				com.lordarex.lib.res.R.anim.fade_out_slide_out);
		// custom gravity flags: 1 = right, 2 = left, both = centered
		boolean rightAligned = (a.getInt(4, 0) & 1) == 1,
				leftAligned = (a.getInt(4, 0) & 2) == 2,
				centered = (a.getInt(4, 0) & 3) == 3;
		
		// Centered is checked first because a value of 3 also makes the right and left tests true.
		// For example, 1 gives CENTER_VERTICAL|RIGHT, 3 gives CENTER, and 0 leaves gravity at 0.
		int gravity = 0;
		if(centered) {
			gravity = Gravity.CENTER;
		} else if(rightAligned) {
			gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		} else if(leftAligned) {
			gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		}
		a.recycle();

		// The factory must be set before any setText call, since TextSwitcher shows text only in
		// views that the factory made.
		setFactory(new TextSwitcherViewFactory(this, gravity, textSize, textColor));

		Animation in = AnimationUtils.loadAnimation(context, inResource);
		Animation out = AnimationUtils.loadAnimation(context, outResource);
		
		setInAnimation(in);
		setOutAnimation(out);
	}
	
	public void showText(String text) {
		setText(text);	
	}
	
	public void setAnimationResources(int animIn, int animOut) {
		Animation in = AnimationUtils.loadAnimation(context, animIn);
		Animation out = AnimationUtils.loadAnimation(context, animOut);
		
		setInAnimation(in);
		setOutAnimation(out);
	}
	
	public void setAnimations(Animation animIn, Animation animOut) {
		setInAnimation(animIn);
		setOutAnimation(animOut);
	}
	
	public void setTexts(String[] texts) {
		// An empty array is ignored, so the earlier texts and index stay in place. A non-empty
		// array resets the index to 0.
		if(texts.length > 0) {
			this.texts = texts;
			
			this.index = 0;
		}
		
		if(this.texts.length > 0) {
			showCurrentText();
		}
	}
	
	public void setCallback(IndexCallback callback) {
		this.callback = callback;
	}
	
	public void next() {
		if(texts.length > 0) {
			// The index wraps around. With 3 texts, next moves 0→1→2→0, and previous below moves
			// 0→2.
			if (index < texts.length - 1) {
				index++;
			} else {
				index = 0;
			}

			showCurrentText();
		}
	}
	
	public void previous() {
		if(texts.length > 0) {
			if (index > 0) {
				index--;
			} else {
				index = texts.length - 1;
			}

			showCurrentText();
		}
	}
	
	private void showCurrentText() {
		setText(texts[index]);
	}
	
	/**
	 * Package-private so that only TextClickListener triggers it, after a click on a shown text.
	 */
	final void dispatchIndex() {
		callback.onIndexChanged(this.index);
	}
	
	public interface IndexCallback {
		
		void onIndexChanged(int index);
	}

}
