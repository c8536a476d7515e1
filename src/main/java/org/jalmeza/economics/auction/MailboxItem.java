package org.jalmeza.economics.auction;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

/**
 * An item waiting in a player's auction mailbox because it could not be handed
 * over immediately. Items are kept here until the owner collects them.
 */
public class MailboxItem {
    /**
     * Assigned from the same counter as auction ids, so it never collides with a listing id.
     */
    public long id;
    public UUID ownerId;
    public ItemStack item = ItemStack.EMPTY;
    /** True if this item was won or bought rather than returned to its seller. */
    public boolean won;
    /** Price tied to the item: the winning bid, the buyout price or the starting price. */
    public double amount;
}
