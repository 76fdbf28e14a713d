/*
 * Stand-in for the maker's SoxEffect library (sox-based audio effects and encoding, not served
 * anywhere), the native side of com.liulishuo.sox.SoxEncoder: it writes the 16-bit samples it is
 * given to the output file as a plain WAV file (16 kHz, mono, the recorder's format), with no
 * effects. init answers {status, pointer}: status 0 when the file is open, else the errno.
 */
#include <jni.h>
#include <errno.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>

#define SAMPLE_RATE 16000
#define CHANNELS 1

typedef struct {
    FILE *file;
    uint32_t data_bytes;
} sox_encoder;

static void put32(unsigned char *p, uint32_t v) {
    p[0] = v; p[1] = v >> 8; p[2] = v >> 16; p[3] = v >> 24;
}

static void put16(unsigned char *p, uint16_t v) {
    p[0] = v; p[1] = v >> 8;
}

static void write_header(FILE *file, uint32_t data_bytes) {
    unsigned char h[44] = {'R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'A', 'V', 'E', 'f', 'm', 't', ' '};
    put32(h + 4, 36 + data_bytes);
    put32(h + 16, 16);
    put16(h + 20, 1);
    put16(h + 22, CHANNELS);
    put32(h + 24, SAMPLE_RATE);
    put32(h + 28, SAMPLE_RATE * CHANNELS * 2);
    put16(h + 32, CHANNELS * 2);
    put16(h + 34, 16);
    h[36] = 'd'; h[37] = 'a'; h[38] = 't'; h[39] = 'a';
    put32(h + 40, data_bytes);
    fseek(file, 0, SEEK_SET);
    fwrite(h, 1, sizeof h, file);
}

JNIEXPORT jlongArray JNICALL
Java_com_liulishuo_sox_SoxEncoder_init(JNIEnv *env, jobject self, jstring output_path) {
    jlong answer[2] = {0, 0};
    const char *path = (*env)->GetStringUTFChars(env, output_path, NULL);
    FILE *file = fopen(path, "wb");
    (*env)->ReleaseStringUTFChars(env, output_path, path);
    if (file == NULL) {
        answer[0] = errno ? errno : -1;
    } else {
        sox_encoder *encoder = calloc(1, sizeof *encoder);
        encoder->file = file;
        write_header(file, 0);
        answer[1] = (jlong) (intptr_t) encoder;
    }
    jlongArray result = (*env)->NewLongArray(env, 2);
    (*env)->SetLongArrayRegion(env, result, 0, 2, answer);
    return result;
}

JNIEXPORT void JNICALL
Java_com_liulishuo_sox_SoxEncoder_encode(JNIEnv *env, jobject self, jlong pointer, jshortArray data, jint len) {
    sox_encoder *encoder = (sox_encoder *) (intptr_t) pointer;
    if (encoder == NULL || len <= 0) {
        return;
    }
    jshort *samples = malloc(sizeof(jshort) * len);
    (*env)->GetShortArrayRegion(env, data, 0, len, samples);
    if (!(*env)->ExceptionCheck(env)) {
        unsigned char *bytes = malloc(2 * (size_t) len);
        for (jint i = 0; i < len; i++) {
            put16(bytes + 2 * i, (uint16_t) samples[i]);
        }
        encoder->data_bytes += fwrite(bytes, 1, 2 * (size_t) len, encoder->file);
        free(bytes);
    }
    free(samples);
}

JNIEXPORT void JNICALL
Java_com_liulishuo_sox_SoxEncoder_release(JNIEnv *env, jobject self, jlong pointer) {
    sox_encoder *encoder = (sox_encoder *) (intptr_t) pointer;
    if (encoder == NULL) {
        return;
    }
    write_header(encoder->file, encoder->data_bytes);
    fclose(encoder->file);
    free(encoder);
}
