/*
 * Tests the plugin in target/prefix on a fresh server in a temporary root, through printed console
 * text and the files under plugins/Prefix. Each test first calls start, which joins Steve and Alex
 * as operators and has Steve run /dragon test, so a named dragon is living before the checked
 * steps run.
 */
package me.neo.Dragon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import me.neo.Console;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrefixTest {

    private static final String KILLER = "§5[Dragon] §6Steve §2has slain the Ender Dragon!";

    @TempDir
    File root;

    private Console start() throws Exception {
        Console console = new Console(root, "target/prefix");
        console.run("join Steve", "op Steve", "join Alex", "op Alex", "Steve /dragon test");
        return console;
    }

    @Test
    void enableCreatesTheFilesAndANewKillerIsToldToEveryoneAndSaved() throws Exception {
        Console console = start();
        assertTrue(new File(root, "plugins/Prefix/config.yml").exists());
        // A kill's message reaches each online player, in join order, as one sendMessage line.
        assertEquals("[Steve] " + KILLER + "\n[Alex] " + KILLER + "\n", console.run("Steve kill"));
        assertEquals("killer: Steve\n", new String(Files.readAllBytes(new File(root, "plugins/Prefix/prefix.yml").toPath()), "UTF-8"));
        // A second kill by the same killer is not announced, before or after a restart.
        console.expect(false, KILLER, "Steve /dragon test", "Steve kill");
        console.restart();
        console.expect(false, KILLER, "join Steve", "Steve /dragon test", "Steve kill");
    }

    @Test
    void renameIsTakenByTheFirstPlayer() throws Exception {
        Console console = start();
        assertEquals("[Steve] §5[Dragon] §2You are renaming the dragon.\n", console.run("Steve /dragon rename"));
        assertEquals("[Alex] §5[Dragon] §cSteve is already renaming the dragon.\n", console.run("Alex /dragon rename"));
        // Bob joins without op, and a player who is not an operator has no permission.
        console.expect(true, "[Bob] §5[Dragon] §cYou do not have permission", "join Bob", "Bob /dragon rename");
    }

    @Test
    void testSpawnsTheNamedDragonWithABossBarForEveryone() throws Exception {
        Console console = start();
        console.expect(true, "world: dragon §5Ender Dragon 500.0/500.0 LEAVE_PORTAL living", "status");
        for (String player : new String[] {"Steve", "Alex"})
            console.expect(true, player + ": in world, holding AIR, inventory [], bars [EnderDragon BLUE SEGMENTED_6]", "status");
    }

    @Test
    void theLastKillersChatCarriesTheIngamePrefix() throws Exception {
        Console console = start();
        console.run("Steve kill");
        // Only the last killer's chat gets the ingame prefix, and it is still there after a
        // restart.
        assertEquals("§5[Slayer] §r<Steve> hi\n<Alex> hi\n", console.run("Steve chat hi", "Alex chat hi"));
        console.restart();
        assertEquals("§5[Slayer] §r<Steve> hi\n", console.run("join Steve", "Steve chat hi"));
    }
}
