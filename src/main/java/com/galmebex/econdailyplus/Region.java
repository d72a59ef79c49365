/*
 * Two constants, each with mutable apiPath, domain and label fields that stay null until assigned.
 */
package com.galmebex.econdailyplus;

public enum Region {

    TAIWAN,
    INTERNATIONAL;

    public String apiPath;
    public String domain;
    public String label;

}
