// Stand-in for the game server, written from the plugin's calls; not the real server. It loads the
// plugin named in manifest.json, builds a small world with the TaltaBex block and takes one player
// action per line on standard input.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.codec.Codec;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.server.core.asset.type.soundevent.config.SoundEvent;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.entity.InteractionManager;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.interaction.InteractionSimulationHandler;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.Interaction;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.client.SimpleBlockInteraction;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.meta.BlockState;
import com.hypixel.hytale.server.core.universe.world.meta.state.ItemContainerState;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private static final String BLOCK = "TaltaBex_Block";
    private static final Vector3i TERMINAL = new Vector3i(0, 64, 0);
    private static final String USAGE = "actions: show | chest X Y Z SLOTS | open | close | put ITEM COUNT | tick"
            + " | use X Y Z | sound ID | save";

    public final World world = new World();
    public final Store<EntityStore> entities = new Store<>(new EntityStore());
    public final Player player = new Player();
    private final PlayerRef playerRef = new PlayerRef();
    private final Ref<EntityStore> entity;
    private final JavaPlugin plugin;

    public StandInServer() throws Exception {
        try (InputStream in = StandInServer.class.getResourceAsStream("/manifest.json")) {
            Matcher main = Pattern.compile("\"Main\"\\s*:\\s*\"([^\"]+)\"")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            main.find();
            plugin = (JavaPlugin) Class.forName(main.group(1)).getConstructor(JavaPluginInit.class)
                    .newInstance(new JavaPluginInit());
        }
        plugin.setup();
        plugin.start();
        world.place(TERMINAL, BLOCK, plugin.getBlockStateRegistry().newState(BLOCK, Map.of("Capacity", 18)));
        entity = entities.addEntity(Map.of(Player.getComponentType(), player, PlayerRef.getComponentType(), playerRef,
                TransformComponent.getComponentType(), new TransformComponent(new Vector3d(0.5, 65, 2.5))));
        System.out.println("[server] loaded " + plugin.getClass().getName() + "; " + BLOCK + " at " + TERMINAL);
    }

    /** Runs one player action. */
    public void act(String line) {
        String[] words = line.trim().split("\\s+");
        ItemContainerState terminal = (ItemContainerState) world.getState(0, 64, 0, true);
        switch (words[0]) {
            case "show" -> world.getStates().forEach((position, state) -> {
                if (state instanceof ItemContainerState container) {
                    System.out.println((state == terminal ? "terminal " : "container ") + position + ":"
                            + slots(container.getItemContainer()));
                }
            });
            case "chest" -> {
                ItemContainerState chest = new ItemContainerState();
                chest.initialize(new ItemContainerState.ItemContainerStateData(Short.parseShort(words[4])));
                world.place(position(words), "Chest", chest);
            }
            case "open" -> terminal.getWindows().add(playerRef);
            case "close" -> terminal.getWindows().remove(playerRef);
            case "put" -> terminal.getItemContainer().addItemStack(new ItemStack(words[1], Integer.parseInt(words[2])));
            case "tick" -> world.tick(0.05f);
            case "use" -> {
                Interaction interaction = Interaction.CODEC.decode(Map.of("Type", "TaltaBex_Interaction"));
                InteractionContext context = InteractionContext.forProxyEntity(
                        new InteractionManager(player, playerRef, new InteractionSimulationHandler()), player, entity);
                ((SimpleBlockInteraction) interaction).use(world, InteractionType.Use, context, null, position(words));
            }
            case "sound" -> SoundEvent.getAssetMap().load(words[1]);
            case "save" -> {
                // as the terminal's chunk unloads and loads again
                Codec<BlockState> codec = plugin.getBlockStateRegistry().getCodec(BLOCK);
                Object document = codec.encode(terminal);
                System.out.println("[server] saved " + document);
                world.place(TERMINAL, BLOCK, codec.decode(document));
            }
            default -> System.out.println(USAGE);
        }
    }

    private static Vector3i position(String[] words) {
        return new Vector3i(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static String slots(ItemContainer container) {
        StringBuilder out = new StringBuilder();
        for (short slot = 0; slot < container.getCapacity(); slot++) {
            if (container.getItemStack(slot) != null) {
                out.append(" [").append(slot).append("] ").append(container.getItemStack(slot));
            }
        }
        return out.length() == 0 ? " empty" : out.toString();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                try {
                    server.act(line);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    System.out.println(USAGE);
                }
            }
        }
        server.plugin.shutdown();
    }
}
