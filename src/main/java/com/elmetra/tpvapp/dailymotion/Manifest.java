/*
 * Holds the custom permission name as a compile-time constant, so code can refer to it without
 * repeating the literal.
 */
package com.elmetra.tpvapp.dailymotion;

public final class Manifest {
    public static final class permission {
        public static final String ALLOW_VB = "org.droidtv.nettvbrowser.permission.ALLOW_VB";
    }
}
