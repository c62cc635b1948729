/*
 * Abstract full-screen base for game screens built on the soft-key screen. Entering makes the
 * screen Game.current and switches the canvas to full-screen mode; paint and update only run the
 * inherited soft-key logic while this screen is current. The static block sets the shared font
 * size and menu height once the class loads.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public abstract class GameScreen3 extends SoftKeyScreen {
    public static short fontSize;
    public static int menuHeight;
    public static boolean active;

    static {
        Static.regClass(169);
        // Must run after BitmapFont.fontTable[0] exists, because menuHeight is computed from it.
        cinitclone();
    }

    public void onShow() {
    }

    public void onEnter() {
        Game.current = this;
        Game.canvas.setFullScreenMode(true);
    }

    /**
     * Behaves the same as onEnter and ignores the screen it came from.
     */
    public void onEnterFrom(GameScreen3 from) {
        Game.current = this;
        Game.canvas.setFullScreenMode(true);
    }

    public boolean handleKey(int key) {
        return false;
    }

    public void paint(Graphics g) {
        Game.paint(g);
        // Anchor 36 is Graphics.BOTTOM | Graphics.LEFT, so the fade image's bottom-left corner
        // sits at x 0, three pixels below bannerY.
        g.drawImage(GameAssets.fadeImage, 0, Game.bannerY + 3, 36);
        // The soft-key layer is drawn only when this screen is current, no overlay is open and the
        // HUD label flag is off.
        if (Game.current == this && Game.overlay == null && !Game.hud.label) {
            super.paint(g);
        }
    }

    public void onHide() {
    }

    public void update() {
        if (Game.current == this) {
            super.update();
        }
    }

    public void onPointer(int x, int y, int a3) {
    }

    public static void cinitclone() {
        fontSize = (short) 17;
        // The menu row is the first font's character height plus 6 pixels, so a 12-pixel font
        // gives 18.
        menuHeight = BitmapFont.fontTable[0].getCharHeight() + 6;
    }

    private static int screenCode(int idx) {
        switch (idx) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }

    public static void clears() {
    }
}
