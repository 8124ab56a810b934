package com.vellatix.hyitong.easy.view;

import java.security.SecureRandom;

/**
 * The verification code the app sends by SMS and then compares with what the user types.
 */
public class NumberHelper {

    /**
     * A random six-digit number (100000-999999).
     */
    public static int ranDomNum() {
        return 100000 + new SecureRandom().nextInt(900000);
    }
}
