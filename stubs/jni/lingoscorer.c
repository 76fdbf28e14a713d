/*
 * Stand-in for the maker's lingoscorer engine (not served anywhere), the native side of
 * com.liulishuo.deepscorer.DeepScorer. start takes a serialized AssessmentMeta (SpeechScorerProto:
 * scorer_type 1, ref_text 2, text 3), process takes 16-bit little-endian PCM, and end answers a
 * serialized AssessmentResult: for READALOUD a readaloud_score (overall and a score for each word of
 * the text), for the question types a telis_score (question_type is the scorer type's number, one
 * sub score with a score per word), and the metrics. The scores come from libdelite's measurement
 * of the audio; no model is run.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

typedef struct delite_meter delite_meter;
typedef struct {
    int overall;
    int integrity;
    int fluency;
    int pronunciation;
    float audio_ms;
} delite_scores;
delite_meter *delite_meter_new(void);
void delite_meter_free(delite_meter *meter);
void delite_meter_feed(delite_meter *meter, const int16_t *pcm, long n);
void delite_score(const delite_meter *meter, int words, delite_scores *out, int *word_scores);

#define ENGINE_VERSION "stand-in-1"
#define READALOUD 1
#define MAX_WORDS 512

typedef struct {
    int scorer_type;
    char *text;
    char *words[MAX_WORDS];
    int word_count;
    delite_meter *meter;
    int error_code;
    const char *error_message;
} scorer;

/* --- protobuf wire format --- */

typedef struct {
    unsigned char *data;
    size_t size;
    size_t capacity;
} buf;

static void put_bytes(buf *b, const void *p, size_t n) {
    if (b->size + n > b->capacity) {
        b->capacity = (b->size + n) * 2 + 64;
        b->data = realloc(b->data, b->capacity);
    }
    memcpy(b->data + b->size, p, n);
    b->size += n;
}

static void put_varint(buf *b, uint64_t v) {
    unsigned char c[10];
    int n = 0;
    do {
        c[n] = v & 0x7f;
        v >>= 7;
        if (v) c[n] |= 0x80;
        n++;
    } while (v);
    put_bytes(b, c, n);
}

static void put_int(buf *b, int field, int64_t v) {
    if (v != 0) {
        put_varint(b, (uint64_t) field << 3);
        put_varint(b, (uint64_t) v);
    }
}

static void put_float(buf *b, int field, float v) {
    uint32_t bits;
    unsigned char c[4];
    memcpy(&bits, &v, 4);
    if (bits == 0) return;
    put_varint(b, (uint64_t) field << 3 | 5);
    c[0] = bits; c[1] = bits >> 8; c[2] = bits >> 16; c[3] = bits >> 24;
    put_bytes(b, c, 4);
}

static void put_len(buf *b, int field, const void *p, size_t n) {
    put_varint(b, (uint64_t) field << 3 | 2);
    put_varint(b, n);
    put_bytes(b, p, n);
}

static void put_string(buf *b, int field, const char *s) {
    if (s != NULL && *s) put_len(b, field, s, strlen(s));
}

static void put_message(buf *b, int field, buf *m) {
    put_len(b, field, m->data, m->size);
    free(m->data);
    memset(m, 0, sizeof *m);
}

static int get_varint(const unsigned char **p, const unsigned char *end, uint64_t *v) {
    *v = 0;
    for (int shift = 0; *p < end && shift < 64; shift += 7) {
        unsigned char c = *(*p)++;
        *v |= (uint64_t) (c & 0x7f) << shift;
        if (!(c & 0x80)) return 1;
    }
    return 0;
}

/* Reads scorer_type, ref_text and text from an AssessmentMeta; 0 when the bytes are malformed. */
static int parse_meta(const unsigned char *p, const unsigned char *end, scorer *s, char **ref_text) {
    while (p < end) {
        uint64_t key, v;
        if (!get_varint(&p, end, &key)) return 0;
        switch (key & 7) {
            case 0:
                if (!get_varint(&p, end, &v)) return 0;
                if ((key >> 3) == 1) s->scorer_type = (int) v;
                break;
            case 1:
                if (end - p < 8) return 0;
                p += 8;
                break;
            case 2:
                if (!get_varint(&p, end, &v) || v > (uint64_t) (end - p)) return 0;
                if ((key >> 3) == 2 || (key >> 3) == 3) {
                    char *copy = strndup((const char *) p, v);
                    char **target = (key >> 3) == 2 ? ref_text : &s->text;
                    free(*target);
                    *target = copy;
                }
                p += v;
                break;
            case 5:
                if (end - p < 4) return 0;
                p += 4;
                break;
            default:
                return 0;
        }
    }
    return 1;
}

static double now_ms(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000.0 + t.tv_nsec / 1e6;
}

