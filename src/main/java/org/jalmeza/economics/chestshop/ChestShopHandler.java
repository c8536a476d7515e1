/*
 * Runs the chest-shop gameplay on the server side of PlayerInteract, Break and Explosion events. A
 * main-hand right-click on a sign whose first front line matches the configured header binds a new
 * shop to the chest or barrel the sign is on. A right-click on a shop sign buys from it, and a
 * left-click sells into it. Shops are found through ChestShopData by sign or container position,
 * and owner or op status decides who may open, break or only trade. Both trades run cooldown,
 * capability, stock, space and money checks before any item moves, then pay the counterparty.
 */
package org.jalmeza.economics.chestshop;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;

import org.jalmeza.economics.config.EconomicsConfig;
import org.jalmeza.economics.economy.Eco;
import org.jalmeza.economics.util.Inv;
import org.jalmeza.economics.util.Lang;
import org.jalmeza.economics.util.Text;

/** Wires chest-shop interactions: creation, buying, selling, protection. */
public class ChestShopHandler {

    /** Ticks a player must wait between consecutive transactions. */
    private static final int COOLDOWN_TICKS = 10;

    /**
     * Game time of each player's last accepted transaction attempt, keyed by UUID and read and
     * written only by onCooldown.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>();

    // --- Creation & buying ----------------------------------------------

    @SubscribeEvent
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Server-only: shop state is mutated on the server.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // A ServerPlayer is needed for its UUID, server handle and system messages.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!EconomicsConfig.get().chestShop.enabled) return;

        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);
        // Shop registry for the whole server; every lookup below goes through it.
        ChestShopData data = ChestShopData.get(player.server);

        // Clicking an existing shop sign → buy (or show info to the owner).
        if (state.getBlock() instanceof SignBlock) {
            // Null when no registered shop uses this sign position, which sends the click on to
            // the creation path.
            ChestShop shop = data.atSign(level, pos);
            if (shop != null) {
                // Fires once per hand; consume BOTH so the sign never gets
                // edited. Only the main hand transacts; the offhand is a no-op.
                cancel(event, InteractionResult.SUCCESS);
                // The offhand event is already cancelled above, so returning here only skips a
                // second transaction.
                if (event.getHand() != InteractionHand.MAIN_HAND) return;
                // Owners get an info line instead of buying from themselves; a side the shop does
                // not offer shows "-".
                if (isOwner(player, shop)) {
                    player.sendSystemMessage(Lang.msg("chestshop.info",
                            Lang.stack(shop.amount, shop.template.getHoverName()),
                            shop.canBuy() ? Lang.money(shop.buy) : Lang.num("-"),
                            shop.canSell() ? Lang.money(shop.sell) : Lang.num("-")));
                } else {
                    buyFromShop(player, level, shop);
                }
                return;
            }

            // Shop-less sign with the magic header → try to create a shop.
            if (event.getHand() != InteractionHand.MAIN_HAND) return;
            if (level.getBlockEntity(pos) instanceof SignBlockEntity sign) {
                // Only the unfiltered text of the front side's first line is read; the back side
                // is never checked.
                String header = sign.getFrontText().getMessage(0, false).getString().trim();
                // The header is trimmed and compared case-insensitively, so a header typed in
                // lower case still matches.
                if (header.equalsIgnoreCase(EconomicsConfig.get().chestShop.signHeader)) {
                    cancel(event, InteractionResult.SUCCESS);
                    tryCreate(player, level, pos, state, sign, data);
                }
            }
            return;
        }

        // Right-clicking a chest/barrel belonging to someone else's shop → blocked.
        ChestShop shop = data.atContainer(level, pos);
        if (shop != null && !canManage(player, shop)) {
            cancel(event, InteractionResult.FAIL);
            player.sendSystemMessage(Lang.err("chestshop.protected", Lang.player(shop.ownerName)));
        }
    }

    // --- Selling (left-click) -------------------------------------------

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!EconomicsConfig.get().chestShop.enabled) return;

        // Left-clicks only matter on shop signs; a shop container hit here is left to onBreak.
        ChestShop shop = ChestShopData.get(player.server).atSign(level, event.getPos());
        if (shop == null) return;

        // Owners and (sneaking) OPs break normally; everyone else uses the shop.
        if (isOwner(player, shop) || (player.isShiftKeyDown() && isOp(player))) return;

        // Because a non-sneaking op is cancelled here, an op must sneak to break a shop sign
        // without selling to it.
        event.setCanceled(true); // never break the sign for a normal player
        // Only the START action transacts, so one click sells once.
        if (event.getAction() == PlayerInteractEvent.LeftClickBlock.Action.START) {
            // With the cooldown, even repeated START events cannot sell faster than once per
            // COOLDOWN_TICKS.
            sellToShop(player, level, shop);
        }
    }

    // --- Break protection -----------------------------------------------

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // A break with no server player is ignored, so only explosions guard against non-player
        // removal.
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        ChestShopData data = ChestShopData.get(player.server);
        BlockPos pos = event.getPos();
        ChestShop shop = data.atSign(level, pos);
        // The sign lookup runs first; a position only falls back to the container lookup when no
        // shop owns it as a sign.
        if (shop == null) shop = data.atContainer(level, pos);
        if (shop == null) return;

        if (canManage(player, shop)) {
            // The owner (or an op) removes the whole shop.
            if (pos.equals(shop.sign) || pos.equals(shop.chest)) {
                data.remove(shop);
                player.sendSystemMessage(Lang.msg("chestshop.removed"));
            }
        } else {
            // Cancelling keeps the block in place for anyone who is neither owner nor op.
            event.setCanceled(true);
            player.sendSystemMessage(Lang.err("chestshop.protected", Lang.player(shop.ownerName)));
        }
    }

    // --- Explosion protection -------------------------------------------

    @SubscribeEvent
    public void onExplosion(ExplosionEvent.Detonate event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        ChestShopData data = ChestShopData.get(level.getServer());
        // Removing positions from the affected list is what spares them; every other block in the
        // blast still breaks.
        event.getAffectedBlocks().removeIf(pos -> data.protects(level, pos));
    }

    // --- Transaction logic ----------------------------------------------

    private void tryCreate(ServerPlayer player, ServerLevel level, BlockPos signPos,
                           BlockState signState, SignBlockEntity sign, ChestShopData data) {
        // Hanging and other sign kinds give null, which reports no_container.
        BlockPos chestPos = attachedPos(signState, signPos);
        Container container = chestPos == null ? null : containerAt(level, chestPos);
        if (container == null) {
            player.sendSystemMessage(Lang.err("chestshop.no_container"));
            return;
        }
        // Only one shop may use a given container position.
        if (data.atContainer(level, chestPos) != null) {
            player.sendSystemMessage(Lang.err("chestshop.already"));
            return;
        }

        SignText front = sign.getFrontText();
        Integer qty = parseInt(front.getMessage(1, false).getString().trim());
        double[] prices = parsePrices(front.getMessage(2, false).getString());
        if (qty == null || qty < 1 || qty > 64 || prices == null) {
            player.sendSystemMessage(Lang.err("chestshop.invalid_format"));
            return;
        }

        // The item is captured once as a one-count copy; later changes to the chest do not change
        // what the shop trades.
        ItemStack template = firstItem(container);
        if (template.isEmpty()) {
            player.sendSystemMessage(Lang.err("chestshop.no_item"));
            return;
        }

        // The owner's name is stored at creation and used for the sign and for protection
        // messages.
        ChestShop shop = new ChestShop(player.getUUID(), player.getGameProfile().getName(),
                ChestShopData.dim(level), signPos, chestPos, template, qty, prices[0], prices[1]);
        data.add(shop);
        // The sign is rewritten only after the shop is registered, so a failed check above leaves
        // the player's text untouched.
        writeSign(sign, shop);
        player.sendSystemMessage(Lang.msg("chestshop.created", Lang.stack(qty, template.getHoverName())));
    }

    /** Rewrite the sign into a clean, locked shop display. */
    private void writeSign(SignBlockEntity sign, ChestShop shop) {
        // For amount 16 and "Oak Log" this gives "16x Oak Log" (11 characters); longer names are
        // cut to 15 characters.
        String item = Text.trunc(shop.amount + "x " + shop.template.getHoverName().getString(), 15);
        StringBuilder prices = new StringBuilder();
        // Builds "B <buy> : S <sell>", or just one side, in the form parsePrices accepts.
        if (shop.canBuy()) prices.append("B ").append(EconomicsConfig.num(shop.buy));
        if (shop.canBuy() && shop.canSell()) prices.append(" : ");
        if (shop.canSell()) prices.append("S ").append(EconomicsConfig.num(shop.sell));

        SignText text = sign.getFrontText();
        text = text.setMessage(0, Component.translatable("economics.sign.header")
                .withStyle(ChatFormatting.DARK_BLUE, ChatFormatting.BOLD));
        text = text.setMessage(1, Component.literal(item).withStyle(ChatFormatting.BLACK));
        text = text.setMessage(2, Component.literal(Text.trunc(prices.toString(), 15)).withStyle(ChatFormatting.DARK_GREEN));
        text = text.setMessage(3, Component.literal(Text.trunc(shop.ownerName, 15)).withStyle(ChatFormatting.DARK_GRAY));

        // true writes the front side, the one all header and line reads use.
        sign.setText(text, true);
        sign.setWaxed(true); // locked — can't be edited
        // Marks the block entity changed so the new text and wax state are saved.
        sign.setChanged();
    }

