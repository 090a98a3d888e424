/*
 * Parcelable pair of a path string and a long flag. writeToParcel writes the path and then the
 * flag, and the Parcel constructor reads them back in that same order. The two orders must stay
 * matched, or the fields would be read back wrongly.
 */
package he.chu.yang.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class GifPicModel implements Parcelable {

   /**
    * Parcelable looks up this public static field named CREATOR to rebuild instances from a
    * Parcel.
    */
   public static final CREATOR CREATOR = new CREATOR();
   private final long flag;
   private final String path;

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getPath() {
      return this.path;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.path);
      parcel.writeLong(this.flag);
   }

   public GifPicModel(Parcel parcel) {
      // Java evaluates arguments left to right, so the string is read before the long, which
      // mirrors the write order.
      this(readPath(parcel), parcel.readLong());
   }

   public GifPicModel(String path, long flag) {
      this.path = path;
      this.flag = flag;
   }

   // A missing path string is read back as empty.
   private static String readPath(Parcel parcel) {
      String result = parcel.readString();
      return result == null? "":result;
   }

   public static final class CREATOR implements Creator<GifPicModel> {

      @Override
      public GifPicModel createFromParcel(Parcel parcel) {
         return new GifPicModel(parcel);
      }

      @Override
      public GifPicModel[] newArray(int size) {
         return new GifPicModel[size];
      }
   }
}
