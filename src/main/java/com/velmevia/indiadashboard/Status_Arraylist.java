/*
 * Plain data record for one state's summary: an id, the state name and confirmed, active,
 * recovered and deceased counts, all kept as strings. It is filled either by the six-argument
 * constructor or by the setters, and nothing is checked or converted on the way in.
 */
package com.velmevia.indiadashboard;

public class Status_Arraylist
{
    private  String status_state;
    private String status_confirm;
    private  String status_active;
    private  String status_recover;
    private String status_Decease;

    public  String getStatus_state() {
        return status_state;
    }

    public  void setStatus_state(String status_state) {
        this.status_state = status_state;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public  Status_Arraylist()
    {

    }

    private String status_id;

    public String getStatus_id()
    {
        return status_id;
    }

    public void setStatus_id(String status_id)
    {
        this.status_id = status_id;
    }

    public String getStatus_confirm()
    {
        return status_confirm;
    }

    public void setStatus_confirm(String status_confirm)
    {
        this.status_confirm = status_confirm;
    }

    public String getStatus_active()
    {
        return status_active;
    }

    public void setStatus_active(String status_active)
    {
        this.status_active = status_active;
    }

    public String getStatus_recover()
    {
        return status_recover;
    }

    public void setStatus_recover(String status_recover)
    {
        this.status_recover = status_recover;
    }

    public String getStatus_Decease()
    {
        return status_Decease;
    }

    public void setStatus_Decease(String status_Decease)
    {
        this.status_Decease = status_Decease;
    }

    /**
     * Arguments go in the order id, state, total, active, recover, decease; since all are strings,
     * a swapped order still compiles. The third, status_total, is what getStatus_confirm later
     * returns.
     */
    public Status_Arraylist(String status_id, String status_state, String status_total , String status_active, String status_recover , String status_Decease)
    {
        this.status_id = status_id;
        this.status_state = status_state;
        this.status_confirm = status_total;
        this.status_active = status_active;
        this.status_recover = status_recover;
        this.status_Decease = status_Decease;

    }
}
