/*
 * Monster subtype whose action state 5 plays a short burst. Each update moves by the velocity and
 * then halves it, spawns a display effect when tick reaches 5, and once tick passes 7 removes the
 * sprite from the display's entities and clears GameWorld.boss. Every update also runs a shake
 * countdown, which setLayer restarts at 20.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class SparkSprite extends Monster {

    public final void update() {
        switch (actionState) {
            case 5:
                flagValue = (byte) 3;
                tick += 1;
                idX += velX;
                idY += velY;
                // The arithmetic shift halves toward minus infinity: velX 8 moves 8, 4, 2, 1, then
                // 0, while -8 moves -8, -4, -2, -1 and then stays at -1.
                velX >>= 1;
                velY >>= 1;
                if (tick == 5) {
                    GameState.display.spawnEffect(idX, idY);
                }
                if (tick > 7) {
                    GameState.display.entities.removeElement(this);
                    GameWorld.boss = null;
                }
                break;
        }

        offsetX = 0;
        offsetY = 0;
        if (shakeTimer > 0) {
            shakeTimer -= 1;
            offsetX = GameAssets.randomBelow(2) - 1;
            offsetY = GameAssets.randomBelow(2) - 1;
        }
    }

    public final void setLayer(int depth) {
        super.setLayer(depth);
        shakeTimer = 20;
    }

    public final void faceTarget(Unit unit) {
    }

    public final void paint(Graphics g) {
        if (GameAssets.slotArray[spriteIndex] == null || GameAssets.slotArray[spriteIndex].image == null) {
            return;
        } else {
            // Anchor 36 is Graphics.BOTTOM | LEFT and transform 2 is TRANS_MIRROR, so the 48-pixel
            // region is drawn at idX-48 and mirrored at idX. This gives a 96-pixel body with its
            // bottom at idY.
            g.drawRegion(GameAssets.slotArray[spriteIndex].image, 32, 0, 48, 89, 0,
                    idX - 48 + offsetX, idY + offsetY, 36);
            g.drawRegion(GameAssets.slotArray[spriteIndex].image, 32, 0, 48, 89, 2,
                    idX + offsetX, idY + offsetY, 36);
            // The four 32x76 side pieces leave out the shake offsets, so only the central body
            // jitters.
            g.drawRegion(GameAssets.slotArray[spriteIndex].image, 0, 9, 32, 76, 0,
                    idX - 127 - 48, idY, 36);
            g.drawRegion(GameAssets.slotArray[spriteIndex].image, 0, 9, 32, 76, 2,
                    idX - 127 + 31 - 48, idY, 36);
            g.drawRegion(GameAssets.slotArray[spriteIndex].image, 0, 9, 32, 76, 0,
                    idX + 161 - 48, idY, 36);
            g.drawRegion(GameAssets.slotArray[spriteIndex].image, 0, 9, 32, 76, 2,
                    idX + 161 + 31 - 48, idY, 36);
        }
    }

    private int offsetX;
    private int offsetY;
    private int shakeTimer;

    private static int selectConstant(int code) {
        switch (code) {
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

    public SparkSprite() {
    }
}
