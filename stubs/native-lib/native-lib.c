/* Stand-in for the app's native-lib: returns the server addresses from the settings
 * PARTY_API_URL and PARTY_SEARCH_URL (environment variables), never an address of its own. */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL
Java_com_welvanor_party_partyretrofit_PartyRetrofitClient_baseUrlFromJNI(JNIEnv *env, jclass cls) {
    return setting(env, "PARTY_API_URL");
}

JNIEXPORT jstring JNICALL
Java_com_welvanor_party_partyretrofit_PartyRetrofitClient_baseUrlSearch(JNIEnv *env, jclass cls) {
    return setting(env, "PARTY_SEARCH_URL");
}
