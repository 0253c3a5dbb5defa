// Stand-in for Tencent Bugly's upgrade module (closed, update service): an upgrade check finds no upgrade and only counts that it ran.
package com.tencent.bugly.beta;

public class Beta {

    private static int checks;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        checks++;
    }

    /** How many upgrade checks ran (for tests). */
    public static int getCheckCount() {
        return checks;
    }
}
