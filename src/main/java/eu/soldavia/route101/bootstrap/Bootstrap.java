package eu.soldavia.route101.bootstrap;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.update4j.Configuration;

/**
 * Tiny update4j entrypoint. Reads the remote update configuration (URL taken
 * from the {@code route101.update.url} system property, with a default),
 * updates the local files and launches the application.
 */
public final class Bootstrap {

    private static final String DEFAULT_CONFIG_URL =
            "https://cdn.updates.example/launcher/update.xml";

    private Bootstrap() {
    }

    public static void main(String[] args) throws Exception {
        String configUrl = System.getProperty("route101.update.url", DEFAULT_CONFIG_URL);

        Configuration config;
        try (Reader in = new InputStreamReader(URI.create(configUrl).toURL().openStream(),
                StandardCharsets.UTF_8)) {
            config = Configuration.read(in);
        }

        config.update();
        config.launch();
    }
}
