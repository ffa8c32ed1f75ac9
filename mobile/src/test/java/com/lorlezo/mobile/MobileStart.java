/*
 * Runs AppDriver.start and then settles four more times, each settle following any screen the app
 * opened by itself. It prints the class of the screen it rests on, a tree of visible views with id
 * names and texts, and the tree of any dialog showing. Finally it draws the decor view into
 * target/mobile-start.png. Native graphics mode makes the drawn bitmap hold real pixels.
 */
package com.lorlezo.mobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The older app's start (README): starts the stand-in server, launches IntroActivity with the
 * real Application, follows the screens the app opens by itself, prints the one it rests on and
 * writes target/mobile-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MobileStart {

    @Test
    public void start() throws Exception {
        AppDriver app = AppDriver.start();
        for (int i = 0; i < 4; i++) app.settle();
        Activity activity = app.activity;
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root, "  ");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // Sizes are kept at 1 or more because createBitmap rejects a zero width or height, which a
        // view that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/mobile-start.png");
        // The target directory must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    static void print(View view, String indent) {
        // Invisible and gone views are skipped along with their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only positive ids are looked up. An id without a resource name yields an empty string,
        // so that view prints without the # part.
        String id = view.getId() > 0 && view.getResources() != null ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    static String safeName(View view) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an
            // id that has no resource entry.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
