/*
 * Holds the app's custom permission name, prefixed with the app package name.
 */
package uk.co.talribex.inumber;

public final class Manifest {
    public static final class permission {
        /**
         * For push notification
         */
        public static final String C2D_MESSAGE = "uk.co.talribex.inumber.permission.C2D_MESSAGE";
    }
}
