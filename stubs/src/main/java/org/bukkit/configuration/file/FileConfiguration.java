// Stand-in for the Bukkit API's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    private final Options options = new Options();

    public FileConfiguration(Map<String, Object> map) {
        super(map);
    }

    public abstract String saveToString();

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public Options options() {
        return options;
    }

    /**
     * Here there is only a getter, which is always false; Bukkit's options also take
     * copyDefaults(boolean).
     */
    public static class Options {

        private boolean copyDefaults;

        public boolean copyDefaults() {
            return copyDefaults;
        }
    }
}
