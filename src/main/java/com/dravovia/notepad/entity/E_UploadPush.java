/*
 * Tracks whether an upload happened within a time window. setStartTime marks the start of the
 * window, addUploadTime records the current millisecond time of each upload, and hasUpload checks
 * the recorded times and then empties them.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.utils.Logs;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录是否上传了
 */
public class E_UploadPush {
    private long startTime;
    private List<Long> uploadTime;
    
    public void addUploadTime() {
        if (uploadTime == null) uploadTime = new ArrayList<>();
        uploadTime.add(System.currentTimeMillis());
    }

    public boolean hasUpload() {
        boolean hasUpload = false;
        try {
            if (uploadTime == null) uploadTime = new ArrayList<>();
            for (Long time : uploadTime) {
                // Uploads up to 200 ms before startTime still count; for example, a start of 10000
                // accepts 9800 but not 9799. The list is cleared after the check, so a repeat call
                // returns false until a new upload is recorded.
                if (time >= startTime-200) hasUpload = true;
            }
            uploadTime.clear();
            Logs.d("ssss是否有中间上传: " + hasUpload);
        } catch (Exception e) {
            Logs.e(e.toString());
        }

        return hasUpload;
    }

    public void setStartTime() {
        this.startTime = System.currentTimeMillis();
    }
}
