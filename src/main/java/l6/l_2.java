package l6;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class l_2 {
    public m6.p b;
    public k_2 c;
}
