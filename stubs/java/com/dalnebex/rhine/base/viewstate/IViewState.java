/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * the marker of a screen state (the app's MyResult implements it).
 */
package com.dalnebex.rhine.base.viewstate;

public interface IViewState {
}
