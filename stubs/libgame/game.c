/*
 * Stand-in for the native game engine, libgame.so: one empty JNI function for each native method
 * of the Java side, so that the wrapper loads and runs without the game. Those with a result give
 * the plainest value. See README.
 */
#include <jni.h>

#define WRAPPER(name) JNIEXPORT void JNICALL Java_com_daldavel_wrapper_WrapperJinterface_##name

JNIEXPORT jobjectArray JNICALL
Java_com_daldavel_wrapper_WrapperUtility_getHackAppPackageName(JNIEnv *env, jclass cls) {
	return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
}

JNIEXPORT void JNICALL
Java_com_daldavel_weibo_WeiboActivity_BonusCallBack(JNIEnv *env, jclass cls, jint code) {}

JNIEXPORT void JNICALL
Java_com_daldavel_hub_activity_HubConstant_HubInitializeJNI(JNIEnv *env, jclass cls, jobject activity) {}

WRAPPER(UpdateCurTime)(JNIEnv *env, jclass cls) {}
WRAPPER(callNativeDownloadProcess)(JNIEnv *env, jobject self) {}
WRAPPER(callNativeForceStopDownload)(JNIEnv *env, jobject self) {}
WRAPPER(callNativeUserInput)(JNIEnv *env, jobject self, jint callback, jint index, jint state) {}
WRAPPER(nativeDefaultUserInput)(JNIEnv *env, jobject self, jstring text) {}
WRAPPER(nativeInit)(JNIEnv *env, jobject self) {}
WRAPPER(nativeResize)(JNIEnv *env, jobject self, jint width, jint height) {}
WRAPPER(nativeRender)(JNIEnv *env, jobject self) {}
WRAPPER(nativeKeyDown)(JNIEnv *env, jobject self, jint keyCode) {}
WRAPPER(nativeKeyUp)(JNIEnv *env, jobject self, jint keyCode) {}
WRAPPER(nativeResetPointCount)(JNIEnv *env, jobject self) {}
WRAPPER(nativeInAppPurchase)(JNIEnv *env, jobject self, jint itemNumber, jstring itemID) {}
