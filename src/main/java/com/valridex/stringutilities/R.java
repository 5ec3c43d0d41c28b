package com.valridex.stringutilities;

/**
 * Auto-generated class containing references to resources defined in the project.
 */
@SuppressWarnings("all")
public final class R {
    private R() {}

    public static final class drawable {
        public static final int ic_launcher=0x7f07003d;
        private drawable() {}
    }
    public static final class string {
        public static final int app_name=0x7f0d0000;
        private string() {}
    }
    public static final class style {
        public static final int AppTheme=0x7f0e0000;
        private style() {}
    }
}
