/*
 * Loads the config once at client start, registers the HUD renderer, and at the end of every
 * client tick walks all command entries. An entry can fire its command in two ways: an
 * edge-triggered key press found by polling the window's key state, and an automatic repeat timer
 * counted in ticks. Both paths reset the entry's currentTicks, which the HUD turns into its
 * countdown.
 */
package com.lorsanor.mod.client;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class LorsanorBindsClient implements ClientModInitializer {

	/**
	 * Static so that the HUD renderer and the config screen read and change the same list; it
	 * stays null until onInitializeClient runs.
	 */
	public static ModConfig config;
	// Entries whose bound key is currently held down, so each press fires only once per entry
	private final Set<ModConfig.CommandEntry> heldEntries = Collections.newSetFromMap(new IdentityHashMap<>());

	@Override
	public void onInitializeClient() {
		config = ModConfig.load();

		HudRenderCallback.EVENT.register(new HudRenderer());

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1724 != null && config != null && config.commands != null) {

				long windowHandle = client.method_22683().method_4490();

				for (ModConfig.CommandEntry entry : config.commands) {
					if (entry == null || entry.command == null || entry.command.trim().isEmpty()) continue;

					if (client.field_1755 == null && entry.key != null && !entry.key.equalsIgnoreCase("NINGUNA")) {
						try {
							// Builds a lookup name from the stored key, so key "R" becomes
							// "key.keyboard.r". Any exception from the lookup or the poll is
							// swallowed below, leaving that entry without a working key.
							int keyCode = class_3675.method_15981("key.keyboard." + entry.key.toLowerCase()).method_1444();
							boolean isPressed = GLFW.glfwGetKey(windowHandle, keyCode) == GLFW.GLFW_PRESS;

							// Fires only on the change to pressed, and the identity set stops a
							// held key from firing every tick. Resetting currentTicks also
							// restarts the entry's auto timer.
							if (isPressed && !heldEntries.contains(entry)) {
								heldEntries.add(entry);
								ejecutarComando(client, entry.command);
								entry.currentTicks = 0;
							} else if (!isPressed) {
								heldEntries.remove(entry);
							}
						} catch (Exception ignored) {}
					}

					if (entry.enabled) {
						// With 60 seconds this gives 1200 ticks: the counter climbs from 0 to
						// 1200, and the next tick fires and resets it, so the command repeats
						// every 1201 ticks.
						int intervalTicks = Math.max(1, entry.intervalSeconds) * 20;
						if (entry.currentTicks >= intervalTicks) {
							entry.currentTicks = 0;
							ejecutarComando(client, entry.command);
						} else {
							entry.currentTicks++;
						}
					}
				}
			}
		});
	}

	private void ejecutarComando(class_310 client, String command) {
		if (client.field_1724 != null && command != null && !command.trim().isEmpty()) {
			// Strips one leading slash, so both "/home" and "home" are sent as "home".
			String cmd = command.startsWith("/") ? command.substring(1) : command;
			client.field_1724.field_3944.method_45730(cmd);
		}
	}
}
