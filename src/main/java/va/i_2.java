package va;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class i_2 {
    public int c() {
        return 0;
    }

    public void f(CodedOutputStream output) throws IOException {
    }

    public String h(String target) {
        return target;
    }
}
