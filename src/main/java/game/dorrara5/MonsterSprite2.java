/*
 * Moves and draws a monster. loadFrames decodes sprite data once per id into the static
 * frameCache, and selectFrameSet picks one cached list. moveTo records a target and sets
 * moveState. update advances the animation frame and, in moveState 2, steps the monster 4 units
 * toward the target, X before Y. attack sets moveState 3, which plays the animation once before
 * update returns it to 0. paint draws the cursor image beside the monster, then the current sprite
 * frame using the image from SpriteManager slot frameSet plus 12000.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MonsterSprite2 extends Actor2 {

    /**
     * paint and update skip frame work while this list is empty.
     */
    private Vector frames = new Vector();
    private byte frameSet = (byte) 0;
    private byte dirY = (byte) 0;
    private byte dirX = (byte) 0;
    /**
     * This and targetY10 are set by moveTo and read by update while moving.
     */
    private short targetX10 = (short) 0;
    private short targetY10 = (short) 0;
    /**
     * Shared by all instances and keyed by the decimal string of the id; for example, id 7 is
     * stored under "7".
     */
    public static Hashtable frameCache;

    static {
        Static.regClass(199);
        cinitclone();
    }

    public static void cinitclone() {
        frameCache = new Hashtable();
    }

    /**
     * The starting direction is random, from 0 to 3.
     */
    public MonsterSprite2() {
        this.frameIndex2 = (byte) 0;
        this.kind = (short) 3;
        this.eventQueue = (short) 55;
        this.deferredQueue = (short) 40;
        this.health = 1;
        this.byteB = (byte) 15;
        this.energy = 1;
        this.direction = (short) Actor.random.nextInt(4);
        this.hidden = false;
    }

    /**
     * An id already cached is skipped, so the first data loaded for an id stays. On an exception
     * the trace is printed and the id stays uncached.
     */
    public static void loadFrames(int id, byte[] data) {
        try {
            Vector list = new Vector();
            if (frameCache.get(new StringBuffer().append(id).toString()) == null) {
                DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));

                // Runs once, turning every remaining byte into a single Sprite.
                for (int i = 0; i < 1; ++i) {
                    short remaining = (short) input.available();
                    byte[] bytes = new byte[remaining];
                    input.read(bytes, 0, bytes.length);
                    list.addElement(new Sprite(bytes));
                }

                frameCache.put(new StringBuffer().append(id).toString(), list);
                input.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void selectFrameSet(int id) {
        frameSet = (byte) id;
        try {
            frames = (Vector) frameCache.get(new StringBuffer().append(id).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setPosition(short x, short y) {
        moveTo(x, y);
    }

    /**
     * A different position sets moving state 2. At the current position, states 3 and 1 are kept
     * and anything else becomes idle 0.
     */
    public final void moveTo(short x, short y) {
        targetX10 = x;
        targetY10 = y;
        if (idX == x && idY == y) {
            if (moveState == 3) {
                return;
            }

            if (moveState != 1) {
                this.moveState = (byte) 0;
                return;
            }
        } else {
            this.moveState = (byte) 2;
        }

    }

    public final void paint(Graphics graphics) {
        if (hidden) {
            return;
        }

        if (frames.size() == 0) {
            return;
        }

        try {
            Sprite sprite;
            if ((sprite = (Sprite) frames.elementAt(0)) != null) {
                byte currentMode = moveState;
                // The slot id is frameSet plus 12000; for example, frameSet 5 looks up slot 12005.
                ImageSlot slot = SpriteManager.getSprite((short) (frameSet + 12000));
                // Anchor 3 centres the image horizontally and vertically. It sits 10 px up, and 10
                // px left when dirX is 2, otherwise 10 px right.
                graphics.drawImage(Resources.cursorImage,
                        idX + (dirX == 2 ? -10 : 10),
                        idY - 10,
                        3);
                if (slot != null && slot.image != null) {
                    sprite.drawFrame(graphics, sprite.getPixel(state, currentMode, dirY),
                            idX + posX, idY + posY,
                            dirX, slot.image);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void draw(Graphics graphics, int x, int y) {}

    /**
     * The arguments are ignored; the frame counter restarts so the attack animation plays from its
     * first frame.
     */
    public final void attack(Actor actor, Messages table, byte first, byte second) {
        this.moveState = (byte) 3;
        this.state = (byte) 0;
    }

    public final void update() {
        if (frames.size() > 0) {
            Sprite sprite = (Sprite) frames.elementAt(0);
            int currentMode = moveState;
            // Once the attack animation reaches its last frame, the mode falls back to 0. For
            // example, with 6 frames, state 5 ends the attack.
            if (moveState == 3 && state >= sprite.getImage(currentMode, dirY).frames.length - 1) {
                currentMode = 0;
                moveState = (byte) 0;
            }

            // The modulo keeps state inside the current animation's frame count.
            state = (byte) ((state + 1) % sprite.getImage(currentMode, dirY).frames.length);
        }

        switch (moveState) {
            case 0:
                return;
            case 1:
                // Leaves state 1 only while both health and energy are positive.
                if (health > 0 && energy > 0) {
                    this.moveState = (byte) 0;
                }
                break;
            case 2: {
                short targetX = targetX10;
                short targetY = targetY10;
                // kind is reused as the step size, overwriting the 3 set by the constructor.
                kind = (short) 4;
                int reachedX = 0;
                int reachedY = 0;
                int distanceX = Math.abs(idX - targetX);
                int distanceY = Math.abs(idY - targetY);
                // X snaps when the gap is at most 4, but Y only when it is under 4. For example,
                // idX 10 heading to 30 steps to 14 with direction 3.
                if (distanceX <= kind) {
                    idX = targetX;
                    reachedX = 1;
                }

                if (distanceY < kind) {
                    idY = targetY;
                    reachedY = 1;
                }

                if (reachedX != 0 && reachedY != 0) {
                    this.moveState = (byte) 0;
                } else if (idX < targetX) {
                    idX += kind;
                    this.direction = (short) 3;
                } else if (idX > targetX) {
                    this.idX -= kind;
                    this.direction = (short) 2;
                } else if (idY > targetY) {
                    idY -= kind;
                    this.direction = (short) 1;
                } else if (idY < targetY) {
                    this.direction = (short) 0;
                    idY += kind;
                }

                // These defaults are replaced below when frames are loaded: dirX becomes 2 only
                // for direction 3, and directions 0 and 1 set dirY.
                this.dirY = (byte) (idY > targetY ? 1 : 0);
                this.dirX = (byte) (idX - targetX > 0 ? 0 : 2);
                if (this.frames.size() > 0) {
                    this.dirX = (byte) 0;
                    if (direction == 3) {
                        this.dirX = (byte) 2;
                        break;
                    }
                    if (this.direction != 2) {
                        if (direction == 0) {
                            dirY = (byte) 0;
                            break;
                        }
                        if (this.direction == 1) {
                            dirY = (byte) 1;
                        }
                    }
                }
                return;
            }
            case 3:
                return;
            default:
                break;
        }

    }

    private static int selectConstant(int index) {
        switch (index) {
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

    public static void clears() {}

}
