package com.ss.android.applog;

public final class R {

    // Non-instantiable.
    private R() {
    }

    public static final class string {
        private string() {}
        static final public int app_name = 2131361821;
        static final public int hours_ago = 2131361822;
        static final public int just_now = 2131361823;
        static final public int minutes_ago = 2131361824;
    }
}
