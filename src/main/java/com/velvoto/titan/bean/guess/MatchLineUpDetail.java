/*
 * Joins a status int with the live feed (GuessLiveData) and the lineup bundle (GuessLineupsData)
 * for one match. Either part may be null until its setter runs.
 */
package com.velvoto.titan.bean.guess;

public class MatchLineUpDetail {

    /**
     * status defaults to 0 and is left out of toString, so two details that differ only in status
     * print alike.
     */
    private int status;

    /**
     * 比赛直播相关参数
     */
    private GuessLiveData guessLiveData;

    /**
     * 比赛相关参数
     */
    private GuessLineupsData guessLineupsData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public GuessLiveData getGuessLiveData() {
        return guessLiveData;
    }

    public void setGuessLiveData(GuessLiveData guessLiveData) {
        this.guessLiveData = guessLiveData;
    }

    public GuessLineupsData getGuessLineupsData() {
        return guessLineupsData;
    }

    public void setGuessLineupsData(GuessLineupsData guessLineupsData) {
        this.guessLineupsData = guessLineupsData;
    }

    @Override
    public String toString() {
        return "MatchLineUpDetail{" +
                "guessLiveData=" + guessLiveData +
                ", guessLineupsData=" + guessLineupsData +
                '}';
    }
}
