/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.cymevex.lawyer;

public final class Manifest {
	
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.cymevex.lawyer.permission.JPUSH_MESSAGE";
    }
}
