package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the server API: a configuration read from and written to YAML with snakeyaml.
 */
public class YamlConfiguration extends FileConfiguration {

    /**
     * An empty configuration when the file is missing or cannot be read.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException | RuntimeException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        // A malformed document throws here, while the server API logs it and returns an empty
        // configuration; nested maps also stay plain maps rather than becoming sections.
        Object loaded = new Yaml().load(reader);
        if (loaded instanceof Map) {
            config.values = (Map<?, ?>) loaded;
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        copyDefaults();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.writeString(file.toPath(), new Yaml(options).dump(values), StandardCharsets.UTF_8);
    }
}
