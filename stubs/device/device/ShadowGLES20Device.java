// Stand-in for the device's GPU: Robolectric's GLES20 shadow, with the answers libGDX asks for
// when it starts (the GL version, shaders compiled and programs linked). Nothing is drawn.
package device;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLES20Device extends ShadowGLES20 {
	@Implementation
	protected static String glGetString(int name) {
		return "OpenGL ES 2.0 stand-in";
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(0, pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(0, pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}
}
