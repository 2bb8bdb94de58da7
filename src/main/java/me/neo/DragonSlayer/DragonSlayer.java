/*
 * Main plugin class. On enable it stores itself as a static instance, creates and loads dragon.yml
 * and messages.yml, registers the listeners and the dragon command, upgrades old config versions
 * and loads the settings. The settings go into public fields that other classes read and change
 * directly. reloadSettings re-reads the config and both files. It starts the respawn timer when
 * respawning is on and the dragon file records the dragon as dead. Messages are read under
 * "Messages." keys, filled in with MessageFormat and colour-translated. On disable, the alive flag
 * and slayer list are written back to dragon.yml.
 */
package me.neo.DragonSlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.neo.DragonSlayer.BossBar.CreateBossBar;
import me.neo.DragonSlayer.Commands.DragonCommand;
import me.neo.DragonSlayer.Dragon.ControlledRespawn;
import me.neo.DragonSlayer.DragonListener.ChatActive;
import me.neo.DragonSlayer.DragonListener.DragonDeath;
import me.neo.DragonSlayer.Hooks.DragonPlaceHolder;
import me.neo.DragonSlayer.Players.PlayerBossBar;
import me.neo.DragonSlayer.Utils.RespawnDragonClass;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EnderDragon;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class DragonSlayer extends JavaPlugin {


    /**
     * These starting values only hold until reloadSettings overwrites them from the config and
     * dragon file.
     */
    public boolean giveSkull = false;
    public boolean dropSkull = false;
    public boolean respawnDragon = false;
    public boolean dragonAlive = true;
    public boolean useBar = false;
    public int respawnTime = 120;
    public int dragonHealth = 1000;
    public String dragonName = null;
    public boolean multiSlayer = false;
    public boolean broadcast;
    public EnderDragon enderDragon;
    /**
     * Keyed by player UUID; a bar's own task removes its entry when it stops.
     */
    public Map<UUID, CreateBossBar> bossBarMap = new HashMap<>();
    public Location location;
    public String prefix;

    private File dragonFile = null;
    private FileConfiguration dragon = null;
    private File msgFile = null;
    private FileConfiguration msgs = null;

    /**
     * Base names of the data files without ".yml"; each one is created and loaded through
     * createFile.
     */
    public List<String> files = new ArrayList<>();
    public List<String> slayerList = new ArrayList<>();

    private static DragonSlayer instance;
    private ControlledRespawn controlledRespawn;
    private RespawnDragonClass respawnDragonClass;
    private CreateBossBar createBossBar;


    /**
     * Null until onEnable sets it, so classes that read it in field initializers must be built
     * after that point.
     */
    public static DragonSlayer getInstance() {
        return instance;
    }


    public void onEnable() {
        this.getConfig().options().copyDefaults();
        this.saveDefaultConfig();
        // Must come before the listeners and the command are created, since DragonCommand reads
        // getInstance() when it is constructed.
        instance = this;

        // The files are loaded here, before checkVersion and reloadSettings, because getDragonFile
        // and getMsgs return null until createFile has run.
        this.files.add("dragon");
        this.files.add("messages");
        for (String file : this.files) {
            createFile(file);
        }

        this.controlledRespawn = new ControlledRespawn();
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(new DragonDeath(), this);
        pm.registerEvents(new ChatActive(), this);
        pm.registerEvents(new PlayerBossBar(), this);
        // Created before reloadSettings runs below, since that method may start its Timer.
        this.respawnDragonClass = new RespawnDragonClass();

        getCommand("dragon").setExecutor(new DragonCommand());


        checkVersion();
        reloadSettings();

        //Check For PlaceHolderAPI Plugin
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            new DragonPlaceHolder(this).hook();
        }
    }

    private void checkVersion() {
        if (this.getConfig().getStringList("configVersion") == null) {
            this.getConfig().set("configVersion", 1.0);
            this.saveConfig();
        }
        // The upgrades chain: each step raises configVersion in memory, so a 1.0 config passes
        // through 1.1 and ends at 1.2 in a single call.
        double configVersion = this.getConfig().getDouble("configVersion");
        if (configVersion == 1.0) {
            this.getConfig().set("configVersion", 1.1);
            configVersion = 1.1;
            this.getConfig().set("Settings.multiSlayer", false);
            this.saveConfig();
            this.getMsgs().set("dragonalive", null);
            this.saveDragon();
        }
        if (configVersion == 1.1) {
            this.getConfig().set("configVersion", 1.2);
            configVersion = 1.2;
            this.saveConfig();
            this.getMsgs().set("Messages.reloaded", "&2Successfully reloaded Configurations");
            this.saveMsgs();

        }
    }

    public void reloadSettings() {
        // Re-reads config.yml from disk before it is written back, so manual edits are kept, and
        // the data files are then reloaded the same way.
        this.reloadConfig();
        this.saveConfig();
        for (String file : this.files) {
            createFile(file);
        }


        this.prefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Settings.prefix"));
        this.giveSkull = this.getConfig().getBoolean("Settings.giveSkull");
        this.respawnDragon = this.getConfig().getBoolean("Settings.respawnDragon");
        // Read from the dragon file, which onDisable writes, so the alive state survives restarts.
        this.dragonAlive = this.getDragonFile().getBoolean("dragonAlive");
        this.respawnTime = this.getConfig().getInt("Settings.respawnTime");
        this.dragonHealth = this.getConfig().getInt("Settings.dragonHealth");
        this.dragonName = this.getConfig().getString("Settings.dragonName");
        this.useBar = this.getConfig().getBoolean("Settings.useBossBar");
        this.dropSkull = this.getConfig().getBoolean("Settings.dropSkull");
        this.broadcast = this.getConfig().getBoolean("Settings.broadcast");
        this.multiSlayer = this.getConfig().getBoolean("Settings.multiSlayer");
        this.slayerList = this.getDragonFile().getStringList("Slayers");

        // The timer is started only when respawning is enabled and the stored state says the
        // dragon is dead.
        if (this.respawnDragon) {
            if (!this.dragonAlive) {
                this.getServer().broadcastMessage("RespawnTime " + this.respawnTime);
                this.respawnDragonClass.Timer(this.respawnTime);

            }
        }

        try {
            // Any failure, such as a missing "respawnLocation" section, is swallowed and location
            // keeps its previous value, which is null on a first start.
            this.location = Location.deserialize(this.getDragonFile().getConfigurationSection("respawnLocation").getValues(false));

        } catch (Exception e) {

        }

    }

    public FileConfiguration getDragonFile() {
        return this.dragon;
    }

    public void createFile(String file) {
        File f = new File(this.getDataFolder(), file + ".yml");
        // The bundled copy is written only when the file is absent, so an existing file is never
        // overwritten.
        if (!f.exists()) {
            f.getParentFile().mkdir();
            saveResource(file + ".yml", false);
        }
        this.reloadFiles(file, f);
    }


    /**
     * Loads the file from disk and attaches the bundled version as defaults, so keys missing on
     * disk fall back to the bundled values; then writes the file back. Names other than "dragon"
     * and "messages" change nothing.
     */
    private void reloadFiles(String file, File f) {
        if (file.equals("dragon")) {
            this.dragonFile = f;
            this.dragon = YamlConfiguration.loadConfiguration(dragonFile);
            InputStream defStream = this.getResource(file + ".yml");
            if (defStream != null) {
                this.dragon.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defStream)));
            }
            saveDragon();
        }
        if (file.equals("messages")) {
            this.msgFile = f;
            this.msgs = YamlConfiguration.loadConfiguration(msgFile);
            InputStream defStream = this.getResource(file + ".yml");
            if (defStream != null) {
                this.msgs.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defStream)));
            }
            saveMsgs();
        }

    }


    private void saveMsgs() {
        try {
            this.msgs.save(this.msgFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void saveDragon() {
        try {
            this.dragon.save(this.dragonFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ControlledRespawn getControlledRespawn() {
        return controlledRespawn;
    }

    public void broadcastMessage(String text, String... args) {
        // With text "spawn-set" and the argument "world", the template under Messages.spawn-set
        // has {0} replaced by "world". Under MessageFormat rules, single quotes in a message must
        // be doubled to show.
        MessageFormat format = new MessageFormat(this.getMsgs().getString("Messages." + text));
        String msg = format.format(args);
        this.getServer().broadcastMessage(Color(msg));
    }

    private String Color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    public RespawnDragonClass respawnDragonClass() {
        return this.respawnDragonClass;
    }

    public void sendConfigMessage(CommandSender p, String text, String... args) {

        MessageFormat format = new MessageFormat(this.getMsgs().getString("Messages." + text));
        String msg = format.format(args);
        p.sendMessage(Color(msg));
    }


    public FileConfiguration getMsgs() {
        return this.msgs;
    }

    public void onDisable() {
        // Stores the in-memory alive flag and slayer list so reloadSettings can restore them on
        // the next start.
        this.getDragonFile().set("dragonAlive", this.dragonAlive);
        this.getDragonFile().set("Slayers", slayerList);
        this.saveDragon();

    }

    public CreateBossBar getCreateBossBar() {
        return createBossBar;
    }
}
