/*
 * Boots the mod once through KnotClient after writing a config for it to load, then drives the
 * shared client and checks results as text: use installs a fresh config and closes any screen,
 * ticks captures standard output, where class_634 prints each sent command, lines records one
 * rendered frame, and click presses the widget drawn by a matching line.
 */
package com.lorsanor.mod.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class LorsanorBindsTest {
	static final Path FILE = Path.of("config/lorsanorbinds.json");
	static class_310 client;
	static ModConfig loaded;
	/**
	 * JUnit makes a new instance per test, so this buffer holds everything one test sends and each
	 * ticks call returns the total so far.
	 */
	final ByteArrayOutputStream sent = new ByteArrayOutputStream();

	@BeforeAll
	static void start() throws Exception {
		Files.createDirectories(FILE.getParent());
		// Written before start so the mod loads it at startup; Gson's lenient parsing accepts the
		// single quotes.
		Files.writeString(FILE, "{'commands':[{'command':'/say hola','intervalSeconds':2},{'key':'K'}]}");
		KnotClient.start();
		client = class_310.method_1551();
		loaded = LorsanorBindsClient.config;
	}

	static List<ModConfig.CommandEntry> use(String... commands) {
		client.method_1507(null);
		LorsanorBindsClient.config = new ModConfig();
		for (String command : commands) {
			ModConfig.CommandEntry entry = new ModConfig.CommandEntry();
			entry.command = command;
			LorsanorBindsClient.config.commands.add(entry);
		}
		return LorsanorBindsClient.config.commands;
	}

	String ticks(int n) {
		PrintStream out = System.out;
		System.setOut(new PrintStream(sent));
		for (int i = 0; i < n; i++) client.tick();
		System.setOut(out);
		return sent.toString();
	}

	static List<String> lines() {
		return client.render().lines;
	}

	static void click(String regex) {
		// Splitting on spaces and commas turns button 35,12 into x 35 and y 12, the widget's
		// top-left corner, which the client's bounds test includes; get throws if no line matches.
		String[] at = lines().stream().filter(l -> l.matches(regex)).findFirst().get().split("[ ,]");
		client.click(Integer.parseInt(at[1]), Integer.parseInt(at[2]));
	}

	@Test
	void startLoadsConfigRegistersHandlersAndAppliesMixins() throws IOException {
		assertEquals("K", loaded.commands.get(1).key);
		// Restored in case another test has already swapped the config.
		LorsanorBindsClient.config = loaded;
		assertEquals("text 12,50 🔥 §f[/say hola] §7(NINGUNA) §e- 2s", lines().get(1));
		// class_310's source declares no such method, so finding one shows the mixins were
		// applied.
		assertTrue(Arrays.stream(class_310.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("$init")));
		Files.writeString(FILE, "{roto");
		assertEquals(List.of(), ModConfig.load().commands);
	}

	@Test
	void loopSendsEnabledEntriesOnTheirInterval() {
		List<ModConfig.CommandEntry> entries = use("/say hola", "me nada", " ");
		entries.get(0).intervalSeconds = 0;
		entries.get(1).enabled = false;
		assertEquals("", ticks(20));
		// class_634 prints a slash before each command, so this is say hola sent once on the 21st
		// tick, with nothing from the disabled or blank entries.
		assertEquals("/say hola\n", ticks(1));
	}

	@Test
	void keySendsOncePerPress() throws Exception {
		use("me pulsa", "me f5").get(0).key = "K";
		client.method_1507(new LorsanorConfigScreen(null));
		click(".*me f5");
		click(".*Tecla.*");
		client.key(294, 0);
		client.key(256, 0);
		for (String action : "keydown k,keyup k,keydown k,keyup k,keydown F5,keyup F5".split(",")) {
			// xdotool needs an X display with the GLFW window focused; the pause and five ticks
			// let each event be polled.
			new ProcessBuilder(("xdotool " + action).split(" ")).start().waitFor();
			Thread.sleep(300);
			ticks(5);
		}
		assertEquals("/me pulsa\n/me pulsa\n/me f5\n", sent.toString());
	}

	@Test
	void hudDrawsCountdownOfEnabledEntries() {
		List<ModConfig.CommandEntry> entries = use("/say hola", "me nada", "");
		entries.get(0).currentTicks = 1170;
		entries.get(1).enabled = false;
		assertEquals(List.of("fill 10,48 230,60 80000000", "text 12,50 🔥 §f[/say hola] §7(NINGUNA) §e- 1s"), lines());
		client.field_1690.field_1842 = true;
		assertEquals(List.of(), lines());
		client.field_1690.field_1842 = false;
		client.field_1724 = null;
		assertEquals(List.of(), lines());
		client.field_1724 = new class_746();
		use();
		assertEquals(List.of(), lines());
	}

	@Test
	void configScreenEditsSavesUnbindsAndDeletes() {
		List<ModConfig.CommandEntry> entries = use("/say hola");
		client.method_1507(new LorsanorConfigScreen(null));
		click(".*Añadir");
		click("field \\S+ ");
		client.type("say adios");
		click("field \\S+ 60");
		client.type("abc");
		click(".*Tecla.*");
		client.key('J', 0);
		click(".*Loop.*");
		click(".*/say hola");
		click("field \\S+ 60");
		// Two Backspaces empty the field holding 60, as the client trims the focused field when
		// the screen does not handle the key.
		client.key(259, 0);
		client.key(259, 0);
		client.type("0");
		click(".*Guardar.*");
		assertNull(client.field_1755);
		ModConfig.CommandEntry added = ModConfig.load().commands.get(1);
		// A typed 0 must be stored as 1, and abc typed into the new entry's interval leaves it at
		// 60.
		assertEquals(List.of(1, "say adios", "J", 60, false), List.of(entries.get(0).intervalSeconds, added.command, added.key, added.intervalSeconds, added.enabled));
		client.method_1507(new LorsanorConfigScreen(null));
		click(".*say adios");
		click(".*Tecla.*");
		client.key(256, 0);
		assertEquals("NINGUNA", entries.get(1).key);
		click(".*Borrar");
		click(".*Borrar");
		assertEquals(List.of("", 1), List.of(entries.get(0).command, ModConfig.load().commands.size()));
	}

	@Test
	void pauseMenuOpensConfigScreenAndDrawsHead() {
		use();
		client.key(256, 0);
		class_437 menu = client.field_1755;
		String head = "texture minecraft:textures/entity/player/wide/steve.png 12,14 16x16 u";
		assertEquals(List.of("button 35,12 ★Configurar LorsanorBinds★", "button 180,12 ☕ Ko-fi Apoyame-LorsanorBinds", head + "8 v8 8x8", head + "40 v8 8x8"), lines());
		click(".*Configurar.*");
		assertInstanceOf(LorsanorConfigScreen.class, client.field_1755);
		click(".*Guardar.*");
		assertSame(menu, client.field_1755);
	}
}
