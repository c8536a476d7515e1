// Stand-in for Minecraft 1.21.1 ChestMenu: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A menu over a container of 9 x rows slots, followed by the player's inventory slots. */
public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        super(type, containerId);
        this.container = container;
        this.rows = rows;
        for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i));
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) addSlot(new Slot(playerInventory, i));
    }

    public Container getContainer() { return container; }
    public int getRowCount() { return rows; }

    /** Shift-click moves a container stack into the player's inventory. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index < 0 || index >= rows * 9) return ItemStack.EMPTY;
        ItemStack stack = container.getItem(index);
        player.getInventory().add(stack);
        if (stack.isEmpty()) container.setItem(index, ItemStack.EMPTY);
        return stack;
    }
}
