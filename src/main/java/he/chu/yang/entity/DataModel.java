/*
 * Serializable article record with title, content, image, type, local and description strings, so
 * it can be put into a Bundle or an intent extra; local has a setter but no getter.
 */
package he.chu.yang.entity;

import java.io.Serializable;

public class DataModel implements Serializable {
    private String title;
    private String content;
    private String img;
    private String type;
    private String local;
    private String des;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
