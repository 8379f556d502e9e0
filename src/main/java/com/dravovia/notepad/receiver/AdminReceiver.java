package com.dravovia.notepad.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device administrator (res/xml/device_admin.xml), which the main screen asks the user
 * to activate for locking the screen.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
