/*
 * Presenter base that holds its view while attached. onStart runs after the view is set, and
 * onStop runs after it is cleared to null.
 */
package com.velvoto.titan.basemvp;

public abstract class BasePresenter <V> implements IBaseP{

	public V mIView;

	public void attachMV(V mIView) {
		this.mIView = mIView;
		onStart();
	}

	public void detachMV() {
		this.mIView = null;
		onStop();
	}
	
	public boolean isBindV() {
		if (mIView==null) {
			return false;
		}else{
			return true;
		}
	}
	public abstract void onStart();
	public abstract void onStop();
}
