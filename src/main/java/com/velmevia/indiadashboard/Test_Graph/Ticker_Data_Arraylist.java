/*
 * Holds one ticker entry: the update text and the time string the activity formats as "hh:mm". The
 * fields are filled through setters after the no-argument constructor, or all at once by the
 * two-argument one.
 */
package com.velmevia.indiadashboard.Test_Graph;

public class Ticker_Data_Arraylist {

    String timestamp,tickData;

    public Ticker_Data_Arraylist() {
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTickData() {
        return tickData;
    }

    public void setTickData(String tickData) {
        this.tickData = tickData;
    }

    public Ticker_Data_Arraylist(String timestamp, String tickData) {
        this.timestamp = timestamp;
        this.tickData = tickData;
    }
}
