/*
 * Holds a single text field, person_name, which stays null until setPerson_name runs.
 */
package com.velvoto.titan.bean.guess;


/**
 * An injured or suspended player.
 */
public class ComInjuriesData {
    private String person_name;

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }
}
