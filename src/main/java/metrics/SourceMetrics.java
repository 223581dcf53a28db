package metrics;

import java.util.List;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class SourceMetrics {
    public static final int MARKER = 0;

    public SourceMetrics(String source, List<?> droppedEvents) {
    }
}
