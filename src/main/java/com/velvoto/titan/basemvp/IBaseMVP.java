/*
 * Lets a view supply its presenter; the MVP bases skip attaching when it returns null.
 */
package com.velvoto.titan.basemvp;

public interface IBaseMVP {

	/** 初始化对应的Present，请在实现中将当前fragment/activity传入*/
	BasePresenter initPresenter();

}
