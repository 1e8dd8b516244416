// Stand-in for Minecraft's ButtonWidget, its own builder.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 extends class_339 {
	private class_2561 message;
	private final Consumer<class_4185> onPress;

	/**
	 * Unsized buttons stay 0 by 0 here and cannot be clicked; Minecraft's builder gives a default
	 * size.
	 */
	private class_4185(class_2561 message, Consumer<class_4185> onPress) {
		this.message = message;
		this.onPress = onPress;
	}

	public static class_4185 method_46430(class_2561 message, Consumer<class_4185> onPress) { return new class_4185(message, onPress); }
	public class_4185 method_46431() { return this; }
	public void method_25355(class_2561 message) { this.message = message; }
	void method_25306() { onPress.accept(this); }
	void render(class_332 context) { context.lines.add("button " + x + "," + y + " " + message); }

	public class_4185 method_46434(int x, int y, int width, int height) {
		place(x, y, width, height);
		return this;
	}
}
