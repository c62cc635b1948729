/*
 * Scene element that draws an item icon with its count and, when the attached character data has a
 * facing, an animated effect over it. On each draw the icon's code is looked up in Resources, and
 * nothing at all is drawn when no entry matches.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class CountedIcon extends SceneElement {
    private final TemplateEntry icon;
    private final CharacterData animation;

    public CountedIcon(GameState3 owner, String label, MenuAction action, TemplateEntry icon, CharacterData animation) {
        super(label, action);
        this.icon = icon;
        this.animation = animation;
    }

    public final void draw(Graphics graphics, int x, int y) {
        if (Resources.findEntryByCode(this.icon.code) != null) {
            Resources.drawFrame(graphics, Resources.findEntryByCode(this.icon.code).sprite, x, y);
            // A facing of -1 means no effect; any other value indexes CharacterData.defaults.
            if (this.animation.facing != -1) {
                // The effect box is 17 by 17, starting 9 pixels up and left of the icon position;
                // skinIndex serves as its frame.
                Resources.drawEffect(graphics, x - 9, y - 9, 17, 17, this.animation.skinIndex, CharacterData.defaults[this.animation.facing], 0xFC0511);
                // The frame grows by 3 on every draw and wraps once past 68, so it runs 0, 3, …
                // 66, and the step after 66 gives 69, which resets to 0.
                this.animation.skinIndex += 3;
                if (this.animation.skinIndex > 68) {
                    this.animation.skinIndex = 0;
                }
            }

            // The count is written at x + 8, y + 1, on top of the icon.
            BitmapFont.digitFonts[3].drawString(graphics, this.icon.count + "", x + 8, y + 1, 1);
        }

    }

    private static int indexOrZero(int value) {
        switch (value) {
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
