/*
 * Empty marker interface implemented by BasePresenter; it declares no methods.
 */
package com.velvoto.titan.basemvp;

public interface IBaseP {
	
}
