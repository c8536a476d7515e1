// Stand-in for Minecraft 1.21.1 WallSignBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;

/** A sign on the side of a block; it faces away from that block. */
public class WallSignBlock extends SignBlock {
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    public WallSignBlock(Properties properties) {
        super(properties);
    }

    @Override protected Map<Property<?>, Comparable<?>> defaultValues() { return Map.of(FACING, Direction.NORTH); }
}
