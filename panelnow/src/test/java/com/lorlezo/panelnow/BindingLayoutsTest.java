package com.lorlezo.panelnow;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every view-binding class of the app (com.lorlezo.shared.databinding, com.lorlezo.panelnow.databinding) that is in
 * the build inflates its layout through its own inflate(): each finds the views it binds, of the types it casts to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    FragmentActivity activity = controller.create().get();
    LayoutInflater inflater = activity.getLayoutInflater();

    List<String> failures = new ArrayList<>();
    int inflated = 0;
    for (String pkg : new String[] {"com.lorlezo.shared.databinding", "com.lorlezo.panelnow.databinding"}) {
      File dir = new File("target/classes/" + pkg.replace('.', '/'));
      String[] names = dir.list((d, n) -> n.endsWith("Binding.class"));
      if (names == null) continue;
      for (String file : names) {
        String name = file.substring(0, file.length() - ".class".length());
        // Its NavHostFragment starts the graph's first screen, the Hilt SignupFormFragment, which
        // needs a Hilt activity of the Hilt application; it inflates in SignupNavActivity only.
        if (name.equals("ActivitySignupNavBinding")) continue;
        ViewGroup parent = new LinearLayout(activity);
        try {
          Class<?> type = Class.forName(pkg + "." + name);
          Object binding;
          Method three = find(type, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
          Method two = find(type, "inflate", LayoutInflater.class, ViewGroup.class);
          if (three != null) {
            binding = three.invoke(null, inflater, parent, false);
          } else if (two != null) {
            // a <merge> layout: it inflates into the given parent
            binding = two.invoke(null, inflater, parent);
          } else {
            // bind() only: its layout is named after the class
            String layout = type.getSimpleName().replaceAll("Binding$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
            int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
            binding = type.getMethod("bind", android.view.View.class).invoke(null, inflater.inflate(id, parent, false));
          }
          assertTrue(((ViewBinding) binding).getRoot() != null);
          inflated++;
        } catch (InvocationTargetException e) {
          failures.add(name + ": " + e.getCause());
        } catch (LinkageError e) {
          failures.add(name + ": " + e);
        }
      }
    }
    assertTrue("no binding class was found", inflated > 0);
    assertTrue(String.join("\n", failures), failures.isEmpty());
  }

  private static Method find(Class<?> type, String name, Class<?>... params) {
    try {
      return type.getMethod(name, params);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }
}
