// Stand-in for the device's EGL, which Robolectric can't shadow (it never loads javax.* into its
// sandbox): getEGL() answers every EGL10 call as a display with one configuration would, with no
// surface behind it (num_config[0] = 1, booleans true, ints 0, else null).
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig") && args[4] != null) ((int[]) args[4])[0] = 1;
				if (method.getReturnType() == boolean.class) return true;
				if (method.getReturnType() == int.class) return 0;
				return null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
