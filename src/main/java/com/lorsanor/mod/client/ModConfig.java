/*
 * Keeps the command entries and moves them with Gson to and from pretty-printed JSON in
 * config/lorsanorbinds.json, relative to the working directory; load returns a fresh empty config
 * on any failure, including an empty file, for which Gson gives null.
 */
package com.lorsanor.mod.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModConfig {

	private static final Path FILE = Path.of("config", "lorsanorbinds.json");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public List<CommandEntry> commands = new ArrayList<>();

	public static ModConfig load() {
		try {
			ModConfig config = GSON.fromJson(Files.readString(FILE), ModConfig.class);
			if (config != null) return config;
		} catch (Exception ignored) {}
		return new ModConfig();
	}

	public void save() {
		try {
			Files.createDirectories(FILE.getParent());
			Files.writeString(FILE, GSON.toJson(this));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gson creates entries through the implicit no-argument constructor, so keys absent from the
	 * file keep these defaults; currentTicks, being transient, is neither written nor read back
	 * and starts at 0.
	 */
	public static class CommandEntry {
		public String command = "";
		public String key = "NINGUNA";
		public int intervalSeconds = 60;
		public boolean enabled = true;
		public transient int currentTicks;
	}
}
