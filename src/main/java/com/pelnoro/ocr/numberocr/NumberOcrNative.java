/*
 * Recognizes handwritten digits and math symbols from pen strokes by rendering them to bitmaps and
 * running native models through JNI. initModel must run first, because it sets the composer and
 * the native model handles that every inference path uses. Strokes build up in the strokes buffer
 * across recognize calls. Each new stroke is either labeled alone or compared with the stroke just
 * before it and possibly merged with it as a pair, which marks 1 and 2 record. getMergedStrokes
 * then joins pairs, sorts them left to right, tags strokes above bars with mark 3 and removes
 * noise dots. finishRecognition and buildResult finalize the result and clear the buffer and the
 * scale range for the next input.
 */
package com.pelnoro.ocr.numberocr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Amount;
import unnamed.BitmapComposer;
import unnamed.EntryGroup;
import unnamed.LabelState;
import unnamed.LabelType;
import unnamed.Stroke;

// JNI bridge to the native OCR engine.
public class NumberOcrNative {
    /**
     * Shared by all instances. The flag is set before the load is attempted, so a failed load is
     * not retried by later calls.
     */
    public static final AtomicBoolean libraryLoaded = new AtomicBoolean();

    /**
     * Native model handles returned by init. Zero means not loaded, and only values above zero
     * count as a successful load.
     */
    public long singleModelPointer = 0L;
    public long multiModelPointer = 0L;
    public long dotModelPointer = 0L;

    /**
     * Buffer of strokes in input order, kept across recognize calls until finishRecognition clears
     * it. Pair marks are stored on these strokes.
     */
    public List<Stroke> strokes = new ArrayList<>();

    /**
     * Running scale range over all recognize calls. A minScale of 0 means no range has been
     * recorded yet. Both fields are reset to 0 when recognition finishes.
     */
    public float minScale;
    public float maxScale;

    /**
     * Maps each handle returned by init to a name for its model kind, one entry per initModel
     * call.
     */
    public Map<Long, String> pointerNames = new HashMap<>();

    /**
     * Renders single strokes and stroke pairs to bitmaps for inference. It is assigned in
     * initModel and used by every recognition path.
     */
    public BitmapComposer composer;

    /**
     * Horizontal tolerance, in stroke coordinates, that buildResult uses to decide whether the
     * widest ZERO spans all other strokes.
     */
    public int gapThreshold = 10;

    /**
     * Loads the native library so the native methods below can be called.
     */
    public NumberOcrNative() {
        loadNativeLibrary();
    }
    /**
     * Selects the model file and index that initModel passes to init: inference_single.nb with
     * index 1, inference_multi.nb with index 0 and inference_dot.nb with index 2.
     */
    public enum ModelType{
        SINGLE_MODEL,
        MULTIMODEL,
        DOTMODEL;
    }

    /**
     * The get() check avoids a compare-and-set once the flag is set, and compareAndSet lets only
     * one racing caller go on to load.
     */
    public static void loadNativeLibrary() {
        if (!libraryLoaded.get() && libraryLoaded.compareAndSet(false, true)) {
            try {
                // Android resolves this name to libnumberocr.so among the app's native libraries.
                System.loadLibrary("numberocr");
            } catch (Throwable t) {
                throw new RuntimeException("Load libCCNumberOcr.so failed, please check it exists in apk file.", t);
            }
        }
    }

