// Stand-in for NeoForge 21.1 DeferredRegister: plain behaviour for this mod's calls; not the real code.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

/** A mod's entries for one registry, created and registered when the loader posts {@link RegisterEvent}. */
public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        // Registering the same name twice keeps both entries here, since each call makes a new
        // holder key, unlike NeoForge, which throws on a duplicate name; entries added after the
        // event has fired are also accepted here, where NeoForge throws.
        return add(new DeferredHolder<>(id(name)), supplier);
    }

    protected <H extends DeferredHolder<T, ? extends T>> H add(H holder, Supplier<? extends T> supplier) {
        entries.put(holder, supplier);
        return holder;
    }

    protected ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath(namespace, name);
    }

    /** Listens on the mod bus for this register's registry. */
    public void register(IEventBus modBus) {
        // Calling this twice adds two listeners here, unlike NeoForge, which throws when a
        // register is attached to a second bus.
        modBus.addListener(RegisterEvent.class, this::onRegister);
    }

    @SuppressWarnings("unchecked")
    private void onRegister(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) return;
        Registry<T> registry = (Registry<T>) event.getRegistry();
        entries.forEach((holder, supplier) -> ((DeferredHolder<T, T>) holder).bind(registry.register(holder.getId(), supplier.get())));
    }

    /** The item register. */
    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
            return add(new DeferredItem<>(id(name)), supplier);
        }

        public DeferredItem<BlockItem> registerSimpleBlockItem(String name, Supplier<? extends Block> block) {
            return register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        }
    }

    /** The block register. */
    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> factory,
                                                              BlockBehaviour.Properties properties) {
            return add(new DeferredBlock<>(id(name)), () -> factory.apply(properties));
        }
    }
}
