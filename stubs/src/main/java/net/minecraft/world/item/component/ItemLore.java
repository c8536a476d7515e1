// Stand-in for Minecraft 1.21.1 ItemLore: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.network.chat.Component;

/** The lines shown below an item's name. */
public record ItemLore(List<Component> lines) {
}
