/*
 * Holds remote JSON endpoint addresses as public static, non-final strings that any class can read
 * or reassign.
 */
package com.velmevia.indiadashboard.Helper;

public class Config
{
    public static String LIST_URL="https://api.covid19india.org/data.json";
    public static String DISTRICT_DATA_URL="https://api.covid19india.org/v2/state_district_wise.json";
    public static String TICKER_API="https://api.covid19india.org/updatelog/log.json";
    public static String WORLD_API="https://api.covid19api.com/summary";

}
