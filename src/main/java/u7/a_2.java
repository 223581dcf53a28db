package u7;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public interface a_2 {
    Object d(g_2 task) throws Exception;
}
