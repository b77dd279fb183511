/*
 * Mask click callback tied to a UserFragment; both text and highlight clicks do nothing.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.view.mask.MaskManager;

class UserMaskClickListener implements MaskManager.OnMaskClickListener {

	final UserFragment userFragment;

	UserMaskClickListener(UserFragment userFragment) {
		this.userFragment = userFragment;
	}

	@Override
	public void onTextClick() {

	}

	@Override
	public void onHighLightClick() {

	}
}
