/*
 * Runs local handwriting recognition and associated-word lookup through the HciCloud HWR SDK. init
 * copies asset data into a per-package directory on external storage and initialises the HWR
 * engine; LingYunHelper.init calls it after system init and authorisation succeed. recog flattens
 * strokes into the SDK's short-array format. recog and assoicateWordSzh share one lazily created
 * static Session: each starts it with its own config and stops it before returning. Results come
 * back as plain string lists.
 */
package com.dravovia.notepad.utils.lingyun_word;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.sinovoice.hcicloudsdk.api.HciCloudSys;
import com.sinovoice.hcicloudsdk.api.hwr.HciCloudHwr;
import com.sinovoice.hcicloudsdk.common.ParamProcessor;
import com.sinovoice.hcicloudsdk.common.Session;
import com.sinovoice.hcicloudsdk.common.hwr.HwrAssociateWordsResult;
import com.sinovoice.hcicloudsdk.common.hwr.HwrConfig;
import com.sinovoice.hcicloudsdk.common.hwr.HwrInitParam;
import com.sinovoice.hcicloudsdk.common.hwr.HwrRecogResult;
import com.sinovoice.hcicloudsdk.common.hwr.HwrRecogResultItem;
import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.utils.Logs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Stroke2;
import unnamed.StrokePoint;

public class HciCloudFuncHelper extends HciCloudHelper {
    /**
     * Shared by recog and assoicateWordSzh and created on first use by initSession; both methods
     * stop it after each call, so it can be started again with a different config.
     */
    private static Session session;
    private static HwrConfig assConfig;
    private static HwrAssociateWordsResult hwrAssWordsResult;
    /**
     * assoicateWordSzh clears and refills this same list on each call, so a list it returned
     * earlier changes on the next call.
     */
    private static List<String> list_associate;// 联想词

    public static void init(Context context) {
        ParamProcessor config = new HwrInitParam();
        String sinoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sinovoice";
        // The data path is external storage/sinovoice/package name/data; assets are copied there
        // before hciHwrInit receives the path.
        String dataPath = sinoDir + File.separator + context.getPackageName() + File.separator + "data";
        config.addParam("dataPath", dataPath);
        copyAssetsFiles(context, dataPath);

        // A nonzero code is only logged, so init gives callers no failure result.
        int errorCode = HciCloudHwr.hciHwrInit(config.getStringConfig());
        if (errorCode != 0) {
            Logs.e("ssss", "init: " + HciCloudSys.hciGetErrorInfo(errorCode));
        } else {
            Logs.e("ssss", "init: hciHwrInit Success");
        }
    }

    /**
     * Basic CJK Unified Ideographs range, U+4E00 to U+9FA5.
     */
    private static boolean isChineseChar(char c) {
        return c >= '\u4E00' && c <= '\u9FA5';
    }

