// Stand-in for Minecraft's ClickableWidget.
package net.minecraft;

public abstract class class_339 {
	int x, y, width, height;

	void place(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	abstract void render(class_332 context);
}
