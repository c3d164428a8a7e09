/*
 * Holds one country of the world summary as Strings, set field by field with no parsing, so a
 * missing value stays null. Arithmetic such as filling "ative" must parse the stored text.
 */
package com.velmevia.indiadashboard.World_Record_Tracker;

/**
 * One country of the world summary, its values kept as the feed's text; "ative" holds the active
 * count that World_Record_Activity works out.
 */
public class World_Record_Arraylist {

    /**
     * Eleven package-private fields, all null until set. countryCode, slug and date have setters
     * only, so nothing can read them back through this class.
     */
    String countryname, countryCode, slug, date, totalConfirmed, ative,
            totalRecovered, totalDeaths, newConfirmed, newRecovered, newDeaths;

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotalConfirmed() {
        return totalConfirmed;
    }

    public void setTotalConfirmed(String totalConfirmed) {
        this.totalConfirmed = totalConfirmed;
    }

    /**
     * Returns whatever text was last stored by setAtive, or null if it was never called, with no
     * check that the value matches the totals.
     */
    public String getAtive() {
        return ative;
    }

    public void setAtive(String ative) {
        this.ative = ative;
    }

    public String getTotalRecovered() {
        return totalRecovered;
    }

    public void setTotalRecovered(String totalRecovered) {
        this.totalRecovered = totalRecovered;
    }

    public String getTotalDeaths() {
        return totalDeaths;
    }

    public void setTotalDeaths(String totalDeaths) {
        this.totalDeaths = totalDeaths;
    }

    /**
     * The three "new" fields hold the day's changes as text, separate from the running totals
     * above them.
     */
    public String getNewConfirmed() {
        return newConfirmed;
    }

    public void setNewConfirmed(String newConfirmed) {
        this.newConfirmed = newConfirmed;
    }

    public String getNewRecovered() {
        return newRecovered;
    }

    public void setNewRecovered(String newRecovered) {
        this.newRecovered = newRecovered;
    }

    public String getNewDeaths() {
        return newDeaths;
    }

    public void setNewDeaths(String newDeaths) {
        this.newDeaths = newDeaths;
    }
}
