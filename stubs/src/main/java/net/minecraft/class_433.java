// Stand-in for Minecraft's GameMenuScreen, the pause menu.
package net.minecraft;

public class class_433 extends class_437 {
	public class_433() { super(class_2561.method_43470("Menú del juego")); }
	protected void method_25426() { method_20543(); }
	/**
	 * Adds no buttons, unlike Minecraft's pause menu.
	 */
	private void method_20543() {}

	public void method_25394(class_332 context, int x, int y, float delta) { super.method_25394(context, x, y, delta); }
}
