/*
 * A Monster subclass that owns a list of child AnimatedSprites and runs a small state machine in
 * update. State 3, entered through setScript, steps through frameSequence and, in mode 0, fires a
 * burst and hits every item in the supplied list. State 5, entered through onMove, spawns child
 * sprites. paint draws the frame row chosen by difficulty between the queued and pending effects,
 * then the children, then drawEffects.
 */
package game.dorrara7;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpriteLayer extends Monster {

    /**
     * Child AnimatedSprites painted after the body; update drops each one once its visible flag is
     * set.
     */
    private Vector sprites;
    /**
     * Per-row frame index for the state 3 animation; its length of 8 puts the burst at row 3, back
     * effects at rows 5 to 7 and item hits at row 7.
     */
    private byte[] frameSequence;
    private byte[] altSequence;
    /**
     * Constructor argument; only 0 enables the state 3 burst and the clearing of items in state 0.
     */
    private int mode;
    private byte spawnCount;

    /**
     * Targets hit at the end of the state 3 animation; setScript replaces it with the caller's
     * vector itself.
     */
    private Vector items;

    public SpriteLayer(int i) {
        sprites = new Vector();
        frameSequence = new byte[]{0, 0, 1, 1, 1, 1, 1, 1};
        altSequence = new byte[]{0, 0, 0, 1, 1, 1};
        spawnCount = 0;
        items = new Vector();

        mode = i;
    }

    public final void paint(Graphics g) {
        if (!this.paused) {
            if (Resources.slotArray[this.kind] != null && Resources.slotArray[this.kind].label != null) {
                int j;
                if (queuedEffects != null) {
                    for (j = 0; j < queuedEffects.size(); ++j) {
                        ((SpriteEffect) queuedEffects.elementAt(j)).drawAt(g, super.idX, super.idY);
                    }
                }

                // Frames are stacked vertically, screenWidth tall and engine wide, so difficulty 1
                // with screenWidth 40 reads from y 40; with anchor 0 the frame is centred on idX
                // with its bottom edge on idY.
                g.drawRegion(Resources.slotArray[this.kind].label, 0, this.difficulty * Resources.slotArray[this.kind].screenWidth, Resources.slotArray[this.kind].engine, Resources.slotArray[this.kind].screenWidth, 0, this.idX - Resources.slotArray[this.kind].engine / 2, this.idY - Resources.slotArray[this.kind].screenWidth, 0);
                if (pendingEffects != null) {
                    for (j = 0; j < pendingEffects.size(); ++j) {
                        ((SpriteEffect) pendingEffects.elementAt(j)).drawAt(g, super.idX, super.idY);
                    }
                }
            }

            Graphics spriteGraphics = g;
            SpriteLayer self = this;
            int sz = sprites.size();

            for (int i = 0; i < sz; ++i) {
                AnimatedSprite sprite;
                (sprite = (AnimatedSprite) self.sprites.elementAt(i)).paint(spriteGraphics);
            }
        }

        // Runs even while paused, unlike the drawing above.
        super.drawEffects(g);
    }

    public final void paintFrame(Graphics graphics, int i, int j) {
        try {
            if (Resources.slotArray[this.kind] == null || Resources.slotArray[this.kind].label == null) {
                return;
            }

            graphics.drawRegion(Resources.slotArray[this.kind].label, 0, 0 * Resources.slotArray[this.kind].screenWidth, Resources.slotArray[this.kind].engine, 40, 0, i - Resources.slotArray[this.kind].screenHeight, 0, 0);
            // pickups[fontCache] << 4 selects a 16-pixel cell, so a value of 3 reads from x 48;
            // anchor 20 is TOP|LEFT.
            graphics.drawRegion(Resources.imgWindow, pickups[this.fontCache] << 4, 0, 16, 16, 0, i - 15, 23, 20);
        } catch (Exception e) {
            // drawing failures are ignored
        }
    }

    public final void update() {
        updateQueues();
        SpriteLayer self = this;

        for (int i = 0; i < self.sprites.size(); ++i) {
            AnimatedSprite sprite = (AnimatedSprite) self.sprites.elementAt(i);
            Widget widget = sprite;
            sprite.update();
            // A child is dropped once its visible flag is set after its update, and listEmpty is
            // raised when the last one goes.
            if (widget.visible) {
                self.sprites.removeElement(widget);
                if (self.sprites.size() == 0) {
                    self.listEmpty = true;
                }
            }
        }

        switch (this.state) {
            case 0:
                if (mode == 0) {
                    this.difficulty = 0;
                    this.items.removeAllElements();
                } else if (mode == 1) {
                    this.difficulty = 0;
                } else {
                    this.difficulty = 0;
                }
                break;
            case 2:
                this.difficulty = 0;
                break;
            case 3:
                if (mode == 0) {
                    this.mapRows = (short) (this.mapRows + 1);
                    // burst: back effect plus ten debris sprites
                    if (this.mapRows == this.frameSequence.length - 5) {
                        EffectManager.addBackEffect(this.idX - 3, this.idY - 30, 24);

                        for (int i = 0; i < 10; ++i) {
                            TweenSprite tween = new TweenSprite(self.idX - 5, self.idY - 70, self, self.items);
                            EffectManager.backEffects.addElement(tween);
                        }
                    }

                    if (this.mapRows >= this.frameSequence.length - 3 && this.mapRows <= this.frameSequence.length - 1) {
                        EffectManager.addBackEffect(this.idX - 5, this.idY - 65, 3);
                    }

                    // on the last frame every collected item is hit
                    if (this.mapRows == this.frameSequence.length - 1 && this.items.size() > 0) {
                        for (int i = 0; i < self.items.size(); ++i) {
                            Sprite item = (Sprite) self.items.elementAt(i);
                            GameMain.display.playSprite(self, item, 0, -65, 0, item.damage, 2);
                        }
                    }

                    // Row 8 would overrun frameSequence, so it wraps to 0 and returns to state 0
                    // before the index below is read.
                    if (this.mapRows > this.frameSequence.length - 1) {
                        this.mapRows = 0;
                        this.state = 0;
                    }

                    this.difficulty = this.frameSequence[this.mapRows];
                    break;
                }

                // Modes other than 0 show row 0 and do not leave state 3 within update.
                this.difficulty = 0;
                break;
            case 4:
                this.difficulty = 0;
                break;
            case 5:
                this.difficulty = 0;
                // Spawns one child per update until spawnCount reaches 15; nextInt() % 25 and % 35
                // lie within ±24 and ±34 before GameWorld.abs, giving offsets from idX - 12 and
                // idY - 30.
                if (self.spawnCount < 15) {
                    self.spawnCount = (byte) (self.spawnCount + 1);
                    Random random = new Random(System.currentTimeMillis());
                    self.sprites.addElement(new AnimatedSprite(self.idX - 12 + GameWorld.abs(random.nextInt() % 25), self.idY - 30 + GameWorld.abs(random.nextInt() % 35), 0));
                }
        }

        updateEffects();
    }

    public final void resetJump() {
    }

    public final void faceTarget(Unit unit) {
        super.faceTarget(unit);
    }

    public final void onMove(int i, int j) {
        // Any move switches to the spawning state, whatever the coordinates.
        this.state = 5;
    }

    public final void setScript(Vector vector, byte by) {
        // Zeroing mapRows restarts the animation at frame row 0; the byte argument is not used.
        this.state = 3;
        this.items = vector;
        this.velY3 = 0;
        this.velX2 = 0;
        this.mapRows = 0;
    }

    public final void init(SpriteState object) {
        super.init(object);
    }

    public final boolean isRunning() {
        return true;
    }

    private static int mapIndex(int i) {
        return switch (i) {
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            case 4 -> 4;
            case 5 -> 5;
            default -> 0;
        };
    }
}