    // Copies an asset directory recursively into the given target directory.
    public static void copyAssetDir(Context context, String assetDir, String targetDir) {
        // Empty paths return without doing anything. Any exception is printed and stops the copy
        // of the current directory, and the caller is not told.
        if (!assetDir.isEmpty() && !targetDir.isEmpty()) {
            try {
                if (!new File(targetDir).exists()) {
                    new File(targetDir).mkdirs();
                }
                for (String name : context.getAssets().list(assetDir)) {
                    String separator = File.separator;
                    String assetPath = assetDir + separator + name;
                    String targetPath = targetDir + separator + name;
                    // An asset path whose listing has entries is treated as a directory and copied
                    // recursively. A path that lists nothing is copied as a file.
                    if (context.getAssets().list(assetPath).length > 0) {
                        copyAssetDir(context, assetPath, targetPath);
                    } else {
                        copyAssetFile(context, assetPath, targetPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies one asset byte for byte and overwrites targetPath. IO errors are printed rather than
     * thrown, so the caller cannot tell a partial copy from a complete one.
     */
    public static void copyAssetFile(Context context, String assetPath, String targetPath) {
        if (assetPath.isEmpty() || targetPath.isEmpty()) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(context.getAssets().open(assetPath));
            out = new BufferedOutputStream(new FileOutputStream(new File(targetPath)));
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered output stream flushes the last partly filled buffer to the
            // file.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves the model directory, releases any earlier model of the requested type, then loads
     * the new one through init. Returns true only when the new handle is above zero. The composer
     * is stored even when loading fails.
     */
    public boolean initModel(Context context, int threads, BitmapComposer composer, ModelType modelType) {
        this.composer = composer;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String modelDirPath = sharedPreferences.getString("model_path", "models");
        // A relative value such as the default "models" is treated as an asset directory and
        // copied into cacheDir/models on every call. A value starting with "/" is used as given.
        if (!modelDirPath.isEmpty() && !modelDirPath.startsWith("/")) {
            String cacheDir = context.getCacheDir() + "/" + modelDirPath;
            copyAssetDir(context, modelDirPath, cacheDir);
            modelDirPath = cacheDir;
        }
        // Only an empty preference value reaches this branch, because any non-empty value has been
        // resolved above.
        if (modelDirPath.isEmpty()) {
            Log.d("ssss", "initModel: 模型加载失败");
            return false;
        }
        if (modelType == ModelType.SINGLE_MODEL) {
            // The old native model is released before the handle is replaced, so calling initModel
            // again for the same type frees the earlier one.
            if (singleModelPointer > 0) {
                release(singleModelPointer);
                singleModelPointer = 0;
            }
            StringBuilder sb = new StringBuilder();
            // Loads dir/inference_single.nb with the requested thread count, the power mode string
            // and model index 1.
            long pointer = init(sb.append(modelDirPath).append(File.separator).append("inference_single.nb").toString(), threads, "LITE_POWER_NO_BIND", 1);
            singleModelPointer = pointer;
            pointerNames.put(Long.valueOf(pointer), "single_nativePointer");
            return singleModelPointer > 0;
        }
        if (modelType == ModelType.MULTIMODEL) {
            if (multiModelPointer > 0) {
                release(multiModelPointer);
                multiModelPointer = 0;
            }
            StringBuilder sb2 = new StringBuilder();
            long pointer = init(sb2.append(modelDirPath).append(File.separator).append("inference_multi.nb").toString(), threads, "LITE_POWER_NO_BIND", 0);
            multiModelPointer = pointer;
            pointerNames.put(Long.valueOf(pointer), "multi_nativePointer");
            return multiModelPointer > 0;
        }
        // Only DOTMODEL remains at this point. For any other value state stays false.
        boolean state = false;
        if (modelType == ModelType.DOTMODEL) {
            if (dotModelPointer > 0) {
                release(dotModelPointer);
                dotModelPointer = 0;
            }
            StringBuilder sb3 = new StringBuilder();
            long pointer = init(sb3.append(modelDirPath).append(File.separator).append("inference_dot.nb").toString(), threads, "LITE_POWER_NO_BIND", 2);
            dotModelPointer = pointer;
            pointerNames.put(Long.valueOf(pointer), "dot_nativePointer");
            if (dotModelPointer > 0) {
                state = true;
            }
        }
        return state;
    }

    /**
     * Native loader that returns a model handle. A value of zero or less is treated as failure.
     */
    public final native long init(String modelPath, int threads, String cpuPowerMode, int modelIndex);

    /**
     * Widens the scale range, appends the new strokes and classifies only the newly added ones.
     * Each is compared with the stroke just before it in the buffer, which may come from an
     * earlier call. Returns results rebuilt from the whole buffer.
     */
    public List<LabelState> recognize(List<Stroke> newStrokes, float newMinScale, float newMaxScale) {
        System.currentTimeMillis();
        // A minScale of 0 means the range is unset, so the first value is taken even if it is
        // larger.
        if (minScale == 0) {
            minScale = newMinScale;
        } else if (newMinScale < minScale) {
            minScale = newMinScale;
        }
        if (newMaxScale > maxScale) {
            maxScale = newMaxScale;
        }
        int orgSize = strokes.size();
        // Bounds, angles and length must be computed before the loop below, because the geometry
        // tests and recognizeSingle read them.
        for (Stroke stroke : newStrokes) {
            stroke.computeBounds();
            stroke.computeAnglesAndLength();
            strokes.add(stroke);
        }
        for (int i = orgSize; i < strokes.size(); i++) {
            Stroke path = strokes.get(i);
            // A stroke with 0 or 1 points is a tap. It is labeled DOT with score 1 and no
            // inference is run.
            if (path.getPoints().size() <= 1) {
                path.setLabel(LabelType.DOT.getValue());
                path.setScore(1);
            } else {
                if (i > 0) {
                    Stroke prevStroke = strokes.get(i - 1);
                    float width = prevStroke.getMaxX() - prevStroke.getMinX();
                    float height = prevStroke.getMaxY() - prevStroke.getMinY();
                    // Height over width of the previous stroke. A stroke 40 wide and 10 high gives
                    // 0.25, a flat shape.
                    float scaleWH = height / width;
                    float newWidth = path.getMaxX() - path.getMinX();
                    float newHeight = path.getMaxY() - path.getMinY();
                    float newScaleWH = newHeight / newWidth;
                    // Pen-width tolerance from the composer, based on the wider stroke and the
                    // scale span. It is added to the overlap limits below.
                    float offset = composer.findPenWidth(Math.max(newWidth, width), maxScale - minScale);
                    // && binds tighter than ||, so this holds when the vertical center gap exceeds
                    // half the summed heights, or when the horizontal gap lies between half the
                    // summed widths and the full sum. With widths 20 and 20, a horizontal gap of
                    // 25 qualifies.
                    if ((Math.abs(path.getCenterY() - prevStroke.getCenterY()) > ((height + newHeight) * 0.5D))
                            || (Math.abs(prevStroke.getCenterX() - path.getCenterX()) > ((width + newWidth) * 0.5D))
                                    && Math.abs(prevStroke.getCenterX() - path.getCenterX()) < (width + newWidth)
                    ) {
                        // The previous stroke is FIVE and the new stroke's center Y is more than
                        // half the previous height below the previous max Y. A merge is tried that
                        // accepts only FIVE, and continue skips the general rules.
                        if (prevStroke.getLabel() == LabelType.FIVE.getValue()
                                && (prevStroke.getMaxY() - path.getCenterY()) > height * 0.5) {
                            tryMergePair(prevStroke, path, multiModelPointer, LabelType.FIVE.getValue());
                            continue;
                        }
                        // The previous stroke is BAR and the new stroke's max Y exceeds the bar's
                        // center Y by more than half the new stroke's height. Again only a FIVE
                        // merge is accepted.
                        if (prevStroke.getLabel() == LabelType.BAR.getValue()
                                && (path.getMaxY() - prevStroke.getCenterY()) > newHeight * 0.5) {
                            tryMergePair(prevStroke, path, multiModelPointer, LabelType.FIVE.getValue());
                            continue;
                        }
                    }
                    // Strokes whose centers are farther apart on either axis than half the summed
                    // size plus the offset do not touch, so the new one is labeled alone. With
                    // widths 20 and 30 and offset 5, an x gap above 30 separates them.
                    if (Math.abs(prevStroke.getCenterX() - path.getCenterX()) > ((width + newWidth) / 2 + offset) ||
                            Math.abs(prevStroke.getCenterY() - path.getCenterY()) > (height + newHeight) / 2 + offset) {
                        recognizeSingle(path, multiModelPointer);
                    } else {
                        // cx is the midpoint of the two centers, so the sum below is half the
                        // center gap over each width. A gap of 20 with widths 20 and 40 gives
                        // 10/20 + 10/40 = 0.75, above 0.45.
                        float cx = (float) ((prevStroke.getCenterX() + path.getCenterX()) / 2.0D);
                        if (Math.abs(cx - prevStroke.getCenterX()) / width + Math.abs(cx - path.getCenterX()) / newWidth > 0.45) {
                            // Both strokes have a height-to-width ratio above 0.35, so neither is
                            // flat.
                            if (Math.min(scaleWH, newScaleWH) > 0.35) {
                                // The smaller max Y lies below the larger center Y, meaning one
                                // stroke ends before the other's center. The pair is merged.
                                if (Math.min(prevStroke.getMaxY(), path.getMaxY()) < Math.max(prevStroke.getCenterY(), path.getCenterY())) {
                                        mergePair(prevStroke, path, multiModelPointer);
                                } else if (prevStroke.getMaxX() > path.getCenterX() && prevStroke.getMinX() < path.getCenterX()
                                        || path.getMaxX() > prevStroke.getCenterX() && path.getMinX() < prevStroke.getCenterX()) {
                                    mergePair(prevStroke, path, multiModelPointer);
                                } else {
                                    recognizeSingle(path, multiModelPointer);
                                }
                            } else {
                                // upFour is the gap between the two max Y values and allSmall is
                                // the joint Y span. For max Y 50 and 56 and min Y 10 and 20, the
                                // ratio is 6/46, about 0.13, under 0.3, so the new stroke is
                                // labeled alone.
                                float maxY = Math.max(prevStroke.getMaxY(), path.getMaxY());
                                float minY = Math.min(prevStroke.getMaxY(), path.getMaxY());
                                float upFour = maxY - minY;
                                maxY = Math.max(prevStroke.getMaxY(), path.getMaxY());
                                minY = Math.min(prevStroke.getMinY(), path.getMinY());
                                float allSmall = maxY - minY;
                                if (upFour / allSmall < 0.3) {
                                    recognizeSingle(path, multiModelPointer);
                                } else {
                                    mergePair(prevStroke, path, multiModelPointer);
                                }
                            }
                        } else if (Math.min(scaleWH, newScaleWH) < 0.35) {
                            float maxY = Math.max(prevStroke.getMaxY(), path.getMaxY());
                            float minY = Math.min(prevStroke.getMaxY(), path.getMaxY());
                            float upFour = maxY - minY;
                            maxY = Math.max(prevStroke.getMaxY(), path.getMaxY());
                            minY = Math.min(prevStroke.getMinY(), path.getMinY());
                            float allSmall = maxY - minY;
                            if (upFour / allSmall > 0.3) {
                                mergePair(prevStroke, path, multiModelPointer);
                            } else {
                                recognizeSingle(path, multiModelPointer);
                            }
                        } else {
                            // Centers are close and both strokes are tall enough, so the pair is
                            // merged.
                            mergePair(prevStroke, path, multiModelPointer);
                        }
                    }
                } else {
                    recognizeSingle(path, multiModelPointer);
                }
            }
        }
        // Results are rebuilt from the whole buffer on each call, so entries returned earlier can
        // change.
        return getResults();
    }

    /**
     * Finalizes recognition and converts each merged stroke to a LabelState. It tracks the widest
     * ZERO separately from the x extent of all other strokes. If that zero covers the extent
     * within gapThreshold, the group is marked expanded and the zero's entry is removed.
     */
    public EntryGroup buildResult() {
        List<LabelState> retList = new ArrayList<>();
        List<Stroke> mergedStrokes = finishRecognition();
        int specialIndex = 0;   // the index of special label in retlist
        float specialMinX = 0;  // the x coordinate of special label
        float specialMaxX = 0;

        // X extent of every stroke except the current widest ZERO. A minX of 0 means it is not set
        // yet.
        float minX = 0f;
        float maxX = 0f;
        float width = 0.f;
        for (int i = 0; i < mergedStrokes.size(); ++i) {
            Stroke stroke = mergedStrokes.get(i);

            LabelState labelState = new LabelState();
            labelState.setLabel(stroke.getLabel());
            labelState.setThreshold(stroke.getScore());
            labelState.setType(stroke.getMark());
            retList.add(labelState);
            if (stroke.getLabel() == LabelType.ZERO.getValue()) {   // the special label zero
                // When a wider ZERO appears, the extent of the previous widest zero joins the
                // extent of the others. A zero no wider than the current one falls through and
                // counts as an ordinary stroke.
                if (stroke.getWidth() > width) {    // the widest zero
                    if (width > 0) {
                        if (minX == 0f || minX > specialMinX) {
                            minX = specialMinX;
                        }
                        if (maxX < specialMaxX) {
                            maxX = specialMaxX;
                        }
                    }
                    width = stroke.getWidth();
                    specialMinX = stroke.getMinX();
                    specialMaxX = stroke.getMaxX();
                    specialIndex = i;
                    continue;
                }
            }
            if (minX == 0f || minX > stroke.getMinX()) {
                minX = stroke.getMinX();
            }
            if (maxX < stroke.getMaxX()) {
                maxX = stroke.getMaxX();
            }
        }

        EntryGroup entryGroup = new EntryGroup();
        // With gapThreshold 10, a zero spanning 5 to 105 and others spanning 20 to 90: -5 < 20 and
        // 115 > 90, so the group is expanded. With no strokes every extent stays 0, the test
        // passes and the list is empty.
        if ((specialMinX - gapThreshold) < minX && (specialMaxX + gapThreshold) > maxX) {
            entryGroup.setExpanded(true);
            // Guards the removal for an empty list, where specialIndex 0 is out of range.
            if (retList.size() > specialIndex) {
                retList.remove(specialIndex);
            }
        }else {
            entryGroup.setExpanded(false);
        }

        minScale = 0;
        maxScale = 0;
        entryGroup.setEntries(retList);
        return entryGroup;
    }

    /**
     * A lone stroke is recognized again with the single model, since recognize uses the multi
     * model. Afterwards the buffer and scale range are cleared, so the returned list is the only
     * copy of the results.
     */
    public List<Stroke> finishRecognition() {
        if (strokes.size() == 1) {
            // This also replaces the DOT label given to a one-point stroke.
            recognizeSingle(strokes.get(0), singleModelPointer);
        }
        List<Stroke> mergedStrokes = getMergedStrokes();
        Log.d("ssss", "组合笔迹数量: " + mergedStrokes.size());
        strokes.clear();
        minScale = 0;
        maxScale = 0;
        return mergedStrokes;
    }

    /**
     * Runs the single model on a ready bitmap, without using or changing the stroke buffer.
     */
    public LabelState recognizeBitmap(Bitmap bitmap) {
        return inferBest(bitmap, singleModelPointer);
    }

    /**
     * Labels the stroke with the model's best guess. A ONE with enough points gets geometric
     * checks that can turn it into EIGHT, NINE, SIX, THREE or SEVEN. A MULTIPLE whose length does
     * not exceed its bounds sum becomes ONE.
     */
    public final void recognizeSingle(Stroke ss, long nativePointer) {
        LabelState label = inferBest(this.composer.renderStroke(ss, 0.f, 0.f), nativePointer);
        ss.setLabel(label.getLabel());
        ss.setScore(label.getThreshold());
        if (label.getLabel() == LabelType.ONE.getValue()) {
            float mid = 0;
            // Strokes with fewer than 11 points keep ONE.
            if (ss.getPoints().size() < 11){
                return;
            }
            // mid becomes the mean angle, and stays 0 when there are no angles.
            for (Float value : ss.getAngles()) {
                mid += value;
            }
            if (ss.getAngles().size() != 0) {
                mid /= ss.getAngles().size();
            }
            // index of the first angle whose sign differs from the mean
            int angle = -1;
            if (mid > 0) {
                for (int i = 0; i < ss.getAngles().size(); i++) {
                    if (ss.getAngles().get(i) < 0) {
                        angle = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < ss.getAngles().size(); i++) {
                    if (ss.getAngles().get(i) > 0) {
                        angle = i;
                        break;
                    }
                }
            }
            // The angle sign never changes, so the stroke is taken as straight and keeps ONE.
            if (angle == -1){
                return;
            }
            // A mean angle between 65 and 115 with the sign change among the first five angles
            // keeps ONE.
            if (mid > 65 && mid < 115 && angle < 5) {
                return;
            }
            Amount last = ss.getPoints().get(ss.getPoints().size() - 1);
            // When both end points' y values lie on the same side of the center Y, the stroke is
            // taken as EIGHT.
            if (ss.getCenterY() > last.getY() && ss.getCenterY() > ss.getPoints().get(0).getY() ||
                    ss.getCenterY() < last.getY() && ss.getCenterY() < ss.getPoints().get(0).getY()) {
                ss.setLabel(LabelType.EIGHT.getValue());
                // 修改label之后。就不进行其他的注意。直接返回结果8.
                return;
            } else {
                // Clones are passed because recognizeVariant changes its stroke. ll reads the
                // first 65% of points, mm the last 65% and rr the stroke squashed to half height.
                // For example, ll NINE with mm ONE gives NINE.
                int ll = recognizeVariant(ss.clone(), 1, nativePointer);
                int mm = recognizeVariant(ss.clone(), 2, nativePointer);
                int rr = recognizeVariant(ss.clone(), 3, nativePointer);
                if ((ll == LabelType.NINE.getValue() || ll == LabelType.ZERO.getValue()) && mm == LabelType.ONE.getValue()) {
                    ss.setLabel(LabelType.NINE.getValue());
                } else if ((ll == LabelType.ONE.getValue()) && (mm == LabelType.SIX.getValue() || mm == LabelType.ZERO.getValue())) {
                    ss.setLabel(LabelType.SIX.getValue());
                } else if ((ll == LabelType.SEVEN.getValue()) && mm == LabelType.ONE.getValue() && (rr == LabelType.THREE.getValue()
                        || rr == LabelType.FIVE.getValue())) {
                    ss.setLabel(LabelType.THREE.getValue());
                } else if (ll == LabelType.SEVEN.getValue() && mm == LabelType.ONE.getValue() && rr == LabelType.SEVEN.getValue()) {
                    ss.setLabel(LabelType.SEVEN.getValue());
                } else {
                    // Any other combination keeps the ONE from the model.
                    return;
                }
            }
        } else if (label.getLabel() == LabelType.MULTIPLE.getValue()) {
            Log.e("NUMBEROCR", "单字符识别成乘号,score" + label.getThreshold());
            if (ss.getBoundsSum() >= ss.totalLength) { // 如果是乘号，笔迹长度 <= 宽高，强转为1
                Log.e("NUMBEROCR", "单字符识别成乘号后，强转成1");
                ss.setLabel(LabelType.ONE.getValue());
            }
        }
    }

    /**
     * Mutates s, so callers pass clones. op 1 keeps the first 65% of the points and op 2 drops the
     * first 35%, each count rounded up to even. With 20 points op 1 keeps 14 and op 2 keeps points
     * 8 to 19. op 3 halves every y. Any other op returns -1 without inference.
     */
    public final int recognizeVariant(Stroke s, int op, long nativePointer) {
        float f;
        List<Amount> list = null;
        if (op == 1) {
            f = 0.65f;
            // The count is truncated and then rounded up to even: 15 points give 9.75, then 9,
            // then 10.
            int et = (int) ((float) s.getPoints().size() * f);
            if (et % 2 == 1) {
                et++;
            }
            while (s.getPoints().size() > et) {
                s.getPoints().remove(s.getPoints().size() - 1);
            }
        } else if (op == 2) {
            int st = s.getPoints().size();
            f = 0.35000002f;
            int size = st;
            // 20 points times this factor truncate to 7, which rounds up to 8, so indices 8 to 19
            // are kept.
            st = (int) ((float) st * f);
            if (st % 2 == 1) {
                st++;
            }
            list = new ArrayList<>();
            List go = s.getPoints();
            for (int i = st; i < size; i++) {
                list.add((Amount) go.get(i));
            }
            s.setPoints(list);
        } else if (op == 3) {
            for (Amount point : s.getPoints()) {
                point.setY(point.getY() * 0.5f);
            }
        } else {
            return -1;
        }
        // Bounds are recomputed after the points change, so the rendering uses the new extent.
        s.computeBounds();
        LabelState labelState = inferBest(this.composer.renderStroke(s, 0.f, 0.f), nativePointer);
        // Only the label is returned. The score of the variant is not used.
        return labelState.getLabel();
    }

    /**
     * With needTryNumber false the stroke becomes DOT and its score is left as it was. With true
     * the dot model relabels it, falling back to DOT when that model is not loaded.
     */
    public final void recognizeDot(final Stroke path, boolean needTryNumber) {
        if (needTryNumber) {
            if (dotModelPointer == 0) {
                Log.e("NUMBEROCR", "dot_ocr: not init");
                path.setLabel(LabelType.DOT.getValue());
                return;
            }
            // Unlike the other renders, this one passes the recorded scale range to the composer.
            LabelState label = inferBest(composer.renderStroke(path, minScale, maxScale), dotModelPointer);
            path.setLabel(label.getLabel());
            path.setScore(label.getThreshold());
            Log.d("NUMBEROCR", "dot_ocr label=" + label.getLabel());
        } else {
            path.setLabel(LabelType.DOT.getValue());
        }
    }

    /**
     * For an ordinary stroke only the immediate left neighbour is checked; the loop breaks after
     * it. For a stroke under a fraction bar (mark 3), bars are skipped and the nearest other
     * stroke counts only if it is also under a bar. Returns -1 when no digit qualifies.
     */
    public final int findPrevDigitIndex(List<Stroke> list, int index, int strokeMark){
        if(strokeMark != 3) {
            for (int j = index - 1; j >= 0; j -= 1) {
                Stroke prevStroke = list.get(j);
                // Accepts any label value from ZERO's up to NINE's, inclusive.
                if(prevStroke.getMark() != 3 && prevStroke.getLabel() <= LabelType.NINE.getValue() && prevStroke.getLabel() >= LabelType.ZERO.getValue()) {
                    return j;
                }else {
                    break;
                }
            }
        }else {
            for (int j = index - 1; j >= 0; j -= 1) {
                Stroke prevStroke = list.get(j);
                // Bars are skipped so that a stroke under a bar can be compared with the nearest
                // other stroke under a bar.
                if(prevStroke.getLabel() == LabelType.BAR.getValue()){
                    continue;
                }
                if(prevStroke.getMark() == 3 && prevStroke.getLabel() <= LabelType.NINE.getValue() && prevStroke.getLabel() >= LabelType.ZERO.getValue()) {
                    return j;
                }
                break;
            }
        }
        return  -1;
    }

    /**
     * For each stroke that has a qualifying previous digit, strokes small relative to that digit
     * are relabeled DOT or rechecked by the dot model. DOTs lying outside a zone around the digit
     * are then removed. firstLabel and leftLabel turn off the ONE and SEVEN rule when the first
     * stroke or the last processed stroke is a BAR.
     */
    public final void removeNoiseDots(List<Stroke> arrayList) {
        List<Integer> forRemove = new ArrayList<>();
        int count = arrayList.size();
        int firstLabel = -1;
        int leftLabel = -1;
        for (int i = 0; i < count; ++i){
            Stroke stroke = arrayList.get(i);
            if (i == 0)
                firstLabel = stroke.getLabel();
            // PLUS and MULTIPLE are skipped entirely and do not update leftLabel.
            if(stroke.getLabel() == LabelType.PLUS.getValue() || stroke.getLabel() == LabelType.MULTIPLE.getValue())
                continue;
            int j = findPrevDigitIndex(arrayList, i, stroke.getMark());
            // With no previous digit the stroke is only recorded as leftLabel. It is never
            // relabeled or removed.
            if (j  == -1 ){
                leftLabel = stroke.getLabel();
                continue;
            }
            float heightOfNumber;
            float widthOfNumber;
            Stroke numberStroke = arrayList.get(j);
            widthOfNumber = numberStroke.getMaxX() - numberStroke.getMinX();
            heightOfNumber = numberStroke.getMaxY() - numberStroke.getMinY();
            float width_dot = stroke.getMaxX() - stroke.getMinX();
            float height_dot = stroke.getMaxY() - stroke.getMinY();
            // A zero-width stroke is treated as width 1 in the BAR test below.
            if (width_dot == 0.f)
                width_dot = 1.f;
            //数字11是斜杠
            if (firstLabel != LabelType.BAR.getValue() && leftLabel != LabelType.BAR.getValue()
                    && (stroke.getLabel() == LabelType.ONE.getValue() || stroke.getLabel() == LabelType.SEVEN.getValue())) {
                // With a digit 40 high, a stroke 15 high gives 30 < 40, so it becomes DOT.
                if (height_dot * 2 < heightOfNumber){ //当前笔迹高度低于数字的二分之一
                    recognizeDot(stroke, false);
                    Log.d("NUMBEROCR", "高度低于数字的二分之一，且前一个结果:" + stroke.getLabel());
                }else if (stroke.getLabel() == LabelType.ONE.getValue() ){
                    // A ONE from half to 1.5 times the digit height becomes DOT when its end angle
                    // minus 90 exceeds a limit that grows with relative height. At equal heights
                    // the limit is 30 - 15 = 15, so an end angle above 105 qualifies.
                    if(height_dot < heightOfNumber * 1.5
                            && (stroke.getEndAngle() - 90.0) > (height_dot * 30.f / heightOfNumber - 15.f) ){
                        recognizeDot(stroke, false);
                        Log.d("NUMBEROCR", "高度低于数字的1.5倍，且反斜线角度:" + stroke.getEndAngle());
                    }
                }
            }
            else if (stroke.getLabel() == LabelType.BAR.getValue()) {
                // Bars given type 1 by markBarOverlaps, meaning bars with strokes above them, are
                // left out of this test.
                if (stroke.getType() == 0) {
                    // x is the angle in degrees of the bounding-box diagonal, y is the stroke
                    // width over the digit height, and z is their product.
                    double x = Math.toDegrees(Math.atan2(height_dot, width_dot));
                    if (heightOfNumber <= 0) {
                        heightOfNumber = 1;
                    }
                    float y = width_dot / heightOfNumber;
                    Log.d("NUMBEROCR", "X value(height/width) = " + x);
                    Log.d("NUMBEROCR", "Y value(dot width/number height) = " + y);
                    final double z = x * y;
                    if (y <= 0.2) {
                        recognizeDot(stroke, false);
                        Log.d("NUMBEROCR", "Y小于等于0.2");
                    }
                    else if (stroke.getEndAngle() > .0f && stroke.getEndAngle() < 90.f){
                        Log.d("NUMBEROCR", "Y大于0.2, 但角度上扬:" + (double) stroke.getEndAngle());
                    }
                    else if (y <= 0.4) {
                        // For a box 12 wide and 3 high next to a digit 40 high: y = 0.3, x is
                        // about 14.04, z is about 4.2 and the limit is 0.5, so the stroke becomes
                        // DOT.
                        if(z >=  15.f * y - 4){
                            recognizeDot(stroke, false);
                            Log.d("NUMBEROCR", "Y小于等于0.4,且Z 大于等于 Y*15-4");
                        }
                    } else if (y <= 0.6) {
                        if(z >=  25.f * y - 6){
                            recognizeDot(stroke, false);
                            Log.d("NUMBEROCR", "Y大于0.4 且 小于等于0.6 且 Z 大于等于 Y*25-6");
                        }
                    } else {
                        if(z >=  35.f * y - 12) {
                            recognizeDot(stroke, false);
                            Log.d("NUMBEROCR", "Y大于0.6 且 Z 大于等于 Y*35-12");
                        }
                    }
                }
            }
            else {
                Log.d("NUMBEROCR", "number compare:" + stroke.getLabel() + "path.get_real_angle="+stroke.getEndAngle());
                // Below a fifth of the digit height the stroke becomes DOT. With a digit 50 high,
                // a stroke 8 high gives 40 < 50.
                if(height_dot*5 < heightOfNumber ) {
                    if(stroke.getLabel() != LabelType.PLUS.getValue() && stroke.getLabel() != LabelType.MULTIPLE.getValue()) {
                        recognizeDot(stroke, false);
                        Log.d("NUMBEROCR", "当前数字宽度小于上一个数字的四分之一");
                    }
                }
                else if (height_dot * 2 < heightOfNumber) {
                    recognizeDot(stroke, true);
                    Log.d("NUMBEROCR", "当前数字宽度高于上一个数字的五分之一，低于四分之三。且结果为7或者1");
                }
                else{
                    Log.d("NUMBEROCR", "数字判定不满足条件");
                }
            }
            // A DOT is kept only when its center Y lies from the digit's min Y to its max Y plus
            // half its height, and its center X is no farther right than the digit center plus
            // width plus height. With a digit spanning Y 0 to 40, a center Y of 70 exceeds 60 and
            // the DOT is removed.
            if(stroke.getLabel() == LabelType.DOT.getValue() ) {
                if(stroke.getCenterY() > numberStroke.getMaxY() + heightOfNumber * 0.5
                        || stroke.getCenterY() < numberStroke.getMinY() ){
                    forRemove.add(i);
                }
                else if(stroke.getCenterX() > numberStroke.getCenterX() + (widthOfNumber + heightOfNumber)
                ){
                    forRemove.add(i);
                }
            }
            // Records the label after any relabeling above, so the next stroke sees DOT rather
            // than the original label.
            leftLabel = stroke.getLabel();
        }
        // Indices are removed from last to first so that the earlier indices still point at the
        // same strokes.
        for(int i = forRemove.size() - 1; i >= 0; --i){
            int removeIndex = forRemove.get(i);
            arrayList.remove(removeIndex);
        }
    }

    /**
     * Builds the merged, sorted and filtered list and converts it, without clearing the buffer.
     */
    public final List<LabelState> getResults() {
        List<LabelState> result = new ArrayList<>();
        List<Stroke> mergedStrokes = getMergedStrokes();
        for (Stroke stroke : mergedStrokes) {
            LabelState labelState = new LabelState();
            labelState.setLabel(stroke.getLabel());
            labelState.setThreshold(stroke.getScore());
            labelState.setType(stroke.getMark());
            result.add(labelState);
        }
        return result;
    }

    /**
     * Copies the bitmap to a mutable ARGB_8888 bitmap and runs the native model, which returns a
     * flat array of label and score pairs. For [3, 0.9, 7, 0.05] the result is label 3 with score
     * 0.9. If forward throws or no score exceeds 0.0001, a new default LabelState is returned.
     */
    public final LabelState inferBest(Bitmap bitmap, long nativePointer) {
        List<LabelState> predictions = new ArrayList<>();
        try {
            Bitmap bigbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            float[] result = forward(nativePointer, bigbitmap);
            for (int i = 0; i < result.length; i += 2) {
                LabelState labelState = new LabelState();
                labelState.setLabel((int) result[i]);
                labelState.setThreshold(result[i + 1]);
                predictions.add(labelState);
            }
        } catch (Exception e) {
            Log.e("ssss", e.toString());
        }
        // Scores at or below 0.0001 are ignored. When several pairs share the top score, the first
        // one wins.
        float max = 0.0001f;

        int mid = -1;
        for (int i = 0; i < predictions.size(); i++) {
            if (predictions.get(i).getThreshold() > max) {
                max = predictions.get(i).getThreshold();
                mid = i;
            }
        }
        if (mid == -1) {
            return new LabelState();
        }
        return predictions.get(mid);
    }

    /**
     * Native inference. It returns a float array in which even slots hold labels and odd slots
     * hold scores.
     */
    public final native float[] forward(long nativePointer, Bitmap bitmap);

    /**
     * Frees a native model. initModel calls it before replacing a handle that is above zero.
     */
    public final native void release(long nativePointer);

    /**
     * Passes None, which accepts any merged label in the preferType check of acceptMerge.
     */
    public final void mergePair(Stroke prevStroke, Stroke path, long nativePointer) {
        tryMergePair(prevStroke, path, nativePointer, LabelType.None.getValue());
    }

    /**
     * The new stroke is recognized alone first, so it keeps that label and score if the merge is
     * rejected below. On success prevStroke becomes a pair start (mark 1) and path a pair end
     * (mark 2).
     */
    public final void tryMergePair(Stroke prevStroke, final Stroke path, long nativePointer, int preferType) {
        // The new stroke is recognized alone first, so it keeps this label and score if the merge
        // is rejected below.
        LabelState theLabel = inferBest(this.composer.renderStroke(path, 0.f, 0.f), nativePointer);
        path.setScore(theLabel.getThreshold());
        path.setLabel(theLabel.getLabel());
        Log.d("NUMBEROCR", "尝试合并识别");
        if (forceMerge(prevStroke, path, nativePointer)) { // true: 强制合并
            Log.d("NUMBEROCR", "强制合并, 结果=" + path.getLabel()); // 强制合并 success
        } else {
            // 合并识别
            List<Stroke> strokes = new ArrayList<>();
            strokes.add(prevStroke);
            strokes.add(path);
            // Both strokes are rendered together into one bitmap for the merged inference.
            Bitmap bitmap = this.composer.composeBitmap(strokes);
            LabelState labelStateMergeResult = inferBest(bitmap, nativePointer);

            if (forceSplit(labelStateMergeResult, prevStroke, path, nativePointer)) {
                Log.d("NUMBEROCR", "强制拆开,结果=" + path.getLabel()); // 强制拆开
                return;
            }
            if (!acceptMerge(labelStateMergeResult, prevStroke, path, nativePointer, preferType)) {
                return;
            }
        }
        Log.d("NUMBEROCR", "尝试合并识别结果:" + path.getLabel());
        // Only FIVE, FOUR, PLUS and MULTIPLE are valid pair labels. Any other merged label is
        // dropped, and the stroke is recognized alone with the corrections in recognizeSingle,
        // leaving the marks unchanged.
        if (path.getLabel() == LabelType.FIVE.getValue() // 合并识别为 主类型值:否则改为单独识别
                || path.getLabel() == LabelType.FOUR.getValue()
                || path.getLabel() == LabelType.PLUS.getValue()
                || path.getLabel() == LabelType.MULTIPLE.getValue()) {
            prevStroke.setMark(1);
            path.setMark(2);
            return;
        } else {
            Log.d("NUMBEROCR", "尝试合并识别结果不合法，改为单独识别"); // 非法为单独识别
            recognizeSingle(path, nativePointer);
            Log.d("NUMBEROCR", "单独识别结果" + path.getLabel());
            return;
        }
    }

    /**
     * Rejects a merge when a BAR and a FOUR merged into FOUR, or when the merged result is PLUS
     * and the horizontal center gap exceeds 0.375 of the bar's width. With a bar 40 wide and
     * centers 20 apart, 0.5 > 0.375, so the pair is split.
     */
    public final boolean forceSplit(LabelState labelStateMergeResult, Stroke stroke1, Stroke stroke2, long nativePointer) {
        boolean forceSplit = false;
        if (((stroke1.getLabel() == LabelType.BAR.getValue() && stroke2.getLabel() == LabelType.FOUR.getValue())
                || (stroke2.getLabel() == LabelType.BAR.getValue()
                && stroke1.getLabel() == LabelType.FOUR.getValue()))
                && labelStateMergeResult.getLabel() == LabelType.FOUR.getValue()) {
            forceSplit = true; // 强制拆开
        }
        if (labelStateMergeResult.getLabel() == LabelType.PLUS.getValue()) {
            float width;
            if (stroke1.getLabel() == LabelType.BAR.getValue()) {
                width = stroke1.getMaxX() - stroke1.getMinX();
            } else if (stroke2.getLabel() == LabelType.BAR.getValue()) {
                width = stroke2.getMaxX() - stroke2.getMinX();
            } else {
                // Neither stroke is a BAR, so a PLUS result is not split and false is returned
                // here.
                return forceSplit;
            }
            if (Math.abs(stroke2.getCenterX() - stroke1.getCenterX()) / width > 0.375f) {
                return true; // 强制拆开
            }
        }
        return forceSplit;
    }

    /**
     * Forces FIVE with score 1 when a BAR is followed by a FIVE below it, or a FIVE is followed by
     * a BAR above it, compared by center Y. Merged inference is then skipped.
     */
    public final boolean forceMerge(Stroke stroke1, Stroke stroke2, long nativePointer) {
        boolean forceMerge = false;
        if (stroke2.getLabel() == LabelType.FIVE.getValue()
                && stroke1.getLabel() == LabelType.BAR.getValue()
                && stroke2.getCenterY() > stroke1.getCenterY()) {
            stroke2.setLabel(LabelType.FIVE.getValue());
            stroke2.setScore(1.f);
            forceMerge = true;
        }
        if (stroke2.getLabel() == LabelType.BAR.getValue()
                && stroke1.getLabel() == LabelType.FIVE.getValue()
                && stroke1.getCenterY() > stroke2.getCenterY()) {
            stroke2.setLabel(LabelType.FIVE.getValue());
            forceMerge = true;
            stroke2.setScore(1.f);
        }
        return forceMerge;
    }
    // path1: prevStroke, path2: path
    public final boolean acceptMerge(LabelState labelStateMergeResult, Stroke strokePath1, Stroke strokePath2, long nativePointer, int preferType) {
        int mergeTag = labelStateMergeResult.getLabel();
        if ((preferType != LabelType.None.getValue() && preferType != mergeTag)) {
            return false;
        }
        if (strokePath1.getMark() != 0
                && strokePath1.getScore() > labelStateMergeResult.getThreshold()) {// 合并效果低于上次合并效果
            Log.d("NUMBEROCR", "本次合并效果低于上次合并效果");
            return false;
        }
        if (labelStateMergeResult.getThreshold() < 0.80) {
            Log.d("NUMBEROCR", "合并得分低于0.8");
            if (strokePath1.getScore() > 0.90 && strokePath2.getScore() > 0.90) {
                Log.d("NUMBEROCR", "合并得分低于0.8, 且效果不如单次合并");
                return false;
            }
        }
        strokePath2.setScore(labelStateMergeResult.getThreshold());  // 合并results
        strokePath2.setLabel(labelStateMergeResult.getLabel());
        return true;
    }

    /**
     * A start stroke (mark 1) is held back and its points are appended to the clone of the next
     * end stroke (mark 2). The start itself is never emitted, so each pair yields one entry.
     */
    public final List<Stroke> getMergedStrokes() {
        // Runs first so that every mark 1 kept below is directly followed by its mark 2.
        clearOrphanStarts();
        List<Stroke> mergedList = new ArrayList<>();
        Stroke cachedStroke = null;
        Stroke downStroke = null;
        for (Stroke stroke : strokes) {
            if (stroke.getMark() == 1) {
                cachedStroke = stroke.clone();
                continue;
            }
            downStroke = stroke.clone();
            // The end stroke's clone gets the start's points appended after its own. A mark 2 with
            // no cached start is emitted alone.
            if (stroke.getMark() == 2 && cachedStroke != null) {
                for (Amount amount : cachedStroke.getPoints()) {
                    downStroke.addPoint(amount);
                }
                downStroke.computeBounds(); // 把缓存的stroke点给到up.
                cachedStroke = null;
            }
            mergedList.add(downStroke);
        }

        // Sorts left to right by center X. The difference is cast to int, so centers less than 1
        // apart compare equal and keep their order, because Collections.sort is stable.
        final Comparator<Stroke>sc = new Comparator<Stroke>(){
            @Override
            public int compare(Stroke a, Stroke b) {
                float aCenterX = a.getCenterX();
                float bCenterX = b.getCenterX();
                return (int)(aCenterX - bCenterX);
            }
        };
        Collections.sort(mergedList, sc);

        // Must run before removeNoiseDots, which reads the mark 3 and the bar type set
        // here.
        markBarOverlaps(mergedList); // 分类之间有重叠区域 - 分类下移标注

        removeNoiseDots(mergedList);

        return mergedList;
    }

    /**
     * Makes sure every mark 1 is directly followed by a mark 2; otherwise it is reset to 0,
     * including a start that is the last stroke.
     */
    public final void clearOrphanStarts() {
        int count = strokes.size();
        for (int i = 0; i < count; i++) {
            Stroke stroke = strokes.get(i);
            if (stroke.getMark() == 1) {
                 if (i < count - 1) {
                    Stroke nextStroke = strokes.get(i + 1);
                    // For marks 1, 1, 2 the first stroke is reset to 0 and the second stays paired
                    // with the third.
                    if (nextStroke.getMark() != 2) {
                        stroke.setMark(0);
                    }
                }
                else {
                    stroke.setMark(0);
                }
            }
        }
    }

    /**
     * For each BAR, every stroke not yet marked whose center lies within half the bar width
     * horizontally and has a smaller center Y gets mark 3. For a bar from 0 to 60, centers 30
     * apart or less qualify.
     */
    public final void markBarOverlaps(List<Stroke> mergedStrokes) {
        int count = mergedStrokes.size();
        for (int i = 0; i < count; i++) {
            Stroke stroke1 = mergedStrokes.get(i);
            if (stroke1.getLabel() == LabelType.BAR.getValue()) {
                float halfWidth = (stroke1.getMaxX() - stroke1.getMinX()) / 2;
                for (int j = 0; j < count; j += 1) {
                    if (i == j) {
                        continue;
                    }
                    Stroke stroke2 = mergedStrokes.get(j);
                    // A stroke already marked 3 is skipped, so a stroke above two bars is tagged
                    // only by the first bar found.
                    if(stroke2.getMark() == 3){
                        continue;   // 遍历到的stroke以及打上tag 就跳过
                    }
                    float deltaX = Math.abs(stroke1.getCenterX() - stroke2.getCenterX());
                    if (halfWidth >= deltaX && stroke1.getCenterY() > stroke2.getCenterY()) {
                        stroke2.setMark(3);  // 表示上下结构，即stroke2搁笔了，那么stroke2上方肯定有分数符号-
                        // Type 1 on the bar keeps it out of the BAR noise test in removeNoiseDots.
                        stroke1.setType(1); // 对于分类是/的结构，需要特殊处理
                    }
                }
            }
        }
    }
}
