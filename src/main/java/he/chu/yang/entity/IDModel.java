/*
 * Response holder with a status code, a message that starts empty, and a string-to-string data
 * map, exposed through getters only.
 */
package he.chu.yang.entity;

import java.util.Map;

public final class IDModel {

   private int code;
   private String msg = "";
   private Map<String, String> data;

   public final int getCode() {
      return this.code;
   }

   public final String getMsg() {
      return this.msg;
   }

   public final Map<String, String> getData() {
      return this.data;
   }
}
