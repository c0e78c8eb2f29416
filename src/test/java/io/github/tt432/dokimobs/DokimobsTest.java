/*
 * JUnit tests start the example host once in a temporary directory and reload the example pack,
 * then drive each feature through game bus events. The nested groups cover variants, moe dust,
 * cospack loading and export, the export screen, and molang queries. The host, SERVER, the client
 * stores and DataAttachmentSyncRuntime.SENT persist across all tests. Tests therefore measure SENT
 * from a recorded size and reload the pack after changing what is loaded. Screen tests close any
 * open screen before opening one of their own.
 */
package io.github.tt432.dokimobs;

import static io.github.tt432.dokimobs.example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import io.github.tt432.dokimobs.data.DokiData;
import io.github.tt432.dokimobs.data.EntityDokiData;
import io.github.tt432.dokimobs.data.EntityDokiVariant;
import io.github.tt432.dokimobs.example.Example;
import io.github.tt432.dokimobs.item.DokimobsItems;
import io.github.tt432.dokimobs.screen.CosPackExportScreen;
import io.github.tt432.eyelib.animation.AnimationRegistries;
import io.github.tt432.eyelib.animation.bedrock.controller.BrAnimationController;
import io.github.tt432.eyelib.behavior.SyncedBehaviorState;
import io.github.tt432.eyelib.bridge.attachment.network.adapter.DataAttachmentSyncRuntime;
import io.github.tt432.eyelib.bridge.client.render.texture.adapter.NativeImageIO;
import io.github.tt432.eyelib.capability.RenderData;
import io.github.tt432.eyelib.client.manager.ClientEntityManager;
import io.github.tt432.eyelib.client.manager.ModelManager;
import io.github.tt432.eyelib.client.manager.RenderControllerManager;
import io.github.tt432.eyelib.importer.entity.BrClientEntity;
import io.github.tt432.eyelib.molang.MolangScope;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through the buses, as the example host starts the mod. */
class DokimobsTest {
    /**
     * Relative to the working directory, like the default pack in Example.main.
     */
    static final Path PACK = Path.of("example/pack");
    /**
     * One server level shared by tests that do not count its particles.
     */
    static final ServerLevel SERVER = new ServerLevel();
    static Host host;

    /**
     * Reloading here loads the pack entities before any nested test runs.
     */
    @BeforeAll
    static void startHost(@TempDir File dir) throws Exception {
        host = Example.start(dir);
        host.reload(PACK);
    }

    /**
     * Returns the posted event so tests can read its cancellation and stack afterward.
     */
    static <T extends Event> T post(T event) {
        return host.gameBus().post(event);
    }

    static CosPackFileV1 load(String path) throws Exception {
        // Version "1" is the only one load accepts, so the cast holds for any pack it returns.
        return (CosPackFileV1) CosPackFileManager.load(JsonParser.parseString(Files.readString(Path.of(path))).getAsJsonObject());
    }

    @Nested
    class Variants {
        @Test
        void builtInIdsAreManagedOthersAreNot() {
            assertTrue(TempVariantSetting.isDokiManaged(EntityType.WOLF.create(SERVER)));
            // The wolf's id is managed without any pack entry; the zombie's is not.
            assertFalse(TempVariantSetting.isDokiManaged(EntityType.ZOMBIE.create(SERVER)));
        }

        @Test
        void villagerTickSyncsProfessionAndTypeOnlyOnChange() {
            Villager villager = EntityType.VILLAGER.create(SERVER);
            villager.setVillagerData(new VillagerData(VillagerType.DESERT, VillagerProfession.LIBRARIAN));
            // SENT collects sends from every test, so only entries after this size belong to these
            // two ticks.
            int sent = DataAttachmentSyncRuntime.SENT.size();
            post(new EntityTickEvent.Pre(villager));
            post(new EntityTickEvent.Pre(villager));
            assertEquals(new SyncedBehaviorState(5, 1, 1), synced(villager));
            // Exactly one state was sent, equal to the current state, so the second tick with
            // unchanged data sent nothing.
            assertEquals(List.of(synced(villager)), DataAttachmentSyncRuntime.SENT.subList(sent, DataAttachmentSyncRuntime.SENT.size()));
        }

