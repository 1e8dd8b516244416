/*
 * Adds two buttons and a drawn head icon to the class_433 screen. After method_20543 finishes, it
 * adds one button that opens the config screen with this screen as parent, so saving there returns
 * here, and another that opens an external page. After each method_25394 call, it draws two
 * regions of a fixed profile's skin texture near the top-left corner.
 */
package com.lorsanor.mod.client.mixin;

import com.lorsanor.mod.client.LorsanorConfigScreen;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1071;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_433.class)
public class GameMenuScreenMixin extends class_437 {

	/**
	 * Fixed profile whose skin supplies the icon; the same instance is reused on every frame.
	 */
	@Unique
	private static final GameProfile LORSANOR_PROFILE = new GameProfile(
			UUID.fromString("00000000-0000-4000-8000-000000000001"),
			"SampleUser"
	);

	/**
	 * Exists so the class compiles as a class_437 subclass, which gives the injected methods
	 * access to method_37063 and field_22787.
	 */
	protected GameMenuScreenMixin(class_2561 title) {
		super(title);
	}

	@Inject(at = @At("TAIL"), method = "method_20543")
	private void addLorsanorBindsButton(CallbackInfo ci) {
		this.method_37063(class_4185.method_46430(
				class_2561.method_43470("★Configurar LorsanorBinds★"),
				button -> {
					if (this.field_22787 != null) {
						this.field_22787.method_1507(new LorsanorConfigScreen(this));
					}
				}
		).method_46434(35, 12, 140, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43470("☕ Ko-fi Apoyame-LorsanorBinds"), button -> {
			class_156.method_668().method_670("https://donate.example/binds");
		}).method_46434(180, 12, 60, 20).method_46431());
	}

	@Inject(at = @At("TAIL"), method = "method_25394")
	private void renderPlayerSkinHead(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
		class_310 client = class_310.method_1551();
		if (client != null) {
			class_1071 skinProvider = client.method_1582();

			// The texture lookup is repeated on every render call.
			class_8685 textures = skinProvider.method_52862(LORSANOR_PROFILE);

			context.method_25293(
					textures.comp_1626(),
					12,
					14,
					16,
					16,
					8.0F,
					8.0F,
					8,
					8,
					64,
					64
			);

			// Same arguments as the draw above except for the first float, 40.0 instead of 8.0, so
			// this second region is drawn in the same place over the first.
			context.method_25293(
					textures.comp_1626(),
					12,
					14,
					16,
					16,
					40.0F,
					8.0F,
					8,
					8,
					64,
					64
			);
		}
	}
}
