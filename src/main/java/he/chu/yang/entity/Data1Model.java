/*
 * Record that LitePal can persist through LitePalSupport and that a multi-item adapter can
 * display. Its pos field doubles as the view type returned by getItemType.
 */
package he.chu.yang.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class Data1Model extends LitePalSupport implements Serializable, MultiItemEntity {

    public String img;
    public String content;

    public int pos;

    public String title;
    public String des;
    public String locationName;
    public String directors;
    public String actors;
    public String movieType;
    public String rating;//评分
    public String movieContentType;
    public long id;
    /**
     * No shown code assigns path, so objects built by the constructor return null from getPath.
     */
    private String path;

    /**
     * Sets only img and content. pos stays 0, so the item type is 0 until pos is assigned.
     */
    public Data1Model(String img,String content){
        this.img = img;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return pos;
    }

    public String getPath() {
        return path;
    }
}
