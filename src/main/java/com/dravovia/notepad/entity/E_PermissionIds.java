/*
 * Holds a single private long id and declares no methods.
 */
package com.dravovia.notepad.entity;

public class E_PermissionIds {
    private long id;
}
