/*
 * Declares one constant, MALE, with no fields or methods.
 */
package com.belbera.game.zombierush.enums;

public enum Sex {
    MALE
}
