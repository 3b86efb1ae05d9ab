// Stand-in for the Audience Network SDK's decoder of the server's end card markup (Base64 text).
package e.c.a;

import android.util.Base64;

public class f_2 {
    public static byte[] w(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
