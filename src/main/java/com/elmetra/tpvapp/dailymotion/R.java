package com.elmetra.tpvapp.dailymotion;

public final class R {
    
    public static final class attr {
    }
    
    public static final class color {
        public static final int colorWindowBackground = 0x7f040000;
    }
    
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
    }
    
    public static final class mipmap {
        public static final int ic_launcher = 0x7f020000;
        public static final int ic_launcher_banner = 0x7f020001;
    }
    
    public static final class string {
        public static final int allow_vb = 0x7f030000;
        public static final int app_id = 0x7f030001;
        public static final int app_name = 0x7f030002;
        public static final int broadcaster_hbbtv = 0x7f030003;
        public static final int multiscreen_app_name = 0x7f030004;
        public static final int pincode_api_supported = 0x7f030005;
        public static final int pincode_locked = 0x7f030006;
        public static final int preview_supported = 0x7f030007;
        public static final int requires_authentication = 0x7f030008;
        public static final int reuse_activity = 0x7f030009;
        public static final int url_name = 0x7f03000a;
    }
    
    public static final class style {
        /**
         * transparent theme
         */
        public static final int transparent_theme_trans = 0x7f060000;
    }
}
