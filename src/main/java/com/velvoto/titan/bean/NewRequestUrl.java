/*
 * Declares the class NewRequestUrl with no fields or methods of its own.
 */
package com.velvoto.titan.bean;

public class NewRequestUrl {
}
