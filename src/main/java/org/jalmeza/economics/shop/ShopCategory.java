package org.jalmeza.economics.shop;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** One category of the command shop. */
public class ShopCategory {

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("slot_pos")
    public int slotPos = 0;

    @SerializedName("item")
    public String item;

    @SerializedName("display_name")
    public String displayName;

    /**
     * The key "filling item", with a space, is accepted too, so either spelling sets this field.
     */
    @SerializedName(value = "filling_item", alternate = "filling item")
    public String fillingItem;

    /** The raw "stock" value as read from the config. */
    @SerializedName("stock")
    public JsonElement stockJson;

    // Resolved state, not serialized.
    public transient Item iconItem = Items.CHEST;
    /**
     * Gson skips transient fields, so the config never sets these; the defaults hold until they
     * are resolved.
     */
    public transient Item fillItem = Items.GRAY_STAINED_GLASS_PANE;
    /** The stocked entries. */
    public transient List<ShopEntry> entries = new ArrayList<>();
    /** Entries keyed by slot, one map per page. */
    public transient List<Map<Integer, ShopEntry>> pages = new ArrayList<>();
}
