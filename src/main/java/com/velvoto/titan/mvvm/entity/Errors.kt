/*
 * Defines the error cases as a sealed Throwable hierarchy, so a when over Errors can be
 * exhaustive.
 */
package com.velvoto.titan.mvvm.entity

sealed class Errors : Throwable() {
    object NetworkError : Errors()
    object EmptyInputError : Errors()
    object EmptyError : Errors()
    object EmptyResultsError : Errors()
    /**
     * Its message always returns the constructor string instead of Throwable's default.
     */
    class ResultsErrorInfo(private val errorInfo: String) : Errors() {
        override val message: String
            get() = errorInfo
    }
    object DataBaseNone : Errors()
}
