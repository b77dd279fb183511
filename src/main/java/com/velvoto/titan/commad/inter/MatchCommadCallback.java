/*
 * Result callback for a command: castFinish carries the result, and castFailed signals that there
 * is none.
 */
package com.velvoto.titan.commad.inter;

public interface MatchCommadCallback<T> {
    void castFinish(T t);

    void castFailed();
}
