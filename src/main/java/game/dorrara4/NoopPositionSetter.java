/*
 * Sprite whose constructor ignores the SceneAnimation it is given and whose setPosition discards
 * both coordinates. Calls to setPosition never move it.
 */
package game.dorrara4;

public final class NoopPositionSetter extends Sprite
{
    public NoopPositionSetter(final SceneAnimation sceneAnimation) {
    }
    
    @Override
    public final void setPosition(final short n, final short n2) {
    }
    /**
     * Returns n for 1 through 5 and 0 otherwise. Case 2 computes 150 - 148 = 2 and case 5 computes
     * 239 ^ 0xea = 5.
     */
    private static int indexToValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 150 - 148;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 239 ^0xea;
            }
            default: {
                return 0;
            }
        }
    }
}
