// Stand-in for the Bukkit API's Server and for a Minecraft server: the README's start and console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.craftbukkit.v1_12_R1.boss.CraftBossBar;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    public final PrintStream out;
    public final List<BossBar> bossBars = new ArrayList<>();
    private final File root;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, BossBar> keyedBossBars = new LinkedHashMap<>();

    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        for (String name : new String[] {"world", "world_nether", "world_the_end"})
            worlds.put(name, new World(name));
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
        for (String arg : args)
            server.load(new File(arg));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.dispatch(line)) {
        }
        server.stop();
    }

    public void load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(
                new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(root, "plugins/" + description.getName()), loader);
        pluginManager.plugins.add(plugin);
        safely(plugin::onEnable);
    }

    public void stop() {
        // Disables plugins in load order, where Bukkit disables the last loaded first.
        for (JavaPlugin plugin : pluginManager.plugins)
            safely(plugin::onDisable);
    }

    // As a server logs what a command, an event handler or a task throws, and goes on
    public void safely(Runnable task) {
        try {
            task.run();
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
    }

    /**
     * Bukkit's dispatchCommand takes a sender and a command; here a whole console line is taken,
     * "stop" returns false to end main's loop, and any other line runs inside safely, so a throw
     * is printed and true still returned.
     */
    public boolean dispatch(String line) {
        String[] words = line.trim().split(" ", 3);
        if (words[0].equals("stop"))
            return false;
        safely(() -> run(words));
        return true;
    }

    private void run(String[] words) {
        String rest = words.length > 2 ? words[2] : "";
        switch (words[0]) {
            case "join":
                Player joined = new Player(words[1], new Location(getWorld("world"), 0, 64, 0));
                players.put(words[1], joined);
                pluginManager.callEvent(new PlayerJoinEvent(joined));
                return;
            case "op":
                players.get(words[1]).setOp(true);
                return;
            case "tick":
                scheduler.tick(Integer.parseInt(words[1]));
                return;
            case "status":
                status();
                return;
        }
        Player player = players.get(words[0]);
        String action = player == null || words.length < 2 ? "" : words[1];
        if (action.startsWith("/")) {
            command(player, action.substring(1), rest.isEmpty() ? new String[0] : rest.split(" "));
            return;
        }
        switch (action) {
            case "chat":
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, "<%1$s> %2$s", rest);
                pluginManager.callEvent(chat);
                if (!chat.isCancelled())
                    out.println(String.format(chat.getFormat(), player.getName(), chat.getMessage()));
                return;
            case "goto":
                World from = player.getWorld();
                player.teleport(new Location(getWorld(rest), 0, 64, 0));
                if (player.getWorld() != from)
                    pluginManager.callEvent(new PlayerChangedWorldEvent(player));
                return;
            case "hold":
                String[] item = rest.split(" ", 2);
                ItemStack stack = new ItemStack(Material.valueOf(item[0]));
                if (item.length > 1) {
                    ItemMeta meta = stack.getItemMeta();
                    meta.setDisplayName(item[1]);
                    stack.setItemMeta(meta);
                }
                player.getInventory().setItemInMainHand(stack);
                return;
            case "kill":
                for (EnderDragon dragon : player.getWorld().getEntitiesByClass(EnderDragon.class)) {
                    dragon.killer = player;
                    dragon.setHealth(0);
                    return;
                }
                out.println("No living ender dragon in " + player.getWorld().getName());
                return;
            case "papi":
                out.println(EZPlaceholderHook.setPlaceholders(player, rest));
                return;
        }
        out.println("Unknown line: " + String.join(" ", words));
    }

    /**
     * Asks plugins in load order for the label, with no command map, aliases or namespaced labels
     * as Bukkit has; no match sends the player Unknown command.
     */
    private void command(Player player, String label, String[] args) {
        for (JavaPlugin plugin : pluginManager.plugins) {
            if (plugin.getCommand(label) != null) {
                plugin.getCommand(label).execute(player, label, args);
                return;
            }
        }
        player.sendMessage("Unknown command.");
    }

    private void status() {
        for (World world : worlds.values()) {
            for (Entity entity : world.entities) {
                EnderDragon dragon = (EnderDragon) entity;
                out.println(world.getName() + ": dragon " + dragon.getCustomName() + " " + dragon.getHealth() + "/"
                        + dragon.getMaxHealth() + " " + dragon.getPhase() + (dragon.isDead() ? " dead" : " living"));
            }
            for (ItemStack item : world.items)
                out.println(world.getName() + ": item " + item);
        }
        for (Player player : players.values()) {
            List<BossBar> bars = new ArrayList<>();
            for (BossBar bar : bossBars) {
                if (bar.isVisible() && bar.getPlayers().contains(player))
                    bars.add(bar);
            }
            out.println(player.getName() + ": in " + player.getWorld().getName() + ", holding "
                    + player.getInventory().getItemInMainHand() + ", inventory " + player.getInventory().items + ", bars " + bars);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    /**
     * Returns the live, removable values view, where Bukkit gives an unmodifiable one.
     */
    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Prints one [Broadcast] line instead of messaging each player, and returns nothing where
     * Bukkit returns the number of recipients.
     */
    public void broadcastMessage(String message) {
        out.println("[Broadcast] " + message);
    }

    /**
     * Returns a plain BossBar, not Bukkit's KeyedBossBar.
     */
    public BossBar createBossBar(NamespacedKey key, String title, BarColor color, BarStyle style) {
        BossBar bar = new CraftBossBar(title, color, style);
        keyedBossBars.put(key.toString(), bar);
        return bar;
    }

    public void removeBossBar(NamespacedKey key) {
        bossBars.remove(keyedBossBars.remove(key.toString()));
    }
}
