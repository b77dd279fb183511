/*
 * Holds one row of lineup data as 25 String fields, each with a getter and setter, plus a toString
 * that prints them all. The setters store values without parsing or validation, so numeric-looking
 * fields such as goals, minute or height stay text, and any arithmetic or comparison is left to
 * the caller. No field is initialised, and no two fields are kept consistent with each other.
 */
package com.velvoto.titan.bean.guess;

public class ComLineupsBean {

    private String code;
    private String date_of_birth;
    private String person_type;
    /**
     * Card counts are text, so sorting them as strings puts "10" before "9"; parse them to int
     * before comparing.
     */
    private String red_cards;
    private String team_id;
    private String appearances;
    private String sub_event_type;
    private String event_type;
    /**
     * goals and assists are text likewise, so adding two players' goals with + concatenates, e.g.
     * "2" + "1" gives "21", not 3.
     */
    private String assists;
    /**
     * person_id, person, name and family_name are set independently; changing one never updates
     * the others.
     */
    private String person_id;
    private String height;
    private String goals;
    /**
     * minute_extra is a separate field from minute, so a combined time has to be built by the
     * caller from both values.
     */
    private String minute_extra;
    private String starting_pole;
    private String yellow_cards;
    private String shirtnumber;
    private String substitute_in;
    private String minute;
    /**
     * position_x and position_y are independent Strings with no range check; an unset one reads as
     * null, and passing that to Integer.parseInt throws NumberFormatException.
     */
    private String position_x;
    private String position_y;
    private String nationality;
    private String person;
    private String name;
    private String position;
    private String family_name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The getter keeps the underscore, so JavaBeans naming derives the property date_of_birth,
     * matching the field name.
     */
    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getPerson_type() {
        return person_type;
    }

    public void setPerson_type(String person_type) {
        this.person_type = person_type;
    }

    public String getRed_cards() {
        return red_cards;
    }

    public void setRed_cards(String red_cards) {
        this.red_cards = red_cards;
    }

    /**
     * team_id is text, unlike the int teamId in ComHisListBean, so matching the two needs a
     * conversion such as Integer.parseInt.
     */
    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getAppearances() {
        return appearances;
    }

    public void setAppearances(String appearances) {
        this.appearances = appearances;
    }

    public String getSub_event_type() {
        return sub_event_type;
    }

    public void setSub_event_type(String sub_event_type) {
        this.sub_event_type = sub_event_type;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getAssists() {
        return assists;
    }

    public void setAssists(String assists) {
        this.assists = assists;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getMinute_extra() {
        return minute_extra;
    }

    public void setMinute_extra(String minute_extra) {
        this.minute_extra = minute_extra;
    }

    public String getStarting_pole() {
        return starting_pole;
    }

    public void setStarting_pole(String starting_pole) {
        this.starting_pole = starting_pole;
    }

    public String getYellow_cards() {
        return yellow_cards;
    }

    public void setYellow_cards(String yellow_cards) {
        this.yellow_cards = yellow_cards;
    }

    /**
     * shirtnumber is also text, so a leading zero is kept: "07" does not equal "7" under equals.
     */
    public String getShirtnumber() {
        return shirtnumber;
    }

    public void setShirtnumber(String shirtnumber) {
        this.shirtnumber = shirtnumber;
    }

    public String getSubstitute_in() {
        return substitute_in;
    }

    public void setSubstitute_in(String substitute_in) {
        this.substitute_in = substitute_in;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getPosition_x() {
        return position_x;
    }

    public void setPosition_x(String position_x) {
        this.position_x = position_x;
    }

    public String getPosition_y() {
        return position_y;
    }

    public void setPosition_y(String position_y) {
        this.position_y = position_y;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    /**
     * Lists every field in declaration order as name='value'. String concatenation turns a null
     * field into the text null, so an unset name prints as name='null', the same as a field
     * holding the four-letter string null.
     */
    @Override
    public String toString() {
        // A new string is built on each call and nothing is cached, so later setter calls show up
        // in the next result.
        return "ComLineupsBean{" +
                "code='" + code + '\'' +
                ", date_of_birth='" + date_of_birth + '\'' +
                ", person_type='" + person_type + '\'' +
                ", red_cards='" + red_cards + '\'' +
                ", team_id='" + team_id + '\'' +
                ", appearances='" + appearances + '\'' +
                ", sub_event_type='" + sub_event_type + '\'' +
                ", event_type='" + event_type + '\'' +
                ", assists='" + assists + '\'' +
                ", person_id='" + person_id + '\'' +
                ", height='" + height + '\'' +
                ", goals='" + goals + '\'' +
                ", minute_extra='" + minute_extra + '\'' +
                ", starting_pole='" + starting_pole + '\'' +
                ", yellow_cards='" + yellow_cards + '\'' +
                ", shirtnumber='" + shirtnumber + '\'' +
                ", substitute_in='" + substitute_in + '\'' +
                ", minute='" + minute + '\'' +
                ", position_x='" + position_x + '\'' +
                ", position_y='" + position_y + '\'' +
                ", nationality='" + nationality + '\'' +
                ", person='" + person + '\'' +
                ", name='" + name + '\'' +
                ", position='" + position + '\'' +
                ", family_name='" + family_name + '\'' +
                '}';
    }
}
