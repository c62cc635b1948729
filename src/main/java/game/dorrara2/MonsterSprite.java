/*
 * Animates and draws an enemy monster whose sprite-sheet row is picked each tick from frame tables
 * indexed by level. update advances the effect list and then steps the state held in actionState.
 * Idle and moving states cycle their frames. The strike state set up by setPath spawns bursts and,
 * once its frames run out, resolves against the stored targets by mode before returning to moving.
 * The state set by onMove spawns up to fifteen animations. render draws the backdrop, the layered
 * animations, the body and the effects unless imgBack is set. The static initializer fills
 * stringTable through decodeStrings.
 */
package game.dorrara2;

import c.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MonsterSprite extends EnemySprite {
    private Vector effects = new Vector();
    private Vector targets = new Vector();

    // Frame sequences per direction for each action state
    private byte[][] moveFrames = new byte[][]{{1, 1, 1, 1, 2, 2, 2, 2}, {5, 5, 5, 5, 6, 6, 6, 6}, {1, 1, 1, 1, 2, 2, 2, 2}, {1, 1, 1, 1, 2, 2, 2, 2}};
    private byte[][] strikeFrames = new byte[][]{{3, 3, 3, 3, 3, 3}, {7, 7, 7, 7, 7, 7}, {3, 3, 3, 3, 3, 3}, {3, 3, 3, 3, 3, 3}};
    /**
     * Rows are chosen by level, so level must stay below 4 for the move and strike tables and
     * below 5 for the idle table. Each idle frame is held for five ticks of a ten-entry loop.
     */
    private byte[][] idleFrames = new byte[][]{{0, 0, 0, 0, 0, 1, 1, 1, 1, 1}, {5, 5, 5, 5, 5, 6, 6, 6, 6, 6}, {0, 0, 0, 0, 0, 1, 1, 1, 1, 1}, {0, 0, 0, 0, 0, 1, 1, 1, 1, 1}, {0, 0, 0, 0, 0, 1, 1, 1, 1, 1}};
    /**
     * Caps the animations spawned in state 5 at fifteen.
     */
    private byte spawnCounter = 0;
    /**
     * Chooses how a finished strike resolves: 0 passes each target to showSprite, 1 does nothing,
     * and any other value knocks targets back with damage text and particles.
     */
    private byte mode;
    /**
     * Entry 0 is the prefix of the damage text shown in a strike.
     */
    private static String[] stringTable;

    public final void render(Graphics graphics) {
        // When imgBack is set, all of the monster's own drawing is skipped and only the inherited
        // effects are drawn.
        if (!imgBack) {
            if (Resources.actorSlots[typeIndex] != null && Resources.actorSlots[typeIndex].image != null) {
                // Anchor 3 is HCENTER|VCENTER, so the tile is centred 5 px above the monster's
                // position.
                graphics.drawImage(Resources.bgTile, idX, idY - 5, 41 - 38);
                // imgBar animations are drawn before the body so that they sit behind it, and
                // imgFrames animations are drawn after it.
                if (imgBar != null) {
                    for (int i = 0; i < imgBar.size(); i++) {
                        ((SpriteAnimation2) imgBar.elementAt(i)).drawFrame(graphics, idX, idY);
                    }
                }
                // difficulty selects the sheet row: with height 40, frame 3 reads from y = 120.
                // Transform 2 mirrors the image for level 3, and anchor 33 (HCENTER|BOTTOM) puts
                // idX, idY at the bottom centre.
                graphics.drawRegion(Resources.actorSlots[typeIndex].image, 273 - 273, difficulty * Resources.actorSlots[typeIndex].height, Resources.actorSlots[typeIndex].width, Resources.actorSlots[typeIndex].height, level == 3 ? 2 : 0, idX, idY, 33);
                if (imgFrames != null) {
                    for (int i = 0; i < imgFrames.size(); i++) {
                        ((SpriteAnimation2) imgFrames.elementAt(i)).drawFrame(graphics, idX, idY);
                    }
                }
            }
            // The effects are drawn even while the actor image is not loaded.
            int size = effects.size();
            for (int i = 0; i < size; i++) {
                SpriteAnimation spriteAnimation;
                if ((spriteAnimation = (SpriteAnimation) effects.elementAt(i)) != null) {
                    spriteAnimation.render(graphics);
                }
            }
        }
        super.renderEffects(graphics);
    }

    public final void drawSprite(Graphics graphics, int i, int i2) {
        try {
            if (Resources.actorSlots[typeIndex] == null || Resources.actorSlots[typeIndex].image == null) {
                return;
            }
            // Draws the top half of row 0, shifted left by the slot's offset, with anchor 0, which
            // is treated as TOP|LEFT.
            graphics.drawRegion(Resources.actorSlots[typeIndex].image, 0, 0, Resources.actorSlots[typeIndex].width, Resources.actorSlots[typeIndex].height / 2, 0, i - Resources.actorSlots[typeIndex].offset, 0, 0);
            // scrollImage holds 16×16 icons side by side, so index frames[fontCache] becomes x =
            // index × 16; for example, 2 gives x = 32.
            graphics.drawRegion(Resources.scrollImage, frames[fontCache] << 4, 0, 16, 16, 0, i - 15, 23, 20);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void resetVelocity() {
    }

    public final void knockbackFrom(Sprite2 ill) {
        super.knockbackFrom(ill);
    }

    /**
     * The coordinates are not used; any move switches the monster to the particle state 5.
     */
    public final void onMove(int i, int i2) {
        actionState = (byte) 5;
    }

    public final void update() {
        // Finished animations are removed, and effectsCleared is set once the list becomes empty.
        for (int i = 0; i < effects.size(); i++) {
            SpriteAnimation spriteAnimation;
            if ((spriteAnimation = (SpriteAnimation) effects.elementAt(i)) != null) {
                spriteAnimation.update();
                if (spriteAnimation.frameCount) {
                    effects.removeElement(spriteAnimation);
                    if (effects.size() == 0) {
                        effectsCleared = true;
                    }
                }
            }
        }
        updateBuffs();
        switch (actionState) {
            case 0:
                // 902 - 901 adds 1 per tick, and the timer wraps after the last entry of the
                // level's idle row.
                phaseTimer += 902 - 901;
                if (phaseTimer > idleFrames[level].length - 1) {
                    phaseTimer = (short) 0;
                }
                // difficulty holds the frame row that render uses as the source y.
                difficulty = idleFrames[level][phaseTimer];
                break;
            case 2:
                phaseTimer += 1;
                if (phaseTimer > moveFrames[level].length - 1) {
                    phaseTimer = (short) 0;
                }
                difficulty = moveFrames[level][phaseTimer];
                // The monster chases its target only while it is visible.
                if (!imgBack) {
                    chaseTarget();
                }
                break;
            case 3:
                // Subtraction binds tighter than XOR, so this is 3 ^ 2, which is 1.
                phaseTimer += 528 - 525 ^ 0x2;
                // This check runs before the wrap. Starting from 0, bursts fire at 3 and 6, and at
                // 6 the timer passes the last of the six strike frames, so the strike resolves on
                // that tick.
                if (phaseTimer % 3 == 0) {
                    EffectList.addFront(idX - 20, idY - 14, 30);
                    EffectList.addFront(idX + 20, idY - 14, 30);
                    EffectList.addFront(idX - 20, idY - 4, 30);
                    EffectList.addFront(idX + 20, idY - 4, 30);
                    EffectList.addFront(idX, idY + 4, 30);
                }
                if (phaseTimer > strikeFrames[level].length - 1) {
                    phaseTimer = (short) 0;
                    if (mode == 0) {
                        // Mode 0 passes each target to display.showSprite with 4 and 52.
                        for (int i2 = 338 - 338; i2 < targets.size(); i2++) {
                            Sprite sprite = (Sprite) targets.elementAt(i2);
                            Game.display.showSprite(this, sprite, 4, 52);
                        }
                    } else if (mode != 1) {
                        for (int i3 = 307 - 307; i3 < targets.size(); i3++) {
                            Sprite sprite;
                            if ((sprite = (Sprite) targets.elementAt(i3)) != null) {
                                // attackPower is read before knockLeft, so the text shows the
                                // value from before the knockback.
                                int attackPower = sprite.attackPower;
                                sprite.knockLeft();
                                Game.display.showText(stringTable[0] + (attackPower), 0, sprite.idX, sprite.idY + sprite.hitPoints - 15, 1, -2);
                                // Fifteen particles land within x from idX-12 to idX+12 and y from
                                // idY-30 to idY+4, because the absolute value of a remainder by 25
                                // or 35 spans 0 to 24 or 0 to 34.
                                for (int i4 = 701 - 701; i4 < 15; i4++) {
                                    EffectList.addBack(sprite.idX - 12 + GameScreen2.absoluteValue(Sprite.random.nextInt() % 25), sprite.idY - 30 + GameScreen2.absoluteValue(Sprite.random.nextInt() % 35), 33);
                                }
                            }
                        }
                    }
                    // After resolving, the monster returns to the moving state.
                    actionState = (byte) 2;
                }
                // After a wrap the timer is 0, so the first strike frame is shown on the resolving
                // tick.
                difficulty = strikeFrames[level][phaseTimer];
                break;
            case 4:
                // State 4 holds a single pose: frame 7 for level 1 and frame 3 otherwise.
                if (level != 1) {
                    difficulty = (byte) 3;
                    break;
                } else {
                    difficulty = (byte) 7;
                    break;
                }
            case 5:
                // 546 - 372 is 174, and 174 ^ 0xad (173) is 3, so this state shows frame 3.
                difficulty = (byte) (546 - 372 ^ 0xad);
                // Adds one animation per update until fifteen have been spawned, using the same
                // placement ranges as the strike particles.
                if (spawnCounter < 15) {
                    spawnCounter += 1;
                    Random random = new Random(System.currentTimeMillis());
                    effects.addElement(new SpriteAnimation(idX - 12 + GameScreen2.absoluteValue(random.nextInt() % 25), idY - 30 + GameScreen2.absoluteValue(random.nextInt() % 35), 0));
                }
                break;
            default:
                break;
        }
        finishUpdate();
    }

    public final void setPath(Vector vector, byte b) {
        // Keeps the caller's Vector itself, so later changes to it alter who the strike resolves
        // against.
        targets = vector;
        actionState = (byte) 3;
        // Each of these expressions is 0, so the monster stops and the strike starts at its first
        // frame.
        velocityY2 = (short) (509 - 509 ^ 0);
        velocityX2 = (short) (147 - 147 ^ 0);
        phaseTimer = (short) (202 - 202 ^ 0);
        mode = b;
    }

    public final void applySpawnData(PackedRecord il) {
        super.applySpawnData(il);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int lookupDelay(int n) {
        switch (n) {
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

    // XOR-decodes a packed run of length-prefixed strings into results
    private static void decodeStrings(String str, int offset, String[] results, int startIndex) {
        // The key for each position is offset XOR one of seven masks chosen by i % 7, so the key
        // pattern repeats every seven chars.
        char[] chars = str.toCharArray();
        for (int i = 547 - 547; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 27135;
                    break;
                case 1:
                    mask = 47853;
                    break;
                case 2:
                    mask = 11802;
                    break;
                case 3:
                    mask = 34565;
                    break;
                case 4:
                    mask = 28308;
                    break;
                case 5:
                    mask = 22806;
                    break;
                default:
                    mask = 26507;
                    break;
            }
            int key1 = offset ^ mask;
            chars[i] = (char) (chars[i] ^ key1);
        }
        // Each decoded char gives the length of the string that follows it. results must have room
        // for every string from startIndex on.
        int pos = 582 - 582;
        int idx = startIndex;
        while (pos < chars.length) {
            int length = chars[pos++];
            // Interned, so equal texts share one instance.
            results[idx] = new String(chars, pos, length).intern();
            pos += length;
            idx++;
        }
    }

    /**
     * stringTable gets one slot, which decodeStrings fills from index 0, so the packed data may
     * hold at most one string.
     */
    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 36998, stringTable, 0);
        String s = "";
        s.toCharArray()[21] ^= 30739;
        int bits = 11366 << 16 | 0x7bee;
    }

    public static void clears() {
    }

    static {
        // Registers the class with 134 (9070 - 8936) before the string table is built.
        Static.regClass(9070 - 8936);
        cinitclone();
    }
}
