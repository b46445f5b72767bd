// Stand-in for Minecraft's Level: blocks kept in chunks that exist once touched; the game is not available here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * Keeps blocks in chunks created on first write or getChunk, block entities in a map by position
 * and entities in a flat list, and gives each dimension fixed height bounds and one biome.
 */
public abstract class Level implements BlockGetter {
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension"));
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(DIMENSION, Identifier.withDefaultNamespace("the_end"));
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final int minY;
    private final int height;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private final RandomSource random = RandomSource.create();
    private final Holder<Biome> biome;
    private DamageSources damageSources;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.minY = dimension == OVERWORLD ? -64 : 0;
        this.height = dimension == OVERWORLD ? 384 : 256;
        this.biome = biome(dimension == OVERWORLD ? "plains" : dimension == NETHER ? "nether_wastes" : "the_end");
    }

    private static Holder<Biome> biome(String name) {
        Registry<Biome> biomes = BuiltInRegistries.registry(Registries.BIOME);
        Identifier id = Identifier.withDefaultNamespace(name);
        if (!biomes.containsKey(id)) {
            biomes.register(id, new Biome());
        }
        return biomes.get(id).orElseThrow();
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.BUILT_IN;
    }

    public DamageSources damageSources() {
        if (damageSources == null) {
            damageSources = new DamageSources(registryAccess());
        }
        return damageSources;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // This stub returns a fresh default instance, where the game derives it from difficulty,
        // time and the chunk's inhabited time.
        return new DifficultyInstance();
    }

    public RandomSource getRandom() {
        return random;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    public int getMinY() {
        return minY;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxY() {
        return minY + height - 1;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < minY || pos.getY() > getMaxY();
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        // Every position gives the dimension's one biome here, while the game's biomes vary by
        // position.
        return biome;
    }

    public boolean hasChunk(int chunkX, int chunkZ) {
        return chunks.containsKey(ChunkPos.asLong(chunkX, chunkZ));
    }

    public boolean isLoaded(BlockPos pos) {
        return hasChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public LevelChunk getChunkNow(int chunkX, int chunkZ) {
        return chunks.get(ChunkPos.asLong(chunkX, chunkZ));
    }

    // Loads (creates empty) the chunk; chunks also load when a block is set in them.
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(ChunkPos.asLong(chunkX, chunkZ), k -> new LevelChunk(this, new ChunkPos(chunkX, chunkZ)));
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        LevelChunk chunk = getChunkNow(pos.getX() >> 4, pos.getZ() >> 4);
        return chunk == null ? Blocks.AIR.defaultBlockState() : chunk.getBlockState(pos);
    }

    /**
     * This stub ignores the flags: unlike the game, no neighbour updates, client sync or lighting
     * follow.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) {
            return false;
        }
        BlockState previous = getChunkAt(pos).setBlockState(pos, state);
        if (previous == state) {
            return false;
        }
        BlockPos key = pos.immutable();
        if (previous != null && previous.getBlock() != state.getBlock()) {
            blockEntities.remove(key);
        }
        if (state.getBlock() instanceof EntityBlock entityBlock && !blockEntities.containsKey(key)) {
            blockEntities.put(key, entityBlock.newBlockEntity(key, state));
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        LevelChunk chunk = getChunkNow(x >> 4, z >> 4);
        if (chunk == null) {
            return minY;
        }
        LevelChunkSection[] sections = chunk.getSections();
        for (int i = sections.length - 1; i >= 0; i--) {
            if (sections[i].hasOnlyAir()) {
                continue;
            }
            for (int dy = 15; dy >= 0; dy--) {
                if (type.isOpaque().test(sections[i].getBlockState(x, dy, z))) {
                    return chunk.getSectionYFromSectionIndex(i) * 16 + dy + 1;
                }
            }
        }
        return minY;
    }

    public BlockPos getBlockRandomPos(int x, int y, int z, int mask) {
        // The game advances its own linear congruential value for this instead of drawing from the
        // level's random.
        int value = random.nextInt();
        return new BlockPos(x + (value & mask), y + (value >> 16 & mask), z + (value >> 8 & mask));
    }

    public boolean mayInteract(Entity entity, BlockPos pos) {
        return worldBorder.isWithinBounds(pos);
    }

    public boolean addFreshEntity(Entity entity) {
        if (!clientSide && NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public void addDuringTeleport(Entity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        // In this stub the entity handles the event at once, whereas the game's server sends it to
        // clients tracking the entity.
        entity.handleEntityEvent(event);
    }
}
