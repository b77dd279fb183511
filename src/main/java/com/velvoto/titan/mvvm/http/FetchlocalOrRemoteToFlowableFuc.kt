/*
 * Open class using every IFetchOrDbFuc default without overriding any.
 */
package com.velvoto.titan.mvvm.http

open class FetchlocalOrRemoteToFlowableFuc<T : Any> : IFetchOrDbFuc<T>
