/*
 * Converts an object to a String and back with Java serialization: the bytes are mapped one to one
 * onto characters with ISO-8859-1 and then URL-encoded, and deSerialization undoes both steps in
 * reverse order.
 */
package com.dravovia.notepad.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class DataSerialization {

    //序列化
    public static <T> String serialize(T t) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(t);
        // ISO-8859-1 maps every byte value 0 to 255 to exactly one character, so no byte is lost
        // in the round trip.
        String serStr = byteArrayOutputStream.toString("ISO-8859-1");
        serStr = URLEncoder.encode(serStr, "UTF-8");

        objectOutputStream.close();
        byteArrayOutputStream.close();

        return serStr;
    }

    //反序列化
    public static <T> T deSerialization(String str) throws IOException, ClassNotFoundException {
        String redStr = URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        // The cast is unchecked; a mismatch with the caller's expected type surfaces as a
        // ClassCastException where the result is used.
        T t = (T) objectInputStream.readObject();

        objectInputStream.close();
        byteArrayInputStream.close();
        return t;
    }
}
