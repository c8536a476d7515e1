/*
 * Drives the harvester hoes, sell sticks and crop growth totems through console commands on one
 * booted host, checking the text each command prints. Each test uses its own player name and its
 * own block coordinates (z 0, 3, 6, 9 and near 20). The expected balances follow from a $100
 * starting balance, which the creative test asserts, plus each printed sale.
 */
package org.jalmeza.economics.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import org.jalmeza.economics.HostTest;
import org.jalmeza.economics.config.EconomicsConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Harvester hoes, sell sticks, crop growth totems, tooltips and the creative tab, from the console. */
class ToolsTest extends HostTest {

    @BeforeAll
    static void start() {
        boot(ToolsTest.class);
    }

    /**
     * Asserts that every part appears somewhere in the output. Order is not checked, and the
     * failure message shows the missing part with the whole output.
     */
    private static void has(String out, String... parts) {
        for (String p : parts) assertTrue(out.contains(p), p + " in\n" + out);
    }

    @Test
    void hoeHarvestsAndReplantsMatureCropsSellingOrCollecting() {
        // One ripe wheat sold for $2.50 takes the balance from 100 to 102.50, replants the crop at
        // age 0 and uses one of 250 durability. Break speed 1.0 here contrasts with 10000.0 on the
        // pumpkin below.
        has(run("join ann", "hand economics:iron_harvester_hoe", "setblock 0 64 0 minecraft:wheat[age=7]",
                "break 0 64 0", "look 0 64 0", "/balance", "tooltip"),
                "(break speed) 1.0", "(bar) Sold for $2.50", "wheat[age=0]", "balance: $102.50", "Mode: Sell", "Uses: 249/250");
        // An unripe crop is refused: the block keeps age 6 and only a bar message appears.
        has(run("setblock 0 64 0 minecraft:wheat[age=6]", "break 0 64 0", "look 0 64 0"),
                "(bar) This crop isn't fully grown yet.", "wheat[age=6]");
        // Beetroot ($1.50) and pumpkin ($2) are sold, so 102.50 + 1.50 + 2 = 106. Wart, cocoa and
        // berries go to the inventory instead, the bush drops back to age 1 rather than 0, and the
        // pumpkin leaves air.
        has(run("setblock 1 64 0 minecraft:beetroots[age=3]", "break 1 64 0", "look 1 64 0",
                "setblock 2 64 0 minecraft:nether_wart[age=3]", "break 2 64 0", "look 2 64 0",
                "setblock 3 64 0 minecraft:cocoa[age=2]", "break 3 64 0", "look 3 64 0",
                "setblock 4 64 0 minecraft:sweet_berry_bush[age=3]", "break 4 64 0", "look 4 64 0",
                "setblock 5 64 0 minecraft:pumpkin", "break 5 64 0", "look 5 64 0", "inv", "/balance"),
                "Sold for $1.50", "beetroots[age=0]", "nether_wart[age=0]", "cocoa[age=0]", "sweet_berry_bush[age=1]",
                "(break speed) 10000.0", "Sold for $2\n", "5, 64, 0: minecraft:air", "1x Nether Wart", "1x Cocoa Beans",
                "1x Sweet Berries", "balance: $106\n");
        String melon = run("setblock 6 64 0 minecraft:melon", "break 6 64 0", "inv");
        has(melon, "(bar) Sold for $");
        // The melon is sold whole, so no Melon item may reach the inventory.
        assertFalse(melon.contains("Melon"), melon);
        // Captured so the later check can show that a collect-mode harvest leaves the money
        // untouched.
        String before = run("/balance");
        // Sneaking plus use switches the hoe to Collect, after which the wheat goes to the
        // inventory.
        has(run("sneak on", "use", "tooltip", "sneak off", "setblock 0 64 0 minecraft:wheat[age=7]", "break 0 64 0", "inv"),
                "(bar) Mode: Collect", "  Mode: Collect", "1x Wheat");
        assertEquals(before, run("/balance"));
        // A second sneaking use goes back to Sell, and the plain use after it leaves the mode as
        // it is.
        has(run("sneak on", "use", "sneak off", "use", "tooltip"), "(bar) Mode: Sell", "tooltip: Iron Harvester Hoe\n  Mode: Sell");
    }

    @Test
    void hoeStripsColumnsAboveTheirBase() {
        // Breaking the middle sugar cane keeps the base and clears the block above it, while
        // breaking the base itself is refused as unripe. Four harvests (cane, cactus, bamboo,
        // kelp) leave 996 of 1000 uses, so the refused break costs none. Broken kelp leaves water
        // behind.
        has(run("join ben", "hand economics:diamond_harvester_hoe",
                "setblock 0 64 3 minecraft:sugar_cane", "setblock 0 65 3 minecraft:sugar_cane", "setblock 0 66 3 minecraft:sugar_cane",
                "break 0 65 3", "look 0 64 3", "look 0 66 3", "break 0 64 3",
                "setblock 1 64 3 minecraft:cactus", "setblock 1 65 3 minecraft:cactus", "break 1 65 3",
                "setblock 2 64 3 minecraft:bamboo", "setblock 2 65 3 minecraft:bamboo", "break 2 64 3",
                "setblock 3 64 3 minecraft:kelp_plant", "setblock 3 65 3 minecraft:kelp", "break 3 65 3", "look 3 65 3", "inv"),
                "(break speed) 10000.0", "Sold for $3", "0, 64, 3: minecraft:sugar_cane", "0, 66, 3: minecraft:air",
                "(bar) This crop isn't fully grown yet.", "1x Cactus", "1x Bamboo", "1x Kelp", "3, 65, 3: minecraft:water",
                "Diamond Harvester Hoe (996/1000)");
    }

