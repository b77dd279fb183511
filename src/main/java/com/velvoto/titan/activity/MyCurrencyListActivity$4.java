/*
 * Holds an int table with one slot for each EventType constant, all of them starting at zero.
 */
package com.velvoto.titan.activity;

import com.velvoto.titan.base.event.EventType;

class MyCurrencyListActivity$4 {
    static final int[] $SwitchMap$com$velvoto$titan$base$event$EventType = new int[EventType.values().length];
}
