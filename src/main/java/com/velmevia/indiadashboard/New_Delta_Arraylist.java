/*
 * Plain holder of four strings, a position and three delta values, filled by the constructor and
 * read or replaced through getters and setters; MainActivity creates an empty list of this type.
 */
package com.velmevia.indiadashboard;

public class New_Delta_Arraylist {
    String deltaCon, deltaDec, deltaRec, position;

    public String getDeltaCon() {
        return deltaCon;
    }

    public void setDeltaCon(String deltaCon) {
        this.deltaCon = deltaCon;
    }

    public String getDeltaDec() {
        return deltaDec;
    }

    public void setDeltaDec(String deltaDec) {
        this.deltaDec = deltaDec;
    }

    public String getDeltaRec() {
        return deltaRec;
    }

    public void setDeltaRec(String deltaRec) {
        this.deltaRec = deltaRec;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Arguments run position first, then deltaCon, deltaDec and deltaRec, unlike the field
     * declaration order, so callers must pass them in this order.
     */
    public New_Delta_Arraylist(String position, String deltaCon, String deltaDec, String deltaRec) {
        this.position = position;
        this.deltaCon = deltaCon;
        this.deltaDec = deltaDec;
        this.deltaRec = deltaRec;
    }
}
