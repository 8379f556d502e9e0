/*
 * Sends bitmap receipts and ESC/POS text to a Bluetooth thermal printer through one static
 * BluetoothPrinter connection shared by all callers. printAccount and printDebt record which bill
 * is being printed. They then either print at once, or park the bitmap in pendingBitmap and call
 * connectBluetooth, which closes any old connection, builds a new one with bluetoothListener and
 * connects to the single bonded device. When the listener sees STATE_CONNECTED it prints the
 * parked bitmap through doPrint. doPrint picks an encoding path from the print mode in the user's
 * bill settings, writes the data, cuts the paper and reports the bill to the registered
 * PrintCallback.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.dravovia.notepad.entity.E_PrintState;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.DialogBlueScan;
import com.dravovia.notepad.view.MyDialogHint;
import com.dravovia.notepad.view.MyToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BluetoothPrintHelper
{
    /**
     * Only stored and returned by setEnabled and isEnabled; nothing in this class reads it to
     * decide whether to print.
     */
    public static boolean enabled;

    /**
     * Null until connectBluetooth creates it with the adapter switched on; disconnect and
     * connectBluetooth close it and set it back to null, and printAccount and printDebt treat null
     * as the cue to connect first.
     */
    public static BluetoothPrinter connection;//蓝牙连接

    /**
     * Created lazily by isPrinting or doPrint; doPrint sets state 1 when it starts and 0 when a
     * connected print path finishes or aborts.
     */
    public static E_PrintState printState; //打印状态

    /**
     * Kept by connectBluetooth to build the printer; doPrint falls back to the application context
     * while it is still null.
     */
    public static Context context;//上下文

    /**
     * When true, the mode-2 path scales against paperWidth instead of the fixed 576 dots and uses
     * the ItemHeight encoder.
     */
    public static boolean wideMode;
    /**
     * Print width in dots, used by the wide mode-2 path and by the mode 0/1 path whatever wideMode
     * is; the non-wide mode-2 path uses its own 576.
     */
    public static int paperWidth = 576;

    /**
     * Bitmap waiting for a connection: set when printing is asked for without a ready link,
     * printed by the listener on STATE_CONNECTED, and cleared by doPrint once it is sent.
     */
    public static Bitmap pendingBitmap;

    /**
     * printAccount and printDebt each set one of these and clear the other; doPrint calls
     * onPrintAccount when accountBill is set and onPrintDebt otherwise.
     */
    public static StockBill accountBill;
    public static DebtorRecord debtBill;

    /**
     * Only read here for the connect-failure fallback and dismissed by disconnect; nothing in this
     * class assigns it.
     */
    public static DialogBlueScan scanDialog;

    public static String tag = "ssssPrintHelper";       //日志的Tag

    public static PrintCallback callback;   //打印回调

    /**
     * Receives BluetoothPrinter events: index-1 events carry a BluetoothDevice that is only
     * logged, STATE_CONNECTED progress triggers the parked print, and a failed connect falls back
     * to the scan dialog or the Bluetooth settings hint.
     */
    public static LabelListener bluetoothListener = new LabelListener()
    {
        @Override
        public void onEvent(IndexedValue eventObj)
        {
            Log.d(getTag(), "onEvent: " + eventObj);

            if (eventObj.index == 1)
            {
                BluetoothDevice device = (BluetoothDevice) eventObj.value;
                Log.d("ssss", "onEvent: " + ((TextUtils.isEmpty(device.getName()) ? "Unknow Name" : device.getName()) + device.getAddress()));
            }
        }

        @Override
        public void onProgress(int progress)
        {
            Log.d("ssss", "设备状态: " + progress);

            // This is where a bitmap parked by printAccount, printDebt or doPrint gets printed
            // once the link is up.
            if (progress == BluetoothPrinter.STATE_CONNECTED)
            {
                MyToast.showToast("蓝牙连接成功");
                if (getPendingBitmap() != null)
                {
                    printImage(getPendingBitmap());
                }
            }
        }

        @Override
        public void onStatus(int status)
        {
            //错误码
            Log.d("ssss", "错误: " + status);

            //弹出设置页面
            switch (status)
            {
                // If a scan dialog exists and is hidden, the device just tried is treated as not
                // being a printer and the dialog is shown again so another one can be picked;
                // otherwise the user is pointed to the system Bluetooth settings.
                case BluetoothPrinter.STATUS_CONNECT_FAILED:
                    if (getScanDialog() != null && !getScanDialog().isShow())
                    {
                        MyToast.showToast("该蓝牙设备非打印机,请重新设置");

                        getScanDialog().show();
                    }
                    else
                    {
                        MyToast.showToast("请开启打印设备,并进行配对");
                        showHintDialog("当前设备未连接打印机，可前往设置页面设置。", "点击<font color='#e65400'>【确定】</font>后, 将跳转至蓝牙设置页面");
                    }
                    break;
            }
        }
    };

    public static Bitmap getPendingBitmap()
    {
        return pendingBitmap;
    }

    public static void printImage(Bitmap pendingBitmap)
    {
        // Goes straight to doPrint, which itself parks the bitmap and reconnects if the link is
        // not ready.
        doPrint(pendingBitmap);
    }

    public static DialogBlueScan getScanDialog()
    {
        return scanDialog;
    }

    public static void showHintDialog(String title, String msg)
    {
        showSettingsDialog(title, msg);
    }

    public static String getTag()
    {
        return tag;
    }

    /**
     * 连接到设备
     */
    public static void connect(Object data)
    {

        // Does nothing when no BluetoothPrinter exists; connectPairedDevice passes a device
        // address string here.
        Log.d(tag, "connect: " + data);
        if (connection != null)
        {
            connection.connect(data);
        }
    }

    /**
     * 连接断开，关闭
     */
    public static void disconnect()
    {

        // 关闭旧连接
        if (connection != null)
        {
            // Closing and nulling the printer makes the next printAccount or printDebt call
            // reconnect from scratch.
            connection.close();
            connection = null;
        }

        if (scanDialog != null)
        {
            scanDialog.dismiss();
        }
    }


    public static Bitmap createQrCode(String data) throws WriterException
    {

        // Encodes data as a 300x300 QR bitmap from UTF-8 text at level L, the lowest error
        // correction, which leaves the most room for data; ZXing throws WriterException when the
        // input cannot be encoded.
        Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
        hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        BitMatrix matrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, 300, 300, hintMap);
        return new BarcodeEncoder().createBitmap(matrix);
    }

    /**
     * 连接已配对的设备
     */
    public static void connectPairedDevice()
    {

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        Iterator<BluetoothDevice> iterator = bluetoothAdapter.getBondedDevices().iterator();
        //将已配对的设备添加到数组中
        List<String> addr_list = new ArrayList<>();
        while (iterator.hasNext())
        {
            BluetoothDevice device = iterator.next();
            Log.d("ssss", "已配对设备: " + device.getName());
            addr_list.add(device.getAddress());
        }

        // Only a single bonded device is connected automatically, by its address; with several or
        // none the user gets a toast, plus the settings dialog only when the adapter is on.
        if (addr_list.size() > 0)
        {
            if (addr_list.size() == 1)
            {
                Log.d("ssss", "getPairDevice: 连接第一个配对设备" + addr_list.get(0));
                connect(addr_list.get(0));
            }
            else
            {
                MyToast.showToast("蓝牙有多个配对设备,请移除无关配对");

                if (BluetoothAdapter.getDefaultAdapter().isEnabled())
                {
                    showSettingsDialog("有多个蓝牙配对设备,请移除无关配对", "点击<font color='#e65400'>【确定】</font>后, 将跳转至蓝牙设置页面");
                }
            }
        }
        else
        {
            MyToast.showToast("请设置打印机蓝牙配对");
            if (BluetoothAdapter.getDefaultAdapter().isEnabled())
            {
                showSettingsDialog("当前设备未连接打印机，可前往设置页面设置。", "点击<font color='#e65400'>【确定】</font>后, 将跳转至蓝牙设置页面");
            }
        }
    }

    /**
     * 重新建立蓝牙连接
     */
    public static void connectBluetooth(Context mContext)
    {
        BluetoothPrintHelper.context = mContext;
        MyToast.showToast("正在连接蓝牙");


        // Every call starts from a fresh connection, so any old printer is closed first.
        if (connection != null)
        {
            connection.close();
            connection = null;
        }

        // With the adapter off, only the system enable request (request code 1) is started and
        // connection stays null, so a parked bitmap waits until a later call builds the
        // connection.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled())
        {
            //启动蓝牙
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            Activity activity = PublicTools.getActivity();
            activity.startActivityForResult(intent, 1);
        }
        else
        {
            // The listener is attached before connecting so that the STATE_CONNECTED progress
            // event can print the parked bitmap.
            connection = new BluetoothPrinter(context, bluetoothListener);

            connectPairedDevice();
        }
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    public static boolean isPrinting()
    {
        // Creating the state on first use means isPrinting never dereferences null.
        if (printState == null)
        {
            printState = new E_PrintState();
        }
        return printState.isPrinting();
    }

    public static void printAccount(Context context, Bitmap bitmap, StockBill bill)
    {
        accountBill = bill;
        debtBill = null;

        // Without a connection the bitmap is parked and a connection is started; printing then
        // happens from the listener once it is connected.
        if (connection == null)
        {
            pendingBitmap = bitmap;
            connectBluetooth(context);
        }
        else
        {
            doPrint(bitmap);
        }
    }

    public static void printDebt(Context context, Bitmap bitmap, DebtorRecord bill)
    {
        accountBill = null;
        debtBill = bill;

        if (connection == null)
        {
            pendingBitmap = bitmap;
            connectBluetooth(context);
        }
        else
        {
            doPrint(bitmap);
        }
    }

    /**
     * Prints bitmap when the link is connected, otherwise parks it and reconnects. Print mode 2
     * goes through BitmapScaler and a chunk encoder in this method, modes 0 and 1 through
     * BitmapPrinter; both paths end with a '.' line, a paper cut, recycling the bitmap and the
     * PrintCallback.
     */
    public static void doPrint(Bitmap bitmap)
    {

        long start = System.currentTimeMillis();

        if (printState == null)
        {
            printState = new E_PrintState();
        }

        printState.setPrinterState(1);
        //已连接
        if (connection != null && connection.getState() == BluetoothPrinter.STATE_CONNECTED)
        {
            // Printed now: a later connection must not print it again.
            pendingBitmap = null;
            int width;
            int height;

            int printWidth = 0;

            Logs.d("打印");

            if (AppState.getUserData().getBillSetting().getPrintMode() == 2)
            {

                width = bitmap.getWidth();
                height = bitmap.getHeight();

                Log.d("打印", "高度=" + height);
                Log.d("打印", "宽度=" + width);


                // scale is how many times wider the bitmap is than the paper, at least 1 so a
                // narrow image does not divide by zero: a 1152x2000 bitmap on 576-dot paper gives
                // scale 2 and scaledHeight 1000, which mode 2 then turns into a 288-dot width and
                // 500 rows.
                int scale = 0;

                if (wideMode)
                {
                    scale = Math.max(1, width / paperWidth);
                }
                else
                {
                    scale = Math.max(1, width / 576);
                }

                int scaledHeight = height / scale;

                if (AppState.getUserData().getBillSetting().getPrintMode() == 2)
                {
                    printWidth = wideMode ? (paperWidth / 2) : (576 / 2);
                    scaledHeight = scaledHeight / 2;
                }


                // Only shrinks; a bitmap already no wider than printWidth is sent at its own size,
                // while the encoder is still built with the computed dimensions.
                if (width > printWidth)
                {
                    bitmap = BitmapScaler.scaleBitmap(bitmap, printWidth, scaledHeight, width, height);
                }

                try
                {

                    // The encoder is sized with the height and width computed above, not read from
                    // the bitmap.
                    BitmapChunkEncoder encoder = wideMode ? new ItemHeight(scaledHeight, printWidth)
                            : new FixedDelayPolicy(scaledHeight, printWidth);

                    encoder.writeTrailer();

                    ArrayList<byte[]> chunks = encoder.splitBitmap(bitmap);

                    // finish() hands over the header and trailer once and drops its buffer.
                    byte[] headerAndTrailer = encoder.finish();
                    // A null header block aborts before any byte is written and reports status
                    // 1010 through the listener's onStatus.
                    if (headerAndTrailer == null)
                    {

                        if (bluetoothListener != null)
                        {
                            bluetoothListener.onStatus(1010);
                        }
                        printState.setPrinterState(0);
                        return;
                    }

                    // A null chunk list also aborts before anything is written.
                    if (chunks == null)
                    {
                        Log.d("ssss", "imgpath is empty, datas is null, maybe is TFCard");
                        printState.setPrinterState(0);
                        return;
                    }
                    // Appended last, so the header-and-trailer block is sent after all image
                    // chunks.
                    chunks.add(headerAndTrailer);

                    Logs.d("dddd: " + "size=" + chunks.size());

                    for (byte[] data : chunks)
                    {
                        // A null chunk stops the job midway; the chunks before it have already
                        // gone to the printer.
                        if (data == null)
                        {
                            Log.d(tag, "数据是空: ");
                            printState.setPrinterState(0);
                            return;
                        }

                        Logs.d("dddd: " + data.length);

                        connection.write(data);
                    }
                    // Sending a '.' line with every flag false also leaves the printer on left
                    // alignment and normal font for later text.
                    printText(".\r\n",false,false,false,false);

                }

                catch (IOException e)
                {
                    // On an IOException the job ends without the cut or the callback; only the
                    // print state is reset.
                    e.printStackTrace();
                    printState.setPrinterState(0);
                    return;
                }

                feedAndCut();

                // The bitmap held here is recycled; when no scaling took place it is the caller's
                // own bitmap, so callers must not use it after printing.
                if (bitmap != null)
                {
                    bitmap.recycle();
                }

                //打印回调
                if (callback != null)
                {
                    // A null accountBill is read as a debt print, so onPrintDebt receives
                    // debtBill.
                    if (accountBill == null)
                    {
                        callback.onPrintDebt(debtBill);
                    }
                    else
                    {
                        Logs.d("打印完成: " + (System.currentTimeMillis() - start));
                        callback.onPrintAccount(accountBill);
                    }
                }
                printState.setPrinterState(0);

            }
            else
            {

                BitmapPrinter bitmapPrinter = new BitmapPrinter(null, null);

                // 根据设置的打印模式来决定调用哪个方法
                if (AppState.getUserData().getBillSetting().getPrintMode() == 1) {
                    bitmapPrinter.printBitmap(bitmap, paperWidth, 2);
                } else if (AppState.getUserData().getBillSetting().getPrintMode() == 0) {
                    bitmapPrinter.printBitmap(bitmap, paperWidth, 0);
                }

                printText(".\r\n",false,false,false,false);

                feedAndCut();

                if (bitmap != null)
                {
                    bitmap.recycle();
                }

                //打印回调
                if (callback != null)
                {
                    if (accountBill == null)
                    {
                        callback.onPrintDebt(debtBill);
                    }
                    else
                    {
                        Logs.d("打印完成: " + (System.currentTimeMillis() - start));
                        callback.onPrintAccount(accountBill);
                    }
                }
                printState.setPrinterState(0);
            }
        }
        else
        {
            pendingBitmap = bitmap;

            // connectBluetooth needs a context to build the printer, so the application context is
            // used when no caller has supplied one yet.
            if (context == null)
            {
                context = PublicTools.getApplicationContext();
            }

            BluetoothPrintHelper.connectBluetooth(context);
        }
    }


    /**
     * 打印文字
     * @param text 要打印的文本
     * @param doubleHeight 是否两倍高
     * @param doubleWidth 是否两倍宽
     * @param emphasized 是否粗体
     * @param hAlign 是否水平居中
     */
    public static void printText(String text, boolean doubleHeight, boolean doubleWidth, boolean emphasized, boolean hAlign)
    {

        // 检查连接是否建立
        if (connection == null)
        {
            // Without a connection the text is dropped silently.
            return;
        }

        // --- 构建打印指令 ---

        // 1. 打印文字对齐
        byte align = (byte) (hAlign ? 0x01 : 0x00);

        // 2. 打印字体大小和加粗
        byte fontSizeAndBold = buildModeByte(doubleHeight, doubleWidth, emphasized);


        // ESC a n sets justification (0 left, 1 centre) and ESC ! n sets the print mode; both stay
        // in force on the printer for later text until changed.
        byte[] align_middle = { 0x1b, 0x61, align };// 对齐方式
        byte[] font_control = { 0x1b, 0x21, fontSizeAndBold }; // 字体高度大小设置

        //改变对齐模式指令
        connection.write(align_middle);

        //改变字体大小指令
        connection.write(font_control);

        //打印到纸上
        connection.writeText(text + "\r\n","GBK");
    }

    public static void writeRaw(byte[] datas)
    {
        if (connection != null)
        {
            // Raw bytes go out only when a connection exists; otherwise nothing is written.
            connection.write(datas);
        }

        Log.d("ssss", "datas set null");
    }

    public static void setEnabled(boolean value)
    {
        enabled = value;
    }

    public static void setPrintCallback(PrintCallback callback) {
        BluetoothPrintHelper.callback = callback;
    }

    /**
     * 跳转系统蓝牙设置页面
     */
    public static void showSettingsDialog(String title, String msg)
    {
        MyDialogHint dialogHint = new MyDialogHint("蓝牙连接", title, msg, false, true, false);
        dialogHint.setOnSelectListener(new MyDialogHint.OnSelectListener()
        {
            @Override
            public void onSelect(boolean chooseSure)
            {
                // Cancelling does nothing; confirming opens the system Bluetooth settings, but
                // only when PublicTools can supply a current activity.
                if (chooseSure)
                {
                    //打开设备管理页面(蓝牙添加打印设备)
                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);

                    Activity activity = PublicTools.getActivity();
                    if (activity != null)
                    {
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    public static void feedAndCut()
    {

        //切纸
        byte[] command = {0x1D, 0x56, 0x00};

        // GS V 0 is the ESC/POS paper-cut command; it writes to connection directly, so a
        // connection must exist when this is called.
        connection.write(command);
    }

    public static byte buildModeByte(boolean doubleHeight, boolean doubleWidth, boolean emphasized)
    {
        // Flags combine by OR: bold plus double width gives 0x08|0x20 = 0x28, and all three give
        // 0x38.
        int mode = 0x00; // 默认值: 无粗体 + 无高倍 + 无宽度
        if (emphasized)   {  mode |= 0x08; } // 设置粗体
        if (doubleHeight) { mode |= 0x10; } // 设置两倍高度
        if (doubleWidth)  { mode |= 0x20; } // 设置两倍宽度
        return (byte) mode;
    }

    /**
     * 打印回调
     */
    public interface PrintCallback
    {
        /**
         * Called after doPrint finishes a job while an account bill is recorded.
         */
        void onPrintAccount(StockBill bill);

        /**
         * Called after doPrint finishes a job while no account bill is recorded.
         */
        void onPrintDebt(DebtorRecord debtBill);

    }
}