    private void buyFromShop(ServerPlayer player, ServerLevel level, ChestShop shop) {
        // onCooldown stamps the time before any check, so a failed attempt also starts the
        // cooldown.
        if (onCooldown(player, level)) return;
        MinecraftServer server = player.server;
        if (!shop.canBuy()) {
            player.sendSystemMessage(Lang.err("chestshop.cannot_buy"));
            return;
        }
        Container chest = containerAt(level, shop.chest);
        if (chest == null) {
            player.sendSystemMessage(Lang.err("chestshop.broken"));
            return;
        }
        int size = chest.getContainerSize();
        // Stock is counted over every slot of the container; a double chest counts both halves.
        if (Inv.count(chest, size, shop.template) < shop.amount) {
            player.sendSystemMessage(Lang.err("chestshop.out_of_stock"));
            return;
        }
        // The buyer must have room for the full amount in the player slots, so no items need to be
        // dropped.
        if (Inv.freeSpace(player.getInventory(), Inv.PLAYER_SLOTS, shop.template) < shop.amount) {
            player.sendSystemMessage(Lang.err("no_space"));
            return;
        }
        // Money is taken last among the checks, so if it fails, nothing has been moved and nothing
        // needs to be undone.
        if (!Eco.withdraw(server, player.getUUID(), shop.buy)) {
            player.sendSystemMessage(Lang.err("not_enough_money", Lang.money(shop.buy)));
            return;
        }

        Inv.remove(chest, size, shop.template, shop.amount);
        Inv.insert(player.getInventory(), Inv.PLAYER_SLOTS, shop.template, shop.amount);
        // The owner receives the full buy price; no fee is deducted here.
        Eco.deposit(server, shop.owner, shop.buy);
        player.sendSystemMessage(Lang.msg("bought", stackOf(shop), Lang.money(shop.buy)));
        // The owner hears about it only while online; notifyOwner returns if the UUID has no
        // player.
        notifyOwner(server, shop, "chestshop.owner_sold", player, shop.buy);
    }

