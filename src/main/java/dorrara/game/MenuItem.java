/*
 * A menu entry showing one MapCanvas entity, selected by the inherited facing value: it draws that
 * entity's icon sprite and, for facing below 7 or from 14 up, shows its name and description.
 * Facing 10 to 13 shows the title and version texts, and 7 to 9 shows the subtitle text for both.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class MenuItem extends MenuItem4 {

    public final void paint(Graphics g) {
        int regionId = MapCanvas.entities[this.facing].iconId;
        // The sprite id is the entity's icon id offset by 5500, drawn above idY by the inherited
        // speed value.
        SpriteCache.drawSprite(g, (short)(regionId + 5500), idX, idY - this.speed);
    }

    public final String getLabel() {
        if (this.facing < 7 || this.facing >= 14) {
            return MapCanvas.entities[this.facing].name;
        }
        if (this.facing > 9 && this.facing < 14) {
            return GameResources.titleText;
        }
        return GameResources.subtitleText;
    }

    public final String getHint() {
        if (this.facing < 7 || this.facing >= 14) {
            return MapCanvas.entities[this.facing].description;
        }
        if (this.facing > 9 && this.facing < 14) {
            return GameResources.versionText;
        }
        return GameResources.subtitleText;
    }

    public final boolean canMove() {
        return true;
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for every other code.
     */
    private static int mapSpriteCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }
}
