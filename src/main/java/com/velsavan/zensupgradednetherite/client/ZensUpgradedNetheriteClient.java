/*
 * Client-only entry point, loaded only on the client dist under the same mod id as the common
 * class. On the mod bus it registers the key mappings, a special model renderer type for the
 * netherite shield, and one client item extension. That extension swaps the humanoid armor model
 * for 32 armor items: helmet, chestplate, leggings and boots in eight materials. On the global bus
 * it adds the tooltip, water fog and two client tick handlers.
 */
package com.velsavan.zensupgradednetherite.client;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.client.renderer.BlockbenchArmorModels;
import com.velsavan.zensupgradednetherite.client.renderer.NetheriteShieldSpecialRenderer;
import com.velsavan.zensupgradednetherite.registry.ModItems;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = ZensUpgradedNetherite.MOD_ID, dist = Dist.CLIENT)
public final class ZensUpgradedNetheriteClient {
    public ZensUpgradedNetheriteClient(IEventBus modEventBus) {
        modEventBus.addListener(RuneKeyMappings::register);
        modEventBus.addListener(ZensUpgradedNetheriteClient::onRegisterSpecialModelRenderers);
        modEventBus.addListener(ZensUpgradedNetheriteClient::onRegisterClientExtensions);
        NeoForge.EVENT_BUS.addListener(MineralLayerTooltipEvents::onItemTooltip);
        NeoForge.EVENT_BUS.addListener(ModRuneClientEvents::onRenderFog);
        // Both tick handlers listen to ClientTickEvent.Post. One handles lava steering and the
        // other handles toggle keys and connection sync.
        NeoForge.EVENT_BUS.addListener(ModRuneClientEvents::onClientTick);
        NeoForge.EVENT_BUS.addListener(RuneKeyMappings::onClientTick);
    }

    private static void onRegisterSpecialModelRenderers(RegisterSpecialModelRendererEvent event) {
        // Registers the shield renderer's codec under this id. Item model definitions that name
        // this id are decoded with MAP_CODEC into a NetheriteShieldSpecialRenderer.
        event.register(
                Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "netherite_shield"),
                NetheriteShieldSpecialRenderer.Unbaked.MAP_CODEC
        );
    }

    private static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        // A single extension instance serves all 32 items, so its four cached models are shared by
        // every material. Each model is built on first request and reused afterwards.
        event.registerItem(new IClientItemExtensions() {
            private HumanoidModel<HumanoidRenderState> headModel;
            private HumanoidModel<HumanoidRenderState> chestModel;
            private HumanoidModel<HumanoidRenderState> feetModel;
            private HumanoidModel<HumanoidRenderState> legsModel;

            @SuppressWarnings("unchecked")
            @Override
            public Model getGenericArmorModel(ItemStack stack, EquipmentClientInfo.LayerType type, Model original) {
                // Any model that is not humanoid is passed back unchanged at the end.
                if (original instanceof HumanoidModel<?> orig) {
                    HumanoidModel<HumanoidRenderState> custom;
                    // The leggings layer gets the inner model. Other layers are chosen by which
                    // parts of the original have geometry: a non-empty head picks the head model,
                    // otherwise a non-empty body picks the chest model, otherwise the feet model.
                    // Those three are separate instances of the same outer model.
                    if (type == EquipmentClientInfo.LayerType.HUMANOID_LEGGINGS) {
                        custom = this.legsModel != null
                                ? this.legsModel
                                : (this.legsModel = BlockbenchArmorModels.createInnerModel());
                    } else if (!orig.head.isEmpty()) {
                        custom = this.headModel != null
                                ? this.headModel
                                : (this.headModel = BlockbenchArmorModels.createOuterModel());
                    } else if (!orig.body.isEmpty()) {
                        custom = this.chestModel != null
                                ? this.chestModel
                                : (this.chestModel = BlockbenchArmorModels.createOuterModel());
                    } else {
                        custom = this.feetModel != null
                                ? this.feetModel
                                : (this.feetModel = BlockbenchArmorModels.createOuterModel());
                    }
                    // Copies the pose and part transforms from the vanilla model, so the custom
                    // armor follows the wearer's animation. The cast is the unchecked one
                    // suppressed above.
                    ClientHooks.copyModelProperties((HumanoidModel<HumanoidRenderState>) orig, custom);
                    // A part is shown only when it is visible in the original and the original
                    // part has geometry. So if the head is empty in the original layer, the custom
                    // head stays hidden even though the outer model has one.
                    custom.head.visible = orig.head.visible && !orig.head.isEmpty();
                    custom.hat.visible = orig.hat.visible && !orig.hat.isEmpty();
                    custom.body.visible = orig.body.visible && !orig.body.isEmpty();
                    custom.rightArm.visible = orig.rightArm.visible && !orig.rightArm.isEmpty();
                    custom.leftArm.visible = orig.leftArm.visible && !orig.leftArm.isEmpty();
                    custom.rightLeg.visible = orig.rightLeg.visible && !orig.rightLeg.isEmpty();
                    custom.leftLeg.visible = orig.leftLeg.visible && !orig.leftLeg.isEmpty();
                    return custom;
                }
                return original;
            }
        },
                ModItems.EMERALDITE_HELMET.get(), ModItems.EMERALDITE_CHESTPLATE.get(),
                ModItems.EMERALDITE_LEGGINGS.get(), ModItems.EMERALDITE_BOOTS.get(),
                ModItems.TOPAZITE_HELMET.get(), ModItems.TOPAZITE_CHESTPLATE.get(),
                ModItems.TOPAZITE_LEGGINGS.get(), ModItems.TOPAZITE_BOOTS.get(),
                ModItems.FLUORISITE_HELMET.get(), ModItems.FLUORISITE_CHESTPLATE.get(),
                ModItems.FLUORISITE_LEGGINGS.get(), ModItems.FLUORISITE_BOOTS.get(),
                ModItems.AMBERITE_HELMET.get(), ModItems.AMBERITE_CHESTPLATE.get(),
                ModItems.AMBERITE_LEGGINGS.get(), ModItems.AMBERITE_BOOTS.get(),
                ModItems.RUBYCITE_HELMET.get(), ModItems.RUBYCITE_CHESTPLATE.get(),
                ModItems.RUBYCITE_LEGGINGS.get(), ModItems.RUBYCITE_BOOTS.get(),
                ModItems.SAPPHENITE_HELMET.get(), ModItems.SAPPHENITE_CHESTPLATE.get(),
                ModItems.SAPPHENITE_LEGGINGS.get(), ModItems.SAPPHENITE_BOOTS.get(),
                ModItems.ONYXERITE_HELMET.get(), ModItems.ONYXERITE_CHESTPLATE.get(),
                ModItems.ONYXERITE_LEGGINGS.get(), ModItems.ONYXERITE_BOOTS.get(),
                ModItems.SINGULARITE_HELMET.get(), ModItems.SINGULARITE_CHESTPLATE.get(),
                ModItems.SINGULARITE_LEGGINGS.get(), ModItems.SINGULARITE_BOOTS.get()
        );
    }
}
