/* Stand-in for the app's native-lib: its getters return the settings of this machine's stand-in
 * servers (stubs/servers), from the environment, else their loopback defaults. */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *v = getenv(name);
    return (*env)->NewStringUTF(env, v ? v : fallback);
}

JNIEXPORT jstring JNICALL Java_com_dallano_videocall_Utils_getAppUrl(JNIEnv *env, jclass cls) {
    return setting(env, "APP_URL", "http://127.0.0.1:8085/");
}

JNIEXPORT jstring JNICALL Java_com_dallano_videocall_Utils_getSignalling(JNIEnv *env, jclass cls) {
    return setting(env, "SIGNALLING_URL", "http://127.0.0.1:8086");
}

JNIEXPORT jstring JNICALL Java_com_dallano_videocall_Utils_getPrivacy(JNIEnv *env, jclass cls) {
    return setting(env, "PRIVACY_URL", "http://127.0.0.1:8085/privacy");
}