    private void sellToShop(ServerPlayer player, ServerLevel level, ChestShop shop) {
        // Selling mirrors buying with roles swapped: items go into the chest and the owner pays.
        if (onCooldown(player, level)) return;
        MinecraftServer server = player.server;
        if (!shop.canSell()) {
            player.sendSystemMessage(Lang.err("chestshop.cannot_sell"));
            return;
        }
        Container chest = containerAt(level, shop.chest);
        if (chest == null) {
            player.sendSystemMessage(Lang.err("chestshop.broken"));
            return;
        }
        int size = chest.getContainerSize();
        if (Inv.count(player.getInventory(), Inv.PLAYER_SLOTS, shop.template) < shop.amount) {
            player.sendSystemMessage(Lang.err("not_enough_items"));
            return;
        }
        if (Inv.freeSpace(chest, size, shop.template) < shop.amount) {
            player.sendSystemMessage(Lang.err("chestshop.no_room"));
            return;
        }
        // The owner's balance funds the purchase; if it is short, the seller keeps the items and
        // sees owner_no_money.
        if (!Eco.withdraw(server, shop.owner, shop.sell)) {
            player.sendSystemMessage(Lang.err("chestshop.owner_no_money"));
            return;
        }

        Inv.remove(player.getInventory(), Inv.PLAYER_SLOTS, shop.template, shop.amount);
        Inv.insert(chest, size, shop.template, shop.amount);
        Eco.deposit(server, player.getUUID(), shop.sell);
        player.sendSystemMessage(Lang.msg("sold", stackOf(shop), Lang.money(shop.sell)));
        notifyOwner(server, shop, "chestshop.owner_bought", player, shop.sell);
    }

    private void notifyOwner(MinecraftServer server, ChestShop shop, String key,
                             ServerPlayer other, double price) {
        // getPlayer returns null for an offline owner, so messages are not queued.
        ServerPlayer owner = server.getPlayerList().getPlayer(shop.owner);
        if (owner == null) return;
        owner.sendSystemMessage(Lang.msg(key, Lang.player(other.getGameProfile().getName()),
                stackOf(shop), Lang.money(price)));
    }

