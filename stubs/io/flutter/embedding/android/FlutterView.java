// Stand-in for Flutter's Android embedding: a plain FrameLayout, nothing drawn by Flutter.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {

    public FlutterView(Context context) {
        super(context);
    }
}
