/*
 * Keeps one process-wide consent value in a static field; it starts as non-personalized until
 * setRequest changes it.
 */
package com.Melvalia.Jokesan.Adssense;

/** Holds the user's ad consent choice; AdManager reads it before every ad request. */
public class GDPRChecker {
    public enum Request { PERSONALIZED, NON_PERSONALIZED }

    private static Request request = Request.NON_PERSONALIZED;

    public static Request getRequest() {
        return request;
    }

    public static void setRequest(Request request) {
        GDPRChecker.request = request;
    }
}
