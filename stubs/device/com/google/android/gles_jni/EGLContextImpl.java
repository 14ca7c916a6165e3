// Stand-in for the device's EGL context (EGL10.EGL_NO_CONTEXT), whose real class needs the
// device's native GL library.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
	public EGLContextImpl(long context) {
	}

	public GL getGL() {
		return null;
	}
}
