/*
 * Invoker that holds one command, set through setCommand, and runs its excute on call; call does
 * nothing while no command is set.
 */
package com.velvoto.titan.commad.control;

import com.velvoto.titan.commad.inter.ICommad;
import com.velvoto.titan.commad.inter.IControl;

public class MatchCastControl implements IControl {
    ICommad commad;

    @Override
    public void setCommand(ICommad commad) {
        this.commad = commad;
    }

    @Override
    public void call() {
        if (commad != null) {
            commad.excute();
        }
    }
}
