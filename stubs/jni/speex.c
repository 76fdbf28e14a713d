/*
 * Stand-in for the Speex codec library (libspeex is not to be had for the JVM here), the native side
 * of com.liulishuo.speex.SpeexEncoder: frames of 320 samples (20 ms at 16 kHz) pass through as
 * 16-bit little-endian PCM, the stream that the online processor sends, uncompressed.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

#define FRAME_SIZE 320

typedef struct {
    int quality;
} speex_encoder;

JNIEXPORT jlong JNICALL
Java_com_liulishuo_speex_SpeexEncoder_internalInit(JNIEnv *env, jobject self, jint quality) {
    speex_encoder *encoder = calloc(1, sizeof *encoder);
    encoder->quality = quality;
    return (jlong) (intptr_t) encoder;
}

JNIEXPORT jint JNICALL
Java_com_liulishuo_speex_SpeexEncoder_getFrameSize(JNIEnv *env, jobject self, jlong pointer) {
    return FRAME_SIZE;
}

JNIEXPORT jbyteArray JNICALL
Java_com_liulishuo_speex_SpeexEncoder_encode(JNIEnv *env, jobject self, jlong pointer, jint offset,
                                             jint size, jshortArray buffer) {
    if (size < 0) {
        size = 0;
    }
    jshort *samples = malloc(sizeof(jshort) * (size ? size : 1));
    (*env)->GetShortArrayRegion(env, buffer, offset, size, samples);
    if ((*env)->ExceptionCheck(env)) {
        free(samples);
        return NULL;
    }
    jbyte *bytes = malloc(2 * (size_t) (size ? size : 1));
    for (jint i = 0; i < size; i++) {
        bytes[2 * i] = (jbyte) (samples[i] & 0xff);
        bytes[2 * i + 1] = (jbyte) ((samples[i] >> 8) & 0xff);
    }
    jbyteArray result = (*env)->NewByteArray(env, 2 * size);
    (*env)->SetByteArrayRegion(env, result, 0, 2 * size, bytes);
    free(bytes);
    free(samples);
    return result;
}

JNIEXPORT void JNICALL
Java_com_liulishuo_speex_SpeexEncoder_release(JNIEnv *env, jobject self, jlong pointer) {
    free((speex_encoder *) (intptr_t) pointer);
}
