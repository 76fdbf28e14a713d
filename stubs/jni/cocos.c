/*
 * Stand-in for the Cocos Creator engine's native library (libcocos, a whole engine that is not
 * rebuilt here), with the JNI entry points that the app's own classes declare: the global configs
 * (BaseGameActivity) and the search paths (SearchPathHelper) are kept as the engine would take them,
 * and the JS bridge keeps the dispatchers that CocosJsBridgeDispatcher registers. The game's scripts
 * are com.cocos.lib.GameScript: what a script sends goes to the registered dispatcher of its kind
 * (async: type 1), and callAsyncCallback hands each async answer back to the script.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define MAX_ENTRIES 64

typedef struct {
    int type;
    jclass owner;
    jmethodID method;
} dispatcher;

static dispatcher dispatchers[MAX_ENTRIES];
static int dispatcher_count;
static char *configs[MAX_ENTRIES][2];
static int config_count;
static char *search_paths[MAX_ENTRIES];
static int search_path_count;

static char *copy_string(JNIEnv *env, jstring s) {
    if (s == NULL) return strdup("");
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

JNIEXPORT void JNICALL
Java_com_liulishuo_cocoskit_BaseGameActivity_setGlobalConfigNative(JNIEnv *env, jobject self, jstring key,
                                                                   jobject value, jstring value_type) {
    char *name = copy_string(env, key);
    char *text;
    if (value == NULL) {
        text = strdup("");
    } else {
        jclass object = (*env)->FindClass(env, "java/lang/Object");
        jmethodID to_string = (*env)->GetMethodID(env, object, "toString", "()Ljava/lang/String;");
        jstring s = (jstring) (*env)->CallObjectMethod(env, value, to_string);
        text = copy_string(env, s);
    }
    for (int i = 0; i < config_count; i++) {
        if (strcmp(configs[i][0], name) == 0) {
            free(configs[i][1]);
            configs[i][1] = text;
            free(name);
            return;
        }
    }
    if (config_count < MAX_ENTRIES) {
        configs[config_count][0] = name;
        configs[config_count][1] = text;
        config_count++;
    } else {
        free(name);
        free(text);
    }
}

JNIEXPORT void JNICALL
Java_com_liulishuo_cocoskit_util_SearchPathHelper_addSearchPath(JNIEnv *env, jclass cls, jstring path, jboolean front) {
    if (search_path_count == MAX_ENTRIES) return;
    char *copy = copy_string(env, path);
    if (front) {
        memmove(search_paths + 1, search_paths, sizeof(char *) * search_path_count);
        search_paths[0] = copy;
    } else {
        search_paths[search_path_count] = copy;
    }
    search_path_count++;
}

JNIEXPORT void JNICALL
Java_com_liulishuo_cocoskit_util_SearchPathHelper_clearSearchPath(JNIEnv *env, jclass cls) {
    for (int i = 0; i < search_path_count; i++) free(search_paths[i]);
    search_path_count = 0;
}

JNIEXPORT void JNICALL
Java_com_liulishuo_cocoskit_bridge_CocosJsBridgeDispatcher_addDispatcher(JNIEnv *env, jclass cls, jint type,
                                                                         jstring class_name, jstring method_name,
                                                                         jstring method_sign) {
    char *name = copy_string(env, class_name);
    char *method = copy_string(env, method_name);
    char *sign = copy_string(env, method_sign);
    jclass owner = (*env)->FindClass(env, name);
    jmethodID id = owner ? (*env)->GetStaticMethodID(env, owner, method, sign) : NULL;
    free(name);
    free(method);
    free(sign);
    if (id == NULL || dispatcher_count == MAX_ENTRIES) return;
    dispatchers[dispatcher_count].type = type;
    dispatchers[dispatcher_count].owner = (*env)->NewGlobalRef(env, owner);
    dispatchers[dispatcher_count].method = id;
    dispatcher_count++;
}

JNIEXPORT void JNICALL
Java_com_liulishuo_cocoskit_bridge_CocosJsBridgeDispatcher_removeDispatchers(JNIEnv *env, jclass cls) {
    for (int i = 0; i < dispatcher_count; i++) (*env)->DeleteGlobalRef(env, dispatchers[i].owner);
    dispatcher_count = 0;
}

JNIEXPORT void JNICALL
Java_com_liulishuo_cocoskit_bridge_CocosJsBridgeDispatcher_callAsyncCallback(JNIEnv *env, jclass cls,
                                                                             jstring callback_id, jobject result) {
    jclass result_class = (*env)->GetObjectClass(env, result);
    jmethodID get_value = (*env)->GetMethodID(env, result_class, "getValue", "()Ljava/lang/String;");
    jmethodID get_error = (*env)->GetMethodID(env, result_class, "getError", "()Ljava/lang/String;");
    jobject value = (*env)->CallObjectMethod(env, result, get_value);
    jobject error = (*env)->CallObjectMethod(env, result, get_error);
    jclass script = (*env)->FindClass(env, "com/cocos/lib/GameScript");
    if (script == NULL) return;
    jmethodID answer = (*env)->GetStaticMethodID(env, script, "answer",
                                                 "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    if (answer == NULL) return;
    (*env)->CallStaticVoidMethod(env, script, answer, callback_id, value, error);
}

static dispatcher *find_dispatcher(int type) {
    for (int i = dispatcher_count - 1; i >= 0; i--) {
        if (dispatchers[i].type == type) return &dispatchers[i];
    }
    return NULL;
}

JNIEXPORT void JNICALL
Java_com_cocos_lib_GameScript_send(JNIEnv *env, jclass cls, jstring event_name, jstring params, jstring callback_id) {
    dispatcher *d = find_dispatcher(1);
    if (d != NULL) {
        (*env)->CallStaticVoidMethod(env, d->owner, d->method, event_name, params, callback_id);
    }
}
