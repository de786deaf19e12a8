/* Replacement for Couchbase Lite written for this project: the LiteCoreJNI library that EbooksApp loads.
 * The storage and sync layer is Java code (stubs/com/couchbase); this library only has to exist. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
