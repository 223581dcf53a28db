package f9;

import java.util.ArrayList;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class a_2 {
    public ArrayList<i9.a_2> c;
    public Object a;
    public Object b;
}
