/*
 * Starts the mod in a headless host and walks each of its jobs, printing what comes back. start
 * builds two event buses and scans the compiled mod classes by reflection: client event
 * subscribers go to their bus, molang functions go into a name map, and the @Mod class is
 * constructed with the mod bus. It then posts the registration events and packs the game bus, key
 * mappings, reload listeners and molang map into a Host. main reloads a pack, posts tick, join,
 * interaction, render and key events, then drives the export screen. The screen helpers read
 * Minecraft.getInstance().screen, so they need a screen open, as main has after Alt+E.
 */
package io.github.tt432.dokimobs.example;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import io.github.tt432.dokimobs.CosPackFileManager;
import io.github.tt432.dokimobs.DMKeys;
import io.github.tt432.dokimobs.Dokimobs;
import io.github.tt432.dokimobs.TempVariantSetting;
import io.github.tt432.dokimobs.data.DokiData;
import io.github.tt432.dokimobs.item.DokimobsItems;
import io.github.tt432.eyelib.behavior.SyncedBehaviorState;
import io.github.tt432.eyelib.bridge.attachment.network.adapter.DataAttachmentSyncRuntime;
import io.github.tt432.eyelib.bridge.capability.adapter.EyelibAttachableData;
import io.github.tt432.eyelib.bridge.client.render.texture.adapter.NativeImageIO;
import io.github.tt432.eyelib.capability.RenderData;
import io.github.tt432.eyelib.client.manager.ClientEntityManager;
import io.github.tt432.eyelib.molang.MolangScope;
import io.github.tt432.eyelib.molang.mapping.api.MolangFunction;
import io.github.tt432.eyelib.molang.mapping.api.MolangMapping;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.lwjgl.glfw.GLFW;

/**
 * The mod loader's part (buses, subscribers, the @Mod class, registration, reloads); main then
 * drives each job of the mod and prints what came back.
 */
