/* Stand-in for libmsaoaidsec.so, the native part of the MSA OAID SDK, which is not served.
 * The application loads it at start; the Java stand-in in stubs/java/com/bun/miitmdid does the rest. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
