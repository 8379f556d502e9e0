/*
 * Wraps a single shared native digit-recognition engine. Handwritten points from a Stroke2 are
 * repackaged as one Stroke and recognized against the stroke's bounds. The engine is created
 * lazily from the application context. Initialization loads three model types and then checks
 * itself on a bundled test image, rebuilding the engine when the result looks invalid.
 */
package com.dravovia.notepad.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dravovia.notepad.MyApplication;
import com.dravovia.notepad.R;
import com.pelnoro.ocr.numberocr.NumberOcrNative;

import java.util.ArrayList;
import java.util.List;

import unnamed.Amount;
import unnamed.LabelState;
import unnamed.LabelType;
import unnamed.SignatureRenderer;
import unnamed.Stroke;
import unnamed.Stroke2;
import unnamed.StrokePoint;

public class NumberResult {

    /**
     * Retry count for the self-test; init resets it, and it bounds the recursive
     * re-initialization.
     */
    private static int modelInitNumber;

    public static NumberOcrNative getNumberOcrNative() {
        // If the application context is null, init does nothing and this returns null.
        if(numberOcrNative == null){

            init(MyApplication.getContext());
        }
        return numberOcrNative;
    }

    private static NumberOcrNative numberOcrNative;

    public static List<LabelState> getResult(Stroke2 newStroke2) {

        List<StrokePoint> points = newStroke2.getPoints();
        List<Stroke> strokes = new ArrayList<>();
        List<Amount> amounts = new ArrayList<>();
        // Each point's x, y and pen type become one Amount's x, y and type, and all of
        // them go into a single Stroke.
        for(StrokePoint point : points){
            Amount amount = new Amount();
            amount.setX(point.getX());
            amount.setY(point.getY());
            amount.setType(point.getType());
            amounts.add(amount);
        }
        Stroke stroke = new Stroke();
        stroke.setPoints(amounts);
        strokes.add(stroke);

        if(numberOcrNative == null){

            init(MyApplication.getContext());
        }
        return numberOcrNative.recognize(strokes, newStroke2.getBounds().getWidth(), newStroke2.getBounds().getHeight());
    }

    public static void init(Context context) {
        // Reset so that each explicit init allows a fresh set of retries.
        modelInitNumber = 0; // 清零
        if (context != null) {
            initNumber(context);
        }
    }

    //数字识别
    public static void initNumber(Context context) {

        Log.d("ssss","init:数字识别 初始化次数: " + modelInitNumber);
        // Every call, retries included, replaces the shared engine with a new one.
        numberOcrNative = new NumberOcrNative();
        try {
            numberOcrNative.initModel(context, 4, new SignatureRenderer(), NumberOcrNative.ModelType.SINGLE_MODEL);//单个数字识别模型

            numberOcrNative.initModel(context, 4, new SignatureRenderer(), NumberOcrNative.ModelType.MULTIMODEL);
            numberOcrNative.initModel(context, 4, new SignatureRenderer(), NumberOcrNative.ModelType.DOTMODEL);

        } catch (Exception e) {
            // A model load failure is only logged, and the self-test below still runs on the
            // engine.
            Log.e("ssss", "init: ", e);
            e.printStackTrace();
        }

        //算法初始化 -> 进行模型识别
        Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.bg_test_number).copy(Bitmap.Config.ARGB_8888, true);
        LabelState labelStates = numberOcrNative.recognizeBitmap(mBitmap);
        String r = labelStates .getThreshold()+"";
        // A NaN threshold, which prints as the text NaN, or a PLUS or MULTIPLE label on the test
        // image counts as a failed start.
        if (r.equals("NaN") || labelStates.getLabel() == LabelType.PLUS.getValue() || labelStates.getLabel() == LabelType.MULTIPLE.getValue()) {
            // 重新初始化测试
            if (modelInitNumber++ < 3) {
                initNumber(context);
            }
        }
    }
}
