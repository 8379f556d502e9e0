/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dravovia.notepad.utils;

public class MyThread {
}
