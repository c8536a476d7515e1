package org.jalmeza.economics.economy;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Thin helper for the rest of the mod: reads and writes the balances stored in {@link EconomyData}.
 *
 * <p>Balances are ALWAYS rounded to 2 decimals and never go below 0, so "balance 75" stays
 * exactly 75 instead of drifting to 75.00000003.
 */
public final class Eco {

    private Eco() {
    }

    /** Cent rounding. */
    public static double round(double v) {
        // Half-up to cents: 0.1 + 0.2 = 0.30000000000000004 gives 0.3, and 1.235 gives 1.24 or
        // 1.23 depending on its binary value.
        return Math.round(v * 100.0) / 100.0;
    }

    public static double balance(MinecraftServer server, UUID id) {
        return EconomyData.get(server).getBalance(id);
    }

    /** Exact balance set, rounded to cents and clamped at 0. */
    public static void set(MinecraftServer server, UUID id, double value) {
        // Rounds first, then clamps, so -0.004 is stored as 0.
        EconomyData.get(server).setBalance(id, Math.max(0, round(value)));
    }

    /** Credits the full amount. */
    public static void deposit(MinecraftServer server, UUID id, double amount) {
        set(server, id, balance(server, id) + amount);
    }

    /**
     * Withdraws the amount if the balance suffices.
     *
     * @return false if the balance does not suffice for the amount.
     */
    public static boolean withdraw(MinecraftServer server, UUID id, double amount) {
        double bal = balance(server, id);
        // An equal balance suffices: a balance of 10 can withdraw 10, leaving 0.
        if (bal < amount) return false;
        set(server, id, bal - amount);
        return true;
    }

    public static String name(MinecraftServer server, UUID id) {
        return EconomyData.get(server).getName(id);
    }

    public static void touch(MinecraftServer server, UUID id, String name) {
        EconomyData.get(server).touch(id, name);
    }

    public static List<Map.Entry<UUID, Double>> top(MinecraftServer server, int n) {
        return EconomyData.get(server).top(n);
    }
}