        @Test
        void serverJoinsRollOrDeriveVariantsAndClientJoinsDoNothing() {
            Fox fox = EntityType.FOX.create(SERVER);
            fox.setVariant(Fox.Type.SNOW);
            Llama llama = EntityType.LLAMA.create(SERVER);
            llama.setVariant(Llama.Variant.GRAY);
            Entity trader = EntityType.TRADER_LLAMA.create(SERVER);
            Entity zombie = EntityType.ZOMBIE.create(SERVER);
            // Built on new Level(true); each entity joins with its own level, so this zombie's
            // join must leave no VARIANT data.
            Entity clientZombie = EntityType.ZOMBIE.create(new Level(true));
            for (Entity entity : Set.of(fox, llama, trader, zombie, clientZombie)) post(new EntityJoinLevelEvent(entity, entity.level()));

            // The fox's variant is rolled, so the test checks membership in the allowed set rather
            // than one value.
            assertTrue(Set.of(1, 9, 10, 11).contains(synced(fox).variant()));
            assertEquals(new SyncedBehaviorState(3, 1, 0), synced(llama));
            assertEquals(new SyncedBehaviorState(0, 1, 1), synced(trader));
            assertTrue(Set.of(0, 1, 2).contains(synced(zombie).variant()));
            // The zombie's roll is also saved as VARIANT, which a later join reads back.
            assertEquals(synced(zombie).variant(), zombie.getData(DokiData.VARIANT.get()).variant());
            assertNull(clientZombie.getExistingDataOrNull(DokiData.VARIANT.get()));
        }

        @Test
        void storedRollWins() {
            Entity chicken = EntityType.CHICKEN.create(SERVER);
            // A stored VARIANT set before joining must be used instead of a new roll.
            chicken.setData(DokiData.VARIANT.get(), new EntityDokiVariant(2, 0));
            post(new EntityJoinLevelEvent(chicken, SERVER));
            assertEquals(2, synced(chicken).variant());
        }

        @Test
        void renderFlagFollowsDokiDataOfManagedEntitiesOnly() {
            LivingEntity doki = EntityType.WOLF.create(SERVER);
            LivingEntity plain = EntityType.WOLF.create(SERVER);
            LivingEntity unmanaged = EntityType.ZOMBIE.create(SERVER);
            doki.setData(DokiData.DOKI.get(), new EntityDokiData(true));
            RenderData.getComponent(plain).setUseBuiltInRenderSystem(true);
            // The zombie is unmanaged and is flagged by hand, so it keeps its flag, while the
            // plain managed wolf's manual flag is reset.
            RenderData.getComponent(unmanaged).setUseBuiltInRenderSystem(true);
            for (LivingEntity entity : Set.of(doki, plain, unmanaged)) post(new RenderLivingEvent.Pre<>(entity));
            assertTrue(RenderData.getComponent(doki).isUseBuiltInRenderSystem());
            assertFalse(RenderData.getComponent(plain).isUseBuiltInRenderSystem());
            assertTrue(RenderData.getComponent(unmanaged).isUseBuiltInRenderSystem());
        }
    }

    @Nested
    class MoeDust {
        PlayerInteractEvent.EntityInteract click(Item item, Entity target) {
            // The player is made in the target's level, so the target decides client or server
            // side; the stack starts at 3.
            Player player = EntityType.PLAYER.create(target.level());
            player.setMainHandItem(new ItemStack(item, 3));
            return post(new PlayerInteractEvent.EntityInteract(player, target));
        }

        @Test
        void dustMakesAManagedEntityDokiOnTheServerAndCancelsOnBothSides() {
            Entity clientWolf = EntityType.WOLF.create(new Level(true));
            var clientClick = click(DokimobsItems.MOE_DUST.get(), clientWolf);
            assertEquals(InteractionResult.SUCCESS, clientClick.getCancellationResult());
            assertTrue(clientClick.isCanceled());
            assertNull(clientWolf.getExistingDataOrNull(DokiData.DOKI.get()));
            // On the client the event is still cancelled with SUCCESS, but no data is set and no
            // dust is used.
            assertEquals(3, clientClick.getItemStack().getCount());

            Entity wolf = EntityType.WOLF.create(SERVER);
            var click = click(DokimobsItems.MOE_DUST.get(), wolf);
            assertEquals(InteractionResult.SUCCESS, click.getCancellationResult());
            assertTrue(click.isCanceled());
            assertTrue(wolf.getData(DokiData.DOKI.get()).doki());
            assertEquals(2, click.getItemStack().getCount());
            // The last send is the doki data, and the stack dropped from 3 to 2.
            assertEquals(new EntityDokiData(true), DataAttachmentSyncRuntime.SENT.get(DataAttachmentSyncRuntime.SENT.size() - 1));
            // A wolf that is already doki is not dusted again: the event goes uncancelled.
            assertFalse(click(DokimobsItems.MOE_DUST.get(), wolf).isCanceled());
        }

