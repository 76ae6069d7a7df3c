/*
 * Robolectric tests that check the app's declared label, icon, banner and full-screen theme, that
 * every id in both generated R classes resolves back to its own resource name, and that the
 * LoadingImageView attributes parse given values and fall back to caller defaults. Each test reads
 * resources through the shared Application from the Robolectric runtime.
 */
package com.bramero.robots.zombies.resistance;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startsWithItsLabelIconBannerAndFullScreenTheme() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("Resistance", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // Applies the declared theme first so the following attribute lookup resolves against it
        // rather than the default theme.
        app.setTheme(info.theme);
        TypedArray a = app.obtainStyledAttributes(new int[] {android.R.attr.windowFullscreen});
        assertTrue(a.getBoolean(0, false));
    }

    @Test
    public void everyIdOfBothClassesNamesItsOwnResource() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.bramero.robots.zombies.resistance.resources.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // Styleable members are attribute arrays and index offsets, not resource ids, so
                // resolving their names would fail.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field f : type.getFields()) {
                    // The static field is read with a null target, and the name must be
                    // package:type/entry, for example the app package plus ":drawable/app_icon".
                    assertEquals(app.getPackageName() + ":" + type.getSimpleName() + "/" + f.getName(),
                            app.getResources().getResourceName(f.getInt(null)));
                }
            }
        }
    }

    @Test
    public void readsLoadingImageViewAttributesAndDefaults() {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
        // The enum value "adjust_height" is expected to resolve to 2; the default of 0 only
        // applies when the attribute is absent.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        // An empty attribute set makes each getter return the default passed to it.
        a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), R.styleable.LoadingImageView);
        assertEquals(-1, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        assertEquals(0.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0.5f), 0);
        assertFalse(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    }
}
