/*
 * Immutable pair of int icon values, a normal one and a big one, set once in the constructor.
 */
package he.chu.yang.entity;

public final class CanvasFrameModel {

   private final int icon;
   private final int bigIcon;

   public final int getBigIcon() {
      return this.bigIcon;
   }

   public final int getIcon() {
      return this.icon;
   }

   public CanvasFrameModel(int icon, int bigIcon) {
      this.icon = icon;
      this.bigIcon = bigIcon;
   }
}