        @Test
        void playersUnmanagedEntitiesAndOtherItemsAreIgnored() {
            Entity zombie = EntityType.ZOMBIE.create(SERVER);
            // Players are skipped even when their id is managed. The reload afterward restores the
            // pack's ids this call replaced.
            TempVariantSetting.setCosPackManagedIdentifiers(Set.of("minecraft:player"));
            assertFalse(click(DokimobsItems.MOE_DUST.get(), EntityType.PLAYER.create(SERVER)).isCanceled());
            host.reload(PACK);
            assertFalse(click(DokimobsItems.MOE_DUST.get(), zombie).isCanceled());
            // Any item other than moe dust is ignored, even on a managed wolf.
            assertFalse(click(new CrossbowItem(new Item.Properties()), EntityType.WOLF.create(SERVER)).isCanceled());
            assertNull(zombie.getExistingDataOrNull(DokiData.DOKI.get()));
        }

        @Test
        void spiralRunsFortyTicksAndStopsWithItsEntity() {
            // Fresh levels so the particle counts include only this test's spirals.
            ServerLevel level = new ServerLevel();
            click(DokimobsItems.MOE_DUST.get(), EntityType.WOLF.create(level));
            Entity removed = EntityType.WOLF.create(new ServerLevel());
            click(DokimobsItems.MOE_DUST.get(), removed);
            // Discarded before any tick, so its spiral must send nothing at all.
            removed.discard();
            for (int tick = 0; tick <= 40; tick++) post(new ServerTickEvent.Post());
            assertEquals(17, level.sentParticles.stream().filter(p -> p == ParticleTypes.HEART).count());
            // The expected total is 40 * 4 + 20 + 17 = 197 particles in the live wolf's level.
            assertEquals(40 * 4 + 20 + 17, level.sentParticles.size());
            assertTrue(((ServerLevel) removed.level()).sentParticles.isEmpty());
        }
    }

    @Nested
    class CosPacks {
        @Test
        void reloadLoadsEveryPartAndManagesThePackIdsUntilTheyAreGone(@TempDir Path empty) {
            // Reloaded first so changes left by earlier tests don't count.
            host.reload(PACK);
            assertEquals("minecraft:pig", ClientEntityManager.INSTANCE.get("minecraft:pig").identifier());
            assertEquals("animation.cow.walk", AnimationRegistries.animation().get("animation.cow.walk").name());
            assertInstanceOf(BrAnimationController.class, AnimationRegistries.animation().get("controller.animation.cow.move"));
            assertEquals(List.of("body", "head"), ModelManager.INSTANCE.get("geometry.cow").bones());
            assertEquals("Geometry.default", RenderControllerManager.INSTANCE.get("controller.render.cow").geometry());
            assertNotNull(NativeImageIO.download("textures/entity/cow.png", image -> image));
            assertTrue(TempVariantSetting.isDokiManaged(EntityType.COW.create(SERVER)));
            // Reloading from an empty folder drops the pack's managed ids; the final reload
            // restores them for later tests.
            host.reload(empty);
            assertFalse(TempVariantSetting.isDokiManaged(EntityType.COW.create(SERVER)));
            host.reload(PACK);
        }

        @Test
        void onlyVersionOneIsLoaded() {
            // Rejects version "2", the number 1 (not the string "1"), and a missing version.
            for (String json : List.of("{\"version\":\"2\",\"entries\":[]}", "{\"version\":1,\"entries\":[]}", "{\"entries\":[]}")) {
                assertThrows(IllegalArgumentException.class, () -> CosPackFileManager.load(JsonParser.parseString(json).getAsJsonObject()));
            }
        }

