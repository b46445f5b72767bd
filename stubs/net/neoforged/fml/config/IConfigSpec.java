// Stand-in for FML's IConfigSpec; the game is not available here.
package net.neoforged.fml.config;

import java.util.List;
import java.util.Map;

public interface IConfigSpec {
    List<String> acceptConfig(Map<String, ?> values);
}
