/*
 * Holds a list of RecomdOdds, one per odds type, stored by reference.
 */
package com.velvoto.titan.bean.guess;

import java.util.List;

public class RecomdOddsBean {

    private List<RecomdOdds> recomdOddses;


    /**
     * The accessors are named getRecomendOdds and setRecomendOdds while the field is recomdOddses;
     * both read and write that one field.
     */
    public List<RecomdOdds> getRecomendOdds() {
        return recomdOddses;
    }

    public void setRecomendOdds(List<RecomdOdds> recomdOddses) {
        this.recomdOddses = recomdOddses;
    }

}
