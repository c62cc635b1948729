/*
 * Draws one actor for a frame by layering its body parts, equipment-slot animations, an optional
 * layer image, shadows, effect sprites and a progress bar around the point (idX, idY). paint first
 * culls the actor against the camera rectangle. Unless the actor is stunned, paint then walks a
 * per-direction draw order of part ids. For each part it draws a cached slot animation, the body
 * animation framed by getBodyFrame, or a plain part sprite. Static tables indexed by getLayer(),
 * direction and motionFrame place the layer image, its direction overlay and the shadow. The slot
 * frame counters advance whenever paint sees a tick that is a multiple of 6 or 10, so two paint
 * calls in such a tick advance them twice.
 */
package game.dorrara8;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Drawing code of SpriteActor; its other members are declared in the class's other sections.
public class SpriteActor extends Actor {
    public static short sharedValue;
    public static Image sharedImage;
    private byte mode;
    /**
     * Starts true because 1 != 0; when false, part 3 is skipped in the fallback branch of paint's
     * part loop.
     */
    public boolean showEffect = (0x2ce ^ 0x2cf) != 0;
    private byte kind;
    /**
     * This and the other slot ids below start at -1, the value paint compares against to mean the
     * slot has nothing to draw.
     */
    public short slotTwoItemId = (short) (0x316 ^ 0xfffffce9);
    /**
     * When not -1, this selects the body animation drawn in part 1's turn and zeroes the part
     * offsets of slots 0, 2 and 4. It also stops part 0's turn after the address animations and
     * sets the particle flag in paint.
     */
    public short slotOneAnimId = (short) (131 - 132);
    private short auxAnimId = (short) (613 - 614);
    private short slotTwoAnimId = (short) (0x1f5 ^ 0xfffffe0a);
    /**
     * At -1, part 1 is drawn as a plain part sprite nudged by i22; any other value sends part 1
     * through drawLayer nudged by i23.
     */
    private short overlayId = (short) (224 - 234 ^ 9);
    private short slotZeroAnimId = (short) (308 - 309);
    public short slotFourAnimId = (short) (0x374 ^ 0xfffffc8b);
    private byte[] extraData;
    /**
     * Any value other than -1 lets every part in the draw order past paint's visibility test.
     */
    private short previewId = (short) (0x7c ^ 0xffffff83);
    public long ageFrames;
    public EffectSprite mainEffect;
    public EffectSprite auraSprite;
    public boolean showAura;
    public AnimationPlayer altAnimation;
    private static byte[] partOffsets;
    private static byte[] partSizes;
    private static byte[] partFlags;
    public boolean showProgressBar;
    private static Hashtable animationCache;
    /**
     * Indexes paint's four-entry stance nudge tables and the last dimension of the layer region
     * and overlay tables, so it must be 0 to 3 and valid for those tables.
     */
    private int motionFrame;
    /**
     * Layer tables: the first index is getLayer(), the second the direction; regionSrcX and
     * regionWidths also take motionFrame to pick the strip cut from the layer image, while
     * regionHeights depends only on the layer.
     */
    private static short[][][] regionSrcX;
    private static byte[][] regionOffsetX;
    private static byte[][] regionOffsetY;
    /**
     * Per-frame offsets for the direction image that paint draws over the layer for directions 2
     * and 3.
     */
    private static byte[][][] overlayOffsetY;
    private static byte[][][] overlayOffsetX;
    /**
     * Horizontal shift per layer and direction, shared by mainEffect and the layer shadow.
     */
    private static byte[][] baseOffsetX;
    private static byte[][][] regionWidths;
    private static byte[] regionHeights;
    public byte imageIndex2;
    public byte extraKind;
    public byte stance;
    /**
     * Index 2 is overwritten from slotTwoItemId at the start of every paint; index 5 above -1
     * makes part 5 pass the visibility test.
     */
    private short[] slotItems;
    /**
     * First index 0 or 1 is chosen in paint from direction and group, the second is the direction;
     * each entry lists part ids in draw order, so later parts cover earlier ones.
     */
    private static byte[][][] drawOrders;
    /**
     * animRow and animColumn choose the body frame through getBodyFrame.
     */
    private int animRow;
    private int animColumn;
    public EffectSprite topEffect;
    /**
     * Filled width of the 32-pixel progress bar; 16 fills half of it.
     */
    private int progressWidth;
    /**
     * Slot frame counters, each wrapping at the number of 18-entry groups in its cached animation.
     */
    private byte slotTwoFrame;
    private byte slotZeroFrame;
    private byte slotFourFrame;

