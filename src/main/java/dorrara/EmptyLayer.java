/*
 * A SpriteObject whose constructor and setPosition do nothing, so the scene and any position are
 * ignored.
 */
package dorrara;

public final class EmptyLayer extends SpriteObject {

  public EmptyLayer(GameScene scene) {
  }

  public final void setPosition(short x, short y) {
  }
}
