/*
 * Describes one entry of an article list for a multi-item list adapter and provides two fixed
 * lists of such entries. Each entry carries image, title, description and time strings plus a
 * relative file path. The two static builders create every entry with empty strings for the first
 * four fields, so in those lists only filePath tells entries apart. Every instance reports view
 * type 0. Serializable lets instances travel through Java serialization.
 */
package he.chu.yang.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and mutable, so any holder of an entry can change it in place.
 */
public class ArticleModel implements MultiItemEntity, Serializable {

    public String img;
    public String title;

    public String des;
    public String time;

    /**
     * A relative path made of a folder and a text file name, such as "a1/t1.txt".
     */
    public String filePath;

    /**
     * Stores each argument as given, with no null or empty checks.
     */
    public ArticleModel(String img, String title, String des, String time, String filePath) {
        this.img = img;
        this.title = title;
        this.des = des;
        this.time = time;
        this.filePath = filePath;
    }

    @Override
    public int getItemType() {
        // Always returns 0, so the adapter treats every article as the same single view type.
        return 0;
    }

    /**
     * Builds a new list on each call, so callers may change it without affecting later calls. It
     * holds 30 entries in order, where index i points at "a1/t" + (i + 1) + ".txt": index 0 gives
     * "a1/t1.txt" and index 29 gives "a1/t30.txt".
     */
    public static List<ArticleModel> getData(){
        List<ArticleModel> list = new ArrayList<>();
        // Image, title, description and time are passed as empty strings, not null.
        list.add(new ArticleModel("","","","","a1/t1.txt"));
        list.add(new ArticleModel("","","","","a1/t2.txt"));
        list.add(new ArticleModel("","","","","a1/t3.txt"));
        list.add(new ArticleModel("","","","","a1/t4.txt"));
        list.add(new ArticleModel("","","","","a1/t5.txt"));
        list.add(new ArticleModel("","","","","a1/t6.txt"));
        list.add(new ArticleModel("","","","","a1/t7.txt"));
        list.add(new ArticleModel("","","","","a1/t8.txt"));
        list.add(new ArticleModel("","","","","a1/t9.txt"));
        list.add(new ArticleModel("","","","","a1/t10.txt"));
        list.add(new ArticleModel("","","","","a1/t11.txt"));
        list.add(new ArticleModel("","","","","a1/t12.txt"));
        list.add(new ArticleModel("","","","","a1/t13.txt"));
        list.add(new ArticleModel("","","","","a1/t14.txt"));
        list.add(new ArticleModel("","","","","a1/t15.txt"));
        list.add(new ArticleModel("","","","","a1/t16.txt"));
        list.add(new ArticleModel("","","","","a1/t17.txt"));
        list.add(new ArticleModel("","","","","a1/t18.txt"));
        list.add(new ArticleModel("","","","","a1/t19.txt"));
        list.add(new ArticleModel("","","","","a1/t20.txt"));
        list.add(new ArticleModel("","","","","a1/t21.txt"));
        list.add(new ArticleModel("","","","","a1/t22.txt"));
        list.add(new ArticleModel("","","","","a1/t23.txt"));
        list.add(new ArticleModel("","","","","a1/t24.txt"));
        list.add(new ArticleModel("","","","","a1/t25.txt"));
        list.add(new ArticleModel("","","","","a1/t26.txt"));
        list.add(new ArticleModel("","","","","a1/t27.txt"));
        list.add(new ArticleModel("","","","","a1/t28.txt"));
        list.add(new ArticleModel("","","","","a1/t29.txt"));
        list.add(new ArticleModel("","","","","a1/t30.txt"));
        return list;
    }

    /**
     * Same pattern as getData but uses the "b2" folder: 30 fresh entries from "b2/t1.txt" to
     * "b2/t30.txt", in order, with the other four fields empty.
     */
    public static List<ArticleModel> getData2(){
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("","","","","b2/t1.txt"));
        list.add(new ArticleModel("","","","","b2/t2.txt"));
        list.add(new ArticleModel("","","","","b2/t3.txt"));
        list.add(new ArticleModel("","","","","b2/t4.txt"));
        list.add(new ArticleModel("","","","","b2/t5.txt"));
        list.add(new ArticleModel("","","","","b2/t6.txt"));
        list.add(new ArticleModel("","","","","b2/t7.txt"));
        list.add(new ArticleModel("","","","","b2/t8.txt"));
        list.add(new ArticleModel("","","","","b2/t9.txt"));
        list.add(new ArticleModel("","","","","b2/t10.txt"));
        list.add(new ArticleModel("","","","","b2/t11.txt"));
        list.add(new ArticleModel("","","","","b2/t12.txt"));
        list.add(new ArticleModel("","","","","b2/t13.txt"));
        list.add(new ArticleModel("","","","","b2/t14.txt"));
        list.add(new ArticleModel("","","","","b2/t15.txt"));
        list.add(new ArticleModel("","","","","b2/t16.txt"));
        list.add(new ArticleModel("","","","","b2/t17.txt"));
        list.add(new ArticleModel("","","","","b2/t18.txt"));
        list.add(new ArticleModel("","","","","b2/t19.txt"));
        list.add(new ArticleModel("","","","","b2/t20.txt"));
        list.add(new ArticleModel("","","","","b2/t21.txt"));
        list.add(new ArticleModel("","","","","b2/t22.txt"));
        list.add(new ArticleModel("","","","","b2/t23.txt"));
        list.add(new ArticleModel("","","","","b2/t24.txt"));
        list.add(new ArticleModel("","","","","b2/t25.txt"));
        list.add(new ArticleModel("","","","","b2/t26.txt"));
        list.add(new ArticleModel("","","","","b2/t27.txt"));
        list.add(new ArticleModel("","","","","b2/t28.txt"));
        list.add(new ArticleModel("","","","","b2/t29.txt"));
        list.add(new ArticleModel("","","","","b2/t30.txt"));
        return list;
    }


}
