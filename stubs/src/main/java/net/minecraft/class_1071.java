// Stand-in for Minecraft's skin provider: no skin server, so the default skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1071 {
	public class_8685 method_52862(GameProfile profile) {
		return new class_8685(new class_2960("minecraft:textures/entity/player/wide/steve.png"));
	}
}
