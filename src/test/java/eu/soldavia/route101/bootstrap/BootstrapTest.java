/*
 * Checks the updater setup end to end: before each test, ConfigGenerator turns a temporary folder
 * holding a.txt and sub/b.txt into tmp/out/update.xml. One test reads that XML back and checks its
 * base URI and classpath entries. The other points Bootstrap at the XML and checks that the files
 * were installed and a Launcher was run.
 */
package eu.soldavia.route101.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.update4j.Configuration;
import org.update4j.FileMetadata;
import org.update4j.LaunchContext;
import org.update4j.service.Launcher;

public class BootstrapTest implements Launcher {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Static so the test can see the context even if run is called on an object other than the
     * test instance.
     */
    static LaunchContext launched;

    private Path files;
    private Path xml;

    @Override
    public void run(LaunchContext context) {
        launched = context;
    }

    @Before
    public void generate() throws Exception {
        files = tmp.newFolder("files").toPath();
        Files.writeString(files.resolve("a.txt"), "a");
        Files.createDirectory(files.resolve("sub"));
        Files.writeString(files.resolve("sub/b.txt"), "b");
        // files is tmp/files, so this gives tmp/out/update.xml, outside the folder handed to
        // ConfigGenerator.
        xml = files.resolveSibling("out/update.xml");
        ConfigGenerator.main(new String[] {files.toString(), files.toUri().toString(), xml.toString()});
    }

    @Test
    public void configGeneratorListsEveryFileOnTheClasspath() throws Exception {
        Configuration config = Configuration.read(Files.newBufferedReader(xml));
        assertEquals(files.toUri(), config.getBaseUri());
        Path app = Paths.get(System.getProperty("user.home"), ".route101/app");
        assertEquals(Set.of(app.resolve("a.txt"), app.resolve("sub/b.txt")), config.getFiles().stream()
                .filter(FileMetadata::isClasspath).map(FileMetadata::getPath).collect(Collectors.toSet()));
    }

    @Test
    public void bootstrapUpdatesAndLaunches() throws Exception {
        // With home at tmp, the install folder becomes tmp/.route101/app, the same path computed
        // below from files.
        System.setProperty("user.home", tmp.getRoot().toString());
        System.setProperty("route101.update.url", xml.toUri().toString());
        Bootstrap.main(new String[0]);
        Path app = files.resolveSibling(".route101/app");
        assertEquals("a", Files.readString(app.resolve("a.txt")));
        assertEquals("b", Files.readString(app.resolve("sub/b.txt")));
        assertNotNull(launched);
    }
}