    @Test
    void ironWearsOutNetheriteNeverCreativeBreaksNormally() {
        run("join cat", "hand economics:iron_harvester_hoe");
        // 250 pumpkins exhaust the iron hoe's 250 uses, so the inventory prints empty and the
        // balance is 100 + 250 × 2 = 600.
        for (int i = 0; i < 250; i++) run("setblock 0 64 6 minecraft:pumpkin", "break 0 64 6");
        has(run("inv", "/balance"), "inventory:\n[cat]", "balance: $600");
        has(run("hand economics:netherite_harvester_hoe", "setblock 0 64 6 minecraft:pumpkin", "break 0 64 6", "tooltip"),
                "Sold for $2", "Unlimited uses");
        // In creative mode the hoe breaks the block like any tool: no replant, no sale and no
        // wear.
        has(run("join dan creative", "hand economics:iron_harvester_hoe", "setblock 1 64 6 minecraft:wheat[age=7]",
                "break 1 64 6", "look 1 64 6", "inv", "/balance"),
                "wheat[age=7] broken", "1, 64, 6: minecraft:air", "Iron Harvester Hoe (250/250)", "balance: $100");
    }

    @Test
    void sellStickSellsBareStacksOfContainers() {
        run("join eve", "hand economics:iron_sell_stick", "setblock 0 64 9 minecraft:chest",
                "put 0 64 9 minecraft:wheat 10", "put 0 64 9 minecraft:iron_pickaxe 1");
        // Reaches into the live block entity to add a stack the put command cannot make: five
        // wheat with a custom name, in slot 20.
        Container chest = (Container) console.server().overworld().getBlockEntity(new BlockPos(0, 64, 9));
        ItemStack named = chest.getItem(0).copyWithCount(5);
        named.set(DataComponents.CUSTOM_NAME, Component.literal("Keep"));
        chest.setItem(20, named);
        // Only the ten plain wheat sell (10 × 2.50 = $25, balance 125). The tool and the named
        // stack stay, and the second click finds nothing to sell.
        has(run("rightclick 0 64 9", "look 0 64 9", "rightclick 0 64 9", "/balance"),
                "(bar) Sold 10 items for $25", "1x Iron Pickaxe", "5x Keep", "(bar) Nothing here can be sold.", "balance: $125");
        // The barrel and the shulker box are sold too. Three sales cost three uses (247/250), so
        // the empty click cost none.
        has(run("setblock 1 64 9 minecraft:barrel", "put 1 64 9 minecraft:potato 3", "rightclick 1 64 9",
                "setblock 2 64 9 minecraft:shulker_box", "put 2 64 9 minecraft:carrot 2", "rightclick 2 64 9", "tooltip"),
                "Sold 3 items for $6", "Sold 2 items for $4", "Right-click a chest, barrel or shulker box", "Uses: 247/250");
    }

    @Test
    void totemGrowsCropsAroundOnItsPulses() throws Exception {
        // The totem is placed last, at 20 64 21. Around it are wheat at x offset 0, wheat at
        // offset +3, nether wart at offset -2, and kelp under water.
        run("join fay", "setblock 20 64 20 minecraft:wheat", "setblock 23 64 20 minecraft:wheat",
                "setblock 18 64 22 minecraft:nether_wart", "setblock 20 64 22 minecraft:kelp", "setblock 20 65 22 minecraft:water",
                "setblock 20 64 21 economics:crop_growth_totem_1", "tick 59");
        // 59 ticks is one short of a pulse, so the wheat is still age 0.
        has(run("look 20 64 20"), "wheat[age=0]");
        // The 60th tick pulses: the wart at offset -2 grows but the wheat at x offset 3 does not,
        // and kelp is not grown by default.
        has(run("tick 1", "look 20 64 20", "look 18 64 22", "look 23 64 20", "look 20 64 22"),
                "wheat[age=1]", "nether_wart[age=1]", "23, 64, 20: minecraft:wheat[age=0]", "22: minecraft:kelp\n");
        // Rewrites config.json so that extra_blocks lists kelp and an unknown id. The regex only
        // matches if the list is written empty.
        Files.writeString(EconomicsConfig.DIR.resolve("config.json"), Files.readString(EconomicsConfig.DIR.resolve("config.json"))
                .replaceAll("\"extra_blocks\": \\[\\]", "\"extra_blocks\": [\"minecraft:kelp\", \"nope:x\"]"));
        // After the reload, the next pulse 60 ticks later grows the wheat again and extends the
        // kelp up into the water, leaving kelp_plant below.
        has(run("join gus op", "/economics reload", "tick 60", "look 20 64 20", "look 20 64 22", "look 20 65 22"),
                "wheat[age=2]", "22: minecraft:kelp_plant", "65, 22: minecraft:kelp");
    }

    @Test
    void tooltipsAndCreativeTab() {
        has(run("join hal", "hand economics:banknote_50", "tooltip", "hand economics:crop_growth_totem_2", "tooltip",
                "hand economics:netherite_sell_stick", "tooltip", "tabs"),
                "Value: $50", "Range: 9x9", "Unlimited uses", "tab economics:selling: Economics\n  Iron Harvester Hoe",
                "Crop Growth Totem I\n", "$1000 Banknote");
    }
}
