package o0;

import android.view.View;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public interface x_2 {
    g1 b(View view, g1 insets);
}
