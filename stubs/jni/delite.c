/*
 * Stand-in for the maker's delite library (the speech models' runtime under the deep scorer, not
 * served anywhere). No model is run: it measures the audio it is fed in 20 ms frames (16 kHz,
 * 16-bit) and scores it from the share and loudness of the voiced frames against the length that
 * the reference text needs. liblingoscorer (the DeepScorer engine) uses it.
 */
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define FRAME 320
#define VOICED_RMS 300.0
#define MS_PER_WORD 400

typedef struct {
    long samples;
    double frame_sum;
    int frame_fill;
    long frames;
    double *frame_rms;
    long capacity;
} delite_meter;

typedef struct {
    int overall;
    int integrity;
    int fluency;
    int pronunciation;
    float audio_ms;
} delite_scores;

delite_meter *delite_meter_new(void) {
    return calloc(1, sizeof(delite_meter));
}

void delite_meter_free(delite_meter *meter) {
    if (meter != NULL) {
        free(meter->frame_rms);
        free(meter);
    }
}

void delite_meter_feed(delite_meter *meter, const int16_t *pcm, long n) {
    for (long i = 0; i < n; i++) {
        meter->frame_sum += (double) pcm[i] * pcm[i];
        if (++meter->frame_fill == FRAME) {
            if (meter->frames == meter->capacity) {
                meter->capacity = meter->capacity ? 2 * meter->capacity : 256;
                meter->frame_rms = realloc(meter->frame_rms, sizeof(double) * meter->capacity);
            }
            meter->frame_rms[meter->frames++] = sqrt(meter->frame_sum / FRAME);
            meter->frame_sum = 0;
            meter->frame_fill = 0;
        }
    }
    meter->samples += n;
}

static int clamp100(double v) {
    return v < 0 ? 0 : v > 100 ? 100 : (int) lround(v);
}

/* Share of voiced frames among frames [from, to), 0 to 100. */
static int voiced_share(const delite_meter *meter, long from, long to) {
    long voiced = 0;
    for (long i = from; i < to; i++) {
        voiced += meter->frame_rms[i] >= VOICED_RMS;
    }
    return to > from ? clamp100(100.0 * voiced / (to - from)) : 0;
}

/*
 * Scores the audio for a text of `words` words; word_scores (words entries) gets each word's score:
 * the voiced share of its slice of the recording.
 */
void delite_score(const delite_meter *meter, int words, delite_scores *out, int *word_scores) {
    long voiced = 0;
    double level = 0;
    for (long i = 0; i < meter->frames; i++) {
        if (meter->frame_rms[i] >= VOICED_RMS) {
            voiced++;
            level += 20 * log10(meter->frame_rms[i] / 32768.0);
        }
    }
    if (words < 1) {
        words = 1;
    }
    memset(out, 0, sizeof *out);
    out->audio_ms = meter->samples / 16.0f;
    out->integrity = clamp100(100.0 * voiced * 20 / (words * MS_PER_WORD));
    out->fluency = voiced_share(meter, 0, meter->frames);
    /* mean level of the voiced frames: -40 dBFS scores 0, -10 dBFS and louder 100 */
    out->pronunciation = voiced ? clamp100((level / voiced + 40) * 100 / 30) : 0;
    out->overall = clamp100(0.5 * out->integrity + 0.25 * out->fluency + 0.25 * out->pronunciation);
    for (int w = 0; w < words && word_scores != NULL; w++) {
        word_scores[w] = voiced_share(meter, meter->frames * w / words, meter->frames * (w + 1) / words);
    }
}
