/*
 * Holds one shared settings instance, created at class load right after registering with Static;
 * scrollSpeed starts at -1.
 */
package dorrara;

import unnamed.Static;

public final class GameSettings {
    public int scrollSpeed;
    public static GameSettings instance;

    static {
        Static.regClass(202);
        cinitclone();
    }

    public GameSettings() {
        this.scrollSpeed = -1;
    }

    public static void clears() {
    }

    public static void cinitclone() {
        GameSettings.instance = new GameSettings();
    }

}
