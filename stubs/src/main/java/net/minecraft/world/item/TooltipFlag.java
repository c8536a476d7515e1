// Stand-in for Minecraft 1.21.1 TooltipFlag: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.item;

/** Whether advanced tooltips are shown. */
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
