// Stand-in for Minecraft 1.21.1 EquipmentSlot: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.entity;

/** Where an item is held or worn. */
public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
