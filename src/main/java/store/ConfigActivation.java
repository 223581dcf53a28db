package store;

import config.ConfigClient;
import tasks.TaskContinuation;
import tasks.TaskResult;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class ConfigActivation implements TaskContinuation {
    public ConfigActivation(ConfigClient client, TaskResult<?> fetched, TaskResult<?> activated) {
    }

    @Override
    public Object then(TaskResult task) {
        return null;
    }
}
