package net.ixtano.privacy.data;

/**
 * 简单的包含3个文本字段的POJO.
 * 
 */
public class TextTriple {
  /**
   * All three fields start as null until set.
   */
  private String first;
  private String second;
  private String third;

  /**
   * 取得第一个文本字段的值.
   * 
   * @return String
   */
  public String getFirst() {
    return first;
  }

  /**
   * 设置第一个文本字段的值.
   * 
   * @param first String
   */
  public void setFirst(final String first) {
    this.first = first;
  }

  /**
   * 取得第二个文本字段的值.
   * 
   * @return String
   */
  public String getSecond() {
    return second;
  }

  /**
   * 设置第二个文本字段的值.
   * 
   * @param second String
   */
  public void setSecond(final String second) {
    this.second = second;
  }

  /**
   * 取得第三个文本字段的值.
   * @return String
   */
  public String getThird() {
    return third;
  }
  
  /**
   * 设置第三个文本字段的值.
   * 
   * @param third String
   */
  public void setThird(final String third) {
    this.third = third;
  }
}
