/*
 * Checks under Robolectric that the static helpers in ViewUtilsApi22Helpers pass their arguments
 * through to Android platform objects and Flutter activity and view classes. Each result is
 * compared with the value handed in, or read back from the object.
 */
package androidx.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.media.ImageReader;
import android.view.View;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsApi22HelpersTest {

    @Test
    public void factoriesBuildPlatformObjectsFromTheirArguments() throws Exception {
        ImageReader reader = ViewUtilsApi22Helpers.createImageReaderBuilder(640, 480).build();
        assertEquals(640, reader.getWidth());
        assertEquals(480, reader.getHeight());
        // Passes only if the created binder reports the given string as its interface descriptor.
        assertEquals("com.example.IPay", ViewUtilsApi22Helpers.createBinder("com.example.IPay").getInterfaceDescriptor());
        assertNotNull(ViewUtilsApi22Helpers.createTracingConfigBuilder().build());
        ClassLoader parent = getClass().getClassLoader();
        assertSame(parent, ViewUtilsApi22Helpers.createDelegateLastClassLoader("/tmp/pay.apk", parent).getParent());
    }

    @Test
    public void callsReachFlutterClasses() {
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        // Same-instance check: the helper must return the activity's own dispatcher, not an equal
        // one.
        assertSame(activity.getOnBackInvokedDispatcher(), ViewUtilsApi22Helpers.getOnBackInvokedDispatcher(activity));
        FlutterView view = new FlutterView(activity);
        // Reading the mode back from the view confirms that the helper forwarded it.
        ViewUtilsApi22Helpers.setImportantForAutofill(view, View.IMPORTANT_FOR_AUTOFILL_NO);
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_NO, view.getImportantForAutofill());
    }
}
