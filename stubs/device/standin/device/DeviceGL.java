/*
 * STAND-IN for the device's OpenGL ES driver: no GPU is here, so the GL object that the host
 * hands to the renderer is this proxy. Queries get plain answers, textures get ids, and every
 * other call is only counted, so that tests and the start can see what the engine sent to GL.
 */
package standin.device;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class DeviceGL {
	private static final Map<String, Integer> calls = new HashMap<>();
	private static int nextTexture = 1;

	private DeviceGL() {
	}

	/** A new GL11 device; the call counts are shared and start again from zero. */
	public static GL11 create() {
		reset();
		return (GL11) Proxy.newProxyInstance(DeviceGL.class.getClassLoader(),
				new Class<?>[] { GL11.class }, (proxy, method, args) -> {
					String name = method.getName();
					synchronized (calls) {
						calls.merge(name, 1, Integer::sum);
					}
					switch (name) {
					case "glGetString":
						return (Integer) args[0] == GL10.GL_EXTENSIONS ? "" : "stand-in device";
					case "glGetIntegerv":
						if (args[1] instanceof int[]) {
							((int[]) args[1])[(Integer) args[2]] = 2048;
						}
						return null;
					case "glGenTextures":
						int[] ids = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							ids[(Integer) args[2] + i] = nextTexture++;
						}
						return null;
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "DeviceGL";
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return false;
					}
					if (type == int.class) {
						return 0;
					}
					return null;
				});
	}

	/** How many times the engine has made the named GL call since the device was created. */
	public static int calls(String name) {
		synchronized (calls) {
			return calls.getOrDefault(name, 0);
		}
	}

	public static void reset() {
		synchronized (calls) {
			calls.clear();
		}
	}
}
