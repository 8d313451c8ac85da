/*
 * Declares one permission name as a compile-time string constant.
 */
package com.ixvavex.CartoonSkins;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.appmaker.CartoonSkins.permission.C2D_MESSAGE";
    }
}
