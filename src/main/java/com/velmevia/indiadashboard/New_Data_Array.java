package com.velmevia.indiadashboard;

/**
 * Element type of lists that nothing fills yet; it holds no fields.
 */
public class New_Data_Array {
}
