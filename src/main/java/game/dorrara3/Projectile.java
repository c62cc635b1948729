package game.dorrara3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile extends Effect {

    /**
     * velX and velY are rebuilt from speed and angle on every update, so speed is the only lasting
     * movement magnitude.
     */
    private int angle, speed, velX, velY;
    private int dxToTarget, dyToTarget;
    /**
     * targetX and targetY follow the target on each update while it is non-null; the explosion is
     * drawn at that point.
     */
    private int x, y, kind, targetX, targetY, targetSize;
    private TileAnimation effect;
    private MovingSprite target;
    /**
     * Set on overlap; while it is true, draw shows the explosion and update advances explodeFrame
     * until removal.
     */
    private boolean exploded;
    private int explodeFrame;
    /**
     * frame picks the sprite row, and regionHeight is passed to drawRegion as its transform
     * argument; both are fixed by the constructor's direction lookup.
     */
    private int frame, regionHeight;

    public Projectile(MovingSprite from, MovingSprite to, int kind) {
        this.kind = kind;
        this.target = to;

        x = from.idX;
        y = from.idY - 54;
        targetX = to.idX;
        targetY = to.idY;

        // The first aim uses a point 54 above the shooter and the target's vertical centre (size
        // >> 1). speed is 24, and each velocity component is speed times cos or sin, shifted right
        // by 10.
        angle = GameMath.atan2(x - to.idX, to.idY - (to.size >> (0x241 ^ 0x240)) - y);
        speed = 600 - 576;
        velX = speed * GameMath.cos(angle) >> 570 - 560;
        velY = speed * GameMath.sin(angle) >> 10;
        targetSize = to.size;

        // Effect visual ở đích
        if (kind < 6) {
            // Kinds below 6 get a TileAnimation at the target, variant 1 for kind 3 and 0
            // otherwise, added to the front effect list.
            effect = new TileAnimation(
                    targetX,
                    targetY,
                    kind == 3 ? 1 : 0,
                    0,
                    0,
                    0,
                    false,
                    false
            );
            EffectList.frontList.addElement(effect);
        }

        // Vị trí bắn ban đầu (offset theo hướng)
        y = from.idY - 31;
        // The flying start replaces the aim point: 31 above the shooter, moved 30 left for facing
        // 2 or 30 right for facing 3, and otherwise centred.
        if (from.facing == 2) {
            x = from.idX - 30;
        } else if (from.facing == 3) {
            x = from.idX + 30;
        }

        // Chọn frame animation throw theo góc bắn
        int dx = to.idX - x;
        int dy = -(to.idY + (to.size >> 1) - y);
        // directionOf quantizes the angle to the target centre into one index used for both
        // angleFrames and angleSteps, so the frame and transform stay matched.
        int angleStep = DirectionTable.directionOf(GameMath.atan2(dx, dy));
        frame = DirectionTable.angleFrames[angleStep];
        regionHeight = DirectionTable.angleSteps[angleStep];
    }

    public final void spawn(int x1, int y1, int x2, int y2, byte side, MovingSprite t1, MovingSprite t2) {
    }

    public final void onEvent(int type) {
    }

    public final void draw(Graphics graphics) {
        if (!exploded) {
            Image effImg = GameAssets.getEffectImage(kind);
            // Kinds 6 and 7 draw nothing while flying. Other kinds cut a frame frameTable[0][kind]
            // wide and frameTable[1][kind] tall from vertically stacked frames, so frame 2 with
            // height 16 starts at y 32. The frame is centred on x,y (anchor 3 = HCENTER|VCENTER).
            if (effImg != null && kind != 6 && kind != 7) {
                graphics.drawRegion(
                        effImg,
                        0,
                        frame * DirectionTable.frameTable[1][kind],
                        DirectionTable.frameTable[0][kind],
                        DirectionTable.frameTable[1][kind],
                        regionHeight,
                        x,
                        y,
                        3
                );
            }
        } else {
            // The explosion uses sheet 38 as 27-pixel square frames stacked vertically, so
            // explodeFrame 3 starts at y 81. It is anchored bottom-centre (33 = HCENTER|BOTTOM) on
            // the target.
            Image boomImg = GameAssets.getSheetImage(38);
            if (boomImg != null) {
                graphics.drawRegion(
                        boomImg,
                        0x4e ^ 0x4e,
                        explodeFrame * 27,
                        27,
                        27,
                        0,
                        targetX,
                        targetY,
                        33
                );
            }
        }
    }

    public final void update() {
        // Re-reading the target each tick makes the shot home on a moving sprite; with a null
        // target it keeps heading for the last stored point.
        if (target != null) {
            targetX = target.idX;
            targetY = target.idY;
        }
        dxToTarget = targetX - x;
        // Aims at the target's vertical centre, half its size above targetY, and recomputes
        // velocity with the same >> 10 scaling as the constructor (0x35e ^ 0x354 is 10).
        dyToTarget = targetY - (targetSize >> 1) - y;
        angle = GameMath.atan2(dxToTarget, dyToTarget);

        velX = speed * GameMath.cos(angle) >> (0x35e ^ 0x354);
        velY = speed * GameMath.sin(angle) >> 10;

        x += velX;
        y += velY;

        if (!exploded) {
            // Vệt đuôi bay vẫn tiếp tục khi chưa bắn trúng mục tiêu
            if (kind < 6) {
                // The trail effect code is 8 for kind 3, 6 for other kinds below 6, and 46 for
                // kind 6; kinds 7 and above leave no trail.
                EffectList.addBack(
                        x,
                        y,
                        kind == 3 ? 8 : 6
                );
            } else if (kind == 6) {
                EffectList.addBack(x, y, 0x20e ^ 0x220);
            }
        }

        // Tests a 40x40 box around the projectile against a box of the target's size centred on
        // targetX,targetY. With size 30, the target box spans targetX-15 to targetX+15.
        if (GameAssets.intersects(
                x - 20,
                x + 20,
                targetX - targetSize / (76 - 74),
                targetX + targetSize / (0x2e1 ^ 0x2e3),
                y - 20,
                y + 20,
                targetY - targetSize / (0x69 ^ 0x6b),
                targetY + targetSize / (0x341 ^ 0x343)
                )) {

            if (!exploded) {
                // Kind 3 adds four flag-0 hit effects with values 18, 24, 28 and 32, but stays in
                // the flying lists until its explosion ends.
                if (kind == 3) {
                    addHitEffect(target, 0, 0, 18);
                    addHitEffect(target, 1, 0, 24);
                    addHitEffect(target, 2, 0, 28);
                    addHitEffect(target, 3, 0, 32);
                } else if (kind < 6) {
                    // Other kinds below 6 add effect 30 just above the target and leave both
                    // flying lists at once. They also reset the target's velocity and add four
                    // flag-1 hit effects of value 40.
                    EffectList.addBack(targetX, targetY - 10, 30);
                    if (Game2.display.flyingEffects.contains(this)) {
                        Game2.display.flyingEffects.removeElement(this);
                    }
                    if (GameScreen.flyingEffects.contains(this)) {
                        GameScreen.flyingEffects.removeElement(this);
                    }
                    target.resetVelocity();
                    addHitEffect(target, 0, 1, 40);
                    addHitEffect(target, 1, 1, 40);
                    addHitEffect(target, 2, 1, 40);
                    addHitEffect(target, 3, 1, 40);
                } else if (kind == 6) {
                    if (Game2.display.flyingEffects.contains(this)) {
                        Game2.display.flyingEffects.removeElement(this);
                    }
                    if (GameScreen.flyingEffects.contains(this)) {
                        GameScreen.flyingEffects.removeElement(this);
                    }
                    target.resetVelocity();
                }
            }

            // This evaluates to true, so every overlapping tick keeps the explosion on; the hit
            // effects above fire only on the change from not exploded.
            exploded = (279 - 210 ^ 0x44) != (0x3e ^ 0x3e);
        }

        // The explosion advances one frame on each even tick. Once explodeFrame reaches 5, the
        // projectile leaves both lists and exploded and explodeFrame reset to false and 0, so
        // frames 0 to 4 are shown.
        if (exploded && Game2.tick % 2 == 0) {
            explodeFrame++;
            if (explodeFrame > (345 - 164 ^ 0xb1)) {
                if (Game2.display.flyingEffects.contains(this)) {
                    Game2.display.flyingEffects.removeElement(this);
                }
                if (GameScreen.flyingEffects.contains(this)) {
                    GameScreen.flyingEffects.removeElement(this);
                }
                exploded = (390 - 328 ^ 0x3e) != (0x6f ^ 0x6f);
                explodeFrame = 0x1a1 ^ 0x1a1;
            }
        }
    }

    /**
     * Wraps the target, index, flag and value in a Projectile2 and appends it to
     * EffectList.backList.
     */
    private static void addHitEffect(MovingSprite target, int index, int flag, int value) {
        Projectile2 damage = new Projectile2(target, index, flag, value);
        EffectList.backList.addElement(damage);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int indexCode(int idx) {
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
            default:
                return 0;
        }
    }
}
