/*
 * Holds a single permission name string in a nested permission class.
 */
package com.vellatix.hyitong.easy;

public final class Manifest {
    public static final class permission {
        public static final String easy = "getui.permission.GetuiService.com.vellatix.hyitong.easy";
    }
}