    // Seven frames per direction step, 21 frames per row.
    private int getBodyFrame() {
        // Direction 0 adds no offset, direction 1 adds 7 and any other direction adds 14, so
        // directions 2 and 3 share frames; for example direction 1, row 2, column 3 gives 3 + 7 +
        // 2 * 21 = 52.
        if (direction == 0) {
            return animColumn + animRow * (572 - 144 ^ 0x1b9);
        }
        if (direction == (0x373 ^ 0x372)) {
            return animColumn + (0x2ef ^ 0x2e8) + animRow * (0x15d ^ 0x148);
        }
        return animColumn + (0x2c ^ 0x22) + animRow * (0x182 ^ 0x197);
    }

    /**
     * Paints the actor unless it is off camera or in action state 3. The visible-actor drawing is
     * wrapped so that an exception prints its stack trace while super.paint and the overlays after
     * it still run.
     */
    public void paint(Graphics graphics) {
        // Copied every frame, so a change to slotTwoItemId shows on the next paint; slotItems
        // needs at least three entries.
        slotItems[813 - 811] = slotTwoItemId;
        // This yields 1 only when the point is inside the camera rectangle, with 30 extra pixels
        // allowed below its bottom edge. With cameraY 100 and screenHeight 200, idY 320 still
        // paints but 331 is culled.
        int onScreen = (this.idX < GameScreen2.cameraX ? 0x29c ^ 0x29c : this.idX > GameScreen2.cameraX + GameCanvas.screenWidth ? 337 - 234 ^ 0x67 : this.idY < GameScreen2.cameraY ? 0x1c8 ^ 0x1c8 : this.idY > GameScreen2.cameraY + GameCanvas.screenHeight + (291 - 261) ? 413 - 326 ^ 0x57 : 313 - 189 ^ 0x7d);
        // Culled actors skip everything, including super.paint and the trailing overlays.
        if (onScreen == 0) {
            return;
        }
        // Flag for both particle passes: set to 1 when slotOneAnimId is above -1 or extraKind is
        // not -1.
        int i = 881 - 490 ^ 0x187;
        if (this.slotOneAnimId > (298 - 329 ^ 0x1e) || this.extraKind != (109 - 322 ^ 0xd4)) {
            i = 446 - 358 ^ 0x59;
        }
        try {
            if (!this.stunned) {
                int layer = getLayer();
                // A layer of -1 turns off every layer-table lookup below, which also keeps the
                // later SpriteCache.images.size() call from running while the image list is null.
                if (SpriteCache.images == null) {
                    layer = 891 - 892;
                }
                if (this.mainEffect != null) {
                    this.mainEffect.x = this.idX;
                    this.mainEffect.y = this.idY;
                    // Hidden actors and actors without a layer keep the effect at the raw origin;
                    // otherwise it shifts by baseOffsetX and moves up 3 pixels in stance 0, or
                    // down 6 in other stances.
                    if (!isHidden() && layer != 220 - 221) {
                        this.mainEffect.x += baseOffsetX[layer][this.direction];
                        this.mainEffect.y -= this.stance == 0 ? 755 - 290 ^ 0x1d2 : 0x3b6 ^ 0xfffffc4c;
                    }
                    this.mainEffect.draw(graphics);
                }
                // In action state 3, only the state image and its blinking overlay are drawn,
                // top-left anchored. paint then returns before super.paint and every later pass.
                if (this.actionState == (434 - 103 ^ 0x148)) {
                    graphics.drawImage(GameAssets.stateImage, this.idX - (0x332 ^ 0x338), this.idY - (0x218 ^ 0x203) + this.shakeStep, 569 - 329 ^ 0xf0);
                    // The blink overlay is hidden on ticks 13 and 17 of each 20-tick cycle; tick
                    // 53 gives 53 % 20 = 13, so it is skipped.
                    if (GameCanvas.tick % (995 - 975) != (0x6b ^ 0x7a) && GameCanvas.tick % (779 - 759) != 920 - 907) {
                        graphics.drawImage(GameAssets.stateBlinkImage, this.idX - (0x1d6 ^ 0x1d2), this.idY - (622 - 366 ^ 0x113) + this.shakeStep, 487 - 487);
                    }
                    return;
                }
                // Front particle pass: stance 0 uses idY, other stances raise the origin 6 pixels,
                // and the current frame index is added.
                paintParticles(graphics, this.idX, this.idY - (this.stance == 0 ? 637 - 274 ^ 0x16b : 201 - 195) + getFrameIndex(), i != 0);
                // Effects pass 0 runs before the body; pass 1 runs at the very end of paint.
                drawEffects(graphics, 862 - 862);
                // i22 and i23 are vertical nudges added to part positions; both stay 0 unless the
                // actor is visible, has a layer and is in stance 1.
                int i22 = 938 - 456 ^ 0x1e2;
                int i23 = 306 - 63 ^ 0xf3;
                if (!isHidden() && layer != (0x2dd ^ 0xfffffd22)) {
                    // Reset only on this path; when the actor is hidden, the altAnimation draw
                    // below uses animAdvance unchanged.
                    this.animAdvance = 595 - 595;
                    // In stance 1 the nudges come from four-entry tables indexed by motionFrame.
                    // i22 is used for plain part sprites and slot 2, and i23 for drawLayer,
                    // drawSprite and slots 0 and 4.
                    if (this.stance == (323 - 195 ^ 0x81)) {
                        i22 = (new byte[] {(byte) (0xf3 ^ 0xffffff0c), (byte) (0x282 ^ 0xfffffd7d), (byte) (497 - 502), (byte) (385 - 386)})[this.motionFrame];
                        i23 = (new byte[] {(byte) (-70 - 52 ^ 0x79), (byte) (0xb7 ^ 0xffffff49), (byte) (0x38c ^ 0xfffffc71), (byte) (702 - 704)})[this.motionFrame];
                    }
                }
                short s = this.direction;
                // Order table 0 is used when the direction is not 1 and group is below 4;
                // otherwise table 1 is used, so direction 2 with group 5 picks drawOrders[1][2].
                int b = (s != 510 - 509 && this.group < (586 - 319 ^ 0x10f)) ? 288 - 287 : 0x119 ^ 0x119;
                byte[] bArr = drawOrders[b != 0 ? 757 - 757 : 0x20b ^ 0x20a][s];
                if (!isHidden() && hasActiveFrame()) {
                    for (int i24 = 450 - 336 ^ 0x72; i24 < bArr.length; i24++) {
                        // A part is drawn when getBonusStat gives 0 or more for it, when it is
                        // part 4 and slotFourAnimId is set, when it is part 5 and slotItems[5] is
                        // set, or whenever previewId is set.
                        if (getBonusStat(bArr[i24]) > (0x4b ^ 0xffffffb4) || (bArr[i24] == (513 - 360 ^ 0x9d) && this.slotFourAnimId != (91 - 136 ^ 0x2c)) || (bArr[i24] == (0x2d2 ^ 0x2d7) && slotItems[bArr[i24]] > 518 - 519) || this.previewId != 195 - 196) {
                            // Part 5 is drawn entirely by drawSprite.
                            if (bArr[i24] == (663 - 421 ^ 0xf7)) {
                                drawSprite(graphics, i23);
                            } else {
                                // Part 0's turn first paints every animation in address at the
                                // origin, whatever else part 0 draws.
                                if (bArr[i24] == 0 && this.address != null) {
                                    for (int i25 = 0x35e ^ 0x35e; i25 < this.address.size(); i25++) {
                                        ((SpriteAnimation) this.address.elementAt(i25)).paintAt(graphics, this.idX, this.idY);
                                    }
                                }
                                // When a slot-one body animation exists, part 0 draws nothing
                                // more.
                                if (bArr[i24] != 0 || this.slotOneAnimId == (-96 - 130 ^ 0xe1)) {
                                    // All three slot animations work the same way. The counter
                                    // advances by one every 6 ticks for slots 0 and 2 and every 10
                                    // ticks for slot 4, and the overlay is drawn before the frame
                                    // at the same spot.
                                    if (bArr[i24] == 495 - 493 && this.slotTwoAnimId != (-187 - 77 ^ 0x107)) {
                                        SpriteAnimation3 cachedFor;
                                        int i26 = i22;
                                        Graphics graphics2 = graphics;
                                        SpriteActor spriteActor = this;
                                        if ((cachedFor = cachedFor(spriteActor.slotTwoAnimId)) != null && GameCanvas.tick % (317 - 308 ^ 0xf) == 0) {
                                            // With 54 entries there are 3 groups and the counter
                                            // runs 0, 1, 2, 0. Fewer than 18 entries give 0
                                            // groups, which is raised to 1 to avoid a modulo by
                                            // zero, and the counter stays at 0.
                                            int size = cachedFor.animations.size() / (0xd3 ^ 0xc1);
                                            if (size == 0) {
                                                size = 0x1b1 ^ 0x1b0;
                                            }
                                            spriteActor.slotTwoFrame = (byte) ((spriteActor.slotTwoFrame + (333 - 301 ^ 0x21)) % size);
                                        }
                                        if (cachedFor != null) {
                                            // Without a slot-one animation the slot uses part 2's
                                            // getDamageValue and getPosition offsets; with one,
                                            // both are 0. Direction 3 passes 2 as the last
                                            // argument and other directions pass 0.
                                            cachedFor.drawFrameOverlay(graphics2, spriteActor.idX + (spriteActor.slotOneAnimId != (0x1eb ^ 0xfffffe14) ? 347 - 159 ^ 0xbc : spriteActor.getDamageValue(0x26 ^ 0x24, spriteActor.direction)) + spriteActor.getLevelValue(), spriteActor.idY + (spriteActor.slotOneAnimId != 549 - 550 ? 387 - 387 : spriteActor.getPosition(521 - 465 ^ 0x3a, spriteActor.direction, spriteActor.stance)) + spriteActor.getFrameIndex() + i26, spriteActor.getAnchorW(), spriteActor.direction == (0x17c ^ 0x17f) ? 760 - 758 : 667 - 456 ^ 0xd3);
                                            cachedFor.drawFrame(graphics2, spriteActor.idX + (spriteActor.slotOneAnimId != (-41 - 146 ^ 0xba) ? 449 - 449 : spriteActor.getDamageValue(540 - 145 ^ 0x189, spriteActor.direction)) + spriteActor.getLevelValue(), spriteActor.idY + (spriteActor.slotOneAnimId != (0x155 ^ 0xfffffeaa) ? 558 - 410 ^ 0x94 : spriteActor.getPosition(0x2ae ^ 0x2ac, spriteActor.direction, spriteActor.stance)) + spriteActor.getFrameIndex() + i26, spriteActor.getAnchorW(), spriteActor.direction == (292 - 142 ^ 0x95) ? 0x32a ^ 0x328 : 498 - 40 ^ 0x1ca);
                                        }
                                    } else if (bArr[i24] == 0 && this.slotZeroAnimId != (0x88 ^ 0xffffff77)) {
                                        SpriteAnimation3 cachedFor2;
                                        int i27 = i23;
                                        Graphics graphics3 = graphics;
                                        SpriteActor spriteActor2 = this;
                                        if ((cachedFor2 = cachedFor(spriteActor2.slotZeroAnimId)) != null && GameCanvas.tick % (180 - 174) == 0) {
                                            int size2 = cachedFor2.animations.size() / (695 - 677);
                                            if (size2 == 0) {
                                                size2 = 0x392 ^ 0x393;
                                            }
                                            spriteActor2.slotZeroFrame = (byte) ((spriteActor2.slotZeroFrame + (887 - 886)) % size2);
                                        }
                                        if (cachedFor2 != null) {
                                            cachedFor2.drawFrameOverlay(graphics3, spriteActor2.idX + (spriteActor2.slotOneAnimId != (164 - 348 ^ 0xb7) ? 479 - 439 ^ 0x28 : spriteActor2.getDamageValue(0x375 ^ 0x375, spriteActor2.direction)) + spriteActor2.getLevelValue(), spriteActor2.idY + (spriteActor2.slotOneAnimId != (-167 - 58 ^ 0xe0) ? 0x1f3 ^ 0x1f3 : spriteActor2.getPosition(0x184 ^ 0x184, spriteActor2.direction, spriteActor2.stance)) + spriteActor2.getFrameIndex() + i27, spriteActor2.getAnchorY(), spriteActor2.direction == 11 - 8 ? 421 - 419 : 359 - 293 ^ 0x42);
                                            cachedFor2.drawFrame(graphics3, spriteActor2.idX + (spriteActor2.slotOneAnimId != (0x37c ^ 0xfffffc83) ? 0x16c ^ 0x16c : spriteActor2.getDamageValue(535 - 386 ^ 0x95, spriteActor2.direction)) + spriteActor2.getLevelValue(), spriteActor2.idY + (spriteActor2.slotOneAnimId != (64 - 310 ^ 0xf5) ? 579 - 579 : spriteActor2.getPosition(0x2be ^ 0x2be, spriteActor2.direction, spriteActor2.stance)) + spriteActor2.getFrameIndex() + i27, spriteActor2.getAnchorY(), spriteActor2.direction == 815 - 812 ? 0x34e ^ 0x34c : 0x327 ^ 0x327);
                                        }
                                    } else if (bArr[i24] == (604 - 182 ^ 0x1a2) && this.slotFourAnimId != (-310 - 103 ^ 0x19c)) {
                                        SpriteAnimation3 cachedFor3;
                                        int i28 = i23;
                                        Graphics graphics4 = graphics;
                                        SpriteActor spriteActor3 = this;
                                        if ((cachedFor3 = cachedFor(spriteActor3.slotFourAnimId)) != null && GameCanvas.tick % (695 - 685) == 0) {
                                            int size3 = cachedFor3.animations.size() / (376 - 342 ^ 0x30);
                                            if (size3 == 0) {
                                                size3 = 688 - 687;
                                            }
                                            spriteActor3.slotFourFrame = (byte) ((spriteActor3.slotFourFrame + (947 - 946)) % size3);
                                        }
                                        if (cachedFor3 != null) {
                                            cachedFor3.drawFrameOverlay(graphics4, spriteActor3.idX + (spriteActor3.slotOneAnimId != 931 - 932 ? 358 - 358 : spriteActor3.getDamageValue(505 - 111 ^ 0x18e, spriteActor3.direction)) + spriteActor3.getLevelValue(), spriteActor3.idY + (spriteActor3.slotOneAnimId != (398 - 420 ^ 0x15) ? 0x1c ^ 0x1c : spriteActor3.getPosition(353 - 78 ^ 0x117, spriteActor3.direction, spriteActor3.stance)) + spriteActor3.getFrameIndex() + i28, spriteActor3.getAnchorZ(), spriteActor3.direction == 268 - 265 ? 191 - 189 : 0x39 ^ 0x39);
                                            cachedFor3.drawFrame(graphics4, spriteActor3.idX + (spriteActor3.slotOneAnimId != 671 - 672 ? 502 - 80 ^ 0x1a6 : spriteActor3.getDamageValue(848 - 446 ^ 0x196, spriteActor3.direction)) + spriteActor3.getLevelValue(), spriteActor3.idY + (spriteActor3.slotOneAnimId != 779 - 780 ? 266 - 266 : spriteActor3.getPosition(0x21f ^ 0x21b, spriteActor3.direction, spriteActor3.stance)) + spriteActor3.getFrameIndex() + i28, spriteActor3.getAnchorZ(), spriteActor3.direction == 381 - 378 ? 543 - 271 ^ 0x112 : 387 - 55 ^ 0x14c);
                                        }
                                    } else if (bArr[i24] == (0x1b ^ 0x1a)) {
                                        SpriteAnimation3 cachedFor4;
                                        // With a slot-one animation, part 1 is drawn before the
                                        // body for directions 0, 2 and 3, and after it for
                                        // direction 1, so only direction 1 puts the part over the
                                        // body.
                                        if ((cachedFor4 = cachedFor(this.slotOneAnimId)) != null) {
                                            if (this.direction == (0x2f ^ 0x2d) || this.direction == 710 - 707 || this.direction == 0) {
                                                if (this.overlayId == 997 - 998) {
                                                    GameAssets.getPartSprite(bArr[i24], getBonusStat(bArr[i24])).draw(graphics, this.idX + getDamageValue(bArr[i24], this.direction), i22 + this.idY + getPosition(bArr[i24], this.direction, this.stance), this.direction, this.group);
                                                } else {
                                                    drawLayer(graphics, i23);
                                                }
                                            }
                                            // The frame comes from getBodyFrame, so animRow and
                                            // animColumn must point inside this animation's
                                            // frames.
                                            cachedFor4.drawFrameOverlay(graphics, this.idX, this.idY, getBodyFrame(), this.direction == (201 - 17 ^ 0xbb) ? 614 - 300 ^ 0x138 : 152 - 152);
                                            cachedFor4.drawFrame(graphics, this.idX, this.idY, getBodyFrame(), this.direction == (356 - 263 ^ 0x5e) ? 0x2ac ^ 0x2ae : 0x3a3 ^ 0x3a3);
                                            if (this.direction == 63 - 62) {
                                                if (this.overlayId == 923 - 924) {
                                                    GameAssets.getPartSprite(bArr[i24], getBonusStat(bArr[i24])).draw(graphics, this.idX + getDamageValue(bArr[i24], this.direction), i22 + this.idY + getPosition(bArr[i24], this.direction, this.stance), this.direction, this.group);
                                                } else {
                                                    drawLayer(graphics, i23);
                                                }
                                            }
                                        }
                                        // With a layer, the order is: part 1 (stance 0 facing 0 or
                                        // 1), shadow, address animations, layer strip, direction
                                        // image, then part 1 again (stance 0 facing 2 or 3, or
                                        // stance 1).
                                        if (layer > 355 - 356) {
                                            if (this.direction < 981 - 979 && this.stance == 0) {
                                                if (this.overlayId == 337 - 338) {
                                                    GameAssets.getPartSprite(bArr[i24], getBonusStat(bArr[i24])).draw(graphics, this.idX + getDamageValue(bArr[i24], this.direction), i22 + this.idY + getPosition(bArr[i24], this.direction, this.stance), this.direction, this.group);
                                                } else {
                                                    drawLayer(graphics, i23);
                                                }
                                            }
                                            // The shadow is centred (anchor 3, HCENTER | VCENTER),
                                            // shifted by baseOffsetX, and sits 3 pixels above idY
                                            // in stance 0 or 6 below it otherwise.
                                            graphics.drawImage(GameAssets.shadowImage, this.idX + baseOffsetX[layer][this.direction], this.idY - (this.stance == 0 ? 528 - 525 : 936 - 942), 22 - 19);
                                            // These address animations are painted here as well as
                                            // in part 0's turn when both parts pass the filter.
                                            if (this.address != null) {
                                                for (int i29 = 200 - 22 ^ 0xb2; i29 < this.address.size(); i29++) {
                                                    ((SpriteAnimation) this.address.elementAt(i29)).paintAt(graphics, this.idX, this.idY);
                                                }
                                            }
                                            // Source y is 0 and the transform is 0; the strip is
                                            // anchored at its bottom centre (33, HCENTER |
                                            // BOTTOM), with shakeStep added to y.
                                            if (SpriteCache.images.size() > 0) {
                                                graphics.drawRegion((Image) SpriteCache.images.elementAt(this.imageIndex2), regionSrcX[layer][this.direction][this.motionFrame], 825 - 368 ^ 0x1c9, regionWidths[layer][this.direction][this.motionFrame], regionHeights[layer], 460 - 460, this.idX + regionOffsetX[layer][this.direction], this.idY + regionOffsetY[layer][this.direction] + this.shakeStep, 569 - 251 ^ 0x11f);
                                            }
                                            if (this.direction > 302 - 301 && this.stance == 0) {
                                                // Directions 2 and 3 pick directionImages[0] and
                                                // [1]; x moves by +2 for direction 2 and -1 for
                                                // direction 3, and y moves by -10 before the
                                                // per-frame overlay offsets.
                                                graphics.drawImage(GameAssets.directionImages[this.direction - (944 - 942)], (this.idX - (this.direction == (0x98 ^ 0x9a) ? 0x1b8 ^ 0xfffffe46 : 0x84 ^ 0x85)) + overlayOffsetX[layer][this.direction][this.motionFrame], (this.idY - (300 - 290)) + SpriteActor.overlayOffsetY[layer][this.direction][this.motionFrame] + this.shakeStep, 26 - 23);
                                            }
                                            if ((this.direction > (0x116 ^ 0x117) && this.stance == 0) || this.stance == 771 - 770) {
                                                if (this.overlayId == 157 - 158) {
                                                    GameAssets.getPartSprite(bArr[i24], getBonusStat(bArr[i24])).draw(graphics, this.idX + getDamageValue(bArr[i24], this.direction), i22 + this.idY + getPosition(bArr[i24], this.direction, this.stance), this.direction, this.group);
                                                } else {
                                                    drawLayer(graphics, i23);
                                                }
                                            }
                                        } else if (this.slotOneAnimId == (-153 - 193 ^ 0x159)) {
                                            if (this.overlayId == (0x34c ^ 0xfffffcb3)) {
                                                GameAssets.getPartSprite(bArr[i24], getBonusStat(bArr[i24])).draw(graphics, this.idX + getDamageValue(bArr[i24], this.direction), i22 + this.idY + getPosition(bArr[i24], this.direction, this.stance), this.direction, this.group);
                                            } else {
                                                drawLayer(graphics, i23);
                                            }
                                        }
                                    } else {
                                        int z = 0x22b ^ 0x22a;
                                        // This fallback draws a plain part sprite for every other
                                        // part, with part 3 gated by showEffect; it also handles
                                        // slots 0, 2 and 4 whose animation id is -1.
                                        if (bArr[i24] == (698 - 258 ^ 0x1bb)) {
                                            z = this.showEffect ? 1 : 0;
                                        }
                                        if (z != 0) {
                                            GameAssets.getPartSprite(bArr[i24], getBonusStat(bArr[i24])).draw(graphics, this.idX + getDamageValue(bArr[i24], this.direction), i22 + this.idY + getPosition(bArr[i24], this.direction, this.stance), this.direction, this.group);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Hidden actors draw altAnimation instead of their parts, with a centred shadow 2
                // pixels above the origin.
                if (isHidden() && this.altAnimation != null) {
                    this.altAnimation.draw(graphics, this.idX, this.idY + this.animAdvance + this.shakeStep);
                    graphics.drawImage(GameAssets.shadowImage, this.idX, this.idY - (0x3b1 ^ 0x3b3), 706 - 261 ^ 0x1be);
                }
                if (this.showAura && this.auraSprite != null) {
                    this.auraSprite.x = this.idX;
                    this.auraSprite.y = this.idY;
                    this.auraSprite.draw(graphics);
                }
                // The bar frame is 32 by 4 pixels with its top-left at (idX - 16, idY - 46). A
                // black background is drawn first, then a fill progressWidth wide, then an
                // outline; widths over 32 spill past the frame.
                if (this.showProgressBar) {
                    graphics.setColor(677 - 677);
                    graphics.fillRect(this.idX - (882 - 866), this.idY - (599 - 358 ^ 0xdf), 0x87 ^ 0xa7, 0x319 ^ 0x31d);
                    graphics.setColor(1165206 - 104 ^ 0x9a);
                    graphics.fillRect(this.idX - (0x16b ^ 0x17b), this.idY - (327 - 281), this.progressWidth, 0x118 ^ 0x11c);
                    graphics.setColor(0x1f0 ^ 0x3350fd);
                    graphics.drawRect(this.idX - (514 - 291 ^ 0xcf), this.idY - (0x10b ^ 0x125), 618 - 114 ^ 0x1d8, 867 - 388 ^ 0x1db);
                }
                paintEffects(graphics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.paint(graphics);
        // Like the whole try block, topEffect is skipped while the actor is stunned.
        if (this.topEffect != null && !this.stunned) {
            this.topEffect.draw(graphics);
        }
        Image e2;
        // The icon is drawn only when it differs from emptyIcon, anchored at its bottom centre
        // (33) 5 pixels above bodyHeight over the origin.
        if (hasOverrideSprite() && !(e2 = GameScreen2.getIcon((int) this.iconId)).equals(GameAssets.emptyIcon)) {
            graphics.drawImage(e2, this.idX, this.idY - this.bodyHeight - (962 - 957), 0x30e ^ 0x32f);
        }
        // These effects are painted after super.paint, so they sit above the actor's own drawing.
        if (this.effects != null) {
            for (int i30 = 0x1a ^ 0x1a; i30 < this.effects.size(); i30++) {
                ((SpriteAnimation) this.effects.elementAt(i30)).paintAt(graphics, this.idX, this.idY);
            }
        }
        // Back particle pass, using the same origin and flag as the front pass.
        paintParticlesBack(graphics, this.idX, this.idY - (this.stance == 0 ? 0x32 ^ 0x32 : 0x2ea ^ 0x2ec) + getFrameIndex(), i != 0);
        drawEffects(graphics, 0x34d ^ 0x34c);
    }
}
