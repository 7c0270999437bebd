// Stand-in for Fabric: starting it with kits logs them.
package a.a.a.a;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class c_2 {

    public static void a(Context context, Object... kits) {
        Log.i("Fabric", "with " + Arrays.toString(kits));
    }
}
