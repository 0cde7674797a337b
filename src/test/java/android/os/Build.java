package android.os;

/**
 * Test class path only. RxJava decides whether it runs on Android by loading android.os.Build$VERSION
 * through the JVM's system class loader; the real class in android-all can't initialise there
 * (outside Robolectric's sandbox it calls native code), so this answers first: SDK_INT 0, not
 * Android. Inside the sandbox the app sees Robolectric's real Build.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 0;
    }
}
