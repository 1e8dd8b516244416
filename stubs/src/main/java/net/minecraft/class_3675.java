// Stand-in for Minecraft's Util: prints the address it would open.
package net.minecraft;

public class class_3675 {
	public static class_306 method_15981(String translationKey) {
		String name = translationKey.substring("key.keyboard.".length());
		if (!name.matches("[a-z0-9]")) throw new IllegalArgumentException(translationKey);
		return new class_306(Character.toUpperCase(name.charAt(0)));
	}

	public record class_306(int method_1444) {}
}
