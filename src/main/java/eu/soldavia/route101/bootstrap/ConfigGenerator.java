/*
 * Lists every file under the given directory as an update4j classpath entry, resolved against the
 * base URI and installed under the user's home, then writes the configuration XML to the output
 * path.
 */
package eu.soldavia.route101.bootstrap;

import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.update4j.Configuration;
import org.update4j.FileMetadata;

/**
 * Helper that scans a local directory and writes an update4j configuration
 * where every file found is listed as a classpath entry.
 */
public final class ConfigGenerator {

    private ConfigGenerator() {
    }

    public static void main(String[] args) throws Exception {
        // Fewer than three arguments exits with status 2; extra arguments are ignored.
        if (args.length < 3) {
            System.err.println("usage: ConfigGenerator <filesDir> <baseUri> <outXml>");
            System.exit(2);
        }

        Path filesDir = Paths.get(args[0]);
        String baseUri = args[1];
        Path out = Paths.get(args[2]);

        try (Stream<FileMetadata.Reference> files = FileMetadata.streamDirectory(filesDir)) {
            Configuration config = Configuration.builder()
                    .baseUri(baseUri)
                    .basePath("${user.home}/.route101/app")
                    .files(files.peek(r -> r.classpath(true)))
                    .build();

            // toAbsolutePath gives a bare file name a parent directory, so getParent does not
            // return null.
            Files.createDirectories(out.toAbsolutePath().getParent());
            try (Writer w = Files.newBufferedWriter(out)) {
                config.write(w);
            }
        }

        System.out.println("Wrote " + out + " (base " + baseUri + ")");
    }
}
