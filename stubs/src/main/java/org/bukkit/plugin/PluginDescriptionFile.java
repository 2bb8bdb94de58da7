// Stand-in for the Bukkit API's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {

    private final FileConfiguration yml;

    public PluginDescriptionFile(Reader reader) {
        this.yml = YamlConfiguration.loadConfiguration(reader);
    }

    public String getName() {
        return yml.getString("name");
    }

    public String getMain() {
        return yml.getString("main");
    }

    public String getVersion() {
        return yml.getString("version");
    }

    /**
     * This gives only the command names; Bukkit returns a map of each name to its settings.
     */
    public Set<String> getCommands() {
        return yml.getConfigurationSection("commands").getValues(false).keySet();
    }
}
