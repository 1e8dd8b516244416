// Stand-in for Minecraft's DrawContext: records each call as a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public final List<String> lines = new ArrayList<>();

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		lines.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2 + " " + Integer.toHexString(color));
	}

	public void method_25303(class_327 renderer, String text, int x, int y, int color) {
		// The color is dropped; Minecraft's DrawContext draws the text in it.
		lines.add("text " + x + "," + y + " " + text);
	}

	public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
		method_25303(renderer, text.toString(), x, y, color);
	}

	public void method_25293(class_2960 id, int x, int y, int w, int h, float u, float v, int regionW, int regionH, int textureW, int textureH) {
		lines.add("texture " + id + " " + x + "," + y + " " + w + "x" + h + " u" + (int) u + " v" + (int) v + " " + regionW + "x" + regionH);
	}
}
