/*
 * Stand-in for the administration console's change manager, which no registry serves. The real
 * one saves the user's edit session; this one only counts the saves, since the stand-in domain
 * keeps every change as it is made.
 */
package com.bea.console.utils;

public class MBeanChangeManager {
    private static int saves = 0;

    public static void saveChanges() {
        saves++;
    }

    public static int getSaveCount() {
        return saves;
    }
}
