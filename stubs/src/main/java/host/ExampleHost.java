// Stand-in for Forge's loader, the Minecraft client and the integrated server: loads the mod, starts a world and takes typed commands.
package host;

import com.dalravo.config.ConfigData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class ExampleHost {
    public final MinecraftServer server;

    // Starts the integrated server on a world whose overworld uses the first world type that the mods add.
    public ExampleHost(File worldFolder, long seed) {
        String preset = json("/data/minecraft/tags/worldgen/world_preset/normal.json").getAsJsonArray("values").get(0).getAsString();
        ResourceLocation id = new ResourceLocation(preset);
        JsonObject generator = json("/data/" + id.namespace() + "/worldgen/world_preset/" + id.path() + ".json")
                .getAsJsonObject("dimensions").getAsJsonObject("minecraft:overworld").getAsJsonObject("generator");
        Codec<? extends ChunkGenerator> codec = Registry.of(Registries.f_256783_).get(new ResourceLocation(generator.get("type").getAsString()));
        server = new MinecraftServer(worldFolder, seed, codec.decode(generator));
        ServerLifecycleHooks.handleServerAboutToStart(server);
    }

    private static JsonObject json(String resource) {
        return JsonParser.parseReader(new InputStreamReader(ExampleHost.class.getResourceAsStream(resource), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // Loads the mod as Forge does on a client: constructs it, registers its subscribers, then posts registration and setup.
    public static void loadMod() throws Exception {
        Path modsToml = Path.of(ExampleHost.class.getResource("/META-INF/mods.toml").toURI());
        String toml = Files.readString(modsToml);
        Matcher modIdLine = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        String modId = modIdLine.find() ? modIdLine.group(1) : null;
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.begin(modBus);
        Path root = modsToml.getParent().getParent();
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(root)) {
            // Unlike Forge, which reads annotations from scanned class data, this loads every
            // class under the mod's root to read them, without initialising it.
            classes = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                    .<Class<?>>map(name -> load(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'))).toList();
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            if (!mod.value().equals(modId)) throw new IllegalStateException("@Mod(\"" + mod.value() + "\") is not the modId in mods.toml");
            type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        Language.load("minecraft");
        Language.load(modId);
        // Forge posts a RegisterEvent for each registry; this posts a single one, so each
        // registration listener runs once.
        modBus.post(new RegisterEvent());
        FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
        modBus.post(commonSetup);
        // Forge dispatches setup events to mods in parallel and then runs enqueued work on the
        // main thread; here the post and the work both run in order on the calling thread.
        commonSetup.runEnqueuedWork();
        modBus.post(new FMLClientSetupEvent());
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, ExampleHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    // The current screen as the stand-in renderer draws it.
    public static String screen() {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().screen.m_88315_(graphics, 0, 0, 0f);
        return String.join("\n", graphics.lines);
    }

    public ChunkAccess generate(int chunkX, int chunkZ) {
        ServerChunkCache chunkSource = server.m_129783_().m_7726_();
        return chunkSource.m_8481_().m_213974_(Runnable::run, new Blender(), chunkSource.m_214994_(), new StructureManager(),
                new ChunkAccess(new ChunkPos(chunkX, chunkZ))).join();
    }

    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "click" -> {
                    Minecraft.m_91087_().screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                    return screen();
                }
                case "gen" -> {
                    ChunkAccess chunk = generate(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    return "chunk " + words[1] + " " + words[2] + ": " + count(chunk, Blocks.f_49990_.m_49966_()) + " water, "
                            + count(chunk, Blocks.f_49992_.m_49966_()) + " sand above Y 62; " + ConfigData.get(server).getConfig();
                }
                case "save" -> {
                    server.saveAll();
                    return "saved";
                }
                default -> {
                    return "unknown command: " + line;
                }
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return "expected two numbers: " + line;
        }
    }

    public static int count(ChunkAccess chunk, BlockState state) {
        int count = 0;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 63; y <= ChunkAccess.MAX_Y; y++) {
                    if (chunk.getBlockState(x, y, z) == state) count++;
                }
            }
        }
        return count;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: ExampleHost <world folder> [seed]");
            return;
        }
        loadMod();
        ExampleHost host = new ExampleHost(new File(args[0]), args.length > 1 ? Long.parseLong(args[1]) : new Random().nextLong());
        Minecraft.m_91087_().m_91152_(new CreateWorldScreen());
        System.out.println(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println(host.run(line));
        }
        host.server.stop();
    }
}
