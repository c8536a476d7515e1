// Stand-in for Minecraft 1.21.1 Player: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player: profile, inventory, game mode, sneaking and the open menu (null when none is open). */
public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu;
    private int nextContainerId;
    private boolean creative;
    private boolean sneaking;

    protected Player(Level level, GameProfile gameProfile) {
        super(null, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
    }

    public GameProfile getGameProfile() { return gameProfile; }
    public Inventory getInventory() { return inventory; }

    public boolean isCreative() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
    @Override public boolean hasInfiniteMaterials() { return creative; }

    public boolean isShiftKeyDown() { return sneaking; }
    public void setShiftKeyDown(boolean sneaking) { this.sneaking = sneaking; }

    @Override public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand;
    }

    @Override public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, stack);
        else inventory.offhand = stack;
    }

    /** A chat line (or, with actionBar, the line above the hotbar). */
    public abstract void displayClientMessage(Component message, boolean actionBar);

    /** Closes any open menu and opens the provider's menu. */
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != null) closeContainer();
        int id = ++nextContainerId;
        containerMenu = provider.createMenu(id, inventory, this);
        onMenuOpened(provider.getDisplayName());
        return OptionalInt.of(id);
    }

    /** What the client is shown when a menu opens. */
    protected abstract void onMenuOpened(Component title);

    public void closeContainer() {
        containerMenu = null;
    }
}
