/*
 * Immutable value that pairs an icon and its checked-state icon with x and y integers. The
 * constructor sets all four once, and plain getters expose them.
 */
package he.chu.yang.entity;

public final class CanvasCropModel {

   private final int icon;
   private final int checkIcon;
   private final int x;
   private final int y;

   public final int getCheckIcon() {
      return this.checkIcon;
   }

   public final int getIcon() {
      return this.icon;
   }

   public final int getX() {
      return this.x;
   }

   public final int getY() {
      return this.y;
   }

   public CanvasCropModel(int icon, int checkIcon, int x, int y) {
      this.icon = icon;
      this.checkIcon = checkIcon;
      this.x = x;
      this.y = y;
   }
}
