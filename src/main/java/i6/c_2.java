package i6;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public final class c_2 {
    public enum a_2 {
        MAX_RETRIES_REACHED
    }
}
