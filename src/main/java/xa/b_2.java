package xa;

import com.google.firebase.abt.AbtException;
import java.util.ArrayList;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class b_2 {
    public void b(ArrayList<Object> experiments) throws AbtException {
    }
}
