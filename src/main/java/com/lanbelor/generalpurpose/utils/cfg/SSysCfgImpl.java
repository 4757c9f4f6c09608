/*
 * A single shared instance, created when the class loads, reads settings straight from JVM system
 * properties and returns the default when a property is unset.
 */
package com.lanbelor.generalpurpose.utils.cfg;

/**
 * System configuration, read from the JVM system properties.
 */
public class SSysCfgImpl {

    private static SSysCfgImpl instance = new SSysCfgImpl();
    public static SSysCfgImpl instance() { return instance; }

    public String getProp(String name, String defaultValue) {
        return System.getProperty(name, defaultValue);
    }

}
