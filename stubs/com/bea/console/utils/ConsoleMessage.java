/*
 * Stand-in for the administration console's message, which no registry serves: a bundle key with
 * an optional argument, a severity and, for a field error, the field's name.
 */
package com.bea.console.utils;

public class ConsoleMessage {
    private final String key;
    private final String arg;
    private final int severity;
    private final String bundleName;
    private String fieldName;

    public ConsoleMessage(String key, int severity, String bundleName) {
        this(key, null, severity, bundleName);
    }

    public ConsoleMessage(String key, String arg, int severity, String bundleName) {
        this.key = key;
        this.arg = arg;
        this.severity = severity;
        this.bundleName = bundleName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getKey() {
        return key;
    }

    public String getArg() {
        return arg;
    }

    public int getSeverity() {
        return severity;
    }

    public String getBundleName() {
        return bundleName;
    }
}
