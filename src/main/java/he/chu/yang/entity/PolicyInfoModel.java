/*
 * Mutable holder of a code, a message and a nested PolicyInfoObjModel. Its defaults are 0, an
 * empty string and a new empty object, so the getters return non-null values until a setter stores
 * null.
 */
package he.chu.yang.entity;

public final class PolicyInfoModel {

   private int code;
   private String msg = "";
   private PolicyInfoObjModel obj = new PolicyInfoObjModel();

   public final int getCode() {
      return this.code;
   }

   public final String getMsg() {
      return this.msg;
   }

   public final PolicyInfoObjModel getObj() {
      return this.obj;
   }

   public final void setCode(int code) {
      this.code = code;
   }

   public final void setMsg(String msg) {
      this.msg = msg;
   }

   public final void setObj(PolicyInfoObjModel obj) {
      this.obj = obj;
   }

   @Override
   public String toString() {
      // Delegates to obj's toString, which prints only pageUrl. A fresh instance gives
      // "PolicyInfoModel(code=0, msg='', obj=PolicyInfoObjModel(pageUrl=''))". A null obj prints
      // as "null".
      return new StringBuilder().append("PolicyInfoModel(code=").append(this.code).append(", msg='").append(this.msg).append("', obj=").append(this.obj).append(')').toString();
   }
}
