// Stand-in for the web config builder: keeps the values put by name.
package web;

import config.ConfigValue;
import java.util.HashMap;
import java.util.Map;

public class ConfigBuilder {
    public final Map<String, ConfigValue> values = new HashMap<>();

    public void put(String name, ConfigValue value) {
        values.put(name, value);
    }
}
