/*
 * Tests the plugin in target/classes, each on its own temporary root: start may write a config.yml
 * from Settings pairs, loads the plugin and makes Steve an operator, then console lines drive it
 * and yml reads back the files under plugins/DragonSlayer. The status line is the main probe,
 * printing each world's dragons and items and each player's world, hand, inventory and visible
 * boss bars.
 */
package me.neo.DragonSlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.LinkedHashMap;

import me.neo.Console;
import me.neo.DragonSlayer.BossBar.BossBarcreation;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DragonSlayerTest {

    // Steve sets the spawn where he is, kills the dragons and respawns one
    private static final String[] RESPAWN = {"Steve /dragon setspawn", "Steve /dragon kill", "Steve /dragon respawn"};

    @TempDir
    File root;

    /**
     * A file the plugin has not written loads as an empty config, so get gives null instead of
     * throwing.
     */
    private YamlConfiguration yml(String name) {
        return YamlConfiguration.loadConfiguration(new File(root, "plugins/DragonSlayer/" + name));
    }

    /**
     * Takes path and value pairs, and dotted paths nest, so "Settings.dragonName", "Smaug" writes
     * Settings: dragonName: Smaug; only the given pairs are written, and with none the map is
     * empty and saveToString gives an empty string.
     */
    private void save(String name, Object... values) throws Exception {
        YamlConfiguration yml = new YamlConfiguration(new LinkedHashMap<>());
        for (int i = 0; i < values.length; i += 2)
            yml.set((String) values[i], values[i + 1]);
        yml.save(new File(root, "plugins/DragonSlayer/" + name));
    }

    /**
     * Prefixes each key with Settings. in place, so start("respawnTime", 2) writes
     * Settings.respawnTime: 2; with no settings no config.yml is written and one already there is
     * kept.
     */
    private Console start(Object... settings) throws Exception {
        for (int i = 0; i < settings.length; i += 2)
            settings[i] = "Settings." + settings[i];
        if (settings.length > 0)
            save("config.yml", settings);
        Console console = new Console(root, "target/classes");
        assertEquals("", console.run("join Steve", "op Steve"));
        return console;
    }

    @Test
    void enableCreatesTheFilesAndBringsAnOldConfigTo12() throws Exception {
        start();
        assertEquals(true, yml("dragon.yml").get("dragonAlive"));
        assertEquals(1.2, yml("config.yml").get("configVersion"));
        assertEquals(5, yml("messages.yml").getStringList("Help").size());

        // An old configVersion and an empty messages.yml, read by the next start, must come back
        // as 1.2 with the missing settings and messages filled in.
        save("config.yml", "configVersion", 1.0);
        save("messages.yml");
        start();
        assertEquals(1.2, yml("config.yml").get("configVersion"));
        assertEquals(false, yml("config.yml").get("Settings.multiSlayer"));
        assertEquals("&2Successfully reloaded Configurations", yml("messages.yml").get("Messages.reloaded"));
    }

    @Test
    void dragonShowsTheHelpAndTheVersion() throws Exception {
        Console console = start();
        // Each pass reruns /dragon, since run clears the output before every call.
        for (String command : new String[] {"version", "reload", "setspawn", "respawn", "kill"})
            console.expect(true, "[Steve] §6/dragon " + command, "Steve /dragon");
        console.expect(true, "[Steve] §9Version: §61.2\n[Steve] §9Developer: §6Example|Dev\n[Steve] §9Ment for", "Steve /dragon version");
    }

    @Test
    void reloadReadsTheChangedConfig() throws Exception {
        Console console = start("respawnDragon", true, "respawnTime", 1);
        console.run("Steve /dragon setspawn", "Steve /dragon kill", "tick 20", "Steve kill");
        // This config holds dragonName alone, dropping the respawn settings, and reload must pick
        // it up for the next respawn.
        save("config.yml", "Settings.dragonName", "Smaug");
        console.expect(true, "[Steve] §2Successfully reloaded", "Steve /dragon reload");
        console.expect(true, "dragon Smaug", "Steve /dragon respawn", "status");
        console.expect(true, "[Alex] §cYou do not have permission", "join Alex", "Alex /dragon reload");
    }

    @Test
    void setspawnIsSavedAndReadBackAfterARestart() throws Exception {
        Console console = start();
        console.expect(true, "here, in world_the_end.", "Steve goto world_the_end", "Steve /dragon setspawn");
        assertEquals("world_the_end", yml("dragon.yml").get("respawnLocation.world"));
        console.restart();
        // The restarted server has no players, so Steve must join and be opped again before the
        // saved spawn is used.
        console.expect(true, "world_the_end: dragon", "join Steve", "op Steve", "Steve /dragon kill", "Steve /dragon respawn", "status");
    }

    @Test
    void respawnSpawnsTheDragonOrSaysWhyNot() throws Exception {
        // The &4 in the name becomes a section-sign code, and the health setting becomes both
        // current and maximum health, 300.0/300.0.
        Console console = start("dragonHealth", 300, "dragonName", "&4Smaug");
        console.expect(true, "No respawn location", "Steve /dragon respawn");
        // Right after enable the plugin still counts a dragon as alive, so respawn is refused
        // until RESPAWN kills it.
        console.expect(true, "still alive", "Steve /dragon setspawn", "Steve /dragon respawn");
        console.expect(true, "[Broadcast] §5The Ender Dragon has respawned!", RESPAWN);
        console.expect(true, "world: dragon §4Smaug 300.0/300.0 CIRCLING living", "status");
        console.expect(true, "[Alex] §cYou do not have permission", "join Alex", "Alex /dragon respawn");
    }

    @Test
    void killKillsTheDragonsAndTheTimerRespawnsOne() throws Exception {
        Console console = start("respawnDragon", true, "respawnTime", 2);
        console.run(RESPAWN);
        console.expect(true, "[Steve] §2The dragons have been killed.", "Steve /dragon kill");
        // respawnTime 2 is 40 ticks: after 39 no dragon is living, and the 40th brings one.
        console.expect(false, "living", "tick 39", "status");
        console.expect(true, "living", "tick 1", "status");
    }

    @Test
    void aKillIsBroadcastWithTheItemAndGivesTheSkull() throws Exception {
        Console console = start("giveSkull", true);
        console.run(RESPAWN);
        console.expect(true, "[Broadcast] §6Steve §2slew the Ender Dragon with §6bare hands§2!", "Steve kill");
        console.expect(true, "inventory [DRAGON_HEAD \"§5Dragon Skull\" [§7Taken from the Ender Dragon]]", "status");
        console.run(RESPAWN);
        // A held item without a display name is named by its material, with the underscore shown
        // as a space.
        console.expect(true, "with §6DIAMOND SWORD §2!", "Steve hold DIAMOND_SWORD", "Steve kill");
    }

    @Test
    void aDroppedSkullAndANamedItemWithMultiSlayer() throws Exception {
        Console console = start("giveSkull", true, "dropSkull", true, "multiSlayer", true);
        console.run(RESPAWN);
        console.expect(true, "with §6Dragon Bane§2!", "Steve hold BOW Dragon Bane", "Steve kill");
        // With dropSkull the skull lies in the world as an item, and the inventory stays empty.
        console.expect(true, "world: item DRAGON_HEAD", "status");
        console.expect(true, "Dragon Bane\" null, inventory []", "status");
        console.run("join Alex", "op Alex", "Alex /dragon respawn", "Alex kill");
        assertEquals("§5[DragonSlayer] §r<Steve> hi\n§5[DragonSlayer] §r<Alex> hi\n", console.run("Steve chat hi", "Alex chat hi"));
    }

    @Test
    void theBossBarShowsWhileTheDragonLives() throws Exception {
        Console console = start("useBossBar", true);
        // safely prints any stack trace into the output, so no "Exception" there means the world
        // changes with a boss bar threw nothing.
        console.expect(false, "Exception", "Steve /dragon setspawn", "Steve goto world_nether", "Steve goto world", "Steve /dragon kill", "Steve /dragon respawn");
        console.run("join Alex", "Alex goto world_nether", "Steve goto world_nether", "tick 20", "Steve goto world", "Alex goto world", "tick 20");
        for (String player : new String[] {"Steve", "Alex"})
            console.expect(true, player + ": in world, holding AIR, inventory [], bars [§5Ender Dragon BLUE SEGMENTED_20]", "status");
        console.expect(false, "Ender Dragon BLUE", "Steve kill", "tick 20", "status");
    }

    @Test
    void theSlayerAloneHasThePrefixInChatAndPlaceholderAfterARestartToo() throws Exception {
        Console console = start();
        console.run(RESPAWN);
        console.run("Steve kill", "join Alex", "op Alex", "Alex /dragon respawn", "Alex kill");
        // Without multiSlayer only the latest killer, Alex, has the prefix, and %Dragon_prefix%
        // follows the same rule.
        assertEquals("<Steve> hi\n§5[DragonSlayer] §r<Alex> hi\n", console.run("Steve chat hi", "Alex chat hi"));
        assertEquals("%Dragon_prefix%!\n§5[DragonSlayer] §r!\n", console.run("Steve papi %Dragon_prefix%!", "Alex papi %Dragon_prefix%!"));
        console.restart();
        assertEquals(false, yml("dragon.yml").get("dragonAlive"));
        assertEquals("§5[DragonSlayer] §r<Alex> hi\n", console.run("join Alex", "Alex chat hi"));
    }

    @Test
    void bossBarcreationRenewsTheHealthBarUntilTheDragonDies() throws Exception {
        Console console = start();
        console.run(RESPAWN);
        // Calls the bar builder directly for Steve, the first player online, with 1000 and the
        // plugin's enderDragon field.
        new BossBarcreation().CreateDragonBar(Bukkit.getOnlinePlayers().iterator().next(), 1000, DragonSlayer.getInstance().enderDragon);
        console.expect(true, "bars [§5Ender Dragon §cHealth: §41000 BLUE SEGMENTED_6]", "tick 20", "status");
        console.expect(true, "bars []", "Steve kill", "tick 20", "status");
        assertEquals(0, Bukkit.getServer().bossBars.size());
    }
}
