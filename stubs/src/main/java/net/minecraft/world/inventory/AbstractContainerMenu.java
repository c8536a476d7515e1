// Stand-in for Minecraft 1.21.1 AbstractContainerMenu: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A menu: its slots and the stack the player carries on the cursor. */
public abstract class AbstractContainerMenu {
    public final int containerId;
    private final MenuType<?> menuType;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }
    public ItemStack getCarried() { return carried; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    /** A left click swaps the carried stack with the slot's. */
    public void clicked(int slot, int button, ClickType type, Player player) {
        if (slot < 0 || slot >= slots.size() || type != ClickType.PICKUP) return;
        Slot s = slots.get(slot);
        ItemStack inSlot = s.getItem();
        s.set(carried);
        carried = inSlot;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public boolean canDragTo(Slot slot) { return true; }

    public boolean stillValid(Player player) { return true; }

    /** Sends the menu's contents to the client; the console reads the menu directly, so nothing is sent. */
    public void sendAllDataToRemote() {
    }
}
