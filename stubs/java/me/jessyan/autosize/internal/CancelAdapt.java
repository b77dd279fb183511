/* Stand-in for AndroidAutoSize (not served by any registry): marks a screen that keeps the system's
   own density. This stand-in adapts no screen, so every screen keeps it. */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
