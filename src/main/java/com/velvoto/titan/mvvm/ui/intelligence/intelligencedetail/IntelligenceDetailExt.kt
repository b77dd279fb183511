/*
 * Provides a helper that runs a side effect on an Arrow Option only when the Option holds a value.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import arrow.core.Option
import arrow.core.Some

/**
 * Runs f with the value when the option holds one; an empty option does nothing.
 */
inline fun <T> ifall(option: Option<T>, f: (T) -> Unit) {
    if (option is Some) f(option.t)
}
