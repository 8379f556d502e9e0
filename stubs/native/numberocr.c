/* Plain stand-in for the native OCR engine libnumberocr (digit models run by Paddle-Lite, served by no
 * registry): lets NumberOcrNative run. It holds no model: a model file is a line of the labels it gives. */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>

#define MAX_LABELS 64

typedef struct {
    int count;
    int labels[MAX_LABELS];
} Model;

/* Reads the model file; returns a handle above 0, or 0 when the file can't be read or names no label. */
JNIEXPORT jlong JNICALL Java_com_pelnoro_ocr_numberocr_NumberOcrNative_init(JNIEnv *env, jobject self,
        jstring modelPath, jint threads, jstring cpuPowerMode, jint modelIndex) {
    if (modelPath == NULL) {
        return 0;
    }
    const char *path = (*env)->GetStringUTFChars(env, modelPath, NULL);
    FILE *file = fopen(path, "r");
    (*env)->ReleaseStringUTFChars(env, modelPath, path);
    if (file == NULL) {
        return 0;
    }
    Model *model = calloc(1, sizeof(Model));
    int label;
    while (model->count < MAX_LABELS && fscanf(file, "%d", &label) == 1) {
        model->labels[model->count++] = label;
    }
    fclose(file);
    if (model->count == 0) {
        free(model);
        return 0;
    }
    return (jlong) (intptr_t) model;
}

/* Returns [label, score, label, score, ...]: nothing for a picture without ink, else every label of the
 * model with the same score, since no model tells them apart. */
JNIEXPORT jfloatArray JNICALL Java_com_pelnoro_ocr_numberocr_NumberOcrNative_forward(JNIEnv *env, jobject self,
        jlong nativePointer, jobject bitmap) {
    Model *model = (Model *) (intptr_t) nativePointer;
    if (model == NULL || bitmap == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"),
                model == NULL ? "model not initialised" : "no bitmap");
        return NULL;
    }
    jclass bitmapClass = (*env)->GetObjectClass(env, bitmap);
    jint width = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getWidth", "()I"));
    jint height = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getHeight", "()I"));
    int ink = 0;
    if (width > 0 && height > 0) {
        jintArray pixels = (*env)->NewIntArray(env, width * height);
        if (pixels == NULL) {
            return NULL;
        }
        (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getPixels", "([IIIIIII)V"),
                pixels, 0, width, 0, 0, width, height);
        if ((*env)->ExceptionCheck(env)) {
            return NULL;
        }
        jint *argb = (*env)->GetIntArrayElements(env, pixels, NULL);
        /* Ink is any pixel unlike the top-left one, the paper. */
        for (jint i = 1; i < width * height && !ink; i++) {
            ink = argb[i] != argb[0];
        }
        (*env)->ReleaseIntArrayElements(env, pixels, argb, JNI_ABORT);
    }
    int size = ink ? 2 * model->count : 0;
    jfloatArray result = (*env)->NewFloatArray(env, size);
    if (result != NULL && size > 0) {
        jfloat pairs[2 * MAX_LABELS];
        for (int i = 0; i < model->count; i++) {
            pairs[2 * i] = (jfloat) model->labels[i];
            pairs[2 * i + 1] = 1.0f / model->count;
        }
        (*env)->SetFloatArrayRegion(env, result, 0, size, pairs);
    }
    return result;
}

JNIEXPORT void JNICALL Java_com_pelnoro_ocr_numberocr_NumberOcrNative_release(JNIEnv *env, jobject self,
        jlong nativePointer) {
    free((Model *) (intptr_t) nativePointer);
}
