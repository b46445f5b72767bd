// Stand-in for FML's ConfigTracker; the game is not available here.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import java.nio.file.Path;
import net.neoforged.fml.ModContainer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConfigTracker {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigTracker.class);

    private ConfigTracker() {
    }

    // Reads each config of the type from folder/<file name>; no file: defaults. Bad values fall back to the default.
    public static void loadConfigs(ModConfig.Type type, ModContainer container, Path folder) {
        for (ModConfig config : container.getConfigs()) {
            if (config.getType() == type) {
                Path file = folder.resolve(config.getFileName());
                CommentedConfig toml = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
                for (String path : config.getSpec().acceptConfig(toml.valueMap())) {
                    if (toml.contains(path)) {
                        LOGGER.warn("Incorrect key {} in {} was corrected from {} to its default", path, file, toml.<Object>get(path));
                    }
                }
            }
        }
    }
}
