/*
 * Stand-in for the native library "guidetips" (libguidetips.so) of com.zj.lib.guidetips.ExercisesUtils,
 * which is missing. The data this app ships is plain, so nothing is decoded here:
 * getAllJson returns the exercise JSON of assets/exercises/<locale>.json as it is (null when it is
 * missing), and decode leaves the bytes as they are. build/android.sh compiles it into BUILD_DIR/native.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL
Java_com_zj_lib_guidetips_ExercisesUtils_getAllJson(JNIEnv *env, jclass cls, jobject mgr, jstring locale) {
    const char *loc = (*env)->GetStringUTFChars(env, locale, NULL);
    char path[128];
    snprintf(path, sizeof path, "exercises/%s.json", loc);
    (*env)->ReleaseStringUTFChars(env, locale, loc);

    jmethodID open = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, mgr), "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
    jobject in = (*env)->CallObjectMethod(env, mgr, open, (*env)->NewStringUTF(env, path));
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jclass inCls = (*env)->GetObjectClass(env, in);
    jobject bytes = (*env)->CallObjectMethod(env, in, (*env)->GetMethodID(env, inCls, "readAllBytes", "()[B"));
    if (!(*env)->ExceptionCheck(env)) {
        (*env)->CallVoidMethod(env, in, (*env)->GetMethodID(env, inCls, "close", "()V"));
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jclass strCls = (*env)->FindClass(env, "java/lang/String");
    jmethodID init = (*env)->GetMethodID(env, strCls, "<init>", "([BLjava/lang/String;)V");
    return (jstring) (*env)->NewObject(env, strCls, init, bytes, (*env)->NewStringUTF(env, "UTF-8"));
}

JNIEXPORT void JNICALL
Java_com_zj_lib_guidetips_ExercisesUtils_decode(JNIEnv *env, jclass cls, jbyteArray data, jint start, jint end, jlong userData) {
}
