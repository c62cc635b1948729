/*
 * An enemy sprite for a short-lived blast. During action 5, update slides it and fires a blast
 * effect midway, then removes it and clears the active skill. setState starts a 20-update shake,
 * and render applies that shake to the central image pair only. Knockback has no effect on it.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ExplosionSprite extends EnemySprite {
    private int shakeX;
    private int shakeY;
    /**
     * Counts down by one per update (230 ^ 231 is 1) from the 20 set by setState; while it is
     * positive, each update picks fresh shake offsets.
     */
    private int shakeTimer;

    public final void update() {
        switch (actionType) {
            case 5:
                layer = (byte) 3;
                phaseTimer++;
                idX += velocityX2;
                idY += velocityY2;
                // Velocities halve after each move by arithmetic shift. A speed of 8 moves 8, 4,
                // 2, 1 and then 0, while a negative speed settles at -1 instead of 0.
                velocityX2 >>= 1;
                velocityY2 >>= 1;
                if (phaseTimer == 5) {
                    Game.display.addBlastEffect(idX, idY);
                }
                // Removal comes on the update that takes phaseTimer to 8, three updates after the
                // blast at 5.
                if (phaseTimer > 7) {
                    Game.display.spriteList.removeElement(this);
                    GameScreen2.activeSkill = null;
                }
        }

        // Offsets are cleared first so the sprite stops shaking once shakeTimer reaches zero.
        shakeX = 0;
        shakeY = 0;
        if (shakeTimer > 0) {
            shakeTimer -= 230 ^ 231;
            shakeX = GameAssets.randomBelow(2) - 1;
            shakeY = GameAssets.randomBelow(2) - 1;
        }
    }

    public final void setState(int state) {
        super.setState(state);
        shakeTimer = 20;
    }

    public final void knockbackFrom(Sprite2 source) {
    }

    public final void render(Graphics graphics) {
        if (GameAssets.actorSlots[typeIndex] == null || GameAssets.actorSlots[typeIndex].image == null) {
            return;
        }

        // only the first two regions are shaken
        graphics.drawRegion(GameAssets.actorSlots[typeIndex].image,
                32, 0, 48, 89, 0,
                idX - 48 + shakeX, idY + shakeY, 36);
        // Transform 2 is TRANS_MIRROR, so this draws a mirrored copy starting at idX, making the
        // 96-pixel centre image symmetric about idX; anchor 36 is BOTTOM|LEFT.
        graphics.drawRegion(GameAssets.actorSlots[typeIndex].image,
                32, 0, 48, 89, 2,
                idX + shakeX, idY + shakeY, 36);
        // The four side pieces sit at idX-175, idX-144, idX+113 and idX+144. Each pair is a piece
        // and its mirror, overlapping by one pixel because the pieces are 32 wide but spaced 31
        // apart.
        graphics.drawRegion(GameAssets.actorSlots[typeIndex].image,
                0, 9, 32, 76, 0,
                idX - 127 - 48, idY, 36);
        graphics.drawRegion(GameAssets.actorSlots[typeIndex].image,
                0, 9, 32, 76, 2,
                idX - 127 + 31 - 48, idY, 36);
        graphics.drawRegion(GameAssets.actorSlots[typeIndex].image,
                0, 9, 32, 76, 0,
                idX + 161 - 48, idY, 36);
        graphics.drawRegion(GameAssets.actorSlots[typeIndex].image,
                0, 9, 32, 76, 2,
                idX + 161 + 31 - 48, idY, 36);
    }

    private static int pickOffset(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
