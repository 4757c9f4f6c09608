/*
 * Creates the given ReleaseInfo subclass reflectively and formats its ten values as labelled
 * lines. Those lines are either printed to standard output or shown in a modal information dialog
 * titled with project and version.
 */
package com.lanbelor.releaseinfo.hl7llp;

import com.lanbelor.releaseinfo.ReleaseInfo;

import javax.swing.JOptionPane;

/**
 * Shows a ReleaseInfo as text or in a window.
 */
public class JReleaseInfoViewer {

    private ReleaseInfo info;

    /**
     * The subclass needs an accessible no-argument constructor; reflection failures reach the
     * caller as checked exceptions.
     */
    public JReleaseInfoViewer(Class<? extends ReleaseInfo> infoClass) throws Exception {
        info = infoClass.getDeclaredConstructor().newInstance();
    }

    private String text() {
        return "Project: " + info.getProject()
            + "\nVersion: " + info.getVersion()
            + "\nBuild number: " + info.getBuildNumber()
            + "\nBuild date: " + info.getBuildDate()
            + "\nBuild time stamp: " + info.getBuildTimeStamp()
            + "\nBuild host: " + info.getBuildHost()
            + "\nCompany: " + info.getCompany()
            + "\nCopyright: " + info.getCopyright()
            + "\nMail: " + info.getMail()
            + "\nHome: " + info.getHome();
    }

    public void showText() {
        System.out.println(text());
    }

    /**
     * Blocks until the window is closed.
     */
    public void showInfo() {
        // A null parent lets Swing place the dialog without an owner window.
        JOptionPane.showMessageDialog(null, text(), info.getProject() + " " + info.getVersion(), JOptionPane.INFORMATION_MESSAGE);
    }

}
