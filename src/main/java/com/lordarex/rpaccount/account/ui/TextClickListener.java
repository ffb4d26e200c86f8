/*
 * Forwards a click on any text view to the switcher that owns the factory, which then reports its
 * current index to its callback.
 */
package com.lordarex.rpaccount.account.ui;

import android.view.View;

class TextClickListener implements View.OnClickListener {
	final TextSwitcherViewFactory factory;
	
	TextClickListener(TextSwitcherViewFactory factory) {
		this.factory = factory;
	}
	
	@Override
	public void onClick(View view) {
		factory.switcher.dispatchIndex();
	}
}
