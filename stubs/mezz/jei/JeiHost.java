// Stand-in for JEI's runtime host; the game is not available here.
package mezz.jei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

// Loads plugins in JEI's order and keeps everything they register, for the host and tests to read.
public final class JeiHost implements ISubtypeRegistration, IRecipeCategoryRegistration, IRecipeRegistration,
        IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper, IJeiRuntime, IRecipeManager {
    public final Map<Item, ISubtypeInterpreter<ItemStack>> subtypeInterpreters = new LinkedHashMap<>();
    public final Map<Identifier, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<Identifier, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<Identifier, Set<Object>> hiddenRecipes = new LinkedHashMap<>();
    public final Map<Identifier, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public int infos;

    public static IModPlugin plugin(Class<?> pluginClass) throws ReflectiveOperationException {
        if (!pluginClass.isAnnotationPresent(JeiPlugin.class)) {
            throw new IllegalArgumentException(pluginClass + " is not annotated with @JeiPlugin");
        }
        return (IModPlugin) pluginClass.getConstructor().newInstance();
    }

    public static JeiHost start(IModPlugin... plugins) {
        JeiHost host = new JeiHost();
        // Runs five plugin phases, each over every plugin before the next begins; JEI also runs
        // others, such as registerIngredients, registerRecipeTransferHandlers and
        // registerGuiHandlers, which are never called here.
        for (IModPlugin plugin : plugins) plugin.registerItemSubtypes(host);
        for (IModPlugin plugin : plugins) plugin.registerCategories(host);
        for (IModPlugin plugin : plugins) plugin.registerRecipes(host);
        for (IModPlugin plugin : plugins) plugin.registerRecipeCatalysts(host);
        for (IModPlugin plugin : plugins) plugin.onRuntimeAvailable(host);
        return host;
    }

    @Override
    public void registerSubtypeInterpreter(Item item, ISubtypeInterpreter<ItemStack> interpreter) {
        if (subtypeInterpreters.putIfAbsent(item, interpreter) != null) {
            throw new IllegalArgumentException("An interpreter is already registered for " + item);
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        for (IRecipeCategory<?> category : recipeCategories) {
            if (categories.putIfAbsent(category.getRecipeType().getUid(), category) != null) {
                throw new IllegalArgumentException("Duplicate recipe category " + category.getRecipeType().getUid());
            }
        }
    }

    @Override
    public <T> void addRecipes(IRecipeType<T> recipeType, List<T> recipes) {
        this.recipes.computeIfAbsent(recipeType.getUid(), uid -> new ArrayList<>()).addAll(recipes);
    }

    @Override
    public void addItemStackInfo(ItemStack stack, Component... descriptionComponents) {
        addItemStackInfo(List.of(stack), descriptionComponents);
    }

    @Override
    public void addItemStackInfo(List<ItemStack> stacks, Component... descriptionComponents) {
        // Only counts calls and ignores the stacks and text, whereas JEI turns them into info
        // pages.
        infos++;
    }

    @Override
    public void addCraftingStation(IRecipeType<?> recipeType, ItemLike... ingredients) {
        List<ItemStack> stations = catalysts.computeIfAbsent(recipeType.getUid(), uid -> new ArrayList<>());
        for (ItemLike ingredient : ingredients) {
            stations.add(new ItemStack(ingredient));
        }
    }

    @Override
    public IRecipeManager getRecipeManager() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> IRecipeLookup<R> createRecipeLookup(IRecipeType<R> recipeType) {
        return () -> recipes.getOrDefault(recipeType.getUid(), List.of()).stream()
                .filter(recipe -> !hiddenRecipes.getOrDefault(recipeType.getUid(), Set.of()).contains(recipe))
                .map(recipe -> (R) recipe);
    }

    @Override
    public <T> void hideRecipes(IRecipeType<T> recipeType, Collection<T> recipes) {
        hiddenRecipes.computeIfAbsent(recipeType.getUid(), uid -> new HashSet<>()).addAll(recipes);
    }

    @Override
    public IDrawable createDrawableItemLike(ItemLike itemLike) {
        return drawable("item " + BuiltInRegistries.ITEM.getKey(itemLike.asItem()));
    }

    @Override
    public IDrawable getRecipePlusSign() {
        return drawable("recipe_plus");
    }

    @Override
    public IDrawable getRecipeArrow() {
        return drawable("recipe_arrow");
    }

    private static IDrawable drawable(String name) {
        // Records a line such as "recipe_arrow @10,5" instead of drawing, unlike JEI's drawables.
        return (guiGraphics, x, y) -> guiGraphics.extracted.add(name + " @" + x + "," + y);
    }

    // Shows one recipe as JEI does: its category lays it out and draws on it, then each slot draws its background.
    @SuppressWarnings("unchecked")
    public <T> Layout show(IRecipeType<T> recipeType, T recipe, IFocusGroup focuses) {
        IRecipeCategory<T> category = (IRecipeCategory<T>) categories.get(recipeType.getUid());
        Layout layout = new Layout();
        category.setRecipe(layout, recipe, focuses);
        category.draw(recipe, layout, layout.graphics, 0, 0);
        layout.slots.forEach(slot -> layout.graphics.extracted.add(slot.background + " slot @" + slot.x + "," + slot.y));
        return layout;
    }

    public static IFocusGroup focuses(ItemStack... stacks) {
        return () -> Stream.of(stacks).map(stack -> (IFocus<ItemStack>) () -> () -> stack);
    }

    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final List<Slot> slots = new ArrayList<>();
        public final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();

        /**
         * Input and output slots are built the same way, so the slot's role, which JEI keeps, is
         * lost here; only position, background name and ingredients remain.
         */
        @Override
        public IRecipeSlotBuilder addInputSlot(int x, int y) {
            return add(new Slot(x, y));
        }

        @Override
        public IRecipeSlotBuilder addOutputSlot(int x, int y) {
            return add(new Slot(x, y));
        }

        private Slot add(Slot slot) {
            slots.add(slot);
            return slot;
        }
    }

    public static final class Slot implements IRecipeSlotBuilder {
        private final int x;
        private final int y;
        public final List<Object> ingredients = new ArrayList<>();
        private String background = "";

        Slot(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            // Stores a name that show later writes out, instead of JEI's drawn slot background.
            background = "standard";
            return this;
        }

        @Override
        public IRecipeSlotBuilder setOutputSlotBackground() {
            background = "output";
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks) {
            ingredients.addAll(stacks);
            return this;
        }

        @Override
        public IRecipeSlotBuilder add(ItemStack stack) {
            ingredients.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder add(Ingredient ingredient) {
            ingredients.add(ingredient);
            return this;
        }
    }
}
