// Stand-in for the Minecraft server's Bukkit API (see README): only the members this plug-in and the stand-in server use.
package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * YAML settings read by dotted paths ("a.b" is key b under a); a path the file lacks is read
 * from the defaults.
 */
public abstract class FileConfiguration {
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private Object values;
    private FileConfiguration defaults;

    public void load(Reader reader) {
        values = new Yaml().load(reader);
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public boolean getBoolean(String path) {
        // A non-boolean value gives false here; Bukkit falls back to the default's boolean.
        return Boolean.TRUE.equals(get(path));
    }
}
