// Stand-in for PlaceholderAPI's EZPlaceholderHook.
package me.clip.placeholderapi.external;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class EZPlaceholderHook {

    private static final Map<String, EZPlaceholderHook> HOOKS = new HashMap<>();
    private final String identifier;

    public EZPlaceholderHook(JavaPlugin plugin, String identifier) {
        this.identifier = identifier;
    }

    /**
     * A second hook on a taken identifier replaces the first and still gets true here;
     * PlaceholderAPI keeps the first and returns false.
     */
    public boolean hook() {
        HOOKS.put(identifier, this);
        return true;
    }

    public abstract String onPlaceholderRequest(Player player, String params);

    // Each %identifier_params% answered by its hook, left as it is where the hook answers null
    public static String setPlaceholders(Player player, String text) {
        Matcher matcher = Pattern.compile("%([^_%]+)_([^%]+)%").matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            EZPlaceholderHook hook = HOOKS.get(matcher.group(1));
            String value = hook == null ? null : hook.onPlaceholderRequest(player, matcher.group(2));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
