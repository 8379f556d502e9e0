// Stand-in for the printer SDK's com.gprinter.utils.SDKUtils (vendor SDK, served by no registry).
package com.gprinter.utils;

import java.util.Vector;

public class SDKUtils {
    public static byte[] convertVectorByteToBytes(Vector<Byte> data) {
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        return bytes;
    }
}
