package com.github.alvidex;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int ic_launcher_background = 2131034208;
        public static int purple_200 = 2131034873;
        public static int purple_500 = 2131034874;
        public static int purple_700 = 2131034875;
        public static int teal_200 = 2131034888;
        public static int teal_700 = 2131034889;
        public static int white = 2131034892;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165328;
        public static int icon = 2131165337;

        private drawable() {
        }
    }

    public static final class id {
        public static int backButton = 2131230801;
        public static int btnADB = 2131230809;
        public static int buttonHostMode = 2131230810;
        public static int buttonPeripheralMode = 2131230812;
        public static int currentModeText = 2131230840;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_adb = 2131427356;
        public static int activity_main = 2131427357;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_ZeekrADB = 2131755636;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    private R() {
    }
}
