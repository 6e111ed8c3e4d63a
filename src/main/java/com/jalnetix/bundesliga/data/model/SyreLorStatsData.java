/*
 * One entry in a series, holding a date string and a value string, each read through
 * returnValueOrEmpty.
 */
package com.jalnetix.bundesliga.data.model;

public class SyreLorStatsData extends BaseModel {
    // Date
    private String d;
    // Market value
    private String m;

    public String getDate() {
        return returnValueOrEmpty(d);
    }

    public String getValue() {
        return returnValueOrEmpty(m);
    }
}
