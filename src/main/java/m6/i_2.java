package m6;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public abstract class i_2 {
    public abstract long b();

    public abstract e6.t_2 c();

    public abstract e6.i_2 a();
}
