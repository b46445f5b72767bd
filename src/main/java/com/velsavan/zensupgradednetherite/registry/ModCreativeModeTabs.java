/*
 * Declares seven creative inventory tabs on one deferred register. Each tab fills its contents by
 * feeding item stacks to an output when the game asks for them. Every tab builder is a supplier
 * that runs during registration on the bus given to register, and every ModItems holder is
 * resolved with get() inside further suppliers or callbacks, so item lookups happen late rather
 * than at class load. All tabs share the title from tabTitle and differ in icon and content order.
 * Six tabs add items through the varargs accept helper; the rune tab loops its list directly, and
 * the armor tab also appends altered singularite pieces built through DivineArmorHelper.
 */
package com.velsavan.zensupgradednetherite.registry;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.item.DivineArmorHelper;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeModeTabs {
    /**
     * Register keyed to the creative tab registry under the mod id; none of the holders below
     * becomes a real tab until register(IEventBus) attaches this to a bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ZensUpgradedNetherite.MOD_ID);

    /**
     * Items tab: the icon supplier builds a new stack each time it is asked, and the display
     * callback adds stacks in call order, so the first batch (apples through the anvil) always
     * comes before the shield and elytra.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ITEMS = CREATIVE_MODE_TABS.register("items",
        () -> CreativeModeTab.builder()
            .title(tabTitle())
            .icon(() -> new ItemStack(ModItems.VOID_TOTEM_OF_UNDYING.get()))
            .displayItems((parameters, output) -> {
                // Ten entries, one stack each, in the order written.
                accept(output,
                    ModItems.NETHERITE_APPLE,
                    ModItems.ENCHANTED_NETHERITE_APPLE,
                    ModItems.NETHERITE_PEARL,
                    ModItems.NETHERITE_STICK,
                    ModItems.NETHERITE_TOTEM_OF_UNDYING,
                    ModItems.VOID_TOTEM_OF_UNDYING,
                    ModItems.MINI_BLACK_HOLE,
                    ModItems.MINI_WHITE_HOLE,
                    ModItems.GRAVITON,
                    ModItems.NETHERITE_ANVIL);
                // Second batch of ten: the shield, then nine elytra starting with netherite and
                // ending with singularite.
                accept(output,
                    ModItems.NETHERITE_SHIELD,
                    ModItems.NETHERITE_ELYTRA,
                    ModItems.EMERALDITE_ELYTRA,
                    ModItems.TOPAZITE_ELYTRA,
                    ModItems.FLUORISITE_ELYTRA,
                    ModItems.AMBERITE_ELYTRA,
                    ModItems.RUBYCITE_ELYTRA,
                    ModItems.SAPPHENITE_ELYTRA,
                    ModItems.ONYXERITE_ELYTRA,
                    ModItems.SINGULARITE_ELYTRA);
            })
            .build());

    /**
     * Ores tab: each line adds one family as ore, deepslate ore, gem and block, so six families
     * give 24 stacks; the icon is the deepslate onyx ore from the last family.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ORES = CREATIVE_MODE_TABS.register("ores",
        () -> CreativeModeTab.builder()
            .title(tabTitle())
            .icon(() -> new ItemStack(ModItems.DEEPSLATE_ONYX_ORE.get()))
            .displayItems((parameters, output) -> {
                // Line order sets tab order, so the families appear topaz, fluorite, amber, ruby,
                // sapphire, onyx.
                accept(output, ModItems.TOPAZ_ORE, ModItems.DEEPSLATE_TOPAZ_ORE, ModItems.TOPAZ, ModItems.TOPAZ_BLOCK);
                accept(output, ModItems.FLUORITE_ORE, ModItems.DEEPSLATE_FLUORITE_ORE, ModItems.FLUORITE, ModItems.FLUORITE_BLOCK);
                accept(output, ModItems.AMBER_ORE, ModItems.DEEPSLATE_AMBER_ORE, ModItems.AMBER, ModItems.AMBER_BLOCK);
                accept(output, ModItems.RUBY_ORE, ModItems.DEEPSLATE_RUBY_ORE, ModItems.RUBY, ModItems.RUBY_BLOCK);
                accept(output, ModItems.SAPPHIRE_ORE, ModItems.DEEPSLATE_SAPPHIRE_ORE, ModItems.SAPPHIRE, ModItems.SAPPHIRE_BLOCK);
                accept(output, ModItems.ONYX_ORE, ModItems.DEEPSLATE_ONYX_ORE, ModItems.ONYX, ModItems.ONYX_BLOCK);
            })
            .build());

    /**
     * Ingots tab: one accept call with all eight ingots, ending with singularite, which is also
     * the icon.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> INGOTS = CREATIVE_MODE_TABS.register("ingots",
        () -> CreativeModeTab.builder()
            .title(tabTitle())
            .icon(() -> new ItemStack(ModItems.SINGULARITE_INGOT.get()))
            .displayItems((parameters, output) -> accept(output,
                ModItems.EMERALDITE_INGOT,
                ModItems.TOPAZITE_INGOT,
                ModItems.FLUORISITE_INGOT,
                ModItems.AMBERITE_INGOT,
                ModItems.RUBYCITE_INGOT,
                ModItems.SAPPHENITE_INGOT,
                ModItems.ONYXERITE_INGOT,
                ModItems.SINGULARITE_INGOT))
            .build());

    /**
     * Weapons tab follows the same material order as the ingots, eight swords in one call.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WEAPONS = CREATIVE_MODE_TABS.register("weapons",
        () -> CreativeModeTab.builder()
            .title(tabTitle())
            .icon(() -> new ItemStack(ModItems.SINGULARITE_SWORD.get()))
            .displayItems((parameters, output) -> accept(output,
                ModItems.EMERALDITE_SWORD,
                ModItems.TOPAZITE_SWORD,
                ModItems.FLUORISITE_SWORD,
                ModItems.AMBERITE_SWORD,
                ModItems.RUBYCITE_SWORD,
                ModItems.SAPPHENITE_SWORD,
                ModItems.ONYXERITE_SWORD,
                ModItems.SINGULARITE_SWORD))
            .build());

    /**
     * Tools tab is grouped by tool kind rather than by material: eight pickaxes plus the hammer,
     * then eight axes, eight shovels and eight hoes, 33 stacks in all.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TOOLS = CREATIVE_MODE_TABS.register("tools",
        () -> CreativeModeTab.builder()
            .title(tabTitle())
            .icon(() -> new ItemStack(ModItems.SINGULARITE_PICKAXE.get()))
            .displayItems((parameters, output) -> {
                // The hammer is placed right after the singularite pickaxe, so it closes the
                // pickaxe group rather than sitting among the other tools.
                accept(output,
                    ModItems.EMERALDITE_PICKAXE,
                    ModItems.TOPAZITE_PICKAXE,
                    ModItems.FLUORISITE_PICKAXE,
                    ModItems.AMBERITE_PICKAXE,
                    ModItems.RUBYCITE_PICKAXE,
                    ModItems.SAPPHENITE_PICKAXE,
                    ModItems.ONYXERITE_PICKAXE,
                    ModItems.SINGULARITE_PICKAXE,
                    ModItems.SINGULARITE_HAMMER);
                accept(output,
                    ModItems.EMERALDITE_AXE,
                    ModItems.TOPAZITE_AXE,
                    ModItems.FLUORISITE_AXE,
                    ModItems.AMBERITE_AXE,
                    ModItems.RUBYCITE_AXE,
                    ModItems.SAPPHENITE_AXE,
                    ModItems.ONYXERITE_AXE,
                    ModItems.SINGULARITE_AXE);
                accept(output,
                    ModItems.EMERALDITE_SHOVEL,
                    ModItems.TOPAZITE_SHOVEL,
                    ModItems.FLUORISITE_SHOVEL,
                    ModItems.AMBERITE_SHOVEL,
                    ModItems.RUBYCITE_SHOVEL,
                    ModItems.SAPPHENITE_SHOVEL,
                    ModItems.ONYXERITE_SHOVEL,
                    ModItems.SINGULARITE_SHOVEL);
                accept(output,
                    ModItems.EMERALDITE_HOE,
                    ModItems.TOPAZITE_HOE,
                    ModItems.FLUORISITE_HOE,
                    ModItems.AMBERITE_HOE,
                    ModItems.RUBYCITE_HOE,
                    ModItems.SAPPHENITE_HOE,
                    ModItems.ONYXERITE_HOE,
                    ModItems.SINGULARITE_HOE);
            })
            .build());

    /**
     * Armor tab lists each material as helmet, chestplate, leggings, boots; splitting the
     * materials over three accept calls does not change the result because each call appends to
     * the same output. Eight materials give 32 plain stacks, and acceptDivineArmor then adds 4,
     * for 36.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ARMOR = CREATIVE_MODE_TABS.register("armor",
        () -> CreativeModeTab.builder()
            .title(tabTitle())
            .icon(() -> new ItemStack(ModItems.SINGULARITE_CHESTPLATE.get()))
            .displayItems((parameters, output) -> {
                accept(output,
                    ModItems.EMERALDITE_HELMET,
                    ModItems.EMERALDITE_CHESTPLATE,
                    ModItems.EMERALDITE_LEGGINGS,
                    ModItems.EMERALDITE_BOOTS);
                accept(output,
                    ModItems.TOPAZITE_HELMET,
                    ModItems.TOPAZITE_CHESTPLATE,
                    ModItems.TOPAZITE_LEGGINGS,
                    ModItems.TOPAZITE_BOOTS,
                    ModItems.FLUORISITE_HELMET,
                    ModItems.FLUORISITE_CHESTPLATE,
                    ModItems.FLUORISITE_LEGGINGS,
                    ModItems.FLUORISITE_BOOTS);
                accept(output,
                    ModItems.AMBERITE_HELMET,
                    ModItems.AMBERITE_CHESTPLATE,
                    ModItems.AMBERITE_LEGGINGS,
                    ModItems.AMBERITE_BOOTS,
                    ModItems.RUBYCITE_HELMET,
                    ModItems.RUBYCITE_CHESTPLATE,
                    ModItems.RUBYCITE_LEGGINGS,
                    ModItems.RUBYCITE_BOOTS,
                    ModItems.SAPPHENITE_HELMET,
                    ModItems.SAPPHENITE_CHESTPLATE,
                    ModItems.SAPPHENITE_LEGGINGS,
                    ModItems.SAPPHENITE_BOOTS,
                    ModItems.ONYXERITE_HELMET,
                    ModItems.ONYXERITE_CHESTPLATE,
                    ModItems.ONYXERITE_LEGGINGS,
                    ModItems.ONYXERITE_BOOTS,
                    ModItems.SINGULARITE_HELMET,
                    ModItems.SINGULARITE_CHESTPLATE,
                    ModItems.SINGULARITE_LEGGINGS,
                    ModItems.SINGULARITE_BOOTS);
                // Runs after the plain singularite pieces, so each singularite piece shows twice:
                // first plain, then as the copy from DivineArmorHelper.
                acceptDivineArmor(output);
            })
            .build());

    /**
     * Runes tab: the icon uses the first entry of ModItems.RUNES, so that collection needs at
     * least one entry when the icon is asked for.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> RUNES = CREATIVE_MODE_TABS.register("runes",
        () -> CreativeModeTab.builder()
            .title(tabTitle())
            .icon(() -> new ItemStack(ModItems.RUNES.get(0).get()))
            .displayItems((parameters, output) -> {
                // Loops RUNES itself instead of calling accept, since the runes come as a
                // collection; stacks appear in the collection's iteration order.
                for (DeferredItem<? extends Item> rune : ModItems.RUNES) {
                    output.accept(rune.get());
                }
            })
            .build());

    private ModCreativeModeTabs() {
    }

    /**
     * Builds a new translatable component on each call, styled white; every tab uses this one key,
     * so all seven tabs show the same title text.
     */
    private static Component tabTitle() {
        return Component.translatable("itemGroup.zens_upgraded_netherite").withStyle(ChatFormatting.WHITE);
    }

    @SafeVarargs
    private static void accept(CreativeModeTab.Output output, DeferredItem<? extends Item>... items) {
        for (DeferredItem<? extends Item> item : items) {
            output.accept(item.get());
        }
    }

    /**
     * One altered stack per singularite piece, helmet to boots, matching the order of the plain
     * pieces above.
     */
    private static void acceptDivineArmor(CreativeModeTab.Output output) {
        output.accept(divineArmorStack(ModItems.SINGULARITE_HELMET));
        output.accept(divineArmorStack(ModItems.SINGULARITE_CHESTPLATE));
        output.accept(divineArmorStack(ModItems.SINGULARITE_LEGGINGS));
        output.accept(divineArmorStack(ModItems.SINGULARITE_BOOTS));
    }

    /**
     * Starts from a new default stack of the resolved item (count one) on every call, and returns
     * whatever makeDivineCopy gives back for it.
     */
    private static ItemStack divineArmorStack(DeferredItem<? extends Item> item) {
        return DivineArmorHelper.makeDivineCopy(new ItemStack(item.get()));
    }

    /**
     * Must be called with the bus during mod setup; until registration fires, the holder fields
     * above have no tab to return.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
