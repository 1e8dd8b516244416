/*
 * Draws one countdown row for each enabled entry with a non-blank command in the shared static
 * config. Rows stack downward from y=50 in 14-pixel steps, each on a backing rectangle sized to
 * its text. The countdown reads currentTicks, which the client tick handler advances and resets,
 * and turns the remaining ticks into whole seconds at 20 ticks per second.
 */
package com.lorsanor.mod.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class HudRenderer implements HudRenderCallback {

	@Override
	public void onHudRender(class_332 drawContext, class_9779 tickCounter) {
		class_310 client = class_310.method_1551();

		if (client.field_1724 == null || client.field_1690.field_1842) {
			return;
		}

		if (LorsanorBindsClient.config == null || LorsanorBindsClient.config.commands == null || LorsanorBindsClient.config.commands.isEmpty()) {
			return;
		}

		int yOffset = 50;

		for (ModConfig.CommandEntry entry : LorsanorBindsClient.config.commands) {
			if (entry == null || !entry.enabled || entry.command == null || entry.command.trim().isEmpty()) continue;

			// Clamping to at least 1 matches the tick handler, so an interval of 0 or below still
			// counts down from one second.
			int interval = Math.max(1, entry.intervalSeconds);
			int ticksRestantes = (interval * 20) - entry.currentTicks;
			// Integer division truncates, and overshoot is clamped to 0. For example, with
			// interval 60 and currentTicks 100 there are 1100 ticks left, shown as 55s.
			int segundosRestantes = Math.max(0, ticksRestantes / 20);

			String keyDisplay = (entry.key != null && !entry.key.isEmpty()) ? entry.key : "NINGUNA";

			String hudText = "🔥 §f[" + entry.command + "] §7(" + keyDisplay + ") §e- " + segundosRestantes + "s";
			int textWidth = client.field_1772.method_1727(hudText);

			// The rectangle spans x from 10 to textWidth+20, two pixels wider than the text drawn
			// at x=12, and y from yOffset-2 to yOffset+10.
			drawContext.method_25294(10, yOffset - 2, 16 + textWidth + 4, yOffset + 10, 0x80000000);
			drawContext.method_25303(client.field_1772, hudText, 12, yOffset, 0xFFFFFF);

			yOffset += 14;
		}
	}
}
