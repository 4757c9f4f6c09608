/*
 * Supplies fixed release metadata for the HL7LLP project by overriding each ReleaseInfo getter
 * with a static constant, and offers a main method that hands this class to JReleaseInfoViewer.
 */
package com.lanbelor.releaseinfo.hl7llp;

import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo{

    /**
     * Built once from a fixed millisecond count, so every call to getBuildDate returns this same
     * Date instance and any change a caller makes to it is seen by later callers.
     */
    private static Date buildDate = new Date(1742212887849L);
    @Override public Date getBuildDate() { return buildDate; }

    private static String project = "HL7LLP";
    @Override public String getProject() { return project; }

    private static String buildTimeStamp = "2025-03-17T11:51:09Z";
    @Override public String getBuildTimeStamp() { return buildTimeStamp; }

    private static String copyright = "Sample Vendor GmbH.";
    @Override public String getCopyright() { return copyright; }

    private static String mail = "office@vendor.example";
    @Override public String getMail() { return mail; }

    private static String version = "TRUNK-SNAPSHOT";
    @Override public String getVersion() { return version; }

    private static String company = "Sample Vendor GmbH.";
    @Override public String getCompany() { return company; }

    private static String buildHost = "buildhost.example 203.0.113.10";
    @Override public String getBuildHost() { return buildHost; }

    private static String buildNumber = "3128";
    @Override public String getBuildNumber() { return buildNumber; }

    private static String home = "http://www.vendor.example";
    @Override public String getHome() { return home; }


    public static void main(String[] args) throws Exception {
	// A first argument of exactly "-t" selects showText; no arguments, or any other first
	// argument, falls through to showInfo, and only args[0] is looked at.
	if(args.length!=0 && args[0].equals("-t")) {
	    new JReleaseInfoViewer(AppReleaseInfo.class).showText();
	} else {
	    new JReleaseInfoViewer(AppReleaseInfo.class).showInfo();
	}
    }

}
