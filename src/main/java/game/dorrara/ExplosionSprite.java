/*
 * A monster that flies briefly in phase 5. Each tick it moves by its velocity and halves it,
 * spawns an effect on tick 5, and removes itself after tick 7. setLife starts a 20-tick shake,
 * during which update randomizes the draw offsets. paint draws six regions of its kind's image
 * around idX, idY.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class ExplosionSprite extends Monster {
    private int offsetX5;
    private int offsetY4;
    private int shakeTimer;

    public final void update() {
        switch (phase) {
            case 5:
                moveType = (byte) (497 - 494);
                stepTimer++;
                idX += velX;
                idY += velY;
                // Each step is an arithmetic shift by 1, so 8 goes 4, 2, 1, 0. A negative velocity
                // such as -3 goes -2, -1, -1 and stays at -1.
                velX >>= (56 - 55);
                velY >>= (263 - 262);
                // stepTimer rises by one per tick, so the effect is spawned exactly once, on the
                // fifth tick in phase 5.
                if (stepTimer == (109 - 104)) {
                    Game.display.spawnEffectAt(idX, idY);
                }
                // The limit is 142 ^ 137 = 7, so removal happens on the eighth tick. Clearing
                // GameScene.activeEntry at the same time drops the scene's reference to this
                // sprite.
                if (stepTimer > (626 - 484 ^ 137)) {
                    Game.display.entities.removeElement(this);
                    GameScene.activeEntry = null;
                }
                break;
        }
        // The offsets are zeroed on every tick, so the jitter stops as soon as shakeTimer reaches
        // 0.
        offsetX5 = (0x60 ^ 96);
        offsetY4 = (958 - 958);
        if (shakeTimer > 0) {
            // 0x3c8 ^ 969 is 1, so the shake lasts one tick per count.
            shakeTimer -= 0x3c8 ^ 969;
            // The offset is nextRandom(2) minus 1 (456 ^ 457). The Y offset below is built the
            // same way.
            offsetX5 = AssetCache.nextRandom(0xfe ^ 0xfc) - (771 - 315 ^ 0x1c9);
            offsetY4 = AssetCache.nextRandom(0x13c ^ 0x13e) - (641 - 640);
        }
    }

    public final void setLife(int life) {
        super.setLife(life);
        // Each call restarts the shake at 20 ticks, even if one is still running.
        shakeTimer = (280 - 260);
    }

    public final void onCollide(InputEvent input) {
    }

    public final void paint(Graphics graphics) {
        // Nothing is drawn until the kind's table entry and its image both exist.
        if (AssetCache.entityTable[kind] == null || AssetCache.entityTable[kind].image == null) {
            return;
        }
        // Only the first two regions add offsetX5 and offsetY4. The last four are drawn at fixed
        // positions relative to idX and idY, so they do not shake.
        graphics.drawRegion(AssetCache.entityTable[kind].image, 673 - 175 ^ 0x1d2, 686 - 686, 686 - 388 ^ 0x11a, 764 - 675, 298 - 172 ^ 0x7e, idX - (815 - 767) + offsetX5, idY + offsetY4, 0x34c ^ 0x368);
        graphics.drawRegion(AssetCache.entityTable[kind].image, 234 - 188 ^ 0xe, 418 - 418, 489 - 92 ^ 0x1bd, 430 - 341, 0x3e4 ^ 0x3e6, idX + offsetX5, idY + offsetY4, 0x359 ^ 0x37d);
        graphics.drawRegion(AssetCache.entityTable[kind].image, 320 - 319 ^ 1, 0x204 ^ 0x20d, 563 - 531, 1029 - 953, 0x104 ^ 0x104, idX - (0x29d ^ 0x2e2) - (235 - 187), idY, 0x1d2 ^ 0x1f6);
        graphics.drawRegion(AssetCache.entityTable[kind].image, 902 - 902, 742 - 733, 360 - 328, 411 - 335, 624 - 622, idX - (341 - 214) + (0x205 ^ 0x21a) - (0x1d8 ^ 0x1e8), idY, 749 - 455 ^ 0x102);
        graphics.drawRegion(AssetCache.entityTable[kind].image, 0x2e8 ^ 0x2e8, 0x1ed ^ 0x1e4, 0x36 ^ 0x16, 773 - 697, 587 - 461 ^ 0x7e, idX + (767 - 441 ^ 0x1e7) - (0x1e8 ^ 0x1d8), idY, 386 - 133 ^ 0xd9);
        graphics.drawRegion(AssetCache.entityTable[kind].image, 0x12d ^ 0x12d, 231 - 222, 790 - 758, 0x17c ^ 0x130, 868 - 866, idX + (493 - 117 ^ 0x1d9) + (612 - 581) - (524 - 385 ^ 0xbb), idY, 156 - 120);
    }

    private static int lookupSpriteValue(int k) {
        switch (k) {
            case 1:
                return 0xc9 ^ 0xc8;
            case 2:
                return 0x33d ^ 831;
            case 3:
                return 651 - 284 ^ 0x16c;
            case 4:
                return 0x31a ^ 0x31e;
            case 5:
                return 427 - 422;
        }
        return 522 - 241 ^ 281;
    }
}
