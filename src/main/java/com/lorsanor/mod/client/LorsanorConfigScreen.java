/*
 * Editor screen for the shared command list: a left column of buttons selects an entry, and the
 * right side edits that entry's command, interval, bound key and auto-loop flag. Text-field edits
 * reach the entry only through guardarEstadoActual, which runs before a selection change, an add
 * or a save. Key capture and the loop toggle write to the entry directly. Each structural change
 * updates selectedIndex and then calls method_41843, while method_25426 builds every widget from
 * the list and selectedIndex.
 */
package com.lorsanor.mod.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class LorsanorConfigScreen extends class_437 {

	private final class_437 parent;
	/**
	 * Position in the config's command list of the entry being edited; it is kept between widget
	 * builds and clamped in method_25426.
	 */
	private int selectedIndex = 0;
	private class_342 commandField;
	private class_342 timeField;
	private class_4185 keyButton;
	private class_4185 toggleButton;

	/**
	 * Armed by the key button; while it is true, the next key press becomes the binding.
	 */
	private boolean listeningForKey = false;

	public LorsanorConfigScreen(class_437 parent) {
		super(class_2561.method_43470("Configuración de LorsanorBinds"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		int centerY = this.field_22790 / 2;

		// This is the live list, so adds and removals here change what the tick handler and the
		// HUD iterate over at once.
		List<ModConfig.CommandEntry> commands = LorsanorBindsClient.config.commands;
		// Keeps at least one entry, so commands.get(selectedIndex) below cannot fail on an empty
		// list.
		if (commands.isEmpty()) {
			commands.add(new ModConfig.CommandEntry());
		}
		if (selectedIndex >= commands.size()) {
			selectedIndex = Math.max(0, commands.size() - 1);
		}

		ModConfig.CommandEntry selectedEntry = commands.get(selectedIndex);

		int listX = centerX - 190;
		int listY = centerY - 70;
		int listWidth = 110;

		for (int i = 0; i < commands.size(); i++) {
			// Copies i into an effectively final local for the click lambda.
			int index = i;
			ModConfig.CommandEntry cmd = commands.get(i);
			String displayName = (cmd.command != null && !cmd.command.isEmpty()) ? cmd.command : "<Vacío>";
			// Names over 12 characters are cut to their first 10 plus "..", so a 15-character
			// command shows as 12 characters; shorter names show whole.
			if (displayName.length() > 12) {
				displayName = displayName.substring(0, 10) + "..";
			}

			boolean isSelected = (index == selectedIndex);
			String prefix = isSelected ? "§e> " : "§7";

			// Copies the field text into the old entry before selectedIndex changes, since the
			// fields are then refilled from the new entry.
			this.method_37063(class_4185.method_46430(class_2561.method_43470(prefix + displayName), button -> {
				guardarEstadoActual();
				selectedIndex = index;
				this.method_41843();
			}).method_46434(listX, listY + (i * 22), listWidth, 20).method_46431());
		}

		this.method_37063(class_4185.method_46430(class_2561.method_43470("§a+ Añadir"), button -> {
			guardarEstadoActual();
			ModConfig.CommandEntry newEntry = new ModConfig.CommandEntry();
			newEntry.command = "";
			newEntry.key = "NINGUNA";
			newEntry.intervalSeconds = 60;
			newEntry.enabled = true;
			commands.add(newEntry);
			selectedIndex = commands.size() - 1;
			this.method_41843();
		}).method_46434(listX, listY + (commands.size() * 22) + 5, 53, 20).method_46431());

		// Deleting the only entry blanks it instead, so the list is never empty; unlike the other
		// edits, this one is saved right away.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("§c🗑 Borrar"), button -> {
			if (commands.size() > 1) {
				commands.remove(selectedIndex);
				// Removing the last row moves the selection up, so deleting index 2 of 3 leaves
				// index 1 selected.
				if (selectedIndex >= commands.size()) {
					selectedIndex = commands.size() - 1;
				}
			} else {
				ModConfig.CommandEntry single = commands.get(0);
				single.command = "";
				single.key = "NINGUNA";
				single.intervalSeconds = 60;
			}
			LorsanorBindsClient.config.save();
			this.method_41843();
		}).method_46434(listX + 57, listY + (commands.size() * 22) + 5, 53, 20).method_46431());

		int editorX = centerX - 60;

		commandField = new class_342(this.field_22793, editorX, centerY - 65, 220, 20, class_2561.method_43470("Comando"));
		commandField.method_1880(256);
		commandField.method_1852(selectedEntry.command != null ? selectedEntry.command : "");
		this.method_37063(commandField);

		timeField = new class_342(this.field_22793, editorX, centerY - 20, 220, 20, class_2561.method_43470("Segundos"));
		timeField.method_1880(10);
		timeField.method_1852(String.valueOf(selectedEntry.intervalSeconds));
		this.method_37063(timeField);

		// A click only arms capture; method_25404 writes the key.
		keyButton = class_4185.method_46430(class_2561.method_43470("Tecla Vinculada: [ " + selectedEntry.key + " ]"), button -> {
			listeningForKey = true;
			button.method_25355(class_2561.method_43470("§e> Presiona una tecla... <"));
		}).method_46434(editorX, centerY + 15, 220, 20).method_46431();
		this.method_37063(keyButton);

		toggleButton = class_4185.method_46430(class_2561.method_43470("Loop Automático: " + (selectedEntry.enabled ? "§aACTIVADO" : "§cDESACTIVADO")), button -> {
			// Flips the flag on the live entry, so the tick handler sees it at once, even though
			// config.save() runs only on save or delete.
			selectedEntry.enabled = !selectedEntry.enabled;
			button.method_25355(class_2561.method_43470("Loop Automático: " + (selectedEntry.enabled ? "§aACTIVADO" : "§cDESACTIVADO")));
		}).method_46434(editorX, centerY + 40, 220, 20).method_46431();
		this.method_37063(toggleButton);

		// Commits the field text, saves, and returns to the screen that opened this one.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Guardar Todo"), button -> {
			guardarEstadoActual();
			LorsanorBindsClient.config.save();
			if (this.field_22787 != null) {
				this.field_22787.method_1507(this.parent);
			}
		}).method_46434(centerX - 80, centerY + 75, 160, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43470("☕ Apóyame en ko-fi LorsanorBinds ☕"), button -> {
			class_156.method_668().method_670("https://donate.example/binds");
		}).method_46434(centerX - 120, centerY + 102, 240, 20).method_46431());
	}

	/**
	 * Command text is stored trimmed. The interval must parse as an int and is raised to at least
	 * 1, so "0" stores 1, while "abc" keeps the old interval.
	 */
	private void guardarEstadoActual() {
		List<ModConfig.CommandEntry> commands = LorsanorBindsClient.config.commands;
		if (!commands.isEmpty() && selectedIndex < commands.size()) {
			ModConfig.CommandEntry entry = commands.get(selectedIndex);
			if (commandField != null) {
				entry.command = commandField.method_1882().trim();
			}
			if (timeField != null) {
				try {
					entry.intervalSeconds = Math.max(1, Integer.parseInt(timeField.method_1882().trim()));
				} catch (NumberFormatException ignored) {}
			}
		}
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// While capturing, the press is consumed and never passed to super, so Escape clears the
		// binding instead of reaching the default handling.
		if (listeningForKey) {
			List<ModConfig.CommandEntry> commands = LorsanorBindsClient.config.commands;
			if (!commands.isEmpty() && selectedIndex < commands.size()) {
				ModConfig.CommandEntry entry = commands.get(selectedIndex);

				if (keyCode != GLFW.GLFW_KEY_ESCAPE) {
					String keyName = GLFW.glfwGetKeyName(keyCode, scanCode);
					// A single lowercase letter or digit is stored uppercase, so "r" becomes "R".
					// Other keys, such as F5, are stored as their numeric GLFW code, which the
					// tick handler looks up as key.keyboard.<code>.
					entry.key = (keyName != null && keyName.matches("[a-z0-9]")) ? keyName.toUpperCase() : String.valueOf(keyCode);
				} else {
					entry.key = "NINGUNA";
				}

				listeningForKey = false;
				keyButton.method_25355(class_2561.method_43470("Tecla Vinculada: [ " + entry.key + " ]"));
			}
			return true;
		}
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		int centerX = this.field_22789 / 2;
		int centerY = this.field_22790 / 2;

		// The title and labels sit just above the widgets placed in method_25426, so these offsets
		// must move together with those.
		context.method_27534(this.field_22793, this.field_22785, centerX, 12, 0xFFFFFF);

		context.method_25303(this.field_22793, "§lMis Binds:", centerX - 190, centerY - 83, 0xFFA000);

		context.method_25303(this.field_22793, "Comando a repetir:", centerX - 60, centerY - 76, 0xA0A0A0);
		context.method_25303(this.field_22793, "Tiempo en Segundos:", centerX - 60, centerY - 31, 0xA0A0A0);
	}
}