JNIEXPORT jlong JNICALL
Java_com_liulishuo_deepscorer_DeepScorer_start(JNIEnv *env, jobject self, jbyteArray audio, jint bytes) {
    if (audio == NULL || bytes <= 0 || bytes > (*env)->GetArrayLength(env, audio)) {
        return 0;
    }
    unsigned char *meta = malloc(bytes);
    (*env)->GetByteArrayRegion(env, audio, 0, bytes, (jbyte *) meta);
    scorer *s = calloc(1, sizeof *s);
    char *ref_text = NULL;
    int ok = parse_meta(meta, meta + bytes, s, &ref_text);
    free(meta);
    if (!ok || s->scorer_type == 0) {
        free(ref_text);
        free(s->text);
        free(s);
        return 0;
    }
    /* the text to read: text, or ref_text where the meta has only that */
    if (s->text == NULL || !*s->text) {
        free(s->text);
        s->text = ref_text ? ref_text : strdup("");
    } else {
        free(ref_text);
    }
    char *copy = strdup(s->text);
    for (char *w = strtok(copy, " \t\r\n"); w != NULL && s->word_count < MAX_WORDS; w = strtok(NULL, " \t\r\n")) {
        s->words[s->word_count++] = strdup(w);
    }
    free(copy);
    s->meter = delite_meter_new();
    return (jlong) (intptr_t) s;
}

JNIEXPORT jbyteArray JNICALL
Java_com_liulishuo_deepscorer_DeepScorer_process(JNIEnv *env, jobject self, jlong pointer, jbyteArray buffer, jint bytes) {
    scorer *s = (scorer *) (intptr_t) pointer;
    if (bytes < 0 || bytes > (*env)->GetArrayLength(env, buffer)) {
        s->error_code = 2;
        s->error_message = "audio size out of the buffer";
        return (*env)->NewByteArray(env, 0);
    }
    unsigned char *data = malloc(bytes ? bytes : 1);
    (*env)->GetByteArrayRegion(env, buffer, 0, bytes, (jbyte *) data);
    long n = bytes / 2;
    int16_t *pcm = malloc(sizeof(int16_t) * (n ? n : 1));
    for (long i = 0; i < n; i++) {
        pcm[i] = (int16_t) (data[2 * i] | data[2 * i + 1] << 8);
    }
    delite_meter_feed(s->meter, pcm, n);
    free(pcm);
    free(data);
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jint JNICALL
Java_com_liulishuo_deepscorer_DeepScorer_getErrorCode(JNIEnv *env, jobject self, jlong pointer) {
    scorer *s = (scorer *) (intptr_t) pointer;
    return s == NULL ? -1 : s->error_code;
}

JNIEXPORT jstring JNICALL
Java_com_liulishuo_deepscorer_DeepScorer_getErrorMessage(JNIEnv *env, jobject self, jlong pointer) {
    scorer *s = (scorer *) (intptr_t) pointer;
    const char *message = s == NULL ? "no scorer" : s->error_message ? s->error_message : "";
    return (*env)->NewStringUTF(env, message);
}

JNIEXPORT jbyteArray JNICALL
Java_com_liulishuo_deepscorer_DeepScorer_end(JNIEnv *env, jobject self, jlong pointer) {
    scorer *s = (scorer *) (intptr_t) pointer;
    double started = now_ms();
    delite_scores scores;
    int word_scores[MAX_WORDS];
    delite_score(s->meter, s->word_count, &scores, word_scores);
    if (scores.audio_ms <= 0) {
        s->error_code = 3;
        s->error_message = "no audio";
    }
    buf result = {0}, score = {0}, part = {0}, item = {0};
    if (s->scorer_type == READALOUD) {
        put_float(&score, 1, (float) scores.overall);
        for (int w = 0; w < s->word_count; w++) {
            put_string(&item, 1, s->words[w]);
            put_float(&item, 2, (float) word_scores[w]);
            put_message(&score, 2, &item);
        }
        put_message(&result, 2, &score);
    } else {
        put_string(&score, 1, ENGINE_VERSION);
        put_int(&score, 2, s->scorer_type);
        put_int(&part, 1, scores.overall);
        put_int(&part, 2, scores.integrity);
        put_int(&part, 3, scores.fluency);
        put_int(&part, 4, scores.overall);
        put_int(&part, 5, scores.pronunciation);
        for (int w = 0; w < s->word_count; w++) {
            put_int(&item, 1, word_scores[w]);
            put_string(&item, 3, s->words[w]);
            put_message(&part, 11, &item);
        }
        put_message(&score, 6, &part);
        put_message(&result, 1, &score);
    }
    buf metrics = {0}, stats = {0};
    double latency = now_ms() - started;
    put_float(&stats, 1, scores.audio_ms);
    put_float(&stats, 2, (float) latency);
    put_float(&stats, 3, scores.audio_ms > 0 ? (float) (latency / scores.audio_ms) : 0);
    put_string(&metrics, 1, ENGINE_VERSION);
    put_string(&metrics, 2, ENGINE_VERSION);
    put_message(&metrics, 3, &stats);
    put_message(&result, 3, &metrics);
    jbyteArray answer = (*env)->NewByteArray(env, (jsize) result.size);
    (*env)->SetByteArrayRegion(env, answer, 0, (jsize) result.size, (jbyte *) result.data);
    free(result.data);
    return answer;
}

JNIEXPORT void JNICALL
Java_com_liulishuo_deepscorer_DeepScorer_release(JNIEnv *env, jobject self, jlong pointer) {
    scorer *s = (scorer *) (intptr_t) pointer;
    if (s == NULL) return;
    for (int w = 0; w < s->word_count; w++) free(s->words[w]);
    free(s->text);
    delite_meter_free(s->meter);
    free(s);
}
