/*
 * Holds a user id string, initially empty, on top of BaseViewModel.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import com.dalnebex.rhine.base.viewmodel.BaseViewModel

class OtherShareIntelligenceViewModel : BaseViewModel(){
    var userId:String=""

}
