// Stand-in for Minecraft's InputUtil.
package net.minecraft;

public class class_3675 {
	public static class_306 method_15981(String translationKey) {
		String name = translationKey.substring("key.keyboard.".length());
		// Named keys such as f5 throw here; Minecraft's InputUtil resolves them.
		return new class_306(name.matches("[a-z0-9]") ? Character.toUpperCase(name.charAt(0)) : Integer.parseInt(name));
	}

	public record class_306(int method_1444) {}
}
