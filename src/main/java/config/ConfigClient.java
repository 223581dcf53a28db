package config;

import java.util.concurrent.Executor;

import configdata.ConfigSnapshot;
import tasks.TaskResult;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public class ConfigClient {
    public Cache fetchedCache;
    public Cache activatedCache;
    public Executor executor;

    public interface Cache {
        TaskResult<ConfigSnapshot> get();
    }
}
