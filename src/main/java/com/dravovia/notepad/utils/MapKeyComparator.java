/*
 * Compares strings in plain String.compareTo order; a null left argument throws.
 */
package com.dravovia.notepad.utils;

import java.util.Comparator;

public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String lh, String rh) {

        return lh.compareTo(rh);
    }
}
