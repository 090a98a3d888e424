/*
 * LitePal table row holding one image string, saved through LitePalSupport.
 */
package he.chu.yang.entity;

import org.litepal.crud.LitePalSupport;

public class MyModel extends LitePalSupport {

    public String img;
}
