// Stand-in for NeoForge's LootModifierManager: reads data/neoforge/loot_modifiers/global_loot_modifiers.json
// and the listed data/<ns>/loot_modifiers/<path>.json from the classpath; the game is not available here.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import org.slf4j.Logger;

public final class LootModifierManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<MinecraftServer, LootModifierManager> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<Identifier, IGlobalLootModifier> modifiers = new LinkedHashMap<>();

    public static LootModifierManager forServer(MinecraftServer server) {
        // Modifiers are read from the classpath once per server and cached; NeoForge's manager
        // loads them from data packs and reloads with them.
        return BY_SERVER.computeIfAbsent(server, s -> load(LootModifierManager.class.getClassLoader()));
    }

    public static LootModifierManager load(ClassLoader loader) {
        LootModifierManager manager = new LootModifierManager();
        List<Identifier> entries = new ArrayList<>();
        try {
            Enumeration<URL> lists = loader.getResources("data/neoforge/loot_modifiers/global_loot_modifiers.json");
            while (lists.hasMoreElements()) {
                JsonObject list = read(lists.nextElement().openStream()).getAsJsonObject();
                if (list.has("replace") && list.get("replace").getAsBoolean()) {
                    entries.clear();
                }
                list.getAsJsonArray("entries").forEach(e -> entries.add(Identifier.parse(e.getAsString())));
            }
            for (Identifier id : entries) {
                InputStream in = loader.getResourceAsStream("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
                if (in == null) {
                    LOGGER.error("Missing loot modifier file for {}", id);
                    continue;
                }
                IGlobalLootModifier.DIRECT_CODEC.parse(read(in))
                        .resultOrPartial(e -> LOGGER.error("Could not decode loot modifier {}: {}", id, e))
                        .ifPresent(m -> manager.modifiers.put(id, m));
            }
        } catch (IOException e) {
            LOGGER.error("Could not read the global loot modifiers", e);
        }
        return manager;
    }

    private static JsonElement read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    public ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : modifiers.values()) {
            loot = modifier.apply(loot, context);
        }
        return loot;
    }
}
