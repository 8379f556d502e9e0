/*
 * Turns a two-field input dialog's values into a range and generates test data for A_BookMain
 * through CreateTestData.
 */
package com.dravovia.notepad.activity;

import com.dravovia.notepad.utils.CreateTestData;
import com.dravovia.notepad.view.DialogInput;

public class TestDataSelectListener implements DialogInput.OnSelectListener {

    private final A_BookMain activity;

    public TestDataSelectListener(A_BookMain activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String startStr, String endStr) {
        // A null start becomes 0 and a null end becomes 200. Non-numeric input throws, the
        // exception is swallowed, and nothing is generated.
        try {
            int start = 0;
            int end = 0;
            if (startStr != null) {
                start = Integer.valueOf(startStr);
            }
            if (endStr != null) {
                end = Integer.valueOf(endStr);
            } else {
                end = 200;
            }
            CreateTestData createTestData = new CreateTestData(activity);
            createTestData.start(start, end);
        } catch (Exception e) {
        }
    }
}
