/*
 * Holds one district's figures as text, each field read and written through its own accessor, with
 * no parsing or checking, so any string, empty or null, is stored as given. The notes field can be
 * set but has no getter here. In the district rows of StateScreenTest, the active change is shown
 * as the confirmed change minus the recovered and deceased changes: for (5, 0, -1) that is 5 - 0 -
 * (-1) = 6.
 */
package com.velmevia.indiadashboard;

/**
 * One district of a state, with its totals and the day's changes, all as text.
 */
public class Covid_Data_Array {

    /**
     * Every field is a package-private String that stays null until its setter runs, so a getter
     * called before filling returns null.
     */
    String districtName, notes, confirmed, active, recovered, deceased, deltaCon, deltaRec, deltaDec, deltaAct;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public String getDeceased() {
        return deceased;
    }

    public void setDeceased(String deceased) {
        this.deceased = deceased;
    }

    public String getDeltaCon() {
        return deltaCon;
    }

    public void setDeltaCon(String deltaCon) {
        this.deltaCon = deltaCon;
    }

    public String getDeltaRec() {
        return deltaRec;
    }

    public void setDeltaRec(String deltaRec) {
        this.deltaRec = deltaRec;
    }

    public String getDeltaDec() {
        return deltaDec;
    }

    public void setDeltaDec(String deltaDec) {
        this.deltaDec = deltaDec;
    }

    public String getDeltaAct() {
        return deltaAct;
    }

    public void setDeltaAct(String deltaAct) {
        this.deltaAct = deltaAct;
    }
}
