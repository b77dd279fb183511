/*
 * Declares no fields; implementing Serializable allows Java object serialization of instances.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;

public class LiveVideo implements Serializable {
}
