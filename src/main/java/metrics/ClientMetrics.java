package metrics;

import java.util.ArrayList;
import java.util.List;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class ClientMetrics {
    public ClientMetrics(TimeWindow window, List<SourceMetrics> sourceMetrics, GlobalMetrics storageMetrics, String namespace) {
    }

    public static final class Builder {
        public TimeWindow window;
        public final List<SourceMetrics> sourceMetrics = new ArrayList<>();
        public GlobalMetrics storageMetrics;
        public String namespace;
    }
}
