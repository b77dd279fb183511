/*
 * Declares a class with no members, constructor parameters or behavior.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

class IntelligenceCommonViewModel
