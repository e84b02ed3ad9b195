/*
 * STAND-IN for the device's EGL, on the class path of the tests and the start only: the
 * platform's EGLContext needs native code that is not here, and Robolectric never instruments
 * javax classes, so this class takes its place. getEGL gives an EGL10 that answers the display,
 * config and attribute queries with the sizes of a plain RGB565 surface with a 16-bit depth.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	/** The one config this device offers. */
	public static final EGLConfig CONFIG = new EGLConfig() {
	};

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(
			EGLContext.class.getClassLoader(), new Class<?>[] { EGL10.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "eglChooseConfig":
					if (args[2] != null && ((EGLConfig[]) args[2]).length > 0) {
						((EGLConfig[]) args[2])[0] = CONFIG;
					}
					((int[]) args[4])[0] = 1;
					return true;
				case "eglGetConfigAttrib":
					((int[]) args[3])[0] = attrib((Integer) args[2]);
					return true;
				}
				return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
			});

	private static int attrib(int name) {
		switch (name) {
		case EGL10.EGL_RED_SIZE:
		case EGL10.EGL_BLUE_SIZE:
			return 5;
		case EGL10.EGL_GREEN_SIZE:
			return 6;
		case EGL10.EGL_DEPTH_SIZE:
			return 16;
		default:
			return 0;
		}
	}

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
