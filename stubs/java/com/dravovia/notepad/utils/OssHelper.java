package com.dravovia.notepad.utils;

// Stand-in for the app's cloud object-store (OSS) upload, which can't be had here: "uploading" copies each
// file into <storage>/oss/ and hands back the stored paths, as the store would hand back the objects' addresses.

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;

public class OssHelper {

    public interface OnReturnListener {
        void onReturn(boolean state, List<String> paths);
    }

    private OnReturnListener onReturnListener;

    public OssHelper(Context context) {
    }

    public void setOnReturnListener(OnReturnListener onReturnListener) {
        this.onReturnListener = onReturnListener;
    }

    public void uploadFile(List<String> files) {
        List<String> paths = new ArrayList<>();
        File dir = new File(AppState.getStoragePath() + "/oss");
        dir.mkdirs();
        boolean state = true;
        for (String path : files) {
            File target = new File(dir, new File(path).getName());
            try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(target.getPath());
            } catch (Exception e) {
                state = false;
            }
        }
        if (onReturnListener != null) {
            onReturnListener.onReturn(state, paths);
        }
    }
}
