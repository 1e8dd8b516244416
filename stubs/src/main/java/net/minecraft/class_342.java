// Stand-in for Minecraft's TextFieldWidget.
package net.minecraft;

public class class_342 extends class_339 {
	private String text = "";
	private int maxLength = 32;

	public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
		// The renderer and message are ignored, unlike Minecraft's widget.
		place(x, y, width, height);
	}

	public void method_1880(int maxLength) { this.maxLength = maxLength; }
	public void method_1852(String text) { this.text = text.substring(0, Math.min(text.length(), maxLength)); }
	public String method_1882() { return text; }
	void render(class_332 context) { context.lines.add("field " + x + "," + y + " " + text); }
}
