/*
 * Tests client-side features on the loaded host: mod key mappings that send toggles to the server,
 * English tooltips and names, armor model replacement, shield drawing, creative tab order, and the
 * JEI plugin's registrations and recipe hiding. Helpers press a mod key by its translation name
 * and tick the client, look runes up by type and tier, turn tooltips into plain strings, build
 * humanoid models with chosen parts filled, and record the textures submitted when an item is
 * drawn. The key test joins the client as a new player and rejoins the host's own player in a
 * finally block, so later tests find the client connected as before.
 */
package com.velsavan.zensupgradednetherite.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velsavan.zensupgradednetherite.compat.jei.JeiNetheriteAnvilRecipe;
import com.velsavan.zensupgradednetherite.compat.jei.JeiSmithingNoTemplateRecipe;
import com.velsavan.zensupgradednetherite.compat.jei.NetheriteAnvilRecipeCategory;
import com.velsavan.zensupgradednetherite.compat.jei.SmithingNoTemplateRecipeCategory;
import com.velsavan.zensupgradednetherite.compat.jei.ZensUpgradedNetheriteJeiPlugin;
import com.velsavan.zensupgradednetherite.event.SingulariteToolToggles;
import com.velsavan.zensupgradednetherite.item.*;
import com.velsavan.zensupgradednetherite.registry.ModCreativeModeTabs;
import com.velsavan.zensupgradednetherite.registry.ModItems;
import example.ExampleHost;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import mezz.jei.JeiHost;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.EquipmentClientInfo.LayerType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
    private static final String NS = "zens_upgraded_netherite";

    private static void press(Minecraft client, String name) {
        // Key names take the form key.<namespace>.<name>; orElseThrow fails the test if the key is
        // not registered.
        KeyMapping key = Arrays.stream(client.options.keyMappings).filter(k -> k.getName().equals("key." + NS + "." + name)).findFirst().orElseThrow();
        key.setDown(true);
        key.setDown(false);
        // The key goes down and back up before the tick, so the tick handles a single press.
        client.tick();
    }

    private static RuneItem rune(RuneType type, RuneTier tier) {
        // Returns the first rune in ModItems.RUNES with the given type and tier, and throws if
        // there is none.
        return ModItems.RUNES.stream().map(h -> h.get()).filter(r -> r.runeType() == type && r.runeTier() == tier).findFirst().orElseThrow();
    }

    private static List<String> tooltip(Item item) {
        return tooltip(new ItemStack(item));
    }

    private static List<String> tooltip(ItemStack stack) {
        // Builds the tooltip with an empty context, no player and the normal flag. The first line
        // is the item's name.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void keyPressFlipsTheServerToggleAndShowsIt() throws ReflectiveOperationException {
        ExampleHost.Loaded host = ExampleHost.load();
        Minecraft client = host.client();
        assertTrue(client.options.keyCategories.contains(new KeyMapping.Category(Identifier.fromNamespaceAndPath(NS, "general"))));
        // The mod registers exactly five key mappings under its namespace.
        assertEquals(5, Arrays.stream(client.options.keyMappings).filter(k -> k.getName().startsWith("key." + NS)).count());
        ServerPlayer p = new ServerPlayer(host.server(), host.server().overworld(), "KeyPresser");
        host.server().getPlayerList().placeNewPlayer(p);
        // Turns every tool toggle off on the server, so the join below can be seen restoring the
        // client's values.
        SingulariteToolToggles.setToolToggles(p, false, false, false);
        // A tier-4 telluric rune on the chestplate gives the jump boost that the first toggle
        // switches.
        p.setItemSlot(EquipmentSlot.CHEST, RuneArmorHelper.applyRune(new ItemStack(ModItems.TOPAZITE_CHESTPLATE.get()), rune(RuneType.TELLURIC, RuneTier.TIER_4)));
        try {
            client.join(p);
            client.tick();
            assertTrue(SingulariteToolToggles.veinMiningEnabled(p), "connecting sends the client's toggles");
            assertTrue(p.hasEffect(MobEffects.JUMP_BOOST));
            press(client, "toggle_rune_jump_boost");
            assertFalse(p.hasEffect(MobEffects.JUMP_BOOST));
            press(client, "toggle_rune_jump_boost");
            assertTrue(p.hasEffect(MobEffects.JUMP_BOOST));
            // The toggles start on after the join. The first pass expects both off, and the second
            // expects both back on.
            for (boolean on : new boolean[] {false, true}) {
                press(client, "toggle_rune_slow_falling");
                press(client, "toggle_singularite_auto_replant");
                assertEquals(List.of(on, on), List.of(p.hasEffect(MobEffects.SLOW_FALLING), SingulariteToolToggles.autoReplantEnabled(p)));
            }
            press(client, "toggle_singularite_vein_mining");
            assertFalse(SingulariteToolToggles.veinMiningEnabled(p));
            // Turning vein mining off shows its overlay message in red (0xFF5555); turning it on
            // shows it in green (0x55FF55).
            assertEquals("\u2718 Singularite Vein Mining", client.gui.hud.getOverlayMessage().getString());
            assertEquals(TextColor.fromRgb(0xFF5555), client.gui.hud.getOverlayMessage().getStyle().getColor());
            press(client, "toggle_singularite_vein_mining");
            assertTrue(SingulariteToolToggles.veinMiningEnabled(p));
            assertEquals("\u2714 Singularite Vein Mining", client.gui.hud.getOverlayMessage().getString());
            assertEquals(TextColor.fromRgb(0x55FF55), client.gui.hud.getOverlayMessage().getStyle().getColor());

            client.disconnect();
            // Without a connection the press only changes the client's own state, and the server
            // keeps tree cutting on.
            press(client, "toggle_singularite_tree_cutting");
            assertTrue(SingulariteToolToggles.treeCuttingEnabled(p), "nothing is sent without a connection");
            // Rejoining sends the client's toggles, which turns tree cutting off on the server.
            client.join(p);
            client.tick();
            assertFalse(SingulariteToolToggles.treeCuttingEnabled(p));
            // Pressing again turns the client's tree cutting back on before the host player
            // rejoins.
            press(client, "toggle_singularite_tree_cutting");
        } finally {
            client.join(host.player());
            client.tick();
        }
    }

    @Test
    void tooltipsAndEveryNameReadInEnglish() throws ReflectiveOperationException {
        Minecraft client = ExampleHost.load().client();
        // The topaz tooltip is its name followed by the layers it spawns in.
        assertEquals(List.of("Topaz", "Found in layers -64 to 16"), tooltip(ModItems.TOPAZ.get()));
        ItemStack armor = RuneArmorHelper.applyRune(new ItemStack(ModItems.RUBYCITE_CHESTPLATE.get()), rune(RuneType.VITALITY, RuneTier.TIER_3));
        // The rune lines follow a blank line: rune name, tier in Roman numerals, then each effect.
        assertEquals(List.of("Rubycite Chestplate", "", "Vitality Rune", "Tier: III", "Effects:", "Luck II", "Health Boost III",
                "Hero of the Village III"), tooltip(armor));
        assertEquals(List.of("Singularite Axe", "Fells whole trees"), tooltip(ModItems.SINGULARITE_AXE.get()));
        // The hoe and pickaxe each have one description line under the name; the shovel has only
        // its name.
        assertEquals(List.of(2, 2, 1), Stream.of(ModItems.SINGULARITE_HOE, ModItems.SINGULARITE_PICKAXE, ModItems.SINGULARITE_SHOVEL)
                .map(h -> tooltip(h.get()).size()).toList());
        RuneItem telluric5 = rune(RuneType.TELLURIC, RuneTier.TIER_5);
        assertEquals(TextColor.fromRgb(0xFFFFFF), new ItemStack(telluric5).getHoverName().getStyle().getColor());
        assertEquals(List.of("Telluric Rune", "Tier: V", "Effects:", "Haste II", "No Fall Damage"), tooltip(telluric5).subList(0, 5));
        // A tier-4 telluric rune shows a 75% fall-damage reduction where tier 5 shows "No Fall
        // Damage".
        assertEquals("Fall Damage - 75%", tooltip(rune(RuneType.TELLURIC, RuneTier.TIER_4)).get(4));

        // A missing translation falls back to showing the raw key, which contains the namespace,
        // so any such line in a mod item's tooltip fails here.
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(NS))
                .flatMap(id -> tooltip(BuiltInRegistries.ITEM.getValue(id)).stream()).forEach(line -> assertFalse(line.contains(NS), line));
        // Applies the same check to the display names of the mod's key mappings.
        Arrays.stream(client.options.keyMappings).map(KeyMapping::getName).filter(k -> k.contains(NS))
                .forEach(k -> assertFalse(Component.translatable(k).getString().contains(NS), k));
    }

    /**
     * Builds a baked HumanoidModel with the six standard parts. Only the named parts get a 1×1×1
     * cube and the rest stay empty, so the test controls which armor layout the extension sees.
     */
    private static HumanoidModel<?> original(String... filled) {
        PartDefinition root = new MeshDefinition().getRoot();
        for (String part : List.of("head", "body", "right_arm", "left_arm", "right_leg", "left_leg")) {
            CubeListBuilder cubes = CubeListBuilder.create();
            if (List.of(filled).contains(part)) {
                cubes.addBox(0, 0, 0, 1, 1, 1, new CubeDeformation(0));
            }
            PartDefinition def = root.addOrReplaceChild(part, cubes, PartPose.ZERO);
            if (part.equals("head")) {
                // HumanoidModel expects a hat child under the head, so one is added even though it
                // is empty.
                def.addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);
            }
        }
        return new HumanoidModel<>(root.bake());
    }

    @Test
    void armorGetsBlockbenchModelsAndTheShieldDrawsItsPatterns() throws ReflectiveOperationException {
        Minecraft client = ExampleHost.load().client();
        ItemStack helmet = new ItemStack(ModItems.AMBERITE_HELMET.get());
        IClientItemExtensions ext = IClientItemExtensions.of(helmet);
        HumanoidModel<?> headOriginal = original("head");
        // The head's rotation is set on the original so the test can check that the replacement
        // copies it.
        headOriginal.head.xRot = 0.5F;
        HumanoidModel<?> head = (HumanoidModel<?>) ext.getGenericArmorModel(helmet, LayerType.HUMANOID, headOriginal);
        assertEquals(0.5F, head.head.xRot);
        assertTrue(head.head.visible && !head.body.visible && !head.hat.visible);
        // A second call with a head-only layout returns the same instance, so the head model is
        // reused.
        assertSame(head, ext.getGenericArmorModel(helmet, LayerType.HUMANOID, original("head")));
        HumanoidModel<?> chest = (HumanoidModel<?>) ext.getGenericArmorModel(helmet, LayerType.HUMANOID, original("body", "right_arm", "left_arm"));
        HumanoidModel<?> feet = (HumanoidModel<?>) ext.getGenericArmorModel(helmet, LayerType.HUMANOID, original("right_leg", "left_leg"));
        HumanoidModel<?> legs = (HumanoidModel<?>) ext.getGenericArmorModel(helmet, LayerType.HUMANOID_LEGGINGS, original("body", "right_leg", "left_leg"));
        // Head, chest, feet and leggings layouts each get their own model.
        assertEquals(4, Set.of(head, chest, feet, legs).size());
        assertTrue(chest.rightArm.visible && !chest.head.visible && feet.leftLeg.visible && !feet.body.visible && !legs.rightArm.visible);
        assertTrue(legs.head.isEmpty() && !head.head.isEmpty(), "leggings use the inner model");
        // Any model that is not a humanoid model is returned unchanged.
        Model<Object> other = new Model<>(headOriginal.head) {
        };
        assertSame(other, ext.getGenericArmorModel(helmet, LayerType.HUMANOID, other));

        ItemStack shield = new ItemStack(ModItems.NETHERITE_SHIELD.get());
        String base = NS + ":entity/netherite_shield_base";
        // An unpatterned shield draws its no-pattern base texture twice, both times with tint -1.
        assertEquals(List.of(base + "_nopattern -1", base + "_nopattern -1"), drawn(client, shield));
        shield.set(DataComponents.BASE_COLOR, DyeColor.RED);
        shield.set(DataComponents.BANNER_PATTERNS, new BannerPatternLayers(List.of(new BannerPatternLayers.Layer(Identifier.withDefaultNamespace("stripe_center"), DyeColor.WHITE))));
        // Once the shield has a base color and a pattern, it draws the mod base twice, then the
        // vanilla shield base tinted red and the stripe tinted white, in that order.
        assertEquals(List.of(base + " -1", base + " -1", "minecraft:entity/shield/base " + DyeColor.RED.getTextureDiffuseColor(),
                "minecraft:entity/shield/stripe_center " + DyeColor.WHITE.getTextureDiffuseColor()), drawn(client, shield));
    }

    private static List<String> drawn(Minecraft client, ItemStack stack) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        client.drawItem(stack, new PoseStack(), collector);
        // Records each submission as its texture followed by its tint, in submission order.
        return collector.submitted.stream().map(s -> s.texture() + " " + s.tint()).toList();
    }

    @Test
    void creativeTabsListItemsInOrder() throws ReflectiveOperationException {
        ExampleHost.load();
        // The deepslate topaz ore is the second entry in the ores tab.
        assertEquals(ModItems.DEEPSLATE_TOPAZ_ORE.get(), ModCreativeModeTabs.ORES.get().getDisplayItems().get(1).getItem());
        List<ItemStack> armor = ModCreativeModeTabs.ARMOR.get().getDisplayItems();
        assertEquals(36, armor.size());
        assertEquals(List.of(ModItems.SINGULARITE_HELMET.get(), ModItems.SINGULARITE_CHESTPLATE.get(), ModItems.SINGULARITE_LEGGINGS.get(),
                ModItems.SINGULARITE_BOOTS.get()), armor.subList(32, 36).stream().map(ItemStack::getItem).toList());
        // The armor tab's last four entries are divine singularite pieces, while the entry just
        // before them is not divine.
        assertTrue(armor.subList(32, 36).stream().allMatch(DivineArmorHelper::isDivine) && !DivineArmorHelper.isDivine(armor.get(31)));
        // The runes tab lists runes in the same order as ModItems.RUNES.
        assertEquals(ModItems.RUNES.stream().map(h -> (Item) h.get()).toList(),
                ModCreativeModeTabs.RUNES.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void jeiGetsSubtypesCategoriesRecipesInfosAndCatalysts() throws ReflectiveOperationException {
        JeiHost jei = ExampleHost.load().jei();
        assertEquals(32, jei.subtypeInterpreters.size());
        assertEquals(2, jei.categories.size());
        List<Object> anvil = jei.recipes.get(NetheriteAnvilRecipeCategory.TYPE.getUid());
        long enchantable = ModItems.ITEMS.getEntries().stream().filter(h -> new ItemStack(h.get()).isEnchantable()).count();
        // The netherite anvil category holds 20 + 4 recipes plus one book recipe for each
        // enchantable mod item.
        assertEquals(20 + 4 + enchantable, anvil.size());
        JeiNetheriteAnvilRecipe first = (JeiNetheriteAnvilRecipe) anvil.getFirst();
        assertEquals(RuneType.VITALITY, RuneArmorHelper.getRuneType(first.outputs().get(5)));
        // Index 23, the last of the first 24 recipes, produces divine armor.
        assertTrue(DivineArmorHelper.isDivine(((JeiNetheriteAnvilRecipe) anvil.get(23)).outputs().getFirst()));
        JeiNetheriteAnvilRecipe book = (JeiNetheriteAnvilRecipe) anvil.getLast();
        // The last recipe puts an enchanted book on an item and gives an output with glint forced
        // on.
        assertTrue(book.rightInput().is(Items.ENCHANTED_BOOK) && book.outputs().getFirst().get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        assertEquals(5, jei.infos);
        assertTrue(jei.catalysts.get(NetheriteAnvilRecipeCategory.TYPE.getUid()).getFirst().is(ModItems.NETHERITE_ANVIL.get()));

        ItemStack focused = first.leftInputs().get(7);
        // Focusing left input 7 narrows the left slot to that stack and the output slot to output
        // 7.
        JeiHost.Layout shown = jei.show(NetheriteAnvilRecipeCategory.TYPE, first, JeiHost.focuses(focused));
        assertEquals(List.of(List.of(focused), List.of(first.rightInput()), List.of(first.outputs().get(7))), shown.slots.stream().map(s -> s.ingredients).toList());
        assertEquals(List.of("recipe_plus @40,26", "recipe_arrow @80,26", "text Sockets the rune into the armor @6,52", "standard slot @18,22",
                "standard slot @56,22", "output slot @112,22"), shown.graphics.extracted);
        // Without a focus, the left slot offers all 32 inputs.
        assertEquals(32, jei.show(NetheriteAnvilRecipeCategory.TYPE, first, JeiHost.focuses()).slots.getFirst().ingredients.size());
        JeiSmithingNoTemplateRecipe smithing = (JeiSmithingNoTemplateRecipe) jei.recipes.get(SmithingNoTemplateRecipeCategory.TYPE.getUid()).getFirst();
        shown = jei.show(SmithingNoTemplateRecipeCategory.TYPE, smithing, JeiHost.focuses());
        assertEquals(List.of(smithing.base(), smithing.addition(), smithing.result()), shown.slots.stream().map(s -> s.ingredients.getFirst()).toList());
        assertEquals("text No smithing template needed @6,52", shown.graphics.extracted.get(2));

        ISubtypeInterpreter<ItemStack> interpreter = jei.subtypeInterpreters.get(ModItems.SINGULARITE_HELMET.get());
        ItemStack plain = new ItemStack(ModItems.SINGULARITE_HELMET.get());
        // A plain stack has no subtype data, so JEI treats it as the base item.
        assertNull(interpreter.getSubtypeData(plain, UidContext.Ingredient));
        ItemStack ember3 = RuneArmorHelper.applyRune(plain, rune(RuneType.EMBER, RuneTier.TIER_3));
        List<Object> data = List.of(RuneArmorHelper.applyRune(plain, rune(RuneType.EMBER, RuneTier.TIER_2)), ember3,
                RuneArmorHelper.applyRune(plain, rune(RuneType.ABYSSAL, RuneTier.TIER_3)), DivineArmorHelper.makeDivineCopy(ember3),
                DivineArmorHelper.makeDivineCopy(plain)).stream().map(s -> interpreter.getSubtypeData(s, UidContext.Ingredient)).toList();
        // Rune tier, rune type and divine status each produce different subtype data, so all five
        // stacks are distinct.
        assertEquals(5, Set.copyOf(data).size());
        // A copy read in the Recipe context gives the same data as the original read in the
        // Ingredient context.
        assertEquals(data.get(1), interpreter.getSubtypeData(ember3.copy(), UidContext.Recipe));
    }

    /**
     * The component names match IJeiAnvilRecipe's getters, so the record's accessors implement the
     * interface.
     */
    private record Anvil(List<ItemStack> getLeftInputs, List<ItemStack> getRightInputs, List<ItemStack> getOutputs) implements IJeiAnvilRecipe {
    }

    @Test
    void jeiRuntimeHidesVanillaAnvilRecipesWithModItemsOrTheTotem() throws ReflectiveOperationException {
        ExampleHost.load();
        List<ItemStack> sword = List.of(new ItemStack(Items.DIAMOND_SWORD));
        List<ItemStack> diamond = List.of(new ItemStack(Items.DIAMOND));
        Anvil plain = new Anvil(sword, diamond, sword);
        Anvil totem = new Anvil(sword, diamond, List.of(new ItemStack(Items.TOTEM_OF_UNDYING)));
        Anvil modLeft = new Anvil(List.of(sword.getFirst(), new ItemStack(ModItems.RUBYCITE_SWORD.get())), diamond, sword);
        Anvil modRight = new Anvil(sword, List.of(new ItemStack(ModItems.RUBY.get())), sword);
        JeiHost jei = new JeiHost();
        jei.addRecipes(RecipeTypes.ANVIL, List.of(plain, totem, modLeft, modRight));
        new ZensUpgradedNetheriteJeiPlugin().onRuntimeAvailable(jei);
        // The plugin hides the recipe that outputs a totem and both recipes that use a mod item in
        // either input.
        assertEquals(Set.of(totem, modLeft, modRight), jei.hiddenRecipes.get(RecipeTypes.ANVIL.getUid()));
        // After hiding, a lookup for anvil recipes returns only the plain sword recipe.
        assertEquals(List.of(plain), jei.createRecipeLookup(RecipeTypes.ANVIL).get().toList());
    }
}
