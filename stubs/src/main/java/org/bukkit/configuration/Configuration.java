package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the server API: values in nested sections, reached by dotted paths such as
 * "DE.console", with defaults for what the values lack.
 */
public class Configuration {

    protected Map<?, ?> values = new LinkedHashMap<>();
    private Configuration defaults;
    private final Options options = new Options();

    public Object get(String path) {
        Object value = find(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        // In Bukkit a value that is not a boolean gives the default's boolean; this stub gives
        // false.
        return Boolean.TRUE.equals(get(path));
    }

    /**
     * 0 when the value is missing or not a number.
     */
    public int getInt(String path) {
        Object value = get(path);
        // In Bukkit a value that is not a number gives the default's number, when the default is
        // one; this stub gives 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<Object, Object> section = (Map<Object, Object>) values;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<>());
            }
            section = (Map<Object, Object>) section.get(keys[i]);
        }
        section.put(keys[keys.length - 1], value);
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new Configuration();
        }
        defaults.set(path, value);
    }

    public void setDefaults(Configuration defaults) {
        this.defaults = defaults;
    }

    public Options options() {
        return options;
    }

    /**
     * With options().copyDefaults(true), sets every default that the values lack.
     */
    protected void copyDefaults() {
        if (options.copyDefaults && defaults != null) {
            copy(defaults.values, "");
        }
    }

    private void copy(Map<?, ?> section, String prefix) {
        for (Map.Entry<?, ?> entry : section.entrySet()) {
            String path = prefix + entry.getKey();
            if (entry.getValue() instanceof Map) {
                copy((Map<?, ?>) entry.getValue(), path + ".");
            } else if (find(path) == null) {
                set(path, entry.getValue());
            }
        }
    }

    private Object find(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public class Options {

        private boolean copyDefaults;

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }
    }
}
