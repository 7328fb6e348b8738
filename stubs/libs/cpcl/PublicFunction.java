// Stand-in for the HPRT SDK's PublicFunction: reads the printer settings saved in SharedPreferences.
package cpcl;

import android.content.Context;
import android.content.SharedPreferences;

public class PublicFunction {
    private final SharedPreferences preferences;

    public PublicFunction(Context context) {
        preferences = context.getSharedPreferences("cpcl", Context.MODE_PRIVATE);
    }

    /** The saved value, or "" when none is saved. */
    public String ReadSharedPreferencesData(String key) {
        return preferences.getString(key, "");
    }
}
