// Stand-in for Minecraft 1.21.1 Display: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

/** An entity that only shows something. Its setters are private, as in the game. */
public abstract class Display extends Entity {
    private BillboardConstraints billboard = BillboardConstraints.FIXED;

    protected Display(EntityType<?> type, Level level) {
        super(type, level);
    }

    private void setBillboardConstraints(BillboardConstraints constraints) {
        this.billboard = constraints;
    }

    public BillboardConstraints billboard() { return billboard; }

    @Override
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putString("billboard", billboard.name());
        return super.saveWithoutId(tag);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        // The game writes lowercase names such as fixed and keeps the current value when the key
        // is absent; here valueOf needs the exact upper-case constant, so a missing key throws.
        billboard = BillboardConstraints.valueOf(tag.getString("billboard"));
    }

    public enum BillboardConstraints {
        FIXED, VERTICAL, HORIZONTAL, CENTER
    }

    /** Floating text. */
    public static class TextDisplay extends Display {
        private Component text = Component.empty();
        private int lineWidth = 200;
        private int backgroundColor = 0x40000000;

        public TextDisplay(EntityType<?> type, Level level) {
            super(type, level);
        }

        private void setText(Component text) {
            this.text = text;
        }

        private void setLineWidth(int width) {
            this.lineWidth = width;
        }

        private void setBackgroundColor(int color) {
            this.backgroundColor = color;
        }

        public Component text() { return text; }
        public int lineWidth() { return lineWidth; }
        public int backgroundColor() { return backgroundColor; }

        /** Keeps the text as plain text, the form the stand-in prints. */
        @Override
        public CompoundTag saveWithoutId(CompoundTag tag) {
            tag.putString("text", text.getString());
            tag.putInt("line_width", lineWidth);
            tag.putInt("background", backgroundColor);
            return super.saveWithoutId(tag);
        }

        @Override
        public void load(CompoundTag tag) {
            super.load(tag);
            text = Component.literal(tag.getString("text"));
            lineWidth = tag.getInt("line_width");
            backgroundColor = tag.getInt("background");
        }
    }
}
