/*
 * Declares an enum with no constants, so it has no values to use.
 */
package com.dravovia.notepad.entity.type;

public enum  TriangleType {
    ;
}
