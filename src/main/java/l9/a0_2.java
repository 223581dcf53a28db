package l9;

import java.nio.charset.Charset;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class a0_2 {
    public static Charset a = Charset.forName("UTF-8");
}
