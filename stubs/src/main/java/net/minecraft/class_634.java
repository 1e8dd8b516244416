// Stand-in for Minecraft's network handler, the server's: prints each command.
package net.minecraft;

public class class_634 {
	public void method_45730(String command) { System.out.println("/" + command); }
}
