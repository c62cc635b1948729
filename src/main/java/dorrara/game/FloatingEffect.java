/*
 * Looping sprite effect: tick advances a frame counter and draw blits one 24-pixel square frame
 * from the background image at the effect's position. Calls to tick between draws are what move
 * the animation forward, and each completed cycle sets the inherited anchorBaseX flag.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class FloatingEffect extends Sprite2 {
        private int frame = 0;
        /**
         * Counts ticks from 0 to 8 and drives the frame number.
         */
        private int timer;

        public FloatingEffect(short x, short y) {
            this.frameIndex2 = (byte) 126;
            this.idX = x;
            this.idY = y;
            this.timer = 0;
        }

        public final void draw(Graphics g) {
            Sprite2 sprite = this;
            // skip drawing when the effect lies outside the visible area
            if((this.idX < GameScreen2.cameraY2 ? 0 : sprite.idX >
                    GameScreen2.cameraY2 + Game.screenWidth ? 0 : sprite.idY < GameScreen2.cameraTop ? 0 : sprite.idY >
                    GameScreen2.cameraTop + Game.screenHeight + 30 ? 0 : 1) == 0)
                return;
            // Frames sit one below another in the source image, 24 pixels apart, e.g. frame 3
            // reads rows 72 to 95. The -12 and -24 offsets make idX,idY the bottom centre of the
            // drawn frame.
            g.drawRegion(GameResources.backgroundImage, 0,
                    this.frame * 24, 24, 24, 0,
                    this.idX - 12, this.idY - 24,
                    0);
        }

        public final void setPosition(short x, short y) {
            this.idX = x;
            this.idY = y;
        }

        public final void tick() {
            this.timer += 1;
            // The timer runs 0 to 8 and then wraps to 0, so timer >> 1 gives frames 0 to 4, e.g.
            // timer 7 gives frame 3. Each wrap sets anchorBaseX to true.
            if (this.timer > 8) {
                this.timer = 0;
                this.anchorBaseX = true;
            }
            this.frame = this.timer >> 1;
        }
        private static int selectDelta(int value) {
            switch (value) {
                case 1: return 1;
                case 2: return 2;
                case 3: return 3;
                case 4: return 4;
                case 5: return 5;
                default: return 0;
            }
        }
    }
