package com.lordarex.rpaccount.account.ui;

/**
 * The switcher's index callback until setCallback replaces it: clicks on the text are ignored.
 */
class DefaultCallback implements TipsTextSwitcher.IndexCallback {
	final TipsTextSwitcher switcher;

	DefaultCallback(TipsTextSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public void onIndexChanged(int index) {
	}
}
