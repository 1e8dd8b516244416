// Stand-in for Minecraft's client: a real GLFW window, its input and loop.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import org.lwjgl.glfw.GLFW;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724 = new class_746();
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public class_437 field_1755;
	private final class_1041 window;
	private final class_1071 skinProvider = new class_1071();
	private class_342 focused;
	private String lastFrame = "";

	public class_310() {
		instance = this;
		GLFW.glfwInit();
		GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
		long handle = GLFW.glfwCreateWindow(640, 360, "Minecraft", 0, 0);
		GLFW.glfwFocusWindow(handle);
		window = new class_1041(handle);
		GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> {
			if (action == GLFW.GLFW_PRESS) key(key, scancode);
		});
		GLFW.glfwSetCharCallback(handle, (w, codepoint) -> type(Character.toString(codepoint)));
		GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> {
			double[] x = new double[1], y = new double[1];
			GLFW.glfwGetCursorPos(w, x, y);
			if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && action == GLFW.GLFW_PRESS && field_1755 != null) click(x[0], y[0]);
		});
	}

	public static class_310 method_1551() { return instance; }
	public class_1041 method_22683() { return window; }
	public class_1071 method_1582() { return skinProvider; }

	public void method_1507(class_437 screen) {
		// A null screen stays null here, while Minecraft opens the title screen when no world is
		// loaded; the old screen's removed is not called either.
		field_1755 = screen;
		focused = null;
		if (screen != null) screen.method_25423(this, 640, 360);
	}

	public void method_1514() throws InterruptedException {
		while (!GLFW.glfwWindowShouldClose(window.method_4490())) {
			tick();
			String text = String.join("\n", render().lines);
			if (!text.equals(lastFrame)) System.out.println("-- frame --\n" + (lastFrame = text));
			Thread.sleep(50);
		}
	}

	public void tick() {
		GLFW.glfwPollEvents();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	public class_332 render() {
		class_332 frame = new class_332();
		if (field_1755 != null) field_1755.method_25394(frame, 0, 0, 0);
		else HudRenderCallback.EVENT.invoker().onHudRender(frame, new class_9779());
		return frame;
	}

	// Esc opens the pause menu; else keys go to the screen, then Backspace to the focused field
	public void key(int key, int scancode) {
		if (field_1755 == null) {
			if (key == GLFW.GLFW_KEY_ESCAPE) method_1507(new class_433());
		} else if (!field_1755.method_25404(key, scancode, 0) && key == GLFW.GLFW_KEY_BACKSPACE && focused != null) {
			String text = focused.method_1882();
			focused.method_1852(text.substring(0, Math.max(0, text.length() - 1)));
		}
	}

	public void type(String text) {
		if (focused != null) focused.method_1852(focused.method_1882() + text);
	}

	// Presses the button there, or focuses the field there
	public void click(double x, double y) {
		for (class_339 widget : field_1755.field_22786) {
			if (x >= widget.x && y >= widget.y && x < widget.x + widget.width && y < widget.y + widget.height) {
				focused = widget instanceof class_342 field ? field : null;
				if (widget instanceof class_4185 button) button.method_25306();
				return;
			}
		}
	}
}
