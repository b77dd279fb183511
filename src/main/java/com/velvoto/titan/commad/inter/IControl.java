/*
 * Invoker contract in which setCommand stores a command that a later call runs.
 */
package com.velvoto.titan.commad.inter;

public interface IControl {
    void setCommand(ICommad commad);

    void call();
}
