/*
 * Walks the fields of R.layout by reflection, turns each layout name into its view binding class
 * name, and inflates that binding with AppTheme. Layouts without such a class are skipped, and
 * exactly 24 must be inflated.
 */
package com.belvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {
    /** Each binding class inflates its layout and finds every view it binds, of its type. */
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // The theme wrapper lets attributes that layouts take from AppTheme resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder("com.belvevex.databinding.");
            // Each underscore-separated part is capitalised and joined, so
            // "fragment_password_dialog" becomes FragmentPasswordDialog, then Binding is appended.
            for (String part : layout.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> binding;
            try {
                binding = Class.forName(name.append("Binding").toString());
            } catch (ClassNotFoundException libraryLayout) {
                // Layouts from libraries have no binding class in this package.
                continue;
            }
            // The static inflate(LayoutInflater) is called with a null receiver; a generated
            // binding throws if a view it binds is missing.
            ViewBinding b = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(b.getRoot());
            bound++;
        }
        // Adding or removing a layout with a binding changes this count.
        assertEquals(24, bound);
    }
}
