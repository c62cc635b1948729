/*
 * Steps a character sprite through a special attack sequence, one step per call, after the
 * superclass has done its own reset handling. The sprite's frameIndex2 is the step counter: each
 * step picks an actionState and currentFrame pose. Step 1 adds a back effect and step 5 spawns a
 * world effect. Step 15 ends the sequence.
 */
package game.dorrara7;

public final class ActorUpdater extends MobAnimator {
            public final void resetAttackState(CharacterSprite charSprite) {
                super.resetAttackState(charSprite);

                // A specialState of 0 means no sequence is running, so only the superclass
                // behaviour applies.
                if (charSprite.specialState == 0) return;

                // At step 15 all three fields are cleared, but the increment at the end still
                // runs, so the counter is left at 1 with specialState 0.
                if (charSprite.frameIndex2 == 15) {
                    charSprite.specialState = 0;
                    charSprite.frameIndex2 = 0;
                    charSprite.currentFrame = 0;
                } else if (charSprite.frameIndex2 == 12 || charSprite.frameIndex2 == 11) {
                	charSprite.actionState = 5;
                    charSprite.currentFrame = 7;
                } else if (charSprite.frameIndex2 == 10 || charSprite.frameIndex2 == 9) {
                	charSprite.actionState = 5;
                    charSprite.currentFrame = 6;
                } else if (charSprite.frameIndex2 == 8 || charSprite.frameIndex2 == 7) {
                	charSprite.actionState = 4;
                    charSprite.currentFrame = 5;
                } else {
                    // Steps 0 to 6, 13 and 14 all land here with pose 4/4; only step 1 adds the
                    // back effect, offset by the hitX/hitY entry for the sprite's facing
                    // direction.
                    if (charSprite.frameIndex2 == 1) {
                        EffectList.addBackEffect(charSprite.idX + hitX[charSprite.direction],
                                charSprite.idY + hitY[charSprite.direction], 16);
                    }
                	charSprite.actionState = 4;
                    charSprite.currentFrame = 4;
                }
                // This check is separate from the pose chain above, so step 5 gets both pose 4/4
                // and the spawned effect, 15 pixels above the sprite.
                if (charSprite.frameIndex2 == 5) {
                    GameWorld.spawnEffect(0, charSprite, charSprite.owner,
                    		charSprite.idX, charSprite.idY - 15, charSprite.scrollX, charSprite.doorState, 1);
                }
            	// The increment comes after the checks, so the value tested above is the step
            	// shown on this call.
            	charSprite.frameIndex2 = (short)(charSprite.frameIndex2 + 1);
            }

            /**
             * Returns 1 to 5 unchanged and 0 for any other value.
             */
            private static final int mapType(int t) {
                switch (t) {
                case 1: return 1;
                case 2: return 2;
                case 3: return 3;
                case 4: return 4;
                case 5: return 5;
                default: return 0;
                }
            }

            public final void attachTarget(Monster monster) {
            }
        }
