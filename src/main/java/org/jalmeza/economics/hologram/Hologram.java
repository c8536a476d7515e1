package org.jalmeza.economics.hologram;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One hologram: where it floats, its text lines (or a leaderboard spec) and the
 * UUIDs of the text display entities that render it.
 */
public class Hologram {
    public final String id;
    public String dimension;
    public double x;
    public double y;
    public double z;
    public boolean leaderboard;
    /** Players shown by a leaderboard. */
    public int topCount;
    /** Raw lines with {@code &} codes; unused by leaderboards. */
    public final List<String> lines = new ArrayList<>();
    public List<UUID> entityIds = new ArrayList<>();

    public Hologram(String id, String dimension, double x, double y, double z) {
        this.id = id;
        this.dimension = dimension;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
