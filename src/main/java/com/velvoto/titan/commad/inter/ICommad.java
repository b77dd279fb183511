/*
 * Minimal command contract: a single excute method that runs the command's work.
 */
package com.velvoto.titan.commad.inter;

public interface ICommad {
    void excute();
}
