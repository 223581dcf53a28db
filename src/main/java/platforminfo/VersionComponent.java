package platforminfo;

import android.content.Context;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class VersionComponent {
    public interface VersionExtractor {
        String extract(Context context);
    }
}