public final class Example {
    /**
     * The E key as an input constant; main clicks it with Alt to open the export screen.
     */
    public static final InputConstants.Key E = InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_E);

    /**
     * What start collects: the game bus for posting gameplay events, the key mappings and client
     * reload listeners added during registration, and molang methods keyed as "mapping.function".
     */
    public record Host(IEventBus gameBus, List<KeyMapping> keyMappings, List<ResourceManagerReloadListener> reloadListeners,
                       Map<String, Method> molang) {
        public void reload(Path pack) {
            // Each listener gets its own ResourceManager over the pack folder, in the order the
            // listeners were added.
            reloadListeners.forEach(listener -> listener.onResourceManagerReload(new ResourceManager(pack)));
        }

        /** Runs a molang function by the name its annotations give, e.g. query.carryon. */
        public float query(String name, MolangScope scope) throws ReflectiveOperationException {
            // invoke with a null receiver calls the method as static, and the cast needs a Float
            // result at run time. A name missing from the map makes get return null, so the call
            // throws NullPointerException.
            return (float) molang.get(name).invoke(null, scope);
        }
    }

    public static Host start(File gameDirectory) throws Exception {
        new Minecraft(gameDirectory);
        IEventBus modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        Map<String, Method> molang = new HashMap<>();

        // The code source is walked as a directory tree, so the classes must sit in a folder;
        // resolving and walking inside a jar path would throw.
        Path classes = Path.of(Dokimobs.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names;
        try (Stream<Path> files = Files.walk(classes.resolve("io/github/tt432/dokimobs"))) {
            // Keeps class files as paths relative to the root, such as
            // io/github/tt432/dokimobs/Dokimobs.class, with the platform separator.
            names = files.map(f -> classes.relativize(f).toString()).filter(f -> f.endsWith(".class")).toList();
        }

        for (String name : names) {
            // For example io/github/tt432/dokimobs/DMKeys$Events.class becomes
            // io.github.tt432.dokimobs.DMKeys$Events, a binary name Class.forName accepts. Loading
            // this way also runs the class's static initializers.
            Class<?> c = Class.forName(name.replace(File.separatorChar, '.').replace(".class", ""));
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            // Only subscribers that list the client dist are registered: MOD-bus ones on modBus,
            // all others on gameBus.
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(c);
            }
            MolangMapping mapping = c.getAnnotation(MolangMapping.class);
            // A class without @MolangMapping contributes nothing. getMethods lists only public
            // methods, inherited ones included. Mapping "query" with function "carryon" gives the
            // key "query.carryon", and a later duplicate key replaces the earlier one.
            for (Method method : mapping == null ? new Method[0] : c.getMethods()) {
                MolangFunction function = method.getAnnotation(MolangFunction.class);
                if (function != null) molang.put(mapping.value() + "." + function.value(), method);
            }
            // Needs a public constructor taking one IEventBus, or getConstructor throws.
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor(IEventBus.class).newInstance(modBus);
        }

        modBus.post(new RegisterEvent());
        // post returns the event it was given, so its mappings and listeners fields hold whatever
        // subscribers added during the post.
        return new Host(gameBus, modBus.post(new RegisterKeyMappingsEvent()).mappings,
                modBus.post(new RegisterClientReloadListenersEvent()).listeners, molang);
    }

    /** The middle of a slot of the export screen's entity list (column 0) or selected view (column 1). */
    static int x(int column, int slot) {
        // Column 0 starts at 24 and column 1 at 168, with 28-pixel slots four to a row. The +14 is
        // half a slot, so the point is the slot's middle. For slot 5 in column 0, x = 24 + 14 + 1
        // * 28 = 66.
        return (column == 0 ? 24 : 168) + 14 + slot % 4 * 28;
    }

    static int y(int column, int slot) {
        // The row is slot / 4. Slot 5 in column 0 gives y = 41 + 14 + 1 * 28 = 83.
        return (column == 0 ? 41 : 24) + 14 + slot / 4 * 28;
    }

    /** Renders the open screen with the mouse on a slot and returns the tooltips it showed. */
    public static List<String> hover(int column, int slot) {
        // A fresh GuiGraphics per call, so the returned tooltips come only from this render.
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, x(column, slot), y(column, slot), 0);
        return graphics.tooltips;
    }

    /** Clicks a slot after one frame, as a player's click follows a drawn frame. */
    public static void click(int column, int slot) {
        // The list panel records the entry under the mouse while it draws, and mouseClicked acts
        // on that record, so a click without a frame first would hit nothing.
        hover(column, slot);
        Minecraft.getInstance().screen.mouseClicked(x(column, slot), y(column, slot), 0);
    }

    /** The names a column of the export screen shows, read off the tooltip of each slot. */
    public static List<String> entries(int column) {
        List<String> names = new ArrayList<>();
        // Only the first 20 slots, five rows of four, are read; entries past them are not listed.
        for (int slot = 0; slot < 20; slot++) names.addAll(hover(column, slot));
        return names;
    }

    public static <T> List<T> widgets(Class<T> type) {
        // Keeps the screen's children in order, so get(0) is the first widget of that type the
        // screen added.
        return Minecraft.getInstance().screen.children().stream().filter(type::isInstance).map(type::cast).toList();
    }

    public static SyncedBehaviorState synced(Entity entity) {
        // The eyelib synced behavior state attached to the entity, which the variant handlers
        // fill.
        return entity.getData(EyelibAttachableData.syncedBehaviorState());
    }

    public static void main(String[] args) throws Exception {
        // The first argument names the pack folder; without one, example/pack relative to the
        // working directory is used.
        Path pack = Path.of(args.length > 0 ? args[0] : "example/pack");
        // A fresh temporary game directory, so the cospack folder holds only the export made
        // below.
        Host host = start(Files.createTempDirectory("dokimobs").toFile());
        IEventBus game = host.gameBus();
        ServerLevel server = new ServerLevel();
        // The leading numbers are labels for each job, not print order: 7 prints after 1, and 2
        // comes near the end.
        System.out.println("1. Alt+E registered: " + host.keyMappings().contains(DMKeys.openExportScreen));

        // Reload first: which entity ids are doki-managed comes from the loaded pack.
        host.reload(pack);
        System.out.println("7. reloaded " + pack + ": entities " + ClientEntityManager.INSTANCE.keySet()
                + ", cow texture " + NativeImageIO.download("textures/entity/cow.png", image -> image.image().getWidth() + "px wide"));
        System.out.println("8. Doki-managed: wolf " + TempVariantSetting.isDokiManaged(EntityType.WOLF.create(server))
                + ", cow " + TempVariantSetting.isDokiManaged(EntityType.COW.create(server)));

        Villager villager = EntityType.VILLAGER.create(server);
        villager.setVillagerData(new VillagerData(VillagerType.DESERT, VillagerProfession.LIBRARIAN));
        game.post(new EntityTickEvent.Pre(villager));
        // Two ticks with the same villager data. SENT shows the tick sends only on a change, so
        // one state is expected, not two.
        game.post(new EntityTickEvent.Pre(villager));
        System.out.println("9. desert librarian after two ticks: " + DataAttachmentSyncRuntime.SENT);

        Fox fox = EntityType.FOX.create(server);
        fox.setVariant(Fox.Type.SNOW);
        for (Entity entity : List.<Entity>of(EntityType.ZOMBIE.create(server), fox, EntityType.CHICKEN.create(server), EntityType.TRADER_LLAMA.create(server))) {
            game.post(new EntityJoinLevelEvent(entity, server));
            System.out.println("10. " + entity.getName().getString() + " joined: " + synced(entity));
        }

        LivingEntity wolf = EntityType.WOLF.create(server);
        Player player = EntityType.PLAYER.create(server);
        player.setMainHandItem(new ItemStack(DokimobsItems.MOE_DUST.get(), 3));
        // post hands back the event, so the cancellation result and the held stack can be read
        // after the handlers ran.
        var click = game.post(new PlayerInteractEvent.EntityInteract(player, wolf));
        // The render event, posted after the dust, is what sets the wolf's built-in render flag
        // from its doki data.
        game.post(new RenderLivingEvent.Pre<>(wolf));
        System.out.println("12. moe dust on a wolf: cancelled with " + click.getCancellationResult() + ", " + wolf.getData(DokiData.DOKI.get())
                + ", dust left " + click.getItemStack().getCount());
        System.out.println("11. the doki wolf renders with the built-in system: " + RenderData.getComponent(wolf).isUseBuiltInRenderSystem());
        // Runs 41 ticks (0 through 40) so the dust's particle spiral can play out in full.
        for (int tick = 0; tick <= 40; tick++) game.post(new ServerTickEvent.Post());
        System.out.println("13. spiral: " + server.sentParticles.size() + " particles, "
                + server.sentParticles.stream().filter(p -> p == ParticleTypes.HEART).count() + " of them hearts");

        // The wolf was never added to the server level, which is the case where query.carryon
        // answers 1.
        System.out.println("14. query.doki_sheep_wool_r of a white sheep " + host.query("query.doki_sheep_wool_r", new MolangScope(EntityType.SHEEP.create(server)))
                + ", query.carryon of an entity its level does not hold " + host.query("query.carryon", new MolangScope(wolf)));

        KeyMapping.click(E, KeyModifier.ALT);
        // The key press is acted on at the end of the next frame, so the screen exists only after
        // this post.
        game.post(new RenderFrameEvent.Post());
        System.out.println("2. Alt+E opened " + Minecraft.getInstance().screen.getClass().getSimpleName());
        // The first edit box is the entity filter; setting its value narrows column 0 at once.
        widgets(EditBox.class).get(0).setValue("llama");
        System.out.println("3. typed llama: " + entries(0));
        widgets(EditBox.class).get(0).setValue("");
        // Clearing the filter first lets the first button narrow the whole list to types that have
        // a loaded entity file.
        widgets(Button.class).get(0).onPress();
        System.out.println("4. only mobs with an entity file: " + entries(0));
        // After that narrowing, slots 0 and 1 of the list are the pack's two mobs. Column 1 is the
        // selected view, where clicking slot 0 drops its entry.
        click(0, 0);
        click(0, 1);
        click(1, 0);
        System.out.println("5. picked cow and pig, dropped cow: " + entries(1));
        widgets(Button.class).get(1).onPress();
        // The game directory is fresh and only one export happens here, so the folder's single
        // file is this export.
        File exported = new File(Minecraft.getInstance().gameDirectory, "cospack").listFiles()[0];
        System.out.println("6. exported " + exported.getName() + ", which loads back with ids "
                + CosPackFileManager.load(JsonParser.parseString(Files.readString(exported.toPath())).getAsJsonObject()).identifiers());
    }
}
