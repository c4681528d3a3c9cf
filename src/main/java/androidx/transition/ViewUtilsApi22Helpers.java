/*
 * Static wrappers that each pass their arguments to one platform or Flutter constructor or method
 * and return the result directly. The class holds no state, so its methods may be called in any
 * order, and three of them have empty bodies.
 */
package androidx.transition;

import android.media.ImageReader;
import android.os.Binder;
import android.webkit.TracingConfig;
import android.window.OnBackInvokedDispatcher;

import dalvik.system.DelegateLastClassLoader;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterView;

public final class ViewUtilsApi22Helpers {

  /**
   * Width and height go straight to the builder; this method adds no range check of its own.
   */
  public static ImageReader.Builder createImageReaderBuilder(int width, int height) {
    return new ImageReader.Builder(width, height);
  }

  public static Binder createBinder(String descriptor) {
    return new Binder(descriptor);
  }

  public static TracingConfig.Builder createTracingConfigBuilder() {
    return new TracingConfig.Builder();
  }

  /**
   * The dispatcher is read from the given activity, so a null flutterActivity throws
   * NullPointerException here.
   */
  public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(FlutterActivity flutterActivity) {
    return flutterActivity.getOnBackInvokedDispatcher();
  }

  /**
   * Lookup goes to boot classes, then dexPath, then classLoader, so classes found in dexPath shadow
   * the parent's copies.
   */
  public static DelegateLastClassLoader createDelegateLastClassLoader(String dexPath, ClassLoader classLoader) {
    return new DelegateLastClassLoader(dexPath, classLoader);
  }

  public static void noOp() {}

  /**
   * The mode value passes through unchanged as the view's autofill importance flag, with no
   * validation in this method.
   */
  public static void setImportantForAutofill(FlutterView flutterView, int mode){
    flutterView.setImportantForAutofill(mode);
  }

  public static void doNothing() {}

  public static void skip() {}

}
