// Stand-in for Minecraft 1.21.1 Block: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/** A block kind. Subclasses give their state properties, growth, block entity and drops. */
public class Block extends BlockBehaviour implements ItemLike {
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** The properties of this block's states with their default values. */
    protected Map<Property<?>, Comparable<?>> defaultValues() {
        return Map.of();
    }

    public final BlockState defaultBlockState() {
        if (defaultState == null) defaultState = new BlockState(this, new LinkedHashMap<>(defaultValues()));
        return defaultState;
    }

    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath();
    }

    public boolean isAir() { return this == Blocks.AIR; }

    /** Called by the level after this block was set. */
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    /** A scheduled tick; plain blocks schedule none. */
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public boolean isRandomlyTicking(BlockState state) { return false; }

    /** A random tick; plain blocks do not tick (see {@link #isRandomlyTicking}). */
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public FluidState getFluidState(BlockState state) { return FluidState.EMPTY; }

    /** The block entity a block of this kind holds, or null. */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    /** Tooltip lines of this block's item; plain blocks have none. */
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    /** What breaking this state gives: its own item, if it has one. */
    protected List<ItemStack> drops(BlockState state) {
        Item item = asItem();
        return item == Items.AIR ? List.of() : List.of(new ItemStack(item));
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity,
                                           Entity entity, ItemStack tool) {
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack drop : state.getBlock().drops(state)) out.add(drop.copy());
        return out;
    }

    public static int getId(BlockState state) {
        return BuiltInRegistries.BLOCK.getId(state.getBlock());
    }

    /** Drops a stack on the ground; the stand-in's world has no item entities, so it says where it fell. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level instanceof ServerLevel server && !stack.isEmpty()) {
            server.getServer().print("[world] " + stack.getCount() + "x " + stack.getHoverName().getString()
                    + " dropped at " + pos.toShortString());
        }
    }

    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
