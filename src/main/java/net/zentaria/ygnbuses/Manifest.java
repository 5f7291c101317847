/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package net.zentaria.ygnbuses;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "net.zentaria.ygnbuses.permission.C2D_MESSAGE";
    }
}
