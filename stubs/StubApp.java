// Stand-in for the application that Bootstrap launches.
import org.update4j.FileMetadata;
import org.update4j.LaunchContext;
import org.update4j.service.Launcher;

public class StubApp implements Launcher {

    @Override
    public void run(LaunchContext context) {
        for (FileMetadata file : context.getConfiguration().getFiles()) {
            System.out.println(file.getPath());
        }
    }
}
