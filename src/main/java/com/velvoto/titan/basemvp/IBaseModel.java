/*
 * Declares no methods, so implementing it only tags a class with this type.
 */
package com.velvoto.titan.basemvp;

public interface IBaseModel {
}
