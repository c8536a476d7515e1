package org.jalmeza.economics.gui;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Base class for chest-style inventory GUIs.
 *
 * <p>The whole GUI is backed by a single chest {@link SimpleContainer} of {@code rows * 9} slots.
 * Click interaction is intercepted in {@link #clicked} using registered {@link Button} handlers, so
 * Minecraft's default slot behaviour (picking items up, etc.) is suppressed for the top section.
 */
public abstract class GuiMenu extends ChestMenu {

    /** A click handler for a GUI slot. */
    @FunctionalInterface
    public interface Button {
        void click(ServerPlayer player, int mouseButton, ClickType type);
    }

    private final Map<Integer, Button> buttons = new HashMap<>();
    private final int guiSlots;

    protected GuiMenu(int id, Inventory inventory, int rows) {
        // The container size always equals rows * 9. Row counts other than 1, 2, 4, 5 or 6 use the
        // 9x3 menu type.
        super(typeFor(rows), id, inventory, new SimpleContainer(rows * 9), rows);
        this.guiSlots = rows * 9;
    }

    private static MenuType<?> typeFor(int rows) {
        return switch (rows) {
            case 1 -> MenuType.GENERIC_9x1;
            case 2 -> MenuType.GENERIC_9x2;
            case 4 -> MenuType.GENERIC_9x4;
            case 5 -> MenuType.GENERIC_9x5;
            case 6 -> MenuType.GENERIC_9x6;
            default -> MenuType.GENERIC_9x3;
        };
    }

    /** Places an item in a GUI slot and optionally wires a click handler. */
    protected void set(int slot, ItemStack stack, Button button) {
        getContainer().setItem(slot, stack);
        // A null button places the item only; any handler already registered for that slot stays.
        if (button != null) buttons.put(slot, button);
    }

    protected void clearGui() {
        // Items and handlers are cleared together so no stale click actions survive a redraw.
        getContainer().clearContent();
        buttons.clear();
    }

    /** Fills every empty slot in the GUI grid with a filler item. */
    protected void fillEmpty(ItemStack filler) {
        for (int i = 0; i < guiSlots; i++) {
            // Each slot gets its own copy, so slots never share one stack instance.
            if (getContainer().getItem(i).isEmpty()) getContainer().setItem(i, filler.copy());
        }
    }

    @Override
    public void clicked(int slot, int button, ClickType type, Player player) {
        // Only the server-side player drives clicks.
        if (!(player instanceof ServerPlayer sp)) return;
        // Negative slots, slots in the player inventory and drag-split clicks are ignored. The
        // base click logic is never called, so no item moves.
        if (slot >= 0 && slot < guiSlots && type != ClickType.QUICK_CRAFT) {
            Button b = buttons.get(slot);
            if (b != null) b.click(sp, button, type);
        }
        // Resync to undo any pickup the client predicted. This only applies if this menu is still
        // open, since a handler may have opened another.
        if (sp.containerMenu == this) this.sendAllDataToRemote();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-click moves nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean canDragTo(Slot slot) {
        // Drag distribution never targets any slot.
        return false;
    }
}
