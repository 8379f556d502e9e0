/*
 * Screen that blocks the user until the device has a current shift worker. Back presses only show
 * a toast. setRefreshData runs getDeviceWorkNow, and the screen finishes itself once that call
 * returns a worker, which it first stores in AppState user data. The new-shift button posts
 * addWorkDevice and, on code 200 or 201, runs the same check again. getMiniCode builds a page
 * path, downloads a QR image to a local file and shows it in img_scanCode. onDestroy deletes the
 * plain files in the storage image folder on a background thread.
 */
package com.dravovia.notepad.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_BaseResult2;
import com.dravovia.notepad.entity.E_UserWorker;
import com.dravovia.notepad.utils.GetIMEI;
import com.dravovia.notepad.utils.HttpRequest2;
import com.dravovia.notepad.utils.HttpUrl;
import com.dravovia.notepad.utils.JsonEntity;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.MyToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;

/**
 * 交班界面
 */
public class A_WorkLogin extends BaseActivity {

    @BindView(R.id.a_work_login_img_scan)
    public ImageView img_scanCode;


    /**
     * super is not called, so back never closes the screen; it only reminds the user to create a
     * shift.
     */
    @Override
    public void onBackPressed() {
        MyToast.showToast("请新建班次");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The path is resolved on the calling thread before the worker thread starts, and the
        // lambda captures the resulting string.
        String saveDir = AppState.getStoragePath() + "/image";
        new Thread(new Runnable() {
            @Override
            public void run() {
                PublicTools.createFile(saveDir);
                File file = new File(saveDir);
                // Only plain files are deleted; subfolders and their contents are left in place.
                for (File f : file.listFiles()) {
                    if (f.isFile()) {
                        f.delete();
                    }
                }
            }
        }).start();
    }

    @Override
    public boolean isColorWhite() {
        return false;
    }

    @Override
    public int setInitLayout() {
        return R.layout.a_work_login;
    }

    @Override
    public void setInitView() {
        // Logs the device IMEI read through GetIMEI when the view is set up.
        Logs.d("init交班登录:" + GetIMEI.getIMEIDeviceId(this));
        img_scanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void setRefreshData() {
        getDeviceWorkNow();
    }

    @Override
    public void onPermissionResult() {

    }

    @OnClick(R.id.a_work_login_tv_newWork)
    public void onClickNewWork(){
        // A tap that PublicTools.isDoubleClick reports as repeated is dropped, so the shift
        // request is not posted twice.
        if (PublicTools.isDoubleClick()){
            return;
        }
        HttpRequest2<List<E_UserWorker>> request = new HttpRequest2<List<E_UserWorker>>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_UserWorker>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_UserWorker>> result) {
                // Codes 201 and 200 take the same path and re-query the current worker; any other
                // code shows the server message.
                if (result.getCode()==201){
                    getDeviceWorkNow();
                }else if (result.getCode() == 200){
                    getDeviceWorkNow();
                }else {
                    MyToast.showToast(result.getMessage());
                }
            }
        });
        // No parameters are added, so the request carries no fields from this screen.
        Map<String, Object> params = new HashMap<>();
        // The anonymous TypeToken subclass keeps the full generic type
        // E_BaseResult2<List<E_UserWorker>>, which erasure would otherwise lose when the response
        // is parsed.
        Type type = new TypeToken<E_BaseResult2<List<E_UserWorker>>>() {}.getType();
        request.httpPostNoLoad(params, HttpUrl.addWorkDevice, type);
    }

    private void getDeviceWorkNow(){
        HttpRequest2<List<E_UserWorker>> request = new HttpRequest2<List<E_UserWorker>>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<List<E_UserWorker>>() {
            @Override
            public void onReturn(E_BaseResult2<List<E_UserWorker>> result) {
                // On a non-200 code the message is shown and the screen stays open.
                if (result.getCode()!=200){
                    MyToast.showToast(result.getMessage());
                }else {
                    // An empty list clears the stored user worker and leaves the screen open, so
                    // the user still has to create a shift.
                    if (result.getData().size()==0){
                        AppState.getUserData().getUserWorker().clear();
                    }else {
                        Logs.d("登录成功");
                        // Only the first worker in the list is used; any further entries are
                        // ignored.
                        E_UserWorker userWorker = result.getData().get(0);
                        // permissionIds is blanked before the worker is stored and saved.
                        userWorker.setPermissionIds("");
                        AppState.getUserData().setUserWorker(userWorker);
                        // Saving happens after setUserWorker so that the stored user data already
                        // contains the new worker; finish then closes the screen.
                        AppState.saveUserData();
                        Logs.d(JsonEntity.toJson(AppState.getUserData()));
                        MyToast.showToast("登录成功");
                        finish();
                    }
                }
            }
        });
        Map<String, Object> params = new HashMap<>();
        Type type = new TypeToken<E_BaseResult2<List<E_UserWorker>>>() {}.getType();
        request.httpPostNoLoad(params, HttpUrl.getDeviceWorkNow, type);
    }

    private void getMiniCode(){
        HttpRequest2<String> request = new HttpRequest2<String>();
        request.setOnHttpResultListener(new HttpRequest2.OnHttpResultListener<String>() {
            @Override
            public void onReturn(E_BaseResult2<String> result) {
                // A failed download is ignored, and the image view keeps its current content.
                if (result.getCode()!=200){
                    return;
                }
                Logs.d("本地地址:"+result.getData());
                // The result data is a local file path. The file is decoded into a bitmap, and an
                // IOException is only printed.
                File file = new File(result.getData());
                try(FileInputStream fis = new FileInputStream(file)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    img_scanCode.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("envVersion", "release");
        // Example: bookKeepingId 5, devicesId 7 and userId 9 give
        // "/pages/index/index?bookKeepingId=5&deviceId=7&userId=9&qrcode=1".
        String path = "/pages/index/index?bookKeepingId="+AppState.getUserData().getBookKeepingId();
        path += "&deviceId="+AppState.getUserData().getDevicesId();
        path += "&userId="+AppState.getUserData().getUserId();
        path += "&qrcode=1";
        try {
            // The whole path is percent-encoded as UTF-8, so its ?, & and = are not read as
            // parameters of the outer request. If encoding throws, no path parameter is sent.
            String encode = URLEncoder.encode(path, "utf-8");
            params.put("path",encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logs.d(path);
        Type type = new TypeToken<E_BaseResult2<String>>() {}.getType();
        // The downloaded image is saved under the fixed name "123.png".
        request.httpGetFile(params, HttpUrl.getMiniCode, "123.png", type);
    }
}
