/*
 * Read-only holder for an ad configuration response: a status code and message, a close-ad flag
 * and a vacation mode as integers, and a string map under obj. msg starts empty and obj starts
 * null until filled.
 */
package he.chu.yang.entity;

import java.util.Map;

public final class AdConfigModel {

   private int code;
   private String msg = "";
   private int closeAd;
   private int vacation;
   private Map<String, String> obj;

   public final int getCode() {
      return this.code;
   }

   public final String getMsg() {
      return this.msg;
   }

   public final int getCloseAd() {
      return this.closeAd;
   }

   public final int getVacation() {
      return this.vacation;
   }

   public final Map<String, String> getObj() {
      return this.obj;
   }

   @Override
   public String toString() {
      // msg is wrapped in single quotes; obj prints through the map's own toString.
      return new StringBuilder().append("AdConfigModel(code=").append(this.code).append(", msg='").append(this.msg).append("', closeAd=").append(this.closeAd).append(", vacation=").append(this.vacation).append(", obj=").append(this.obj).append(')').toString();
   }
}