    private static Component stackOf(ChestShop shop) {
        return Lang.stack(shop.amount, shop.template.getHoverName());
    }

    // --- Helpers ---------------------------------------------------------

    /** True if the player may not transact again yet. */
    private boolean onCooldown(ServerPlayer player, ServerLevel level) {
        // Example: last 100, now 105 gives 5 < 10, blocked with no new stamp; at now 110 the gap
        // is 10, allowed and stamped 110.
        long now = level.getGameTime();
        Long last = cooldowns.get(player.getUUID());
        if (last != null && now - last < COOLDOWN_TICKS) return true;
        cooldowns.put(player.getUUID(), now);
        return false;
    }

    /**
     * The cancellation result is what the interaction reports in place of the vanilla handling.
     */
    private static void cancel(PlayerInteractEvent.RightClickBlock event, InteractionResult result) {
        event.setCanceled(true);
        event.setCancellationResult(result);
    }

    private static boolean isOwner(ServerPlayer player, ChestShop shop) {
        return shop.owner.equals(player.getUUID());
    }

    private static boolean isOp(ServerPlayer player) {
        // Level 2 is the standard op level for game-master commands.
        return player.createCommandSourceStack().hasPermission(2);
    }

    /** The owner and OPs may manage/break a shop; everyone else may not. */
    private static boolean canManage(ServerPlayer player, ChestShop shop) {
        return isOwner(player, shop) || isOp(player);
    }

    /** The container block a sign is attached to, or null for other sign kinds. */
    private static BlockPos attachedPos(BlockState state, BlockPos pos) {
        if (state.getBlock() instanceof WallSignBlock) {
            // A wall sign faces away from its wall, so the opposite of FACING is the block it
            // hangs on; facing NORTH gives the block to the south.
            return pos.relative(state.getValue(WallSignBlock.FACING).getOpposite());
        }
        if (state.getBlock() instanceof StandingSignBlock) {
            // A standing sign trades from the block directly beneath it.
            return pos.below();
        }
        return null;
    }

    /** The inventory behind a block — single/double chests and barrels. */
    private static Container containerAt(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof ChestBlock chest) {
            // true skips the blocked-lid check, so a chest with something above it still trades; a
            // double chest comes back as both halves combined.
            return ChestBlock.getContainer(chest, state, level, pos, true);
        }
        // Barrels are found through their block entity, which is itself the Container.
        if (level.getBlockEntity(pos) instanceof BarrelBlockEntity barrel) {
            return barrel;
        }
        return null;
    }

    /** First non-empty stack in the container, used as the shop's item template. */
    private static ItemStack firstItem(Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack s = container.getItem(i);
            // copyWithCount keeps the item and its data but sets count 1, so the template never
            // aliases the chest's stack.
            if (!s.isEmpty()) return s.copyWithCount(1);
        }
        return ItemStack.EMPTY;
    }

    private static Integer parseInt(String s) {
        try {
            // Only a whole integer parses; decimals or blanks give NumberFormatException and null.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Parse a price line like {@code B 100 : S 60}, {@code B 100}, or {@code S 60}
     * into {@code {buy, sell}}; -1 marks a missing side. Null if the format is bad.
     */
    private static double[] parsePrices(String line) {
        double buy = -1, sell = -1;
        boolean any = false;
        // "B 100 : S 60" splits into "B 100" and " S 60", giving {100, 60}; "S 60" alone gives
        // {-1, 60}.
        for (String part : line.split(":")) {
            part = part.trim();
            // A blank line or a leading ":" yields a part shorter than two characters and rejects
            // the whole line; a trailing ":" is dropped by split.
            if (part.length() < 2) return null;
            char type = Character.toUpperCase(part.charAt(0));
            double value;
            try {
                // Commas count as decimal points, and the space is optional: "B1,5" gives 1.5.
                value = Double.parseDouble(part.substring(1).trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return null;
            }
            if (value < 0) return null;
            // A repeated side overwrites the earlier one, so "B 1 : B 2" gives buy 2 and sell -1.
            if (type == 'B') buy = value;
            else if (type == 'S') sell = value;
            else return null;
            any = true;
        }
        // A line of only colons splits into no parts, leaving any false and returning null.
        return any ? new double[] { Eco.round(buy), Eco.round(sell) } : null;
    }
}
