/*
 * Connects the mod to JEI: armor stacks that carry rune or divine data get their own subtypes, two
 * custom recipe categories are registered and filled with display recipes, and info pages and
 * crafting stations are attached. The recipe lists are built from the mod's item registry each
 * time JEI calls registration, and modArmorItems feeds both the subtype registration and the rune
 * socketing recipes. Anvil display recipes cover rune socketing, the divine upgrade with a
 * graviton and enchanted-book application, while the smithing category shows templateless upgrade
 * chains. Once the runtime is ready, vanilla anvil recipes that touch a mod item or the vanilla
 * totem are hidden.
 */
package com.velsavan.zensupgradednetherite.compat.jei;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.item.DivineArmorHelper;
import com.velsavan.zensupgradednetherite.item.DivineAwareArmorItem;
import com.velsavan.zensupgradednetherite.item.RuneArmorHelper;
import com.velsavan.zensupgradednetherite.item.RuneItem;
import com.velsavan.zensupgradednetherite.item.RuneTier;
import com.velsavan.zensupgradednetherite.item.RuneType;
import com.velsavan.zensupgradednetherite.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;

import org.jetbrains.annotations.Nullable;

@JeiPlugin
public class ZensUpgradedNetheriteJeiPlugin implements IModPlugin {
    /**
     * Namespaced with the mod ID so JEI can tell this plugin apart from others.
     */
    private static final Identifier UID = Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "jei_plugin");

    @Override
    public Identifier getPluginUid() {
        return UID;
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        // Only the rune type, rune tier and divine flag decide the subtype; other stack data such
        // as damage or enchantments does not split armor entries in JEI.
        ISubtypeInterpreter<ItemStack> armorInterpreter = new ISubtypeInterpreter<>() {
            @Override
            public @Nullable Object getSubtypeData(ItemStack stack, UidContext context) {
                RuneType runeType = RuneArmorHelper.getRuneType(stack);
                RuneTier runeTier = RuneArmorHelper.getRuneTier(stack);
                boolean divine = DivineArmorHelper.isDivine(stack);

                // A stack with no rune and no divine flag gives no subtype data, so plain armor
                // stays as the single default entry for its item.
                if (runeType == null && runeTier == null && !divine) {
                    return null;
                }

                // Missing parts are filled with placeholders, so a divine stack without a rune
                // becomes ("", 0, true) and one with only a rune type becomes (its id, 0, false).
                return new ArmorSubtype(
                        runeType == null ? "" : runeType.id(),
                        runeTier == null ? 0 : runeTier.level(),
                        divine
                );
            }
        };

        // One shared interpreter covers every armor item from modArmorItems, the same list the
        // socketing recipes use, so each socketed output shown there counts as its own entry.
        for (Item item : modArmorItems()) {
            registration.registerSubtypeInterpreter(item, armorInterpreter);
        }
    }

    /**
     * As a record it gets value-based equals and hashCode, so two stacks with the same rune type,
     * tier and divine flag compare equal and count as one subtype.
     */
    private record ArmorSubtype(String runeType, int runeTier, boolean divine) {
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        // Both categories have to be registered here, because registerRecipes and
        // registerRecipeCatalysts refer to their TYPE keys.
        registration.addRecipeCategories(
                new NetheriteAnvilRecipeCategory(guiHelper),
                new SmithingNoTemplateRecipeCategory(guiHelper)
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Custom anvil and templateless smithing recipes go into the categories registered above.
        registration.addRecipes(NetheriteAnvilRecipeCategory.TYPE, netheriteAnvilRecipes());
        registration.addRecipes(SmithingNoTemplateRecipeCategory.TYPE, smithingNoTemplateRecipes());
        // Only tier 1 runes get the loot info page; higher tiers are left without it.
        registration.addItemStackInfo(
                tierOneRuneStacks(),
                Component.translatable("jei.zens_upgraded_netherite.info.rune_loot")
        );
        registration.addItemStackInfo(
                new ItemStack(ModItems.NETHERITE_ANVIL.get()),
                Component.translatable("jei.zens_upgraded_netherite.info.netherite_anvil")
        );
        registration.addItemStackInfo(
                new ItemStack(Items.ENCHANTED_BOOK),
                Component.translatable("jei.zens_upgraded_netherite.info.enchanted_book")
        );
        // One info page is shared by every mod item that reports itself as enchantable.
        registration.addItemStackInfo(
                modEnchantableStacks(),
                Component.translatable("jei.zens_upgraded_netherite.info.modded_enchanting")
        );
        registration.addItemStackInfo(
                new ItemStack(Items.HEAVY_CORE),
                Component.translatable("jei.zens_upgraded_netherite.info.heavy_core")
        );
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addCraftingStation(NetheriteAnvilRecipeCategory.TYPE, ModItems.NETHERITE_ANVIL.get());
        registration.addCraftingStation(SmithingNoTemplateRecipeCategory.TYPE, Items.SMITHING_TABLE);
        // The smithing table is also tied to the vanilla smithing type, next to the custom
        // templateless category.
        registration.addCraftingStation(RecipeTypes.SMITHING, Items.SMITHING_TABLE);
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        // Hide vanilla anvil recipes that involve modded items or the vanilla totem
        List<IJeiAnvilRecipe> vanillaAnvilRecipesToHide = jeiRuntime.getRecipeManager()
                .createRecipeLookup(RecipeTypes.ANVIL)
                .get()
                .filter(ZensUpgradedNetheriteJeiPlugin::containsBlockedVanillaAnvilItem)
                .toList();

        jeiRuntime.getRecipeManager().hideRecipes(RecipeTypes.ANVIL, vanillaAnvilRecipesToHide);
    }

    /**
     * Builds one recipe per rune, then one divine recipe for each of the four singularite armor
     * pieces, then one enchanted-book recipe per enchantable mod item, in that order.
     */
    private static List<JeiNetheriteAnvilRecipe> netheriteAnvilRecipes() {
        List<JeiNetheriteAnvilRecipe> recipes = new ArrayList<>();
        List<Item> armorItems = modArmorItems();
        Component runeCost = Component.translatable("jei.zens_upgraded_netherite.netherite_anvil.rune_cost");

        for (DeferredItem<RuneItem> runeHolder : ModItems.RUNES) {
            RuneItem runeItem = runeHolder.get();
            // baseArmors and socketedArmors are filled in step, so index i of the output list is
            // the socketed form of the armor at index i of the input list.
            List<ItemStack> baseArmors = new ArrayList<>(armorItems.size());
            List<ItemStack> socketedArmors = new ArrayList<>(armorItems.size());

            for (Item armorItem : armorItems) {
                ItemStack baseArmor = new ItemStack(armorItem);
                baseArmors.add(baseArmor);
                // The socketed result is worked out from the plain stack for each armor item, and
                // every armor item goes into the same recipe for that rune.
                socketedArmors.add(RuneArmorHelper.applyRune(baseArmor, runeItem));
            }

            recipes.add(new JeiNetheriteAnvilRecipe(
                    baseArmors,
                    new ItemStack(runeItem),
                    socketedArmors,
                    runeCost
            ));
        }

        addDivineArmorRecipe(recipes, ModItems.SINGULARITE_HELMET.get());
        addDivineArmorRecipe(recipes, ModItems.SINGULARITE_CHESTPLATE.get());
        addDivineArmorRecipe(recipes, ModItems.SINGULARITE_LEGGINGS.get());
        addDivineArmorRecipe(recipes, ModItems.SINGULARITE_BOOTS.get());
        addEnchantedBookRecipes(recipes);

        // The collected recipes are returned as an unmodifiable copy.
        return List.copyOf(recipes);
    }

    /**
     * Shows one singularite piece plus a graviton giving the divine copy from DivineArmorHelper,
     * with its own cost text.
     */
    private static void addDivineArmorRecipe(List<JeiNetheriteAnvilRecipe> recipes, Item armorItem) {
        ItemStack baseArmor = new ItemStack(armorItem);

        recipes.add(new JeiNetheriteAnvilRecipe(
                baseArmor,
                new ItemStack(ModItems.GRAVITON.get()),
                DivineArmorHelper.makeDivineCopy(baseArmor),
                Component.translatable("jei.zens_upgraded_netherite.netherite_anvil.divine_cost")
        ));
    }

    /**
     * Covers every mod item that reports itself as enchantable, with a plain enchanted book as the
     * right input.
     */
    private static void addEnchantedBookRecipes(List<JeiNetheriteAnvilRecipe> recipes) {
        for (Item item : modEnchantableItems()) {
            ItemStack output = new ItemStack(item);
            // The glint override makes the output look enchanted without putting any real
            // enchantment on the stack.
            output.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);

            recipes.add(new JeiNetheriteAnvilRecipe(
                    new ItemStack(item),
                    new ItemStack(Items.ENCHANTED_BOOK),
                    output,
                    Component.translatable("jei.zens_upgraded_netherite.netherite_anvil.enchanted_book")
            ));
        }
    }

    /**
     * Order matters: addChain uses the ingot at index i for tier i, so each chain passes exactly
     * eight tiers to match these eight ingots, and a longer chain would throw
     * IndexOutOfBoundsException from get.
     */
    private static final List<DeferredItem<Item>> SMITHING_INGOTS = List.of(
            ModItems.EMERALDITE_INGOT,
            ModItems.TOPAZITE_INGOT,
            ModItems.FLUORISITE_INGOT,
            ModItems.AMBERITE_INGOT,
            ModItems.RUBYCITE_INGOT,
            ModItems.SAPPHENITE_INGOT,
            ModItems.ONYXERITE_INGOT,
            ModItems.SINGULARITE_INGOT
    );

    private static List<JeiSmithingNoTemplateRecipe> smithingNoTemplateRecipes() {
        List<JeiSmithingNoTemplateRecipe> recipes = new ArrayList<>();

        // Single-step netherite upgrades of vanilla items that sit outside the chains below.
        smithingUpgrade(recipes, Items.ELYTRA, Items.NETHERITE_INGOT, ModItems.NETHERITE_ELYTRA.get());
        smithingUpgrade(recipes, Items.ENDER_PEARL, Items.NETHERITE_INGOT, ModItems.NETHERITE_PEARL.get());
        smithingUpgrade(recipes, Items.SHIELD, Items.NETHERITE_INGOT, ModItems.NETHERITE_SHIELD.get());
        smithingUpgrade(recipes, Items.TOTEM_OF_UNDYING, Items.NETHERITE_INGOT, ModItems.NETHERITE_TOTEM_OF_UNDYING.get());
        // The void totem is made from the netherite totem produced just above, using a netherite
        // pearl in place of an ingot, so JEI shows a two-step path from the vanilla totem.
        smithingUpgrade(recipes, ModItems.NETHERITE_TOTEM_OF_UNDYING.get(), ModItems.NETHERITE_PEARL.get(), ModItems.VOID_TOTEM_OF_UNDYING.get());

        // For example, a netherite sword plus an emeraldite ingot gives the emeraldite sword, that
        // sword plus a topazite ingot gives the topazite sword, and so on up to singularite.
        addChain(recipes, Items.NETHERITE_SWORD,
                ModItems.EMERALDITE_SWORD.get(), ModItems.TOPAZITE_SWORD.get(), ModItems.FLUORISITE_SWORD.get(),
                ModItems.AMBERITE_SWORD.get(), ModItems.RUBYCITE_SWORD.get(), ModItems.SAPPHENITE_SWORD.get(),
                ModItems.ONYXERITE_SWORD.get(), ModItems.SINGULARITE_SWORD.get());
        addChain(recipes, Items.NETHERITE_SHOVEL,
                ModItems.EMERALDITE_SHOVEL.get(), ModItems.TOPAZITE_SHOVEL.get(), ModItems.FLUORISITE_SHOVEL.get(),
                ModItems.AMBERITE_SHOVEL.get(), ModItems.RUBYCITE_SHOVEL.get(), ModItems.SAPPHENITE_SHOVEL.get(),
                ModItems.ONYXERITE_SHOVEL.get(), ModItems.SINGULARITE_SHOVEL.get());
        addChain(recipes, Items.NETHERITE_PICKAXE,
                ModItems.EMERALDITE_PICKAXE.get(), ModItems.TOPAZITE_PICKAXE.get(), ModItems.FLUORISITE_PICKAXE.get(),
                ModItems.AMBERITE_PICKAXE.get(), ModItems.RUBYCITE_PICKAXE.get(), ModItems.SAPPHENITE_PICKAXE.get(),
                ModItems.ONYXERITE_PICKAXE.get(), ModItems.SINGULARITE_PICKAXE.get());
        addChain(recipes, Items.NETHERITE_AXE,
                ModItems.EMERALDITE_AXE.get(), ModItems.TOPAZITE_AXE.get(), ModItems.FLUORISITE_AXE.get(),
                ModItems.AMBERITE_AXE.get(), ModItems.RUBYCITE_AXE.get(), ModItems.SAPPHENITE_AXE.get(),
                ModItems.ONYXERITE_AXE.get(), ModItems.SINGULARITE_AXE.get());
        addChain(recipes, Items.NETHERITE_HOE,
                ModItems.EMERALDITE_HOE.get(), ModItems.TOPAZITE_HOE.get(), ModItems.FLUORISITE_HOE.get(),
                ModItems.AMBERITE_HOE.get(), ModItems.RUBYCITE_HOE.get(), ModItems.SAPPHENITE_HOE.get(),
                ModItems.ONYXERITE_HOE.get(), ModItems.SINGULARITE_HOE.get());

        addChain(recipes, Items.NETHERITE_HELMET,
                ModItems.EMERALDITE_HELMET.get(), ModItems.TOPAZITE_HELMET.get(), ModItems.FLUORISITE_HELMET.get(),
                ModItems.AMBERITE_HELMET.get(), ModItems.RUBYCITE_HELMET.get(), ModItems.SAPPHENITE_HELMET.get(),
                ModItems.ONYXERITE_HELMET.get(), ModItems.SINGULARITE_HELMET.get());
        addChain(recipes, Items.NETHERITE_CHESTPLATE,
                ModItems.EMERALDITE_CHESTPLATE.get(), ModItems.TOPAZITE_CHESTPLATE.get(), ModItems.FLUORISITE_CHESTPLATE.get(),
                ModItems.AMBERITE_CHESTPLATE.get(), ModItems.RUBYCITE_CHESTPLATE.get(), ModItems.SAPPHENITE_CHESTPLATE.get(),
                ModItems.ONYXERITE_CHESTPLATE.get(), ModItems.SINGULARITE_CHESTPLATE.get());
        addChain(recipes, Items.NETHERITE_LEGGINGS,
                ModItems.EMERALDITE_LEGGINGS.get(), ModItems.TOPAZITE_LEGGINGS.get(), ModItems.FLUORISITE_LEGGINGS.get(),
                ModItems.AMBERITE_LEGGINGS.get(), ModItems.RUBYCITE_LEGGINGS.get(), ModItems.SAPPHENITE_LEGGINGS.get(),
                ModItems.ONYXERITE_LEGGINGS.get(), ModItems.SINGULARITE_LEGGINGS.get());
        addChain(recipes, Items.NETHERITE_BOOTS,
                ModItems.EMERALDITE_BOOTS.get(), ModItems.TOPAZITE_BOOTS.get(), ModItems.FLUORISITE_BOOTS.get(),
                ModItems.AMBERITE_BOOTS.get(), ModItems.RUBYCITE_BOOTS.get(), ModItems.SAPPHENITE_BOOTS.get(),
                ModItems.ONYXERITE_BOOTS.get(), ModItems.SINGULARITE_BOOTS.get());
        // The elytra chain starts from the mod's netherite elytra, which the first upgrade makes
        // from the vanilla elytra, so the full path can be followed in JEI.
        addChain(recipes, ModItems.NETHERITE_ELYTRA.get(),
                ModItems.EMERALDITE_ELYTRA.get(), ModItems.TOPAZITE_ELYTRA.get(), ModItems.FLUORISITE_ELYTRA.get(),
                ModItems.AMBERITE_ELYTRA.get(), ModItems.RUBYCITE_ELYTRA.get(), ModItems.SAPPHENITE_ELYTRA.get(),
                ModItems.ONYXERITE_ELYTRA.get(), ModItems.SINGULARITE_ELYTRA.get());

        return List.copyOf(recipes);
    }

    // Each tier is smithed from the previous one with the ingot at the same index in SMITHING_INGOTS
    private static void addChain(List<JeiSmithingNoTemplateRecipe> recipes, ItemLike base, ItemLike... tiers) {
        // previous moves along the chain, so tier i is always smithed from tier i-1, or from base
        // when i is 0.
        ItemLike previous = base;
        for (int i = 0; i < tiers.length; i++) {
            // With base B and tiers T0, T1, this adds B + ingot0 gives T0, then T0 + ingot1 gives
            // T1.
            smithingUpgrade(recipes, previous, SMITHING_INGOTS.get(i).get(), tiers[i]);
            previous = tiers[i];
        }
    }

    private static void smithingUpgrade(List<JeiSmithingNoTemplateRecipe> recipes, ItemLike base, ItemLike addition, ItemLike result) {
        // The recipe id is the result item's registry key, and each result appears only once in
        // smithingNoTemplateRecipes, so the ids do not clash.
        recipes.add(new JeiSmithingNoTemplateRecipe(
                BuiltInRegistries.ITEM.getKey(result.asItem()),
                Ingredient.of(base),
                Ingredient.of(addition),
                new ItemStack(result)
        ));
    }

    private static List<ItemStack> tierOneRuneStacks() {
        // Keeps only runes whose tier is TIER_1, in the order they appear in ModItems.RUNES.
        return ModItems.RUNES.stream()
                .map(DeferredHolder::get)
                .filter(rune -> rune.runeTier() == RuneTier.TIER_1)
                .map(ItemStack::new)
                .toList();
    }

    private static List<Item> modArmorItems() {
        // Finds armor by type, not by name: every registered mod item that is a
        // DivineAwareArmorItem counts, in registration order.
        return ModItems.ITEMS.getEntries().stream()
                .map(DeferredHolder::get)
                .filter(item -> item instanceof DivineAwareArmorItem)
                .map(Item.class::cast)
                .toList();
    }

    private static List<Item> modEnchantableItems() {
        // Checks a fresh default stack of each mod item, so only an item's default components
        // decide whether it counts as enchantable.
        return ModItems.ITEMS.getEntries().stream()
                .map(holder -> (Item) holder.get())
                .filter(item -> new ItemStack(item).isEnchantable())
                .toList();
    }

    private static List<ItemStack> modEnchantableStacks() {
        return modEnchantableItems().stream()
                .map(ItemStack::new)
                .toList();
    }

    /**
     * A recipe is hidden as soon as any left input, right input or output matches, and the checks
     * stop at the first hit.
     */
    private static boolean containsBlockedVanillaAnvilItem(IJeiAnvilRecipe recipe) {
        return recipe.getLeftInputs().stream().anyMatch(ZensUpgradedNetheriteJeiPlugin::shouldHideVanillaAnvilStack)
                || recipe.getRightInputs().stream().anyMatch(ZensUpgradedNetheriteJeiPlugin::shouldHideVanillaAnvilStack)
                || recipe.getOutputs().stream().anyMatch(ZensUpgradedNetheriteJeiPlugin::shouldHideVanillaAnvilStack);
    }

    private static boolean shouldHideVanillaAnvilStack(ItemStack stack) {
        // The vanilla totem is blocked on its own here, since its mod counterparts are already
        // caught by the namespace check.
        return isModdedItem(stack) || stack.is(Items.TOTEM_OF_UNDYING);
    }

    private static boolean isModdedItem(ItemStack stack) {
        // An item counts as modded when its registry key's namespace equals the mod ID.
        Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return ZensUpgradedNetherite.MOD_ID.equals(itemId.getNamespace());
    }
}
