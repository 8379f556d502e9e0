/*
 * Names the two sides, Left and Right, to which a drawn item can be appended.
 */
package com.dravovia.notepad.entity;

public enum DrawAppendType {
    Left,
    Right
}
