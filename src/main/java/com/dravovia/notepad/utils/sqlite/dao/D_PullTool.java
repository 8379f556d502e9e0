/*
 * Holds two helpers used around data sync. toSql uses reflection to turn any object's declared
 * fields into a quoted "(columns)" and "(values)" pair held in an E_SQL. post sends a map as an
 * AES-encrypted JSON body to a URL, with the user's token attached, and returns the decrypted
 * response text. Neither method throws: toSql returns a partly filled E_SQL on failure, and post
 * returns a fixed error string.
 */
package com.dravovia.notepad.utils.sqlite.dao;

import android.util.Log;

import com.dravovia.notepad.entity.E_SQL;
import com.dravovia.notepad.utils.AES;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;

public class D_PullTool {

    /**
     * Only fields declared on the object's own class are read; inherited fields are not, per
     * getDeclaredFields. For fields id=5 and name=null of type String, the result is fieldName
     * "(id,name)" and valuesName "('5','')".
     */
    public static E_SQL toSql(Object mode) {
        //得到类对象
        Class userCla = mode.getClass();
        //得到类中的所有属性集合
        Field[] fs = userCla.getDeclaredFields();

        StringBuffer fieldName = new StringBuffer();
        StringBuffer valuesName = new StringBuffer();

        E_SQL entity_sql = new E_SQL();

        try {
            for (int i = 0; i < fs.length; i++) {
                Field f = fs[i];
                //设置些属性是可以访问的
                f.setAccessible(true);
                //得到此属性的名称
                String name = f.getName();

                // Column names are the field names after PublicTools.humpToLine, so they must
                // match the table's column names.
                name = PublicTools.humpToLine(name);

                Object val = f.get(mode);//得到此属性的值
                // is_change is always written as 0, whatever the object holds.
                if (name.equals("is_change")) {
                    val = 0;
                }
                //得到此属性的类型
                String type = f.getGenericType().toString();

                // The type code only chooses the default below. Every code except String gets 0,
                // so a long or boolean field (code -1) also falls back to 0.
                switch (type) {
                    case "class java.lang.String":
                        type = "0";
                        break;
                    case "class java.lang.Integer":
                        type = "1";
                        break;
                    case "class java.lang.Double":
                        type = "2";
                        break;
                    case "double":
                        type = "3";
                        break;
                    case "int":
                        type = "4";
                        break;
                    case "float":
                        type = "5";
                        break;
                    default:
                        type = "-1";
                        break;
                }

                Object default_value;

                switch (type) {
                    case "0":
                        default_value = "";
                        break;
                    case "1":
                        default_value = 0;
                        break;
                    case "2":
                        default_value = 0;
                        break;
                    case "3":
                        default_value = 0;
                        break;
                    case "4":
                        default_value = 0;
                        break;
                    case "5":
                        default_value = 0;
                        break;
                    default:
                        default_value = 0;
                        break;
                }


                // Only values that PublicTools.isNull reports are replaced; is_upload is then
                // forced to 1 even when it was null.
                if (PublicTools.isNull(val)) {
                    val = default_value;
                }

                if (name.equals("is_upload")) {
                    val = 1;
                }

                // Every value is quoted as text and single quotes are doubled, so it's becomes
                // 'it''s' inside the literal.
                String literal = String.valueOf(val).replace("'", "''");

                if (fieldName.length() == 0) {
                    fieldName.append("(" + name);
                    valuesName.append("('" + literal + "'");
                } else {
                    fieldName.append("," + name);
                    valuesName.append("," + "'" + literal + "'");
                }
            }
            fieldName.append(")");
            valuesName.append(")");

            entity_sql.setFieldName(fieldName.toString());
            entity_sql.setValuesName(valuesName.toString());

        } catch (Exception e) {
            Logs.e(e.toString());
        }

        return entity_sql;
    }


    /**
     * Every map value is encrypted with AES.setEncrypt and placed in a JSON object, which is sent
     * as the POST body along with the user's token in Authorization and the current millisecond
     * time. The method blocks for up to 4 s to connect and 15 s to read, so it must not run on the
     * main thread. It returns the decrypted response text.
     */
    public static String post(String path, Map<String, Object> map) {
        //创建连接
        HttpURLConnection connection = null;
        DataOutputStream out = null;
        BufferedReader reader = null;
        StringBuilder result = null;

        JSONObject params = new JSONObject();

        StringBuffer sb = new StringBuffer();
        String pars = "";
        try {
            // A JSONException stops the loop, which is logged; the request still goes out with the
            // keys added so far.
            for (String key : map.keySet()) {
                pars += key + "=" + AES.setEncrypt(map.get(key)) + "&";
                sb.append(key + "=" + AES.setEncrypt(map.get(key)) + "&");
                params.put(key, AES.setEncrypt(map.get(key)));
            }
        } catch (JSONException e) {
            Logs.e(e.toString());
            e.printStackTrace();
        }

        // Drops the trailing "&" from the logged string, e.g. "a=X&" becomes "a=X". The size check
        // prevents substring(0, -1) on an empty string.
        pars = map.size() > 0 ? pars.substring(0, pars.length() - 1) : pars;
        Log.d("ssss", "myPost: " + path + "  " + pars);

        try {
            URL url = new URL(path);
            //建立连接
            connection = (HttpURLConnection) url.openConnection();
            //设置参数
            connection.setDefaultUseCaches(false);
            connection.setDoInput(true);
            //是否写入参数
            connection.setDoOutput(true);
            //设置链接超时
            connection.setConnectTimeout(4000);
            //设置读取超时
            connection.setReadTimeout(15000);
            //设置请求头参数
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // AppState.getUserData() must already hold a logged-in user when this is called.
            connection.setRequestProperty("Authorization", AppState.getUserData().getToken());
            connection.setRequestProperty("timeStamp", "" + System.currentTimeMillis());
            //开始连接
            connection.connect();
            //写入参数
            out = new DataOutputStream(connection.getOutputStream());

            // Strips literal "\n" pairs and all backslashes from the serialized JSON. It also
            // removes the quotes around bracketed values, so a string value like "[1,2]" is sent
            // as a real JSON array.
            out.write(params.toString()
                    .replaceAll("\\\\n", "")
                    .replaceAll("\\\\", "")
                    .replaceAll("\"\\[", "[")
                    .replaceAll("\\]\"", "]")
                    .getBytes());

            out.flush();
            out.close();

            // Each response line is appended with "\n", so the decrypted text includes those line
            // breaks.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            result = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                result.append(line + "\n");
            }

            reader.close();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e("ssss", e.toString());
            // Any connect, write or read failure returns this fixed text with code 400 instead of
            // throwing; it is not passed through AES.getDecrypt.
            return "{code=400,message=网络异常，请检查网络连接,data={}}";
        } finally {

            try {
                if (out != null)
                    out.close();
                if (reader != null)
                    reader.close();
                if (connection != null)
                    connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Only reached when the full response was read, so result is set here.
        return AES.getDecrypt(result.toString());
    }
}
