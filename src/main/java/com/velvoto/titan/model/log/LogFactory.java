/*
 * Abstract class declaring no members, so it can only be subclassed.
 */
package com.velvoto.titan.model.log;

public abstract class LogFactory {
}