    /**
     * Returns true outright if s contains any of ( ) [ ] { } or a double quote; otherwise it
     * returns true only when every character is a CJK ideograph, a digit or a letter. Examples:
     * "a1" is true, "a," is false, "(," is true, and the empty string is true.
     */
    private static boolean isChineseAndNumber(String s) {
        //  ()[]{}"
        if (s.matches(".*[()\\[\\]{}\"]+.*")) {
            return true;
        }
        for (char c : s.toCharArray()) {
            if (!isChineseChar(c) && !Character.isDigit(c) && !Character.isLetter(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the shared session together with the associate-word config and result holder;
     * assConfig is set only here, so assoicateWordSzh must run this first when session is null.
     */
    private static void initSession() {
        session = new Session();
        assConfig = new HwrConfig();
        assConfig.addParam("capKey", "hwr.local.associateword");
        assConfig.addParam("resPrefix", "szh/");
        assConfig.addParam("associateModel", "multi");

        hwrAssWordsResult = new HwrAssociateWordsResult();
    }

    public static List<String> recog(List<Stroke2> list) {
        short[] shorts = strokesToShort(list);
        String capkey = "hwr.local.freestylus";
        String resDir = "freestylus/chinese/";
        HwrConfig config = new HwrConfig();
        config.addParam("capKey", capkey);
        config.addParam("resPrefix", resDir);
        // Lazy creation here also prepares assConfig, which assoicateWordSzh needs.
        if (session == null) {
            initSession();
        }
        int errorCode = HciCloudHwr.hciHwrSessionStart(config.getStringConfig(), session);
        if (errorCode != 0) {
            List<String> recognizedLyWord = new ArrayList<>();
            recognizedLyWord.add("hciHwrSessionStart error:" + HciCloudSys.hciGetErrorInfo(errorCode));
            Logs.d("ssss", "recog: " + errorCode);
            // For these two start codes the helper reruns the whole LingYunHelper.init chain,
            // which ends in init here, and returns an empty list; any other code returns a
            // one-element list holding the error text, in the same list type as a recognition
            // result.
            if (errorCode == 300 || errorCode == 14) {
                LingYunHelper.init(MyApplication.getContext());
                recognizedLyWord.clear();
            }
            return recognizedLyWord;
        }
        HwrRecogResult result = new HwrRecogResult();// 存储Native 返回的识别结果
        HwrConfig ht = new HwrConfig();
        ht.addParam("splitMode", "line");
        int code = HciCloudHwr.hciHwrRecog(session, shorts, ht.getStringConfig(), result);
        // On failure the session is stopped before an empty list is returned, so every start is
        // matched by a stop.
        if (code != 0) {
            Logs.e("ssssHciCloudHwr hciHwrRecog return " + code);
            HciCloudHwr.hciHwrSessionStop(session);
            return new ArrayList<>();
        }

        // Results are copied into Java strings first, so stopping the session afterwards leaves
        // them intact.
        List<String> stringList = showRecogResultResult(result);// 释放session 但不影响结果
        HciCloudHwr.hciHwrSessionStop(session);
        // Walks backwards so removals don't shift indices not yet visited, and removes nothing
        // once a single entry remains. Example: ["你", ",", "。"] drops "。", then ",", and keeps
        // "你"; [",", "."] drops "." but keeps ",".
        for (int i = stringList.size() - 1; i >= 0; i--) {
            if (!isChineseAndNumber(stringList.get(i))) { // 符号
                if (stringList.size() > 1)
                    stringList.remove(i);
            }
        }

        return stringList;
    }

    public static List<String> assoicateWordSzh(String szhData) {
        if (session == null) {
            initSession();
        }
        // The same list object is reused after clearing, so a start failure returns it empty
        // rather than holding the previous words.
        if (list_associate == null) list_associate = new ArrayList<>();
        else list_associate.clear();

        int errorCode = HciCloudHwr.hciHwrSessionStart(assConfig.getStringConfig(), session);
        if (errorCode != 0) {
            Logs.d("ssss", "assoicateWordSzh: " + errorCode);
            return list_associate;
        }

        // Null is passed as the SDK's second argument, and the return code is not checked, so the
        // result holder is read regardless of the outcome.
        HciCloudHwr.hciHwrAssociateWords(session, null, szhData, hwrAssWordsResult);
        ArrayList<String> list = hwrAssWordsResult.getResultList();
        if (list != null && list.size() > 0) {
            int size = list.size();
            // At most five associated words are kept, in the SDK's order.
            if (size > 5) size = 5;
            for (int i = 0; i < size; i++) {
                Log.d("ssss", "联想词: [" + i + "] " + hwrAssWordsResult.getResultList().get(i));
                list_associate.add(hwrAssWordsResult.getResultList().get(i));
            }
        }

        HciCloudHwr.hciHwrSessionStop(session);
        return list_associate;
    }

    public static void release() {
        HciCloudHwr.hciHwrRelease();
    }

    /**
     * Stops and drops the shared session and the associate state, so the next recog or
     * assoicateWordSzh call rebuilds them through initSession.
     */
    private static void offSession() {
        HciCloudHwr.hciHwrSessionStop(session);
        session = null;
        assConfig = null;
        hwrAssWordsResult = null;
    }

    /**
     * Returns an empty list for a null result; otherwise it returns each item's text in the SDK's
     * order.
     */
    private static List<String> showRecogResultResult(HwrRecogResult hwrRecogResult) {
        List<String> llist = new ArrayList<>();
        if (hwrRecogResult != null) {
            // 具体结果
            ArrayList<HwrRecogResultItem> itemList = hwrRecogResult.getResultItemList();
            for (int i = 0; i < itemList.size(); i++) {
                llist.add(itemList.get(i).getResult());
            }
        }

        return llist;
    }

    /**
     * Encodes each point as an x,y pair, ends each stroke with -1,0 and ends the whole input with
     * -1,-1. Example: strokes [(1,2)] and [(3,4),(5,6)] give 1,2,-1,0,3,4,5,6,-1,0,-1,-1. Null or
     * an empty list gives an empty array with no terminator, and a stroke with no points gets no
     * -1,0 marker.
     */
    public static short[] strokesToShort(List<Stroke2> strokes) {
        if (strokes == null) {
            return new short[0];
        }
        List<Short> shorts = new ArrayList<>();
        // 遍历笔画
        for (int i = 0; i < strokes.size(); i++) {
            // 获取当前笔画的所有点坐标
            List<StrokePoint> points = strokes.get(i).getPoints();
            // 遍历当前笔画的点坐标
            for (int j = 0; j < points.size(); j++) {
                StrokePoint point = points.get(j);
                // 将点坐标转换为short类型，并存入列表
                shorts.add((short) point.getX());
                shorts.add((short) point.getY());

                if (j == points.size() - 1) {
                    // 笔画划分
                    shorts.add((short) -1);
                    shorts.add((short) 0);
                }
            }

            // The -1,-1 terminator is added only after the last stroke, once its points are
            // written.
            if (i == strokes.size() - 1) {
                shorts.add((short) -1);
                shorts.add((short) -1);
            }
        }
        // 最终将列表中的点坐标转换为short数组返回
        short[] result = new short[shorts.size()];
        for (int i = 0; i < shorts.size(); i++) {
            result[i] = shorts.get(i);
        }
        return result;
    }
}
