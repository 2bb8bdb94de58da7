/*
 * Lets tests drive an org.bukkit Server by console lines: the constructor starts one on the root
 * and loads the plugin folder, run returns just what its lines printed, and expect checks that
 * output for a text.
 */
package me.neo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;

// The README's start on a plug-in folder, with plugins/ in a temporary root
public class Console {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final File root;
    private final String plugin;
    private Server server;

    public Console(File root, String plugin) throws Exception {
        this.root = root;
        this.plugin = plugin;
        restart();
    }

    /**
     * Stops the old server first, so its plugins disable before the folder loads again.
     */
    public void restart() throws Exception {
        if (server != null)
            server.stop();
        // Autoflush is on, so every println is already in out when run reads it.
        server = new Server(root, new PrintStream(out, true, "UTF-8"));
        server.load(new File(plugin));
    }

    public String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines)
            server.dispatch(line);
        return out.toString("UTF-8");
    }

    public void expect(boolean holds, String text, String... lines) throws Exception {
        String printed = run(lines);
        assertEquals(holds, printed.contains(text), printed);
    }
}
