/*
 * Carries one entry of the "statewise" feed as plain Strings, and the entry named "Total" uses the
 * same shape. Nothing here parses or checks a value, so sorting or arithmetic must parse the text
 * first. In HomeScreenTest, entries served as Kerala 500, Goa 900 and Delhi 700 show as Goa, Delhi
 * and Kerala, with Total kept out of the list. The active change comes out as the confirmed change
 * minus the recovered and deaths changes, as the (5, 0, -1) row showing 6 proves.
 */
package com.velmevia.indiadashboard;

/**
 * One state's entry of the "statewise" feed, every value kept as the feed's text, with the day's
 * change in active cases that MainActivity works out.
 */
public class Opening_Arraylist {

    /**
     * All twelve fields start null, and lastupdatedtime, statecode and statenotes can be written
     * but not read through this class.
     */
    String state, confirmed, active, recovered, deaths, deltaconfirmed,
            deltarecovered, deltadeaths, deltaActive, lastupdatedtime, statecode, statenotes;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(String confirmed) {
        this.confirmed = confirmed;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getRecovered() {
        return recovered;
    }

    public void setRecovered(String recovered) {
        this.recovered = recovered;
    }

    public String getDeaths() {
        return deaths;
    }

    public void setDeaths(String deaths) {
        this.deaths = deaths;
    }

    public String getDeltaconfirmed() {
        return deltaconfirmed;
    }

    public void setDeltaconfirmed(String deltaconfirmed) {
        this.deltaconfirmed = deltaconfirmed;
    }

    public String getDeltarecovered() {
        return deltarecovered;
    }

    public void setDeltarecovered(String deltarecovered) {
        this.deltarecovered = deltarecovered;
    }

    public String getDeltadeaths() {
        return deltadeaths;
    }

    public void setDeltadeaths(String deltadeaths) {
        this.deltadeaths = deltadeaths;
    }

    /**
     * The stored text can be negative: the (0, 3, 0) row holds "-3", which the list shows with a
     * downward arrow, while a zero change shows nothing.
     */
    public String getDeltaActive() {
        return deltaActive;
    }

    public void setDeltaActive(String deltaActive) {
        this.deltaActive = deltaActive;
    }

    public void setLastupdatedtime(String lastupdatedtime) {
        this.lastupdatedtime = lastupdatedtime;
    }

    public void setStatecode(String statecode) {
        this.statecode = statecode;
    }

    public void setStatenotes(String statenotes) {
        this.statenotes = statenotes;
    }
}
