/*
 * An immutable pair of a local flag and a position for a PDF.
 */
package com.velvoto.titan.mvvm.util

class PdfStatusBean(val islocal : Boolean, val position : Int)
