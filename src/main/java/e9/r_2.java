package e9;

import java.util.Set;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public interface r_2 {
    <T> Set<T> f(Class<T> type);
}
