/*
 * Enum with no constants, so it can have no instances.
 */
package com.selrivia.practiceapp.beans;

public enum AudroApi {
    ;
}
