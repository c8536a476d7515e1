package org.jalmeza.economics.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jalmeza.economics.auction.AuctionListing;
import org.jalmeza.economics.auction.MailboxItem;
import org.jalmeza.economics.util.Lang;
import org.jalmeza.economics.util.Text;

/**
 * Shared icons of every auction screen — here exactly once, so all screens show a listing or
 * a mailbox entry in the same form.
 */
final class AuctionIcons {

    private AuctionIcons() {}

    /** Browse icon: copy of the offered item plus seller, price, remaining time and click hint. */
    static ItemStack browseIcon(AuctionListing a, UUID viewerId) {
        List<Component> lore = new ArrayList<>();
        lore.add(Lang.gui("auction.lore_seller", Lang.player(a.sellerName)));
        lore.add(Lang.gui("auction.lore_price", Lang.money(a.startingPrice)));
        // Computed at render time and not refreshed while the menu is open. It can be zero or
        // below once a listing has expired but has not yet been processed.
        lore.add(Lang.gui("auction.lore_time_left", Text.duration(a.expiresAt - System.currentTimeMillis())));
        // The bid check comes first, so once a bid exists even the seller sees "cannot buy".
        if (a.hasBid()) lore.add(Lang.name("auction.lore_cannot_buy", ChatFormatting.RED));
        else if (a.sellerId.equals(viewerId)) lore.add(Lang.name("auction.lore_your_listing", ChatFormatting.GRAY));
        else lore.add(Lang.name("auction.lore_click_buy", ChatFormatting.YELLOW));
        // Works on a copy so the lore never lands on the listing's stored stack.
        return GuiItems.withLore(a.item.copy(), lore);
    }

    /** My Auctions icon: copy of the offered item plus price/bid, remaining time and click hint. */
    static ItemStack myAuctionIcon(AuctionListing a) {
        List<Component> lore = new ArrayList<>();
        // With a bid, the tooltip shows the bid and bidder and that the listing can no longer be
        // cancelled.
        if (a.hasBid()) {
            lore.add(Lang.gui("auction.lore_current_bid", Lang.money(a.currentBid)));
            lore.add(Lang.gui("auction.lore_bidder", Lang.player(a.highBidderName)));
            lore.add(Lang.name("auction.lore_cannot_cancel", ChatFormatting.RED));
        } else {
            lore.add(Lang.gui("auction.lore_price", Lang.money(a.startingPrice)));
            lore.add(Lang.name("auction.btn_cancel", ChatFormatting.RED));
        }
        lore.add(Lang.gui("auction.lore_time_left", Text.duration(a.expiresAt - System.currentTimeMillis())));
        return GuiItems.withLore(a.item.copy(), lore);
    }

    /** Mailbox icon: copy of the item plus won/unsold, amount and collect hint. */
    static ItemStack mailboxIcon(MailboxItem m) {
        List<Component> lore = new ArrayList<>();
        // The same amount line is labelled as won or unsold.
        lore.add(m.won ? Lang.gui("auction.lore_won", Lang.money(m.amount))
                : Lang.gui("auction.lore_unsold", Lang.money(m.amount)));
        lore.add(Lang.name("auction.btn_collect", ChatFormatting.GREEN));
        return GuiItems.withLore(m.item.copy(), lore);
    }

}