        @Test
        void exportWritesWhatLoadsBackKeepingTgaTexturesAndDroppingUnknownAnimationsAndControllers() throws Exception {
            // The cow's image is uploaded under a .tga path, so the blaze has a texture only under
            // that name.
            NativeImageIO.upload("textures/entity/blaze.tga", NativeImageIO.download("textures/entity/cow.png", image -> image));
            // The blaze names an animation and a render controller that no store holds, so export
            // must drop both.
            BrClientEntity blaze = new BrClientEntity("minecraft:blaze", Map.of("gone", "animation.blaze.gone"),
                    Map.of(), List.of("controller.render.gone"), Map.of("default", "textures/entity/blaze.png"));
            var cow = ClientEntityManager.INSTANCE.get("minecraft:cow");
            // A round trip: the pair is exported to a new file and loaded back.
            var entries = load(CosPackFileManager.export(CosPackFileV1.from(cow, blaze))).entries();

            assertEquals(List.of(cow, blaze), entries.stream().map(CosPackFileV1.FileEntry::entity).toList());
            // The exported cow entry equals the entry in the example pack's cow.cospack.
            assertEquals(load(PACK + "/assets/dokimobs/dokimobs/cospack/cow.cospack").entries().get(0), entries.get(0));
            assertEquals(Map.of(), entries.get(1).animations());
            assertEquals(Map.of(), entries.get(1).renderControllers());
            // The blaze's .png texture path is filled from the .tga upload, so its bytes match the
            // cow's texture.
            assertEquals(entries.get(0).textureBase64s().values().iterator().next(), entries.get(1).textureBase64s().get("textures/entity/blaze.png"));
        }

        @Test
        void replacePngCutsAtTheLastOccurrence() {
            // Everything after the last ".png" is dropped too, so "a.png.bak" becomes "a.tga"; a
            // name without ".png" is returned unchanged.
            assertEquals("a.tga", CosPackFileV1.replacePng("a.png.bak", ".png", ".tga"));
            assertEquals("a.jpg", CosPackFileV1.replacePng("a.jpg", ".png", ".tga"));
        }
    }

    @Nested
    class ExportScreen {
        void openWithAltE() {
            Minecraft.getInstance().setScreen(null);
            post(new RenderFrameEvent.Post());
            // A frame with no key pressed must leave the screen closed.
            assertNull(Minecraft.getInstance().screen);
            KeyMapping.click(E, KeyModifier.ALT);
            post(new RenderFrameEvent.Post());
            assertInstanceOf(CosPackExportScreen.class, Minecraft.getInstance().screen);
        }

        @Test
        void altEIsRegisteredOnTheModBusAndOpensTheScreen() {
            assertTrue(host.keyMappings().contains(DMKeys.openExportScreen));
            // DMKeys.Events lists only the client dist.
            assertEquals(List.of(Dist.CLIENT), List.of(DMKeys.Events.class.getAnnotation(EventBusSubscriber.class).value()));
            openWithAltE();
        }

        @Test
        void typingNarrowsTheListAndClearingWidensIt() {
            openWithAltE();
            // Upper case typed in the box still matches the lowercase ids.
            widgets(EditBox.class).get(0).setValue("LLAMA");
            assertEquals(List.of("minecraft:llama", "minecraft:trader_llama"), entries(0));
            widgets(EditBox.class).get(0).setValue("");
            // entries reads only 20 slots, so this count holds only while there are at most 20
            // entity types.
            assertEquals(EntityType.values().length, entries(0).size());
        }

        @Test
        void clicksPickAndDropEntriesAndHoverShowsTheirNames() {
            openWithAltE();
            click(0, 2);
            // The second click on the same entry adds nothing. The selection keeps click order, so
            // slot 2's chicken comes before slot 0's blaze.
            click(0, 2);
            click(0, 0);
            assertEquals(List.of("minecraft:chicken", "minecraft:blaze"), entries(1));
            // Clicking slot 0 of the selected view drops the chicken, so the blaze moves into that
            // slot.
            click(1, 0);
            assertEquals(List.of("minecraft:blaze"), hover(1, 0));
        }

