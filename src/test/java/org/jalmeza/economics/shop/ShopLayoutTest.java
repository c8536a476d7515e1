/*
 * Loads one shop file with clashing, out-of-range and unknown entries and checks where
 * ShopManager.load places each on the first page. stone keeps its explicit slot 2. dirt, which
 * clashes on slot 2, and sand, which asks for 99, take the free slots 0 and 1 in file order. The
 * unknown item is dropped, so its slot 3 goes to glass, which named no slot.
 */
package org.jalmeza.economics.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.util.Map;

import org.jalmeza.economics.HostTest;
import org.jalmeza.economics.config.EconomicsConfig;
import org.junit.jupiter.api.Test;

/** ShopManager.load's layout rules for the entries of a shop file. */
class ShopLayoutTest extends HostTest {

    @Test
    void explicitSlotsKeptConflictsPlacedAutomaticallyUnknownItemsSkipped() throws Exception {
        boot(ShopLayoutTest.class);
        Files.writeString(EconomicsConfig.DIR.resolve("shop/zz_test.json"), """
                { "slot_pos": 40, "item": "diamond", "stock": [
                  { "item": "stone",        "slot": 2,  "cost": { "buy": 1 } },
                  { "item": "dirt",         "slot": 2,  "cost": { "buy": 1 } },
                  { "item": "sand",         "slot": 99, "cost": { "buy": 1 } },
                  { "item": "no_such_item", "slot": 3,  "cost": { "buy": 1 } },
                  { "item": "glass",                    "cost": { "sell": 1 } } ] }
                """);
        ShopManager.load();
        ShopCategory cat = ShopManager.categories().stream().filter(c -> c.slotPos == 40).findFirst().orElseThrow();
        Map<Integer, ShopEntry> page = cat.pages.get(0);
        assertEquals("zz_test", cat.categoryName);
        assertEquals("stone", page.get(2).item);
        assertEquals("dirt", page.get(0).item);
        assertEquals("sand", page.get(1).item);
        assertEquals("glass", page.get(3).item);
        assertEquals(4, cat.entries.size());
        // No slot on the page may map to a null entry.
        assertFalse(page.containsValue(null));
    }
}
