/*
 * Mutable bean of an int id and seven string fields describing a channel-specific policy record.
 * Each field has a getter and a setter that store values without checking them. Every string
 * starts as an empty string, so getters return non-null values unless a setter is given null.
 */
package he.chu.yang.entity;

public final class PolicyInfoObjModel {

   /**
    * Defaults to 0 until setId is called.
    */
   private int id;
   /**
    * The empty-string defaults let callers read or concatenate any field without a null check on a
    * new instance.
    */
   private String privUid = "";
   private String privContent = "";
   private String channelId = "";
   private String channelName = "";
   private String channelType = "";
   private String pageUrl = "";
   private String createDate = "";

   public final String getChannelId() {
      return this.channelId;
   }

   public final String getChannelName() {
      return this.channelName;
   }

   public final String getChannelType() {
      return this.channelType;
   }

   public final String getCreateDate() {
      return this.createDate;
   }

   public final int getId() {
      return this.id;
   }

   public final String getPageUrl() {
      return this.pageUrl;
   }

   public final String getPrivContent() {
      return this.privContent;
   }

   public final String getPrivUid() {
      return this.privUid;
   }

   public final void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public final void setChannelName(String channelName) {
      this.channelName = channelName;
   }

   public final void setChannelType(String channelType) {
      this.channelType = channelType;
   }

   public final void setCreateDate(String createDate) {
      this.createDate = createDate;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setPageUrl(String pageUrl) {
      this.pageUrl = pageUrl;
   }

   public final void setPrivContent(String privContent) {
      this.privContent = privContent;
   }

   public final void setPrivUid(String privUid) {
      this.privUid = privUid;
   }

   @Override
   public String toString() {
      // Prints only pageUrl, so the id, content, channel fields and date do not appear in logs. A
      // default instance prints "PolicyInfoObjModel(pageUrl='')".
      return new StringBuilder().append("PolicyInfoObjModel(pageUrl='").append(this.pageUrl).append("')").toString();
   }
}
