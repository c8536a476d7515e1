// Stand-in for Minecraft 1.21.1 MenuConstructor: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** Builds a menu for a player. */
@FunctionalInterface
public interface MenuConstructor {
    AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);
}
