// Stand-in for Minecraft 1.21.1 MenuProvider: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/** Something that builds a menu and names it. */
public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
}
