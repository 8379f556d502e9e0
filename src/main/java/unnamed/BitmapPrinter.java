/*
 * Prints a bitmap by building an image command (initialize, image at the given width and mode,
 * then a line feed) and writing its bytes raw through BluetoothPrintHelper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.gprinter.utils.SDKUtils;

import java.io.OutputStream;

public class BitmapPrinter {
    public BitmapPrinter(OutputStream outputStream, String name) {
    }

    public void printBitmap(Bitmap bitmap, int width, int mode) {
        PrintImageCommand command = new PrintImageCommand();
        command.addInitializePrinter();
        command.printImage(bitmap, width, mode);
        command.addPrintAndLineFeed();
        Log.d("dddd", "PrintAndLineFeed");
        BluetoothPrintHelper.writeRaw(SDKUtils.convertVectorByteToBytes(command.getCommand()));
    }
}