        @Test
        void onlyMobsWithAnEntityFileStayAndTheSelectionExports() throws Exception {
            openWithAltE();
            // The first button keeps only types with a loaded entity file: the pack's cow and pig.
            widgets(Button.class).get(0).onPress();
            assertEquals(List.of("minecraft:cow", "minecraft:pig"), entries(0));
            click(0, 1);
            widgets(Button.class).get(1).onPress();
            File[] files = new File(Minecraft.getInstance().gameDirectory, "cospack").listFiles();
            // Export names are timestamps in yyyy-MM-dd_HH.mm.ss.SSS form, so sorting puts the
            // newest export last.
            Arrays.sort(files);
            assertEquals(List.of("minecraft:pig"), load(files[files.length - 1].getPath()).identifiers());
        }
    }

    @Nested
    class Molang {
        float query(String name, Object entity) throws ReflectiveOperationException {
            // Adds the "query." prefix that the host's molang map keys carry.
            return host.query("query." + name, new MolangScope(entity));
        }

        Sheep sheep(DyeColor color) {
            Sheep sheep = EntityType.SHEEP.create(SERVER);
            sheep.setColor(color);
            return sheep;
        }

        @Test
        void queriesAnswerByTheirAnnotatedNames() throws ReflectiveOperationException {
            LivingEntity pillager = EntityType.PILLAGER.create(SERVER);
            pillager.setMainHandItem(new ItemStack(new CrossbowItem(new Item.Properties()), 1));
            assertEquals(1, query("doki_holding_crossbow", pillager));
            // A boat, which holds no items, answers 0.
            assertEquals(0, query("doki_holding_crossbow", EntityType.BOAT.create(SERVER)));
            // The expected value scales a color byte by 3/4 and divides by 255: 176 * 3 / 4 = 132
            // in integer steps, then 132 / 255 ≈ 0.5176.
            assertEquals(176 * 3 / 4 / 255F, query("doki_sheep_wool_r", sheep(DyeColor.RED)));
            assertEquals(46 * 3 / 4 / 255F, query("doki_sheep_wool_g", sheep(DyeColor.RED)));
            assertEquals(0.9019608F, query("doki_sheep_wool_b", sheep(DyeColor.WHITE)));
            // An entity that isn't a sheep answers 1 for a wool channel.
            assertEquals(1, query("doki_sheep_wool_g", pillager));
            Warden warden = EntityType.WARDEN.create(SERVER);
            warden.setClientAngerLevel(80);
            assertEquals(80, query("doki_warden_anger", warden));
        }

        @Test
        void jebSheepBlendsFromDyeToDyeByTickIdAndPartialTick() throws ReflectiveOperationException {
            Sheep jeb = sheep(DyeColor.WHITE);
            jeb.setCustomName(Component.literal("jeb_"));
            jeb.tickCount = 50;
            // The start dye is expected at (2 + id) % 16, and the end dye at the next index,
            // wrapping 15 to 0.
            int from = (2 + jeb.getId()) % 16;
            float start = query("doki_sheep_wool_r", sheep(DyeColor.byId(from)));
            float end = query("doki_sheep_wool_r", sheep(DyeColor.byId((from + 1) % 16)));
            // A partial tick of 12.5 is passed in the scope as variable.partial_tick, and the
            // expected color is the midpoint of the two dyes.
            var halfway = new MolangScope(new MolangScope.HostContext(jeb), Map.of("variable.partial_tick", 12.5F));
            assertEquals(start, query("doki_sheep_wool_r", jeb), 1e-6);
            assertEquals((start + end) / 2, host.query("query.doki_sheep_wool_r", halfway), 1e-6);
        }

        @Test
        void sonicBoomHoldsOnlyInsideItsWindow() throws ReflectiveOperationException {
            Warden warden = EntityType.WARDEN.create(SERVER);
            assertEquals(0, query("doki_warden_sonic_boom", warden));
            warden.sonicBoomAnimationState.start(0);
            warden.tickCount = 85;
            // With the animation started at 0, tick 85 is inside the window and tick 86 is already
            // past it.
            assertEquals(1, query("doki_warden_sonic_boom", warden));
            warden.tickCount = 86;
            assertEquals(0, query("doki_warden_sonic_boom", warden));
        }

        @Test
        void carryonTellsACopyFromTheEntityItsLevelHolds() throws ReflectiveOperationException {
            LivingEntity held = EntityType.WOLF.create(SERVER);
            SERVER.addFreshEntity(held);
            // The wolf added to the level answers 0; a copy its level does not hold answers 1.
            assertEquals(0, query("carryon", held));
            assertEquals(1, query("carryon", EntityType.WOLF.create(SERVER)));
        }
    }
}
