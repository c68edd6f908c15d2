/*
 * Chooses what b() returns by API level: on API 34 (UPSIDE_DOWN_CAKE) or later it returns a new
 * aa.a_2, otherwise the superclass result. The level is read once by reflection from
 * Build.VERSION.SDK_INT inside a lazily initialized holder class.
 */
package app.compat.webview;

import android.os.Build;

import java.lang.reflect.Field;

import Z9.c_2;

public class SdkAwareFactory extends R9.a_2 {

    private static final class BuildVersionHolder {
        public static final BuildVersionHolder INSTANCE = new BuildVersionHolder();

        public static final Integer sdkVersion;

        static {
            Integer parsed = null;
            try {
                Class buildVersion = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = buildVersion.getField("SDK_INT");
                Object value = sdkIntField.get(null);
                if (value instanceof Integer) {
                    parsed = (Integer)value;
                }
            } catch (Throwable ignored) {
                parsed = null;
            }
            // A missing, non-integer or non-positive value becomes null, and supportsApi treats
            // null as supporting every level.
            sdkVersion = (parsed != null && parsed > 0) ? parsed : null;
        }
    }

    private boolean supportsApi(int apiLevel) {
        Integer sdkVersion = BuildVersionHolder.sdkVersion;
        return sdkVersion == null || sdkVersion >= apiLevel;
    }

    @Override
    public c_2 b() {
        return supportsApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ? new aa.a_2() : super.b();
    }
}
