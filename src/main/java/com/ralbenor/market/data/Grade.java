/*
 * Maps a grade string to LEADER, AGENT or VIP, and anything else to NONE.
 */
package com.ralbenor.market.data;

public enum Grade {
    LEADER, AGENT, VIP, NONE;

    public static Grade getGrade(String s) {
        // Matching is exact and case-sensitive, so "vip" gives NONE, and a null string throws
        // NullPointerException in the switch.
        switch (s) {
            case "LEADER":
                return LEADER;
            case "AGENT":
                return AGENT;
            case "VIP":
                return VIP;
            default:
                return NONE;
        }
    }
}
