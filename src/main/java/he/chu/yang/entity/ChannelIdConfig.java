/*
 * Turns the channel name stored in the R.string.channel resource into a numeric channel id. It
 * looks the name up in a fixed table of nine entries built once in the static initializer.
 */
package he.chu.yang.entity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import he.chu.yang.App;

import java.util.HashMap;

import app.com.main.R;

public final class ChannelIdConfig {

   public static final ChannelIdConfig INSTANCE;
   private static final HashMap<String, Integer> values;

   private ChannelIdConfig() {
   }

   /**
    * Returns null if the resource string matches no key exactly. For example, "vivo" gives 9 and
    * "Vivo" gives null.
    */
   public static final Integer getValue() {
      return values.get(App.getInstance().getString(R.string.channel));
   }

   static {
      INSTANCE = new ChannelIdConfig();
      values = MapsKt.hashMapOf(TuplesKt.to("huawei", 8), TuplesKt.to("vivo", 9), TuplesKt.to("xiaomi", 11), TuplesKt.to("oppo", 12), TuplesKt.to("tecent", 13), TuplesKt.to("wandoujia", 14), TuplesKt.to("three", 15), TuplesKt.to("baidu", 16), TuplesKt.to("meizu", 17));
   }
}
