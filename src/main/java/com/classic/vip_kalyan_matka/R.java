package com.classic.vip_kalyan_matka;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int ic_launcher_background = 2131034180;
    }
    public static final class drawable {
        private drawable() {}
        public static int ic_launcher_foreground = 2131165300;
        public static int launch_background = 2131165301;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131558400;
    }
    public static final class string {
        private string() {}
        public static int gcm_defaultSenderId = 2131689537;
        public static int google_api_key = 2131689538;
        public static int google_app_id = 2131689539;
        public static int google_crash_reporting_api_key = 2131689540;
        public static int google_storage_bucket = 2131689541;
        public static int project_id = 2131689545;
    }
    public static final class style {
        private style() {}
        public static int LaunchTheme = 2131755172;
        public static int NormalTheme = 2131755173;
    }
}
