package wa;

import java.util.Set;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class b_2 {
    public b_2(Set<d_2> versions, c_2 registrar) {
    }
}
