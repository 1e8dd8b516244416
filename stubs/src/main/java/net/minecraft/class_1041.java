// Stand-in for Minecraft's Window: the GLFW window's handle.
package net.minecraft;

public record class_1041(long method_4490) {}
