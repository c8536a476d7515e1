package org.jalmeza.economics.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Items;

import org.jalmeza.economics.auction.AuctionListing;
import org.jalmeza.economics.auction.AuctionManager;
import org.jalmeza.economics.economy.Eco;
import org.jalmeza.economics.util.Lang;
import org.jalmeza.economics.util.Text;

/**
 * Detail view of a listing before buying (browse → click item): the centre shows the offered
 * item with seller, price, remaining time and the viewer's balance in the tooltip, the left
 * button buys, the right button goes back. If the listing is gone (bought, cancelled, expired),
 * the auction house reopens right away.
 */
public class BuyMenu extends GuiMenu {

    private final ServerPlayer player;
    private final long auctionId;
    private final int returnPage;

    /** Opens the detail view of listing {@code auctionId}; {@code returnPage} is where the auction house reopens. */
    public static void open(ServerPlayer player, long auctionId, int returnPage) {
        // Checked before opening so a vanished listing never opens an empty detail view.
        if (AuctionManager.get(player.server, auctionId) == null) {
            AuctionHouseMenu.open(player, returnPage);
            return;
        }
        player.openMenu(new SimpleMenuProvider((id, inv, viewer) -> new BuyMenu(id, inv, player, auctionId, returnPage), Lang.title("auction.buy_title")));
    }

    private BuyMenu(int containerId, Inventory inventory, ServerPlayer player, long auctionId, int returnPage) {
        // Three rows: buy at 11, the item at 13 and back at 15, all in the middle row.
        super(containerId, inventory, 3);
        this.player = player;
        this.auctionId = auctionId;
        this.returnPage = returnPage;
        render();
    }

    /** Writes the icons from the current listing. */
    private void render() {
        // Checked again because the constructor runs later, inside the menu provider, and the
        // listing may be gone by then.
        AuctionListing a = AuctionManager.get(player.server, auctionId);
        if (a == null) {
            AuctionHouseMenu.open(player, returnPage);
            return;
        }
        // Clearing first lets render() run again without leaving stale icons.
        clearGui();

        List<Component> lore = new ArrayList<>();
        lore.add(Lang.gui("auction.lore_seller", Lang.player(a.sellerName)));
        lore.add(Lang.gui("auction.lore_price", Lang.money(a.startingPrice)));
        lore.add(Lang.gui("auction.lore_time_left", Text.duration(a.expiresAt - System.currentTimeMillis())));
        // The balance as of opening; it is not refreshed while the menu stays open.
        lore.add(Lang.gui("balance", Lang.money(Eco.balance(player.server, player.getUUID()))));
        set(13, GuiItems.withLore(a.item.copy(), lore), null);

        set(11, GuiItems.icon(Items.LIME_CONCRETE, 1, Lang.name("auction.btn_buy", ChatFormatting.GREEN),
                List.of(Lang.gui("auction.lore_price", Lang.money(a.startingPrice)))), (clicker, button, clickType) -> {
            // The auction house reopens whether or not the purchase went through, and it reads the
            // listings afresh.
            AuctionManager.buy(clicker, auctionId);
            AuctionHouseMenu.open(clicker, returnPage);
        });
        set(15, GuiItems.icon(Items.RED_CONCRETE, 1, Lang.name("auction.btn_cancel_buy", ChatFormatting.RED), List.of()),
                (clicker, button, clickType) -> AuctionHouseMenu.open(clicker, returnPage));

        fillEmpty(GuiItems.filler(Items.GRAY_STAINED_GLASS_PANE));
    }

}
