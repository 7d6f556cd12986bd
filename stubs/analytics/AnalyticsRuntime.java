// Stand-in for the analytics SDK's runtime: logger, local store, prefs, config and event logger,
// all in memory.
package analytics;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class AnalyticsRuntime {
    public final Config config = new Config();
    private final Logger logger = new Logger();
    private final Store store = new Store();
    private final Prefs prefs = new Prefs();
    private final EventLogger events = new EventLogger();

    public Logger logger() {
        return logger;
    }

    public Store localStore() {
        return store;
    }

    public Prefs prefs() {
        return prefs;
    }

    public EventLogger eventLogger() {
        return events;
    }

    public static class Logger {
        public final Channel error = new Channel();
        public final Channel verbose = new Channel();
        public final Channel debug = new Channel();
    }

    public static class Channel {
        public final List<String> lines = new ArrayList<>();

        public void log(String message) {
            lines.add(message);
        }

        public void logValue(Object value, String message) {
            lines.add(message + ": " + value);
        }
    }

    public static class Store {
        public int commits;

        public void commit() {
            commits++;
        }
    }

    public static class Prefs {
        public final AtomicBoolean backgrounded = new AtomicBoolean();
    }

    public static class Config {
        public boolean serviceMode;
        public final Set<String> enabledFlags = new HashSet<>();

        public boolean isServiceMode() {
            return serviceMode;
        }

        public boolean getFlag(Object scope, String name) {
            return enabledFlags.contains(name);
        }
    }

    public static class EventLogger {
        public final List<String> events = new ArrayList<>();

        public void logEvent(long timestamp, Bundle params, String origin, String name) {
            events.add(origin + " " + name + " " + timestamp);
        }
    }
}
