package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProjectileTrail extends SpriteAnimation3 {

    //// ============================================================
    //// Constants
    //// ============================================================

    private static final int FLOOR_OFFSET = 30;               // start offset below the spawn point
    private static final int SPEED_DIVISOR = 20;              // distance covered per trail step
    private static final int MIN_STEPS = 2;                   // minimum path steps
    private static final int APEX_FRAME = 2;                  // age at which the launch effect spawns
    private static final int LAND_FRAME = 6;                  // age at which the impact animation is shown
    private static final int FADE_FRAME = 6;                  // age after which the trail advances

    //// ============================================================
    //// Fields
    //// ============================================================

    /** Sprite whose value label is shown when the trail arrives */
    private Sprite owner = null;

    /** X positions for each trail step */
    private int[] xs;
    /** Y positions for each trail step */
    private int[] ys;

    /** Horizontal distance between start and target */
    private int dx;
    /** Vertical distance between peak and target */
    private int dy;
    /** Current step index */
    private int index;
    /** Ticks since the rising sprite stopped */
    private int age;
    /** Y position the rising sprite stops at */
    private int floorY;

    /** Target world X position */
    private int targetX;
    /** Target world Y position */
    private int targetY;
    /** Skill image index of the impact animation */
    private int imageIndex;
    /** Impact animation frame */
    private byte frameX;
    /** Rising sprite frame (row) */
    private byte frameY;
    /** Spawn delay timer; negative means active */
    private int delay;
    /** Whether the impact animation is shown */
    private boolean landed;
    /** Monster image ID of the rising sprite */
    private short imageId;

    //// ============================================================
    //// Constructor
    //// ============================================================

    public ProjectileTrail(int startX, int startY, int targetX, int targetY, Sprite owner, int spawnDelay) {
        this.owner = owner;
        this.posX = startX;
        this.posY = startY + FLOOR_OFFSET;
        this.targetX = targetX;
        this.targetY = targetY;
        this.imageIndex = 15;
        this.floorY = (startY - 60);
        this.delay = spawnDelay;

        // Calculate trail path
        dx = this.targetX - this.posX;
        this.dy = this.targetY - this.floorY;
        int distance = Math.abs(this.dx) + Math.abs(this.dy);
        int steps = distance / SPEED_DIVISOR;
        if (steps < MIN_STEPS) {
            steps = MIN_STEPS;
        }

        this.xs = new int[steps];
        this.ys = new int[steps];
        for (int i = 0; i < steps; i++) {
            this.xs[i] = this.posX + i * this.dx / steps;
            this.ys[i] = this.floorY + i * this.dy / steps;
        }

        this.imageId = 55;
    }

    //// ============================================================
    //// Drawing
    //// ============================================================

    public final void paint(Graphics g) {
        if (delay < 0) {
            // Draw rising sprite
            Image img;
            if (posY > floorY && (img = GameAssets.getMonsterImage(imageId)) != null) {
                g.drawRegion(img, 0, frameY * img.getHeight() / 2, img.getWidth(),
                        img.getHeight() / 2, 0, posX, posY, 3);
            }

            // Draw impact effect along the trail
            if (landed) {
                Image skillImg = GameAssets.getSkillImage(imageIndex);
                if (skillImg != null) {
                    g.drawRegion(skillImg, 0, frameX * TrailSprite.frameTable[1][imageIndex],
                            TrailSprite.frameTable[0][imageIndex], TrailSprite.frameTable[1][imageIndex], 0,
                            xs[index], ys[index], 3);
                }
            }
        }
    }

    //// ============================================================
    //// Update
    //// ============================================================

    public final void update() {
        frameX = (byte) ((frameX + 1) % 3);
        frameY = (byte) ((frameY + 1) % 2);

        if (delay >= 0) {
            delay--;
        }
        if (delay < 0) {
            if (posY > floorY) {
                posY -= 10;
            }
            if (posY <= floorY && age <= FADE_FRAME) {
                age++;
            }
            if (age == APEX_FRAME) {
                EffectList.addToBack(posX, posY, 54);
            }
            if (age >= LAND_FRAME && !landed) {
                landed = true;
            }
            if (age > FADE_FRAME && index < xs.length) {
                index++;
            }
            if (index >= xs.length) {
                index = xs.length - 1;
                xs[index] = targetX;
                ys[index] = targetY;
                EffectList.addToFront(targetX, targetY, 53);
                finished = true;
                // show value label above the owner
                if (owner != null && owner.spawnX != 0 && owner.spawnX != 2000000) {
                    Game.display.addLabel(new StringBuffer(strings[0]).append(owner.spawnX).toString(), 0, owner.idX,
                            owner.idY + owner.shakeDelay - 15, 1, -2);
                }
            }
        }
    }

    private static String[] strings;

    private static int lookupStep2(int key) {
        switch (key) {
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

    private static void decodeStrings(String src, int key, String[] target, int targetOffset) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int val;
            switch (i % 7) {
                case 0:
                    val = 4195;
                    break;
                case 1:
                    val = 60881;
                    break;
                case 2:
                    val = 1257;
                    break;
                case 3:
                    val = 9192;
                    break;
                case 4:
                    val = 6004;
                    break;
                case 5:
                    val = 6710;
                    break;
                default:
                    val = 13214;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ val));
        }
        // Inline splitString
        for (int j = 0, index = targetOffset; j < chars.length; index++) {
            char len = chars[j];
            j++;
            target[index] = new String(chars, j, len).intern();
            j += len;
        }
    }

    static {
        Static.regClass(124);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 11399, strings, 0);
        {
            ""
                .toCharArray()[18] ^= 10004;
        }
    }

    public static void clears() {
    
    }

}
