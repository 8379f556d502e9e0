package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The serial (SPP) connection to a Bluetooth receipt printer. It connects in the background and
 * tells the listener each state through onProgress (3 once connected) and a failed connection
 * through onStatus(1001); bytes are then written straight to the printer.
 */
public class BluetoothPrinter {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    /**
     * The device took no serial connection, so it is no printer or is off.
     */
    public static final int STATUS_CONNECT_FAILED = 1001;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String TAG = "BluetoothPrinter";

    private final Context context;
    private final LabelListener listener;
    private Disposable connecting;
    private BluetoothSocket socket;
    private OutputStream output;
    private int state = STATE_NONE;

    public BluetoothPrinter(Context context, LabelListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Connects to a device given as a BluetoothDevice or as its MAC address, dropping any earlier
     * connection first.
     */
    public void connect(Object data) {
        close();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        final BluetoothDevice device = data instanceof BluetoothDevice
                ? (BluetoothDevice) data : adapter.getRemoteDevice(String.valueOf(data));
        setState(STATE_CONNECTING);
        listener.onEvent(new IndexedValue(1, device));
        connecting = Observable.create((ObservableOnSubscribe<BluetoothSocket>) emitter -> {
            BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            try {
                newSocket.connect();
            } catch (IOException e) {
                newSocket.close();
                throw e;
            }
            if (emitter.isDisposed()) {
                newSocket.close();
                return;
            }
            emitter.onNext(newSocket);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newSocket -> {
                    socket = newSocket;
                    output = newSocket.getOutputStream();
                    setState(STATE_CONNECTED);
                }, error -> {
                    Log.d(TAG, "connect failed: " + error);
                    setState(STATE_NONE);
                    listener.onStatus(STATUS_CONNECT_FAILED);
                });
    }

    public int getState() {
        return state;
    }

    /**
     * Sends the bytes to the printer. A failed write closes the connection and reports state 0,
     * so the next print connects again.
     */
    public void write(byte[] data) {
        if (output == null) {
            return;
        }
        try {
            output.write(data);
            output.flush();
        } catch (IOException e) {
            Log.d(TAG, "write failed: " + e);
            close();
            listener.onProgress(STATE_NONE);
        }
    }

    public void writeText(String text, String charsetName) {
        try {
            write(text.getBytes(charsetName));
        } catch (UnsupportedEncodingException e) {
            write(text.getBytes());
        }
    }

    public void close() {
        if (connecting != null) {
            connecting.dispose();
            connecting = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.d(TAG, "close failed: " + e);
            }
        }
        socket = null;
        output = null;
        state = STATE_NONE;
    }

    private void setState(int state) {
        this.state = state;
        listener.onProgress(state);
    }
}
