// Stand-in for Minecraft's Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
	protected class_310 field_22787;
	protected int field_22789, field_22790;
	protected class_327 field_22793;
	protected final class_2561 field_22785;
	final List<class_339> field_22786 = new ArrayList<>();

	protected class_437(class_2561 title) { field_22785 = title; }
	protected void method_25426() {}

	void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22793 = client.field_1772;
		field_22789 = width;
		field_22790 = height;
		method_41843();
	}

	protected <T extends class_339> T method_37063(T child) {
		field_22786.add(child);
		return child;
	}

	protected void method_41843() {
		field_22786.clear();
		method_25426();
	}

	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Escape always closes here; Minecraft's Screen first asks shouldCloseOnEsc and also
		// handles Tab and arrow focus keys.
		if (keyCode == 256) field_22787.method_1507(null);
		return keyCode == 256;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 child : field_22786) child.render(context);
	}
}
